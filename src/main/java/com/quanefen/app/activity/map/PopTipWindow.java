/*
 * Shows a modal tip dialog with a message, an OK button and a Cancel button, sized to 80% of the
 * screen width and built from a layout inflated on each call. Callers get the one shared instance
 * from getInstance, set the OK and Cancel handlers and the three flags, then call showPopWindow,
 * which reads those values while it builds the dialog. Handlers and flags stay on the shared
 * instance, so they also apply to later calls until they are replaced. Each button runs its
 * handler if one is set, resets the activity window's alpha to 1 and dismisses the dialog.
 */
package com.quanefen.app.activity.map;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quanefen.app.R;

public class PopTipWindow
{
    /**
     * Created lazily and shared by every caller, so settings from one caller remain in place for
     * the next.
     */
    public static  PopTipWindow popUtil=null;
    /**
     * Replaced on each showPopWindow call; the button listeners read it when clicked.
     */
    Activity mActivity;

    private HandleOnOkBtnClick handleOnOkBtnClick=null;

    private HandleOnCancelBtnClick handleOnCancelBtnClick=null;

    /**
     * Holds the dialog from the most recent showPopWindow call and is null before the first call.
     */
    AlertDialog dialog=null;

    View mViewPopup=null;

    Boolean isDispalyCancel=true;//是否显示cancel按钮
    Boolean isCanceledOnTouchOutside=false;//点击dialog外的view是否取消dialog
    Boolean isCancelable=true;//是否可以用系统按键取消dialog

    /**
     * Ok按钮的回调接口
     */
    public interface HandleOnOkBtnClick
    {
        /**
         * [回调方法]
         */
        public void oKToDo();
    }

    /**
     * [获取本对象实例]
     *
     * @return
     */
    public static PopTipWindow getInstance()
    {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check keeps two threads that both passed the outer check from each creating an
        // instance.
        if (popUtil == null)
        {
            synchronized (PopTipWindow.class)
            {
                if (popUtil == null)
                {
                    popUtil = new PopTipWindow();
                }
            }
        }
        return popUtil;
    }

    public void dismisss(){
        // Guards the case where nothing has been shown yet; only the latest dialog is reachable
        // from here.
        if(dialog != null)
            dialog.dismiss();
    }

    /**
     * 设置Ok按钮的事件
     * @param handler
     */
    public void setHandleOnOkBtnClick(HandleOnOkBtnClick handler)
    {
         handleOnOkBtnClick = handler;
    }

    public interface HandleOnCancelBtnClick
    {
        /**
         * [回调方法]
         */
        public void cancelToDo();
    }

    /**
     * 设置Cancel按钮的事件
     * @param handler
     */
    public void setHandleOnCancelBtnClick(HandleOnCancelBtnClick handler)
    {
         handleOnCancelBtnClick = handler;
    }

    /**
     * [公用方法起动蒙板窗口]
     *
     * @param activity
     *            起动蒙板窗口的Activity
     * @param strTip
     *            提示的消息
     * @param strOk
     *            Ok按钮名
     * @param strCancel
     *            Cancel按钮名
     */
    public void showPopWindow(final Activity activity ,  String strTip,  String strOk,  String strCancel)
    {
        mActivity = activity;
        // The dialog is shown before its window is resized and given content, and it is shown
        // again at the end after the cancel flags are applied.
        dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        int screenWidth = DensityUtil.getScreenWidthPx(activity);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The dialog is 80% of the screen width; for example, a screen 1080 px wide gives 864 px.
        p.width = (int) (screenWidth * 0.8);
        dialogWindow.setAttributes(p);
        //使背景区域变成不透明
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 1f;
        mActivity.getWindow().setAttributes(lp);
         // Inflated without a parent; setContentView then replaces the AlertDialog's default
         // content with this view.
         mViewPopup = LayoutInflater.from(mActivity).inflate(R.layout.dialog_pop_tip, null);
        dialog.setContentView(mViewPopup);
        TextView txtTip = (TextView) mViewPopup.findViewById(R.id.txtTip);
        TextView txtOk = (TextView) mViewPopup.findViewById(R.id.btnToBack);
        TextView txtCancel = (TextView) mViewPopup.findViewById(R.id.btnCancel);
        txtTip.setText(strTip);
        txtOk.setText(strOk);
        txtCancel.setText(strCancel);
        View viewCancel = mViewPopup.findViewById(R.id.viewCancel);
        // Only the viewCancel view changes visibility; btnCancel still gets its text and listener
        // either way.
        if(isDispalyCancel){
            viewCancel.setVisibility(View.VISIBLE);
        }else{
            viewCancel.setVisibility(View.GONE);
        }
        View btnOk = mViewPopup.findViewById(R.id.btnToBack);
        View btnCancel = mViewPopup.findViewById(R.id.btnCancel);
        btnOk.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // The handler runs before the dialog is dismissed; with no handler, the click only
                // closes the dialog.
                if (handleOnOkBtnClick != null)
                {
                    //需要调用的实现体
                    handleOnOkBtnClick.oKToDo();
                }
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                lp.alpha = 1f;
                mActivity.getWindow().setAttributes(lp);
                dialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handleOnCancelBtnClick != null)
                {
                    //需要调用的实现体
                    handleOnCancelBtnClick.cancelToDo();
                }
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                lp.alpha = 1f;
                mActivity.getWindow().setAttributes(lp);
                dialog.dismiss();
            }
        });

        // The flags are read at show time. The defaults show Cancel, ignore touches outside the
        // dialog and let the back key close it.
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        dialog.setCancelable(isCancelable);
        dialog.show();
    }

    /**
     * Passing null for any argument makes the next showPopWindow throw when it unboxes that value.
     */
    public void setAttribute(Boolean isDispalyCancel,Boolean isCanceledOnTouchOutside,Boolean isCancelable){
        this.isDispalyCancel = isDispalyCancel;
        this.isCanceledOnTouchOutside = isCanceledOnTouchOutside;
        this.isCancelable = isCancelable;
    }
}
