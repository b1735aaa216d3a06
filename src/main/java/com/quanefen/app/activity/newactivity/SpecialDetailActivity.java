/*
 * Shows a web page from the "contentUrl" extra with a progress bar and a title taken from each
 * finished page. On every progress change the title bar's share icon is shown only if the current
 * URL contains "topicsdetails"; tapping it looks up share text in the "specialBeans" list by exact
 * page URL match. The title-bar back button and the hardware back key follow one rule: go back in
 * web history, unless there is none or the current URL equals the start URL, in which case the
 * activity handles back normally.
 */
package com.quanefen.app.activity.newactivity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanefen.app.R;
import com.quanefen.app.bean.newbean.SpecialBean;

import java.util.ArrayList;

public class SpecialDetailActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private String curTitle = "";
    private String originalUrl = "";
    /**
     * Null when the intent has no such extra, which the share handler checks.
     */
    private ArrayList<SpecialBean> specialBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_detail);

        ButterKnife.bind(this);
        originalUrl = getIntent().getStringExtra("contentUrl");
        getIntent().getBooleanExtra("isDetail", false);

        specialBeans = getIntent().getParcelableArrayListExtra("specialBeans");


        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                curTitle = view.getTitle();
                // curTitle also feeds the share window, so sharing uses the last finished page's
                // title.
                setTitleText(curTitle);
            }

        });

        webView.loadUrl(originalUrl);
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {

                // Read on each progress tick so the share icon follows navigation; getUrl can be
                // null before a load starts, which sends this to the hidden case.
                String url = webView.getUrl();
                if (url != null && url.contains("topicsdetails")) {
                    setRight(true);
                } else {
                    setRight(false);
                }

                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {

                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }


            }

        });


        RelativeLayout btn_back = (RelativeLayout) findViewById(R.id.rl_pbtitlebar_back);
        if (btn_back != null) {
            // Only forces the button visible; the click rule is the same one onKeyDown applies.
            if (btn_back.getVisibility() != View.VISIBLE) {
                btn_back.setVisibility(View.VISIBLE);
            }
            btn_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaves on contentUrl (exact string comparison) and wherever the web history
                    // has nothing to go back to, as after a redirect of the start page; otherwise
                    // goes back in history.
                    if (!webView.canGoBack() || webView.getUrl().equals(originalUrl)) {
                        onBackPressed();
                    } else {
                        webView.goBack();

                    }
                }
            });
        }
    }

    private void setRight(boolean show) {

        setRightImageView(R.mipmap.ic_shares, show ? View.VISIBLE : View.GONE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String curUrl = webView.getUrl();
                String curContent = "";
                if (specialBeans == null) {
                } else {
                    // The loop does not stop at a match, so with duplicate page URLs the last bean
                    // wins; with no match the content stays empty.
                    for (SpecialBean specialBean : specialBeans) {
                        if (specialBean.getPageUrl().equals(curUrl)) {
                            curContent = specialBean.getContent();
                        }
                    }
                }

                openShareWindow(SpecialDetailActivity.this, v,
                        curUrl, curTitle, curContent);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key: leave on the start page or with no web history, otherwise go back in it
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (!webView.canGoBack() || webView.getUrl().equals(originalUrl)) {
                onBackPressed();
            } else {
                webView.goBack();
            }
            // Returning true consumes the back key, so the default handling does not also run.
            return true;
        }
        // Other keys get the default handling
        return super.onKeyDown(keyCode, event);
    }


}
