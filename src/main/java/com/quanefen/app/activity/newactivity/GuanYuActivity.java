/*
 * Shows a static layout under a titled bar with a back button and has no other logic.
 */
package com.quanefen.app.activity.newactivity;

import android.os.Bundle;

import com.quanefen.app.R;

public class GuanYuActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guan_yu);
        setTitleText("关于");
        setTitleBack();
    }
}
