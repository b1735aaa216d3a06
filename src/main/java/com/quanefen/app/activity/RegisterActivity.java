/*
 * First step of phone registration: it validates the entered number and the terms checkbox, then
 * passes the number to RegisterSecondActivity. ButterKnife fills the annotated fields in onCreate
 * after setContentView, and the terms text is rendered from an HTML string resource. One click
 * handler dispatches on view ID, either opening XieYiActivity or running the checks.
 */
package com.quanefen.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanefen.app.R;
import com.quanefen.app.activity.newactivity.BaseActivity;
import com.quanefen.app.activity.newactivity.XieYiActivity;
import com.quanefen.app.utils.ui.RegexUtil;
import com.quanefen.app.utils.ui.ToastUtils;

public class RegisterActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.edit_phoneNum)
    EditText editPhoneNum;
    @BindView(R.id.text_register_next)
    TextView textNext;
    @BindView(R.id.text_register_xieyi)
    TextView textRegisterXieyi;
    @BindView(R.id.register_checkbox)
    CheckBox registerCheckbox;




    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_fast_register_layout);
        setTitleText("手机注册");
        setTitleBack();

        // bind must follow setContentView, because the fields are looked up in the inflated
        // layout; the listener setup after it relies on those fields.
        ButterKnife.bind(this);
        String exchange = getResources().getString(R.string.checkbox_text);
        textRegisterXieyi.setText(Html.fromHtml(exchange));
        initListener();
    }

    private void initListener() {
        textNext.setOnClickListener(this);
        textRegisterXieyi.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.text_register_xieyi:
                Intent intent = new Intent(this,XieYiActivity.class);
                startActivity(intent);
                break;
            case R.id.text_register_next:
                doNext();
                break;
        }
    }

    /**
     * 第一步手机注册
     */
    private void doNext() {
        // The checks run in order and stop at the first failure: empty, then
        // RegexUtil.isCellphone, then the checkbox. For example, an empty field shows only the
        // empty-account toast, even if the box is unchecked.
        String userPhoneNum = editPhoneNum.getText().toString();
        if(userPhoneNum.equals("")){
            Toast.makeText(this,"账号为空！",Toast.LENGTH_LONG).show();
        }else if(!RegexUtil.isCellphone(userPhoneNum)){
            Toast.makeText(this,"手机号填写有误！",Toast.LENGTH_LONG).show();
        }else if(!registerCheckbox.isChecked()){
            ToastUtils.showToast(this,"请选择服务条款");
        }else {
            Intent intent = new Intent(this,RegisterSecondActivity.class);
            // The extra key "UserPhoneNum" is the one RegisterSecondActivity reads.
            intent.putExtra("UserPhoneNum",userPhoneNum);
            startActivity(intent);
            // Finishing removes this step from the back stack, so going back from the next screen
            // does not return here.
            finish();
        }


    }
}
