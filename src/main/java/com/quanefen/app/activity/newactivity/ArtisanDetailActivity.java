/*
 * Shows the detail page for one artisan by loading the site root plus the relative path from the
 * "url" extra. When a page finishes loading, its document title becomes the screen title, and the
 * chrome client drives the progress bar. The appointment button forwards all of this activity's
 * intent extras to AppointCraftActivity, so whatever the caller passed here reaches the booking
 * screen. The WebView is destroyed in onDestroy.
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
import com.quanefen.app.activity.newactivity.appointcraft.AppointCraftActivity;

/**
 * 工匠详情界面
 */
public class ArtisanDetailActivity extends BaseActivity {
@BindView(R.id.progressBar)
ProgressBar progressBar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.appointment_artisan)
    TextView appointTv;

    /**
     * Overwritten on each onPageFinished, so it holds the title of the last page that finished.
     */
    private String curTitle = "";// 获取当前的标题
    private String originalUrl = "";// 详情页的相对地址


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artisan_detail);
        ButterKnife.bind(this);
        originalUrl = getIntent().getStringExtra("url");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        // With a WebViewClient set, links tapped in the page load inside this WebView rather than
        // in an external browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                curTitle = view.getTitle();
                setTitleText(curTitle);
            }
        });
        // The extra is joined after a fixed "/", so it should be a path without a leading slash;
        // e.g. "artisan/7.html" loads the site root followed by that path.
        webView.loadUrl("https://www.mall.example/" + originalUrl);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                webView.getUrl();

                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        RelativeLayout btn_back = (RelativeLayout) findViewById(R.id.rl_pbtitlebar_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the normal back-key path; since neither this class nor BaseActivity
                // overrides onBackPressed, it closes the screen rather than stepping back in web
                // history.
                ArtisanDetailActivity.this.onBackPressed();
            }
        });
        appointTv.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(ArtisanDetailActivity.this, AppointCraftActivity.class);
                // Copies every extra of the intent that opened this screen into the booking
                // intent.
                intent.putExtras(getIntent());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }
}
