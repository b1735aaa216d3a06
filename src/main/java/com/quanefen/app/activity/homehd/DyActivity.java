/*
 * Shows one remote picture in a full-screen WebView, with translucent status and navigation bars
 * on API 19 and up. onCreate sets the window flags and the layout, finds the WebView, and then
 * builds the picture's address from an optional text in the intent's "bundle" extra.
 */
package com.quanefen.app.activity.homehd;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quanefen.app.R;

/**
 * The page behind the home page's third picture: a full-width picture, chosen by the "type_img"
 * text inside the "bundle" extra ("1" gives dy1.jpg). Built like HmActivity and LxActivity.
 */
public class DyActivity extends AppCompatActivity {
    private WebView banner_one_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags are added before super.onCreate and setContentView so the first layout
        // already uses them. Only API 19 and up apply them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4以上为半透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//透明状态栏，大于等于4.4起效
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);//透明导航栏
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dy);
        // initView must run first, because setImage dereferences the WebView field.
        initView();
        setImage();
    }

    private void setImage() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // A missing bundle and a missing type_img both yield null here, and both fall back to "1"
        // below.
        String typeImg = bundle == null ? null : bundle.getString("type_img");
        if (typeImg == null) {
            typeImg = "1";
        }
        // Example: type_img "2" loads dy2.jpg from the image host. The text is joined as it
        // stands, with no check that such a file exists.
        banner_one_img.loadUrl("http://img.shop.example/dy" + typeImg + ".jpg");
        banner_one_img.getSettings().setJavaScriptEnabled(true);
        banner_one_img.getSettings().setBuiltInZoomControls(true);
        // A plain WebViewClient keeps link loads inside this WebView rather than handing them to a
        // browser.
        banner_one_img.setWebViewClient(new WebViewClient());
        // Wide viewport plus overview mode zoom the page out so the whole image fits the view
        // width.
        banner_one_img.getSettings().setUseWideViewPort(true);//将图片调整到适合webview的大小
        banner_one_img.getSettings().setLoadWithOverviewMode(true);
    }

    private void initView() {
        banner_one_img = (WebView) findViewById(R.id.banner_one_img);
    }
}
