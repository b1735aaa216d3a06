/*
 * Shows a shop's name, description and logo in a popup opened from a NewShopHomeActivity. Tapping
 * the info icon closes it and opens a second, full-screen popup with the shop's contact details.
 * The constructor stores the contact fields, finds the views, fills them through initdete, wires
 * the listeners and then sets up the window. While the details popup is open the activity window
 * is dimmed, and its dismiss listener restores full brightness.
 */
package com.quanefen.app.view.newview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanefen.app.R;
import com.quanefen.app.activity.newactivity.NewShopHomeActivity;
import com.quanefen.app.utils.image.GlideUtils;

public class ShopDescribePopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * The contact fields are kept from the constructor because they are only used later, when the
     * info icon is clicked and they are passed to goodsetailShowPop.
     */
    private String name;
    private String linkman_name;
    private String adress;
    private String linkman_mobile;
    private Context context;
    private NewShopHomeActivity mcontext;
    private View goodsNoView;
    private View contentView;
    private LinearLayout rootLayout;
    private ImageView shopLog;
    private TextView tvShopname;
    private TextView tvShopdescribe;
    private ImageView ivshopinfo;

    /**
     * The url is given to GlideUtils to load into the logo, and bus_shop_details becomes the
     * description text; initdete runs only after the views are found because it writes into them.
     */
    public ShopDescribePopupWindow(NewShopHomeActivity newShopHomeActivity, String name,String url, String bus_shop_details,String linkman_name,String adress,String linkman_mobile) {
        this.mcontext = newShopHomeActivity;
        this.name=name;
        this.linkman_name=linkman_name;
        this.adress=adress;
        this.linkman_mobile=linkman_mobile;
        LayoutInflater inflater = (LayoutInflater) mcontext
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.shopdescribe_popuwindow_layout,
                null);
        goodsNoView = contentView.findViewById(R.id.popup_goods_noview);

        rootLayout = (LinearLayout) contentView.findViewById(R.id.layout);

        shopLog = (ImageView) contentView.findViewById(R.id.shoplog);

        ivshopinfo = (ImageView) contentView.findViewById(R.id.iv_shop_info);

        tvShopname = (TextView) contentView.findViewById(R.id.tv_shopname);
        tvShopdescribe = (TextView) contentView.findViewById(R.id.tv_shopdescribe);
        ivshopinfo.setOnClickListener(this);

        initdete(name,url,bus_shop_details);
        goodsNoView.setOnClickListener(new CancelOnClickListener());
        // Returns true for every key, so all key events that reach the content view are consumed;
        // only a back key press actually dismisses the popup.
        contentView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        setContentView(contentView);
        // 设置宽度为填充父窗口
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置高度为包裹内容
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Fully transparent, so only the inflated layout's own backgrounds are visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        // The popup must be focusable for the content view's key listener to receive the back key.
        setFocusable(true);
        // pop弹出时外部视图是否可以点击
        setOutsideTouchable(false);
        //刷新
        update();

    }



    //店铺详情显示
    private void goodsetailShowPop(String name,String linkman_name,String adress,String linkman_mobile) {
        // This popup is built fresh on each info-icon click, so nothing from an earlier details
        // popup is reused.
        LayoutInflater inflater = (LayoutInflater) mcontext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.goods_details_pop, null);
        TextView mpop_lainxiren = (TextView) view.findViewById(R.id.pop_lainxiren);
        TextView mpop_adress = (TextView) view.findViewById(R.id.pop_adress);
        TextView mpop_lianxidizhi = (TextView) view.findViewById(R.id.pop_lianxidizhi);
        TextView mpop_qianxinumber = (TextView) view.findViewById(R.id.pop_qianxinumber);
        TextView mpop_pinpai = (TextView) view.findViewById(R.id.pop_pinpai);
        mpop_lainxiren.setText(linkman_name);
        mpop_adress.setText(adress);
        mpop_lianxidizhi.setText("示例市示例区示例街");
        mpop_qianxinumber.setText(linkman_mobile);
        mpop_pinpai.setText(name);


        // The details popup fills the whole screen and is placed at the bottom of rootLayout's
        // window with zero offsets.
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        window.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
        // 弹出时将所在窗口变暗
        WindowManager.LayoutParams lp = mcontext.getWindow().getAttributes();
        // An alpha of 0.7 dims the activity behind the details popup; the dismiss listener below
        // resets it to 1, so the dimming lasts only while that popup is open.
        lp.alpha = 0.7f;
        mcontext.getWindow().setAttributes(lp);

        // popuwindow消失事件
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = mcontext.getWindow().getAttributes();
                lp.alpha = 1f;
                mcontext.getWindow().setAttributes(lp);
            }
        });
    }

    public class CancelOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            dismiss();
        }
    }

    private void initdete(String name,String url, String bus_shop_details) {
        tvShopname.setText(name);
        tvShopdescribe.setText(bus_shop_details);
        GlideUtils.loadImageViewLoding(mcontext,url,shopLog);
    }

    @Override
    public void onClick(View v) {
        // Only the info icon has a case here; clicks from any other view id do nothing.
        switch (v.getId()) {
            case R.id.iv_shop_info:
                dismiss();
                goodsetailShowPop(name,linkman_name,adress,linkman_mobile);
                dismiss();
                break;
        }
    }
    /**
     * This is not a PopupWindow callback, so a caller must invoke it; it stores the given context
     * and, like the key listener, consumes every key while dismissing only on back-key down.
     */
    public boolean onKeyDown(Context context, int keyCode, KeyEvent event) {
        this.context = context;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
            }
        }
        return true;
    }
    /**
     * Toggles the popup: if hidden it drops down below v, and if already showing it is dismissed.
     */
    public void showFilterPopup(View v) {
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(v);
        } else {
            this.dismiss();
        }
    }
}
