/*
 * Shows the agreement page in a WebView under a titled bar with a back action; onCreate sets the
 * zoom options, then initview loads the fixed page.
 */
package com.quanefen.app.activity.newactivity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanefen.app.R;

public class XieYiActivity extends BaseActivity {

    @BindView(R.id.xyweb)
    WebView xyweb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xie_yi);
        ButterKnife.bind(this);
        setTitleText("协议");
        setTitleBack();
        WebSettings webSettings = xyweb.getSettings();
        webSettings.setSupportZoom(true);
        // Text zoom is a percentage, so 400 renders text at four times its default size.
        webSettings.setTextZoom(400);
        initview();
    }

    private void initview() {
        xyweb.loadUrl("https://www.mall.example/EULA");
    }

}
