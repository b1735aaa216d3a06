/*
 * Opens the web page given by the "url" extra in a WebView with JavaScript enabled, shows the
 * "title" extra in the title bar, and shows a progress bar while the page loads. The back item in
 * the title bar just finishes the activity.
 */
package com.quanefen.app.activity.newactivity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanefen.app.R;

public class AdvertisingWebActivity extends BaseActivity {

    @BindView(R.id.xyweb)
    WebView xyweb;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_pbtitlebar_guanli)
    LinearLayout rlPbtitlebarGuanli;
    @BindView(R.id.tv_pbtitlebar_title)
    TextView tvPbtitlebarTitle;
    @BindView(R.id.rl_pbtitlebar_back)
    RelativeLayout rlPbtitlebarBack;

    /**
     * Both values come only from the launching intent and are read once in onCreate.
     */
    private String title;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        tvPbtitlebarTitle.setText(title);
        rlPbtitlebarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdvertisingWebActivity.this.finish();
            }
        });
        xyweb.getSettings().setJavaScriptEnabled(true);
        // Passing false lets the page fetch its images over the network.
        xyweb.getSettings().setBlockNetworkImage(false);
        xyweb.loadUrl(url);
        xyweb.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value shows it again, so it reappears when
                // another navigation inside the WebView starts.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
    }
}
