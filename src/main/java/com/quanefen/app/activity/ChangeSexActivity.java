/*
 * Lets the user set their sex with one tap. Tapping a row shows that row's icon, stores the value
 * and immediately posts it with the stored user id to the user update endpoint. The screen closes
 * on a reply that carries a result object.
 */
package com.quanefen.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanefen.app.R;
import com.quanefen.app.activity.newactivity.BaseActivity;
import com.quanefen.app.utils.Utils;
import com.quanefen.app.utils.log.LogUtils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeSexActivity extends BaseActivity implements View.OnClickListener {
    private TextView text_manicon;
    private RelativeLayout rlt_sexMan;
    private TextView text_womanicon;
    private RelativeLayout rlt_sexWoman;
    private String sex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_sex);
        setTitleText("更改性别");
        setTitleBack();
        initView();
    }

    private void initView() {
        text_manicon = (TextView) findViewById(R.id.text_manicon);
        rlt_sexMan = (RelativeLayout) findViewById(R.id.rlt_sexMan);
        text_womanicon = (TextView) findViewById(R.id.text_womanicon);
        rlt_sexWoman = (RelativeLayout) findViewById(R.id.rlt_sexWoman);
        rlt_sexWoman.setOnClickListener(this);
        rlt_sexMan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlt_sexMan:
                // The value is sent as shown, and every tap sends its own request.
                sex = "男";
                text_manicon.setVisibility(View.VISIBLE);
                doChangeSexLoad();
                break;
            case R.id.rlt_sexWoman:
                sex = "女";
                text_womanicon.setVisibility(View.VISIBLE);
                doChangeSexLoad();

                break;
        }
    }

    private void doChangeSexLoad() {
        Map<String, String> map = new HashMap<>();
        map.put("id", Utils.getIntValue(this, "UserId") + "");
        map.put("sex", sex);
        LogUtils.e("====sex==>>>>>" + sex);
        OkHttpClientManager.postAsyn("https://www.store.example/customer/updateUser", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String result) {
                LogUtils.e("更改昵称 ：-->" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The return value is not used; the call throws JSONException when result is
                    // missing, which skips the toast and finish.
                    jsonObject.getJSONObject("result");
                    Toast.makeText(ChangeSexActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);

    }


}
