/*
 * Shows a customer-service chat page in a WebView with JavaScript and network images enabled. Once
 * a page finishes loading, its title goes into the top bar, and the back row acts like the system
 * back key.
 */
package com.quanefen.app.activity.newactivity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanefen.app.R;
import com.quanefen.app.view.ScrollWebView;

public class CustomServiceActivity extends BaseActivity {

    @BindView(R.id.top_back)
    RelativeLayout topBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.webView)
    ScrollWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customservice);
        ButterKnife.bind(this);
        webView.getSettings().setJavaScriptEnabled(true);
        //加载图片
        webView.getSettings().setBlockNetworkImage(false);
        webView.loadUrl("https://p.qiao.baidu.com/cps/chat?siteId=SITE_ID&userId=USER_ID");
        // Setting a WebViewClient keeps link navigation inside this view. It is attached on the
        // main thread before the load can report back, so the first page still triggers
        // onPageFinished.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                topTitle.setText(view.getTitle());
            }

        });

        topBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView must not be touched after this call releases it.
        webView.destroy();
    }
}
