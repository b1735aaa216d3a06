/*
 * Lets the user change their nickname. The entry is validated, then posted with the stored user
 * id. A reply carrying the updated user stores the returned nickname in the LoginBean singleton
 * and closes the screen. Only the submit text starts a request.
 */
package com.quanefen.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.quanefen.app.R;
import com.quanefen.app.activity.newactivity.BaseActivity;
import com.quanefen.app.bean.newbean.LoginBean;
import com.quanefen.app.utils.Utils;
import com.quanefen.app.utils.log.LogUtils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.quanefen.app.utils.ui.RegexUtil;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeNickNameActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_nickname);
        setTitleText("更改昵称");
        setTitleBack();
        ButterKnife.bind(this);
        initListener();
    }

    private void initListener() {
        // Views are looked up by hand after ButterKnife.bind; clicks on the edit text fall through
        // the switch and do nothing.
        text_submit = (TextView) findViewById(R.id.text_submit);
        text_submit.setOnClickListener(this);
        edt_nickname = (EditText) findViewById(R.id.edt_nickname);
        edt_nickname.setOnClickListener(this);
    }

    private TextView text_submit;
    private String nickName = "";
    private EditText edt_nickname;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_submit:
                doChageNickName();
                break;
        }
    }

    private void doChageNickName() {
        String nickName = edt_nickname.getText().toString();
        // The text is not trimmed, so an entry of only spaces passes the empty check and is left
        // to RegexUtil.isValidUserName.
        if (nickName.equals("")) {
            Toast.makeText(ChangeNickNameActivity.this, "输入为空为空！", Toast.LENGTH_SHORT).show();
        } else if (!RegexUtil.isValidUserName(nickName)) {
            Toast.makeText(ChangeNickNameActivity.this, "格式填写有误！", Toast.LENGTH_SHORT).show();
        } else {
            doChangeNickNameLoad();
        }

    }

    private void doChangeNickNameLoad() {
        Map<String, String> map = new HashMap<>();
        // Reads the field again; the request follows validation in the same click, so this is the
        // text that was checked.
        map.put("id", Utils.getIntValue(this, "UserId") + "");
        map.put("nickname", edt_nickname.getText().toString());
        LogUtils.e("===nickname>>>>>" + edt_nickname.getText().toString());
        OkHttpClientManager.postAsyn("https://www.store.example/customer/updateUser", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String result) {
                LogUtils.e("更改昵称 ：-->" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A reply without a result object or a nickname throws JSONException before
                    // LoginBean is changed, so the screen stays open and the error is only logged.
                    JSONObject user = jsonObject.getJSONObject("result");
                    Toast.makeText(ChangeNickNameActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    // Stores the nickname the server returned rather than the typed text.
                    LoginBean.getInstance().setNickname(user.getString("nickname"));
                    LogUtils.e("EventBus__" + user.getString("nickname"));
                    Toast.makeText(ChangeNickNameActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                    finish();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);

    }
}
