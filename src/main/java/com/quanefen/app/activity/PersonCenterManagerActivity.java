/*
 * Shows the signed-in user's head picture, nickname and sex, and links to their edit screens.
 * onCreate wires the views and row clicks and shows the nickname kept in LoginBean straight away.
 * Every onResume then posts the stored user id to the server, and the async callback overwrites
 * the three views from the reply's result object. Coming back from an edit screen runs onResume
 * again, so the new values appear.
 */
package com.quanefen.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quanefen.app.R;
import com.quanefen.app.activity.newactivity.BaseActivity;
import com.quanefen.app.bean.newbean.LoginBean;
import com.quanefen.app.utils.Utils;
import com.quanefen.app.utils.image.GlideUtils;
import com.quanefen.app.utils.log.LogUtils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心: the logged-in user's head picture, nickname and sex, as the server has them
 * (customer/mobile_user, the same request as the Mine tab). The nickname row opens
 * ChangeNickNameActivity, the sex row ChangeSexActivity; coming back reloads the values.
 */
public class PersonCenterManagerActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imgHead;
    private TextView textNickname;
    private TextView textSex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_center_manager);
        setTitleText("个人中心");
        setTitleBack();
        imgHead = (ImageView) findViewById(R.id.img_person_center_head);
        textNickname = (TextView) findViewById(R.id.text_person_center_nickname);
        textSex = (TextView) findViewById(R.id.text_person_center_sex);
        findViewById(R.id.rl_person_center_nickname).setOnClickListener(this);
        findViewById(R.id.rl_person_center_sex).setOnClickListener(this);
        // Shows the locally kept nickname until the server reply arrives after onResume.
        textNickname.setText(LoginBean.getInstance().getNickname());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and again on each return from the edit screens.
        doUserInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_person_center_nickname:
                startActivity(new Intent(this, ChangeNickNameActivity.class));
                break;
            case R.id.rl_person_center_sex:
                startActivity(new Intent(this, ChangeSexActivity.class));
                break;
        }
    }

    private void doUserInfo() {
        Map<String, String> map = new HashMap<>();
        // The id stored under "UserId" is sent as a string form field.
        map.put("id", Utils.getIntValue(this, "UserId") + "");
        OkHttpClientManager.postAsyn("https://www.shop.example/customer/mobile_user", new OkHttpClientManager.ResultCallback<String>() {
            // A failed request leaves the views as they were.
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                LogUtils.e("个人中心 ：-->" + response);
                try {
                    // getJSONObject throws JSONException when the reply has no result object, so
                    // none of the views below change in that case.
                    JSONObject result = new JSONObject(response).getJSONObject("result");
                    textNickname.setText(result.optString("nickname"));
                    // sex is "男" or "女" once set; an account that never set it shows nothing.
                    textSex.setText(result.optString("sex"));
                    String headUrl = result.optString("head_url");
                    // An absent or empty head_url falls back to the bundled default head. A
                    // present one is treated as a path under the image host.
                    if ("".equals(headUrl)) {
                        Glide.with(PersonCenterManagerActivity.this).load(R.mipmap.default_head).into(imgHead);
                    } else {
                        GlideUtils.loadImageViewError(PersonCenterManagerActivity.this, "http://img.shop.example/" + headUrl, imgHead);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);
    }
}
