/*
 * Collects refund-request text for an order and posts it with the order number passed in the
 * intent. The top-right text button, bound through ButterKnife, requires the trimmed text to be 1
 * to 500 characters before posting. On a status "0" reply, a non-cancelable dialog shows for two
 * seconds. After that, the flag extra decides whether the all-orders list opens or the screen
 * simply closes.
 */
package com.quanefen.app.activity.newactivity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanefen.app.R;
import com.quanefen.app.utils.log.LogUtils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.quanefen.app.utils.ui.ToastUtils;
import com.quanefen.app.view.newview.CustomEditText;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DrawbackApplyActivity extends BaseActivity {

    @BindView(R.id.iv_dddd)
    ImageView ivDddd;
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

    /**
     * Holds the trimmed text from the last check that passed; onclick sets it before doTijiao
     * reads it.
     */
    private String texttickling;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawback_apply);
        ButterKnife.bind(this);
        setTitleText("退款申请");
        rlPbtitlebarGuanli.setVisibility(View.VISIBLE);
        tvRight.setText("提交");
        setTitleBack();

    }

    @OnClick({R.id.tv_right})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                texttickling = edtTickling.getText().toString().trim();
                // Length is counted in Java chars after trim, so all-space input counts as empty;
                // 500 chars passes and 501 is rejected.
                if (texttickling.length() <= 0) {
                    ToastUtils.showToast(DrawbackApplyActivity.this, "意见不能为空");
                } else if (texttickling.length() > 500) {
                    ToastUtils.showToast(DrawbackApplyActivity.this, "最多不能超过500字,请重新编辑");
                } else {
                doTijiao();
                }
                break;

        }
    }

    private void doTijiao() {
        Map<String, String> map = new HashMap<>();
        // The order number is read from the intent at each submit, so the caller must supply
        // order_centre_no.
        String ordernumber = getIntent().getStringExtra("order_centre_no");
        map.put("order_centre_no", ordernumber);
        map.put("remarks", texttickling);
        OkHttpClientManager.postAsyn("https://www.shop.example/commodity_3/cusRefundByorderNo", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                LogUtils.e("退款申请提交" + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("status");

                    // Only status "0" gets a response on screen; other statuses and onError leave
                    // the form as it is for another try.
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
        normalDialog.setMessage("申请已经提交,请耐心等待");
        // Non-cancelable, so back cannot close it during the 2000 ms wait; the runnable below
        // dismisses it.
        normalDialog.setCancelable(false);
        normalDialog.show();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                normalDialog.dismiss();
                String flag = getIntent().getStringExtra("flag");

                // A switch on a String throws NullPointerException when flag is null. A value
                // other than "1", "2" or "3" dismisses the dialog but leaves the screen open. "1"
                // opens NewAllOrlderActivity before finishing, while "2" and "3" only finish.
                switch (flag) {
                    case "1":
                        Intent intent1 = new Intent(DrawbackApplyActivity.this, NewAllOrlderActivity.class);
                        startActivity(intent1);
                        finish();
                        break;
                    case "2":
                        finish();
                        break;
                    case "3":
                        finish();
                        break;
                }
            }
        }, 2000);
    }
}
