/*
 * Common base for the app's screens: each activity registers with Myapplication on creation, warns
 * and backs out when no network is available, gets a translucent status bar, and reports resume
 * and pause to Umeng analytics. The title-bar helpers find fixed view ids, so they work only after
 * a subclass has called setContentView with a layout containing that bar. It also offers an
 * optional floating sound view and a share popup that sends a web link with the app logo to
 * WeChat, Moments, QQ or Qzone through Umeng share.
 */
package com.quanefen.app.activity.newactivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanefen.app.R;
import com.quanefen.app.application.Myapplication;
import com.quanefen.app.utils.NetWorkUtil;
import com.quanefen.app.utils.ui.ToastUtils;
import com.quanefen.app.view.FloatView;
import com.quanefen.app.view.newview.SharePopwindow;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.autolayout.AutoLayoutActivity;

public abstract class BaseActivity extends AutoLayoutActivity {
    /**
     * Read only once inside onCreate, so setCheckNetwork takes effect only if a subclass calls it
     * before super.onCreate.
     */
    private boolean isCheckNetwork = true;
    private InputMethodManager im;
    private Context mContext;
    protected FloatView floatView;
protected SharePopwindow msharePopwindow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Myapplication.addActivity(this);
        // onBackPressed here does not stop the subclass's own onCreate, which continues after
        // super returns.
        if (isCheckNetwork && !NetWorkUtil.isNetworkAvailable(mContext)) {
            Toast.makeText(this, "请检查您的网络", Toast.LENGTH_SHORT).show();
            onBackPressed();
        }
        setStatusBar();
    }


    /**
     * The FloatView is created lazily on first use and then reused; each call shows it and sets
     * the raw sound resource id.
     */
    protected void showFloatView(int rawId) {
        if (floatView == null) {
            floatView = new FloatView(this);
        }
        floatView.show();
        floatView.setSoundSrcId(rawId);
    }

    /**
     * Requires showFloatView to have run first, because floatView stays null until then.
     */
    protected void hideFloatView() {
        floatView.hide();
    }

    public void setTitleText(String title) {
        // The null check lets screens whose layout lacks the title bar call this without effect.
        TextView tv_title = (TextView) findViewById(R.id.tv_pbtitlebar_title);
        if (tv_title != null) tv_title.setText(title);
    }


    protected void setCheckNetwork(boolean flag) {
        isCheckNetwork = flag;
    }

    public Context getContext() {
        return this;
    }

    /**
     * Makes the back button visible; on click it first hides the soft keyboard from the focused
     * view so it does not stay open, then finishes.
     */
    public void setTitleBack() {
        RelativeLayout btn_back = (RelativeLayout) findViewById(R.id.rl_pbtitlebar_back);
        if (btn_back != null) {
            if (btn_back.getVisibility() != View.VISIBLE) {
                btn_back.setVisibility(View.VISIBLE);
            }
            btn_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (im != null && getCurrentFocus() != null)
                        im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    BaseActivity.this.finish();
                }
            });
        }
    }

    public void setRightTextView(String title, View.OnClickListener onClickListener) {
        // Unlike setTitleText there is no null check, so the layout must contain
        // rl_pbtitlebar_guanli and tv_right. A null listener keeps whatever listener was set
        // before.
        LinearLayout view = (LinearLayout) findViewById(R.id.rl_pbtitlebar_guanli);
        view.setVisibility(View.VISIBLE);
        TextView tv = (TextView) findViewById(R.id.tv_right);
        tv.setText(title);
        if (onClickListener != null) tv.setOnClickListener(onClickListener);
    }

    /**
     * visibility is passed to setVisibility, so it must be View.VISIBLE, INVISIBLE or GONE. The
     * listener is attached to the whole layout, not only the image.
     */
    public void setRightImageView(int graphics, int visibility, View.OnClickListener onClickListener) {
        // Also unchecked: the layout must contain iv_rightlayout and iv_right.
        LinearLayout view = (LinearLayout) findViewById(R.id.iv_rightlayout);
        view.setVisibility(visibility);
        ImageView iv = (ImageView) findViewById(R.id.iv_right);
        iv.setImageResource(graphics);
        if (onClickListener != null) view.setOnClickListener(onClickListener);
    }

    /**
     * 打开分享
     *
     * @param view 弹窗依附的视图
     */
    public void openShareWindow(final Activity activity, final View view, final String url, final String title, final String desc) {
        // Every call builds a new popup and stores it in msharePopwindow; the click listener reads
        // that field, so it acts on the latest popup.
        msharePopwindow = new SharePopwindow(activity, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msharePopwindow.dismiss();
                msharePopwindow.backgroundAlpha(activity, 1f);
                // WEIXIN is the fallback when the clicked id matches none of the four cases below.
                SHARE_MEDIA media = SHARE_MEDIA.WEIXIN;
                switch (view.getId()) {
                    case R.id.pengyouquan:
                        media = SHARE_MEDIA.WEIXIN_CIRCLE;
                        break;
                    case R.id.weixinghaoyou:
                        media = SHARE_MEDIA.WEIXIN;
                        break;
                    case R.id.qqhaoyou:
                        media = SHARE_MEDIA.QQ;
                        break;
                    case R.id.qqkongjian:
                        media = SHARE_MEDIA.QZONE;
                        break;
                }
                doShare(activity, media, url, title, desc);
            }
        });
        // Shown at the bottom centre of the window with no offset; the passed view only supplies
        // the window to attach to.
        msharePopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * The thumbnail is always the app logo; url, title and desc go to the UMWeb unchanged. The
     * outcome is reported to the user only through toasts.
     */
    private void doShare(final Activity activity, SHARE_MEDIA shareMedia, String url, String title, String desc) {
        UMImage thumb=new UMImage(activity, R.mipmap.logo512);
        UMWeb web = new UMWeb(url);
        web.setThumb(thumb);  //缩略图
        web.setDescription(desc);//描述
        web.setTitle(title);//标题
        ShareAction action = new ShareAction(activity);
        action.withMedia(web)
                .setPlatform(shareMedia)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        Log.d("plat", "platform" + platform);
                        ToastUtils.showToast(activity, "分享成功啦");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        ToastUtils.showToast(activity, "分享失败啦");
                        if (t != null) {
                            Log.d("throw", "throw:" + t.getMessage());
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        ToastUtils.showToast(activity, "分享取消了");


                    }
                }).share();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计时长
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // floatView exists only if showFloatView was called at least once.
        if (floatView != null) floatView.destory();
    }

    protected void setStatusBar() {
        // Applied to every subclass during onCreate; a subclass overrides this method to style its
        // status bar differently.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    }
}
