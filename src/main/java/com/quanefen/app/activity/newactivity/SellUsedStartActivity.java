/*
 * Asks for a phone number before the sell-used form. The start button opens SellUsedActivity with
 * the number in the extra "phone", but only when the number passes the checks. The back button
 * acts like the system back key.
 */
package com.quanefen.app.activity.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanefen.app.R;
import com.quanefen.app.utils.ui.RegexUtil;
import com.quanefen.app.utils.ui.ToastUtils;

public class SellUsedStartActivity extends BaseActivity {

    @BindView(R.id.sellused_start_phone)
    EditText phoneEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_used_start);
        ButterKnife.bind(this);
    }

    /**
     * ButterKnife binds both ids to this one method, which dispatches on the clicked view's id.
     */
    @OnClick({R.id.rl_pbtitlebar_back, R.id.sellused_start_bt})
    public void onButtonClick(View view){
        switch (view.getId()){
            case R.id.rl_pbtitlebar_back:
                onBackPressed();
                break;
            case R.id.sellused_start_bt:
                // An empty field gets a prompt to enter a number, while a non-empty one that fails
                // either check below gets a prompt to correct it.
                if (phoneEt.getText().toString().isEmpty()){
                    ToastUtils.showToast(SellUsedStartActivity.this, "请输入您的手机号码");
                }else if (phoneEt.getText().toString().length() >= 11 && RegexUtil.isCellphone(phoneEt.getText().toString())){
                    Intent intent = new Intent(SellUsedStartActivity.this, SellUsedActivity.class);
                    intent.putExtra("phone", phoneEt.getText().toString());
                    startActivity(intent);
                    // Finishing removes this screen, so pressing back in SellUsedActivity does not
                    // return here.
                    finish();
                }else {
                    ToastUtils.showToast(SellUsedStartActivity.this, "请填写正确的手机号码");
                }
                break;
        }
    }
}
