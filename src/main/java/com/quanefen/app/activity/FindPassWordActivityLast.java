/*
 * Last recovery screen. It takes the phone number passed under "UserPhoneNum", asks for the new
 * password twice, and posts mobile and password asynchronously through OkHttpClientManager. The
 * server's "msg" is always shown as a toast. The screen closes on any reply except the one saying
 * the new and old passwords are the same, which keeps the user here to choose another.
 */
package com.quanefen.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.quanefen.app.R;
import com.quanefen.app.activity.newactivity.BaseActivity;
import com.quanefen.app.utils.log.LogUtils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPassWordActivityLast extends BaseActivity implements View.OnClickListener {
	private Button btn_findpwd_finish;
	private EditText edt_input_pwd_again,edt_input_pwd;
	private String userNum;
	private String SmsCode;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_passworld_third_layout);
		setTitleText("找回密码");
		setTitleBack();
		initView();
	}
	
	private void initView() {
			Intent intent =getIntent();
			userNum = intent.getStringExtra("UserPhoneNum");
			SmsCode =intent.getStringExtra("SmsCode");
			btn_findpwd_finish=(Button) findViewById(R.id.btn_findpwd_finish);
			edt_input_pwd_again = (EditText) findViewById(R.id.edt_input_pwd_again);
			edt_input_pwd=(EditText) findViewById(R.id.edt_input_pwd);
			btn_findpwd_finish.setOnClickListener(this);
	
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_findpwd_finish:
			doFindFinish();
			break;

		default:
			break;
		}
		
	}
	
	/**
	 * Package-private fields instead of locals; both are refilled from the inputs on every tap of
	 * the finish button.
	 */
	String inputPwd,inputPwdAgain;
	/**
	 * Checks run in order: first field empty, second field empty, then mismatch. For example,
	 * "abc123" against "abc124" shows the mismatch toast and sends nothing. The request runs only
	 * when both fields are non-empty and equal.
	 */
	private void doFindFinish() {
		
		inputPwd =edt_input_pwd.getText().toString();
		inputPwdAgain = edt_input_pwd_again.getText().toString();
		
		if (inputPwd.equals("")) {
			Toast.makeText(FindPassWordActivityLast.this, "请输入密码！", Toast.LENGTH_SHORT).show();
		} else if (inputPwdAgain.equals("")) {
			Toast.makeText(FindPassWordActivityLast.this, "请输入密码！", Toast.LENGTH_SHORT).show();
		} else if (!inputPwd.equals(inputPwdAgain)) {
			Toast.makeText(FindPassWordActivityLast.this, "两次输入密码不一致！", Toast.LENGTH_SHORT).show();
		} else {
			doFindPwd();
		}
	}
	private void doFindPwd() {
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", userNum);
		// Reads the confirmation field. doFindFinish has already required it to equal the first
		// field, so either value would give the same result.
		params.put("password", edt_input_pwd_again.getText().toString());
		LogUtils.e("mobile--->"+userNum);
		
		String url = "https://www.mall.example/customer/forgetPwdForApp";

		OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {

			// On failure nothing is shown and the screen stays open, so the user can tap finish
			// again.
			@Override
			public void onError(Request request, Exception e) {

			}
			@Override
			public void onResponse(String response) {
				LogUtils.e("找回密码 ：-->" + response);
				
				try {
					JSONObject jsonObject = new JSONObject(response);
					jsonObject.getString("msg");
					// Only this exact server message keeps the screen open. Any other msg, success
					// included, is shown and the screen closes.
					if (jsonObject.getString("msg").equals("输入的新旧密码一致")) {
						
						Toast.makeText(FindPassWordActivityLast.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(FindPassWordActivityLast.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
						finish();
					}
				}  catch (JSONException e) {
						// A body that is not JSON or has no "msg" ends here with no toast, and the
						// screen stays open.
						e.printStackTrace();
					}
					
				}
		}, params);
		
		
	}
	
}
