/*
 * Shows a web page in a ScrollWebView whose address is a fixed base plus the "url" extra, with a
 * load progress bar, a header title copied from each finished page, and a bottom action bar that
 * slides away or comes back depending on scroll direction. The bottom bar is removed when the
 * intent has no "bus_user_id"; its buttons open a shop home page with that id, a map screen with
 * fixed address strings, or ZhiboActivity. The share button uses the start address and the last
 * page title kept in fields. When a "brandname" extra exactly matches one of four names,
 * showFloatView gets the matching raw resource, and onStop pauses floatView's sound.
 */
package com.quanefen.app.activity.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanefen.app.R;
import com.quanefen.app.activity.gaodemap.GaodemapActivity;
import com.quanefen.app.activity.newactivity.appointcraft.ZhiboActivity;
import com.quanefen.app.view.ScrollWebView;

public class ShowStoryActivity extends BaseActivity {


    @BindView(R.id.rl_pbtitlebar_back)
    RelativeLayout back;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.webView)
    ScrollWebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.leftlayout)
    TextView leftLayout;
    @BindView(R.id.jinruditu)
    TextView jinruditu;
    @BindView(R.id.zhibo)
    TextView zhibo;

    @BindView(R.id.tv_pbtitlebar_title)
    TextView titleTv;
    @BindView(R.id.show_story_share)
    RelativeLayout share;
    /**
     * True while the bottom bar is in its shown position, so each scroll callback starts an
     * animation only when the direction changes the bar's state, not on every event.
     */
    private boolean isShow = true;
    /**
     * Title of the last finished page, empty until one finishes; it is also what the share window
     * receives.
     */
    private String title = "";
    private String curUrl = "";
    private String curContent = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_story);
        // Binding has to follow setContentView because it looks views up in the inflated layout,
        // and every listener set below uses these fields.
        ButterKnife.bind(this);

        // The extra is appended as is; if "url" is missing, getStringExtra returns null and string
        // concatenation puts the text "null" at the end of the address.
        curUrl = "https://www.shop.example/" + getIntent().getStringExtra("url");

        // The bar's shop link sends this id on, so the bar is only kept when the intent carries
        // one.
        if (!getIntent().hasExtra("bus_user_id")) {
            bottomLayout.setVisibility(View.GONE);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.loadUrl(curUrl);
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                // Below 100 the bar is shown and set to the value, e.g. 40 fills 40 of the default
                // maximum of 100; at 100 the bar is hidden.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }

            }

        });

        zhibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ShowStoryActivity.this,
                        ZhiboActivity.class);
                startActivity(intent);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after each finished load, including links followed inside the page, so the
                // header tracks the page now shown.
                title = view.getTitle();
                titleTv.setText(title);
            }
        });

        //对WebView的滚动进行监听
        webView.setOnScrollChangeListener(new ScrollWebView.OnScrollChangeListener() {
            @Override
            public void onScrollDown(boolean isDown) {
                // Example: isDown true while hidden moves the bar back to offset 0 at full
                // opacity; isDown false while shown moves it 100 pixels down and fades it to 0,
                // each over 300 ms. Flipping isShow in the first branch keeps the second from
                // firing in the same call.
                if (!isShow && isDown) {
                    bottomLayout.animate().translationY(0).alpha(1.0f).setDuration(300).start();
                    isShow = true;
                }
                if (isShow && !isDown) {
                    bottomLayout.animate().translationY(100).alpha(0.0f).setDuration(300).start();
                    isShow = false;
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        // 跳转到店铺首页
        leftLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShowStoryActivity.this,
                        NewShopHomeActivity.class);
                // getIntExtra falls back to 0 if the value is missing or not an int.
                intent.putExtra("bus_user_id", getIntent().getIntExtra("bus_user_id", 0));
                startActivity(intent);

            }
        });
        jinruditu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ShowStoryActivity.this,
                        GaodemapActivity.class);
                // These address strings are fixed and do not depend on the page shown.
                intent.putExtra("address", "示例街");
                intent.putExtra("addressinfo", "示例市示例区示例路示例街");
                startActivity(intent);
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // curUrl is the start address, not the page reached by navigation, while title
                // comes from the last finished page.
                openShareWindow(ShowStoryActivity.this, v,
                        curUrl, title, curContent);
            }
        });
        // Matching is exact String.equals; any other name shows no float view.
        if (getIntent().hasExtra("brandname")) {
            String brandName = getIntent().getStringExtra("brandname");
            if (brandName.equals("航管红木")) {
                showFloatView(R.raw.hangguan);
            } else if (brandName.equals("皇林苑")) {
                showFloatView(R.raw.huanglinyuan);
            } else if (brandName.equals("望古今")) {
                showFloatView(R.raw.wanggujin);
            } else if (brandName.equals("兴禄红木")) {
                showFloatView(R.raw.xingluhongmu);
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check covers the case where floatView was never set.
        if (floatView!=null){
            floatView.pauseSound();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super.onDestroy and must not be touched afterwards.
        webView.destroy();
    }
}
