/*
 * Collects feedback text and a contact phone number and posts them as a suggestion. The submit
 * button checks, in order, that the feedback is non-empty, the contact is non-empty, the contact
 * passes RegexUtil's cellphone check, and the feedback is at most 500 chars. Only the first
 * failure is shown as a toast. A status "0" reply shows a two-second non-cancelable thank-you
 * dialog and then closes the screen.
 */
package com.quanefen.app.activity.newactivity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanefen.app.R;
import com.quanefen.app.utils.log.LogUtils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.quanefen.app.utils.ui.RegexUtil;
import com.quanefen.app.utils.ui.ToastUtils;
import com.quanefen.app.view.newview.CustomEditText;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFeedBack extends BaseActivity {

    @BindView(R.id.rl_pbtitlebar_back)
    RelativeLayout rlPbtitlebarBack;
    @BindView(R.id.tv_pbtitlebar_title)
    TextView tvPbtitlebarTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_pbtitlebar_guanli)
    LinearLayout rlPbtitlebarGuanli;
    @BindView(R.id.title_height)
    RelativeLayout titleHeight;
    @BindView(R.id.edt_tickling)
    CustomEditText edtTickling;
    @BindView(R.id.et_contactway)
    EditText etContactway;

    /**
     * Both hold trimmed values from the last check that passed, and doTijiao reads them after
     * onclick sets them.
     */
    private String texttickling;
    private String textcontactway;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_feed_back);
        ButterKnife.bind(this);
        setTitleText("意见反馈");
        rlPbtitlebarGuanli.setVisibility(View.VISIBLE);
        tvRight.setText("提交");
        setTitleBack();
    }

    @OnClick({R.id.tv_right})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                texttickling = edtTickling.getText().toString().trim();
                textcontactway = etContactway.getText().toString().trim();

                // The order matters: a 600-char feedback with a bad phone number reports the
                // phone, because the length test runs last.
                if (texttickling.length() <= 0) {
                    ToastUtils.showToast(MineFeedBack.this, "意见不能为空");
                } else if (textcontactway.length() <= 0) {
                    ToastUtils.showToast(MineFeedBack.this, "联系方式不能为空");
                } else if (!RegexUtil.isCellphone(textcontactway)) {
                    ToastUtils.showToast(MineFeedBack.this, "请检查手机号是否正确");
                } else if (texttickling.length() > 500) {
                    ToastUtils.showToast(MineFeedBack.this, "最多不能超过500字,请重新编辑");
                } else {
                    doTijiao();
                }
                break;

        }
    }

    private void doTijiao() {
        Map<String, String> map = new HashMap<>();
        // The keys differ from the inputs: the contact goes as phone and the feedback as content.
        map.put("phone", textcontactway);
        map.put("content", texttickling);
        OkHttpClientManager.postAsyn("https://www.shop.example/commodity_3/addSuggest", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                LogUtils.e("意见反馈" + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("status");

                    // Only status "0" shows anything; other statuses and onError keep the form
                    // open for another try.
                    if (code.equals("0")) {
                        showNormalDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);
    }


    private void showNormalDialog() {
        final AlertDialog normalDialog =
                new AlertDialog.Builder(this).create();
        normalDialog.setMessage("谢谢您的反馈");
        normalDialog.setCancelable(false);
        normalDialog.show();
        // After 2000 ms the dialog is dismissed and the activity finishes; because the dialog is
        // non-cancelable, the user waits out the delay.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                normalDialog.dismiss();
                finish();
            }
        }, 2000);
    }
}
