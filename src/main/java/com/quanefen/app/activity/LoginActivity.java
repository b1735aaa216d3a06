/*
 * Login screen. It checks phone number and password on the device, then posts them asynchronously.
 * On status "0" it keeps the session in three places: the "user" SharedPreferences, values written
 * through Utils, and the LoginBean singleton. It then posts a LoginBean event on the default
 * EventBus and closes. The register and find-password links each open their screen and finish this
 * one. Views are bound by ButterKnife after setContentView, and listeners are attached only after
 * binding.
 */
package com.quanefen.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanefen.app.R;
import com.quanefen.app.activity.newactivity.BaseActivity;
import com.quanefen.app.bean.newbean.LoginBean;
import com.quanefen.app.utils.Utils;
import com.quanefen.app.utils.log.LogUtils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.quanefen.app.utils.ui.RegexUtil;
import com.squareup.okhttp.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These annotated fields are filled by ButterKnife.bind in onCreate and stay null before it
     * runs.
     */
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.text_login)
    TextView tvLogin;
    @BindView(R.id.tv_phon_register)
    TextView tvPhonRegister;
    @BindView(R.id.tv_find_passworld)
    TextView tvFindPassworld;
    @BindView(R.id.rl_pbtitlebar_back)
    RelativeLayout rlPbtitlebarBack;
    private LoginBean loginBean;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_register_layout);
        setTitleText("会员登录");
        // Must follow setContentView, since binding finds views in the layout just set.
        // initListener must come after it because it uses the bound fields.
        ButterKnife.bind(this);
        initListener();

    }

    private void initListener() {
        tvLogin.setOnClickListener(this);
        tvPhonRegister.setOnClickListener(this);
        tvFindPassworld.setOnClickListener(this);
        rlPbtitlebarBack.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_pbtitlebar_back:
                finish();
                break;
            case R.id.text_login:
                dologin();
                break;
            case R.id.tv_phon_register:
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
                finish();
                break;

            case R.id.tv_find_passworld:
                Intent intentFind = new Intent(LoginActivity.this, FindPassWordActivity.class);
                startActivity(intentFind);
                finish();
                break;
            default:
                break;
        }

    }

    private void dologin() {
        String userName = etUserName.getText().toString();
        String passWord = etPassword.getText().toString();

        // Checks run in order: empty account, cellphone format, empty password, password format.
        // The first failure shows its toast and stops, so "12345" fails the format check before
        // the password is looked at.
        if (userName.equals("")) {
            Toast.makeText(LoginActivity.this, "账号为空！", Toast.LENGTH_SHORT).show();
        } else if (!RegexUtil.isCellphone(userName)) {
            Toast.makeText(LoginActivity.this, "手机号填写有误！", Toast.LENGTH_SHORT).show();
        } else if (passWord.equals("")) {
            Toast.makeText(LoginActivity.this, "密码为空！", Toast.LENGTH_SHORT).show();
        } else if (!RegexUtil.isValidPwd(passWord)) {
            Toast.makeText(LoginActivity.this, "密码格式填写有误！", Toast.LENGTH_SHORT).show();
        } else {
            doRequestLogin();
        }
    }


    private void doRequestLogin() {

        // Read again from the fields, and final so the callback can use mobile when saving the
        // user name.
        final String mobile = etUserName.getText().toString();
        final String pwd = etPassword.getText().toString();
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("pwd", pwd);

        OkHttpClientManager.postAsyn("https://www.mall.example/login", new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                // Failures are only logged; no toast appears and the screen stays open for another
                // try.
                LogUtils.e("=====登录Error>>>>>" + e);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.e("=====登录>>>>>" + response);
                try {
                    // The editor is opened before parsing, but its changes are committed only on
                    // the success path. So isAutoLogin and userName are saved only after status
                    // "0" with a readable id.
                    SharedPreferences userSp = getSharedPreferences("user", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = userSp.edit();
                    editor.putBoolean("isAutoLogin", true);
                    editor.putString("userName", mobile);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equals("0")) {
                        JSONObject result = jsonObject.getJSONObject("result");
                        // The user id is stored twice: under "UserId" through Utils and under "id"
                        // in the "user" preferences committed below.
                        Utils.putIntValue(LoginActivity.this, "UserId", result.getInt("id"));
                        editor.putInt("id", result.getInt("id"));
                        LogUtils.e("----保存用户ID" + result.getInt("id"));
                        editor.commit();
                        // The "auth_token" value is kept through Utils under the key "uid".
                        Utils.putValue(LoginActivity.this, "uid", result.getString("auth_token"));
                        // The singleton is updated for code that reads LoginBean.getInstance().
                        // EventBus subscribers receive the separate new instance below, which
                        // carries only the login flag.
                        LoginBean.getInstance().setNickname(result.getString("nickname"));
                        LoginBean.getInstance().setHead_url(result.getString("head_url"));
                        LoginBean.getInstance().setLogin(true);
                        LoginBean loginBean = new LoginBean();
                        loginBean.setLogin(true);
                        EventBus.getDefault().post(loginBean);
                        // Signs the user in to the Umeng analytics profile, using the id turned
                        // into a string.
                        MobclickAgent.onProfileSignIn("" + result.getInt("id"));
                        Toast.makeText(LoginActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        LoginActivity.this.finish();
                    } else {
                        // If "result" is absent, this throws and the toast below is skipped;
                        // otherwise the server's msg is shown and the screen stays open.
                        jsonObject.getString("result");
                        Toast.makeText(LoginActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    // A non-JSON body or a missing key ends here. Writes already made through
                    // Utils before the failing key are kept, but uncommitted "user" preferences
                    // are not saved.
                    e.printStackTrace();
                }
            }

        }, params);
    }

}
