/*
 * Second registration step: requests an SMS code for the number from the first step and checks the
 * user's entry before moving on. doRequestRegister posts the number asynchronously. On status "0"
 * it starts a 60-second resend countdown on the button and stores the response's result in
 * getSmsCode; otherwise it shows the server message. doRegisterSecondNext validates the entry and,
 * when it equals getSmsCode, forwards the number and code to RegisterThirdActivity. Both actions
 * share one click handler keyed on view ID.
 */
package com.quanefen.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanefen.app.R;
import com.quanefen.app.activity.newactivity.BaseActivity;
import com.quanefen.app.utils.log.LogUtils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.quanefen.app.utils.ui.RegexUtil;
import com.quanefen.app.utils.ui.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterSecondActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.btn_getVerificationCode)
    Button btnGetVerificationCode;
    @BindView(R.id.edit_verificationCode)
    EditText editVerificationCode;
    @BindView(R.id.text_register_second_next)
    TextView textRegisterSecondNext;

    /**
     * Phone number taken from the previous screen's "UserPhoneNum" extra.
     */
    String userNum;
    /**
     * Null until a send succeeds, so every entry fails the equality check before the first code
     * arrives.
     */
    String getSmsCode;
    @BindView(R.id.text_user_phonenum)
    TextView textUserPhonenum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_fast_register_second);
        setTitleText("手机注册");
        setTitleBack();
        ButterKnife.bind(this);
         userNum = getIntent().getStringExtra("UserPhoneNum");
        // Set after bind, since textUserPhonenum is null before that call.
        textUserPhonenum.setText("请输入"+userNum+"收到的短信验证码");
        initListener();
    }

    private void initListener() {
        btnGetVerificationCode.setOnClickListener(this);
        textRegisterSecondNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getVerificationCode:
                doRequestRegister();

                break;
            case R.id.text_register_second_next:
                doRegisterSecondNext();
                break;
        }
    }

    private void doRegisterSecondNext() {
        String getVerificationCode = editVerificationCode.getText().toString();
        // Same first-failure order as the previous step: empty, then the RegexUtil.isAuthCode
        // format, then equality with the stored code.
        if(getVerificationCode.equals("")){
            Toast.makeText(this,"验证码为空！",Toast.LENGTH_LONG).show();
        }else if (!RegexUtil.isAuthCode(getVerificationCode)) {
            Toast.makeText(this, "验证码填写有误！", Toast.LENGTH_LONG).show();
        }else if(!getVerificationCode.equals(getSmsCode)) {
            Toast.makeText(this, "输入验证码不一致！", Toast.LENGTH_LONG).show();
        }else {
            btnGetVerificationCode.setOnClickListener(this);
            textRegisterSecondNext.setOnClickListener(this);
            // Both values travel under fixed extra keys that RegisterThirdActivity reads.
            Intent intent = new Intent(this,RegisterThirdActivity.class);
            intent.putExtra("UserPhoneNum",userNum);
            intent.putExtra("VerificationCode",getVerificationCode);
            startActivity(intent);
            finish();



        }
    }

    /**
     * 请求注册验证码
     */
    private void doRequestRegister() {
        Map<String, String> map = new HashMap<>();
        // The request carries a single form field, mobile, holding the number from the first step.
        map.put("mobile", userNum);
        OkHttpClientManager.postAsyn("https://www.mall.example/sendSMS", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String result) {

                JSONObject jsonObject = null;
                try {
                    // A body that is not valid JSON, or that lacks status or msg, throws
                    // JSONException and is only printed; the button and the stored code stay
                    // unchanged.
                    jsonObject = new JSONObject(result);
                    // the response carries the SMS code, so only the status is logged
                    LogUtils.d(jsonObject.optString("status") + "注册======");
                    if (jsonObject.getString("status").equals("0")) {
                        {
                            // 60000 ms in total with 1000 ms ticks. Each tick disables the button
                            // and shows the remaining whole seconds (42,700 ms left shows 42).
                            // onFinish re-enables the button with the request-again text.
                            new CountDownTimer(60000, 1000) {

                                @Override
                                public void onTick(long millisUntilFinished) {
                                    btnGetVerificationCode.setText(millisUntilFinished/1000+"s后重发");
                                    btnGetVerificationCode.setEnabled(false);


                                }

                                @Override
                                public void onFinish() {
                                    btnGetVerificationCode.setText("重新获取");
                                    btnGetVerificationCode.setEnabled(true);

                                }
                            }.start();
                        }


                        // Stored after the timer starts; a later successful send overwrites the
                        // previous code.
                        getSmsCode = jsonObject.getString("result");

                    } else if (jsonObject.getString("msg").equals("此号码已经注册")){
                        // The already-registered message has its own branch, but it shows the same
                        // text the general branch below would.
                        ToastUtils.showToast(RegisterSecondActivity.this,"此号码已经注册");
                    }else{
                        ToastUtils.showToast(RegisterSecondActivity.this,jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);
    }
}
