/*
 * All four share items send their clicks to one caller-given listener, which must tell them apart
 * by view id. The activity's window is dimmed to half alpha as soon as the popup is constructed,
 * and the dismiss listener puts it back to full. The caller builds the popup and then shows it.
 */
package com.quanefen.app.view.newview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.quanefen.app.R;

/**
 * 底部的分享弹窗（share_popwindow）：朋友圈、微信、QQ、QQ空间。点击交给传入的监听，由它按id分享。
 * 显示时背景变暗，关闭时恢复。
 */
public class SharePopwindow extends PopupWindow {

    public SharePopwindow(final Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        // Inflated with a null root, so the layout's root size attributes are not applied; the
        // width and height set below decide the size.
        View view = LayoutInflater.from(context).inflate(R.layout.share_popwindow, null);
        view.findViewById(R.id.pengyouquan).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.weixinghaoyou).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.qqhaoyou).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.qqkongjian).setOnClickListener(itemsOnClick);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with a background, so a touch outside or the back key closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Dims the whole activity window, not just the area behind the popup.
        backgroundAlpha(context, 0.5f);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(context, 1f);
            }
        });
    }

    /**
     * 设置页面背景的透明度（0到1）
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        // The window's attributes are changed and then handed back, because the window only
        // applies them through setAttributes.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }
}
