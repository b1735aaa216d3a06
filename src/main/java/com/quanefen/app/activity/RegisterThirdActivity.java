/*
 * Collects a password for a phone registration whose phone number and verification code arrive as
 * intent extras, checks it, and submits it. onCreate binds the views, reads the extras and
 * attaches the click listener. A tap on the finish text goes through doFinish, which validates the
 * password before doRequestRegister posts the phone number and password asynchronously. A response
 * shows the server's message and closes the screen, while a failure shows a network toast and
 * leaves it open.
 */
package com.quanefen.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanefen.app.R;
import com.quanefen.app.activity.newactivity.BaseActivity;
import com.quanefen.app.bean.RegisterBean;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.quanefen.app.utils.ui.RegexUtil;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class RegisterThirdActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.edit_register_third_password)
    EditText editRegisterPassword;
    @BindView(R.id.text_register_third_finish)
    TextView textRegisterFinish;
    String userNum;
    String verificationCode;
    String userPassWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_fast_register_third_layout);
        setTitleText("手机注册");
        setTitleBack();
        // Must run after setContentView so the two bound views exist; until then
        // editRegisterPassword and textRegisterFinish are null and initListener would fail.
        ButterKnife.bind(this);
        Intent i = getIntent();
        // The keys must match those the starting activity put in; getStringExtra returns null when
        // an extra is absent.
        userNum = i.getStringExtra("UserPhoneNum");
        verificationCode = i.getStringExtra("VerificationCode");
        initListener();
    }

    private void initListener() {
        textRegisterFinish.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.text_register_third_finish:
                doFinish();
                break;
            default:
                break;
        }
    }

    private void doFinish(){

        userPassWord = editRegisterPassword.getText().toString(); //密码
        // Blank input gets its own message before the pattern check; any non-empty text, even
        // spaces, is judged by RegexUtil.isValidPwd.
        if (userPassWord.equals("")){
            Toast.makeText(RegisterThirdActivity.this,"密码为空！",Toast.LENGTH_SHORT).show();
        }else if (RegexUtil.isValidPwd(userPassWord)){
            doRequestRegister();
        }else {
            Toast.makeText(RegisterThirdActivity.this,"密码填写有误！",Toast.LENGTH_SHORT).show();
        }
    }


    private void doRequestRegister(){

        Map<String,String > params = new HashMap<>();
        params.put("mobile",userNum);
        params.put("password",userPassWord);
        OkHttpClientManager.postAsyn("https://www.shop.example/register",new OkHttpClientManager.ResultCallback<RegisterBean>() {


            @Override
            public void onError(Request request, Exception e) {
                // The activity stays open here, so the user can tap finish again to retry.
                Toast.makeText(RegisterThirdActivity.this,"请检查您的网络",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(RegisterBean response) {
                // Whatever the server reports, its message is shown and the screen closes; the
                // response is not checked for success.
                Toast.makeText(RegisterThirdActivity.this,response.getMsg(),Toast.LENGTH_SHORT).show();
                finish();
            }
        },params);
    }
}
