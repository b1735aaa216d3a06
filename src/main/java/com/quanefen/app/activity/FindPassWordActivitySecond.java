/*
 * Second recovery screen. It shows the number from the first screen, asks the server to text a
 * code to it, and checks the code the user types. After a reply with status "0", doSendSmsCode
 * stores the reply's "result" in phoneCode and locks the send button for 60 seconds. doNext
 * accepts input only when it equals phoneCode, then opens FindPassWordActivityLast with the number
 * and code. Because phoneCode stays null until a send succeeds, the next step cannot be reached
 * before one.
 */
package com.quanefen.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quanefen.app.R;
import com.quanefen.app.activity.newactivity.BaseActivity;
import com.quanefen.app.utils.log.LogUtils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.quanefen.app.utils.ui.RegexUtil;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPassWordActivitySecond extends BaseActivity implements View.OnClickListener {

	private Button btn_getPhoneCode,btn_findpwd_next_second;
	private EditText edt_phoneverificationCode;
	private TextView text_user_phonenum;
	String userNum;
	/**
	 * Null until a send succeeds. Each later successful send overwrites it, so only the latest
	 * code is accepted.
	 */
	private String phoneCode;
	@SuppressLint("HandlerLeak")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_passworld_second_layout);
		setTitleText("找回密码");
		setTitleBack();
		initView();
	}
	
	private void initView() {

		Intent intent = getIntent();
		userNum =intent.getStringExtra("UserPhoneNum");
		
		btn_getPhoneCode=(Button) findViewById(R.id.btn_getPhoneCode);
		edt_phoneverificationCode=(EditText) findViewById(R.id.edt_phoneverificationCode);
		text_user_phonenum=(TextView) findViewById(R.id.text_user_phonenum);
		btn_findpwd_next_second=(Button) findViewById(R.id.btn_findpwd_next_second);
		
		// If the intent carried no "UserPhoneNum", string concatenation prints "null" in the
		// prompt.
		text_user_phonenum.setText("请输入"+userNum+"收到的短信验证码");
		btn_getPhoneCode.setOnClickListener(this);
		btn_findpwd_next_second.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.btn_getPhoneCode:			
			getCodeBtn();
			break;
		case R.id.btn_findpwd_next_second:	
			doNext();
			break;

		default:
			break;
		}
		
	}
	
	private void doNext() {
		
		String getSmsCode =edt_phoneverificationCode.getText().toString();
		// Checks run in order: empty input, then format by RegexUtil.isAuthCode, then equality
		// with phoneCode. Only the first failure is reported.
		if (edt_phoneverificationCode.getText().toString().equals("")) {
			Toast.makeText(FindPassWordActivitySecond.this, "验证码为空！", Toast.LENGTH_LONG).show();
		} else if (!RegexUtil.isAuthCode(getSmsCode)){
			Toast.makeText(FindPassWordActivitySecond.this, "验证码填写有误！", Toast.LENGTH_LONG).show();
			
		}else if(!getSmsCode.equals(phoneCode)){
			Toast.makeText(FindPassWordActivitySecond.this, "输入验证码不一致！", Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent(FindPassWordActivitySecond.this,FindPassWordActivityLast.class);
			intent.putExtra("UserPhoneNum", userNum);
			intent.putExtra("SmsCode", phoneCode);
			startActivity(intent);
			// Finishing means Back on the last screen does not return here.
			finish();
		}
		
	}

	private void getCodeBtn() {
		
		// Only an empty string is blocked here; the number's format was already checked on the
		// first screen.
		if (userNum.equals("")) {
			Toast.makeText(FindPassWordActivitySecond.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
		} else {
			doSendSmsCode();
		}
		

	}

	private void doSendSmsCode() {
			
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", userNum);
		
		String url = "https://www.mall.example/customer/sendSMSforForget";

		OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {

			@Override
			public void onError(Request request, Exception e) {

			}
			@Override
			public void onResponse(String response) {
				LogUtils.e("发送验证码 ：-->" + response);
				
				try {
					JSONObject jsonObject = new JSONObject(response);
					// Only status "0" starts the countdown and stores the code. Any other status
					// just shows msg and leaves the button enabled.
					if (jsonObject.getString("status").equals("0")) {
						// Runs 60 000 ms with 1000 ms ticks. onTick shows whole seconds left: 45
						// 300 ms becomes "45s后重发". It disables the button on every tick so no
						// second request can be sent until onFinish enables it again.
						new CountDownTimer(60*1000, 1000) {

							@Override
							public void onTick(long millisUntilFinished) {
								btn_getPhoneCode.setText(millisUntilFinished/1000+"s后重发");
								btn_getPhoneCode.setEnabled(false);

							}
							
							@Override
							public void onFinish() {
								btn_getPhoneCode.setText("重新获取");
								btn_getPhoneCode.setEnabled(true);
							}
						}.start();
						
						// Read after the timer has started. If "result" is missing, the
						// JSONException skips this and the toast, but the countdown still runs and
						// phoneCode keeps its old value.
						phoneCode=jsonObject.getString("result");
						Toast.makeText(FindPassWordActivitySecond.this, jsonObject.getString("msg"),Toast.LENGTH_SHORT ).show();
					
					} else {
						Toast.makeText(FindPassWordActivitySecond.this, jsonObject.getString("msg"),Toast.LENGTH_SHORT ).show();
					}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}
		}, params);
		
	}
	
}
