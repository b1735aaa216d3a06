/*
 * Shows one fixed remote picture in a WebView under the shared title bar. onCreate sets the
 * layout, the title and the back action through BaseActivity, then starts the load and adjusts the
 * WebView settings.
 */
package com.quanefen.app.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quanefen.app.R;
import com.quanefen.app.activity.newactivity.BaseActivity;

/**
 * The page behind the home banner's second picture: a full-width picture under a title bar with
 * a back button, shown like the home pictures of HmActivity and LxActivity.
 */
public class BannerTwoActivity extends BaseActivity {
    private WebView banner_one_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_two);
        setTitleText("活动详情");
        setTitleBack();
        banner_one_img = (WebView) findViewById(R.id.banner_one_img);
        // The load starts before the settings below are applied. The plain WebViewClient set
        // afterwards keeps later link loads inside this WebView rather than handing them to a
        // browser.
        banner_one_img.loadUrl("http://img.shop.example/bannertwo.jpg");
        banner_one_img.getSettings().setJavaScriptEnabled(true);
        banner_one_img.getSettings().setBuiltInZoomControls(true);
        banner_one_img.setWebViewClient(new WebViewClient());
        // Wide viewport plus overview mode zoom the page out so the whole image fits the view
        // width.
        banner_one_img.getSettings().setUseWideViewPort(true);
        banner_one_img.getSettings().setLoadWithOverviewMode(true);
    }
}
