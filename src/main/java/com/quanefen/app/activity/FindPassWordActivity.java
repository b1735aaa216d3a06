/*
 * First of three password recovery screens. It reads a phone number and a typed image code, checks
 * them on the device, and on success opens FindPassWordActivitySecond with the number under
 * "UserPhoneNum", then closes itself. The code drawn by mCheckView comes from the checkNum array.
 * initCheckNum replaces that array at creation and on every tap of the view, and fixInputCode
 * checks input against the same array, so what is shown and what is accepted always match.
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
import com.quanefen.app.utils.ui.CheckUtil;
import com.quanefen.app.utils.ui.RegexUtil;
import com.quanefen.app.view.widget.CheckView;

public class FindPassWordActivity extends BaseActivity implements View.OnClickListener {

	private EditText edt_phoneNum,edt_input_code;
	private Button btn_findpwd_next;
	private CheckView mCheckView;
	/**
	 * Holds the code currently given to mCheckView. It is null until initCheckNum runs in
	 * onCreate, and is replaced on each tap of the view.
	 */
	private int[] checkNum = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_password_layout);
		setTitleText("找回密码");
		setTitleBack();

		init();
		// Must follow init, because initCheckNum uses mCheckView, which init looks up.
		initCheckNum();		
	}
	private void init(){
		//获得控件实例对象
		edt_phoneNum = (EditText)findViewById(R.id.edt_phoneNum);
		edt_input_code = (EditText)findViewById(R.id.edt_input_code);
		mCheckView = (CheckView)findViewById(R.id.mCheckViewCode);		
		btn_findpwd_next = (Button)findViewById(R.id.btn_findpwd_next);		
		//设置事件监听	
		mCheckView.setOnClickListener(this);
		btn_findpwd_next.setOnClickListener(this);
	}
	/**初始化图形验证码*/
	public void initCheckNum(){
		checkNum = CheckUtil.getCheckNum();
		mCheckView.setCheckNum(checkNum);
		// Called after setCheckNum so it acts on the new array rather than the old one.
		mCheckView.invaliChenkNum();
	}
	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		case R.id.mCheckViewCode:
			initCheckNum();
			break;
		case R.id.btn_findpwd_next:
			fixInputCode();
			break;
		}
	}
	private void fixInputCode() {
		String codeInput = edt_input_code.getText().toString();
		String phonenum = edt_phoneNum.getText().toString();

		// Checks run in order: empty number, then number format, then image code. The first
		// failure shows its toast and stops, so a wrong code is reported only once the number is
		// valid.
		if (phonenum.equals("")){
			Toast.makeText(FindPassWordActivity.this, "账号为空！", Toast.LENGTH_SHORT).show();
		} else if (!RegexUtil.isCellphone(phonenum)) {
			Toast.makeText(FindPassWordActivity.this, "手机号填写有误！", Toast.LENGTH_SHORT).show();

		}else if (CheckUtil.checkNum(codeInput, checkNum)) {
			
			Intent intent = new Intent(FindPassWordActivity.this,FindPassWordActivitySecond.class);
			intent.putExtra("UserPhoneNum", phonenum);
			LogUtils.e("====>>UserPhoneNum"+phonenum);

			startActivity(intent);
			
			// Finishing drops this screen from the back stack, so Back on the next screen does not
			// return here.
			FindPassWordActivity.this.finish();
		}else {
			Toast.makeText(FindPassWordActivity.this, "请输入有效验证码！", Toast.LENGTH_SHORT).show();
		}
		
	
	
	}

	
}
