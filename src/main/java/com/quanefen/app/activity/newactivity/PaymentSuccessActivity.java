/*
 * Shows the result of a successful payment and lets the user leave it. onCreate binds the views
 * and sets up the title bar with a visible "完成" action and no back button. It then fills in the
 * channel and amount from the Intent sent by PayInterfaceActivity. Every button press opens
 * another screen and finishes this one.
 */
package com.quanefen.app.activity.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanefen.app.R;
import com.quanefen.app.activity.MainActivity;
import com.quanefen.app.utils.BigDecimalUtil;

public class PaymentSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_aps_way)
    TextView tvApsWay;
    @BindView(R.id.tv_aps_money)
    TextView tvApsMoney;
    @BindView(R.id.tv_aps_see)
    TextView tvApsSee;
    @BindView(R.id.tv_aps_return)
    TextView tvApsReturn;
    @BindView(R.id.rl_pbtitlebar_back)
    RelativeLayout rlPbtitlebarBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_pbtitlebar_title)
    TextView tvPbtitlebarTitle;
    @BindView(R.id.iv_dddd)
    ImageView ivDddd;
    @BindView(R.id.title_height)
    RelativeLayout titleHeight;
    @BindView(R.id.rl_pbtitlebar_guanli)
    LinearLayout rlPbtitlebarGuanli;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_success);
        ButterKnife.bind(this);
        setTitleText("订单支付成功");
        rlPbtitlebarGuanli.setVisibility(View.VISIBLE);
        tvRight.setText("完成");
        rlPbtitlebarBack.setVisibility(View.GONE);
        initdate();

    }

    private void initdate() {
        String paymentway = getIntent().getStringExtra("paymentway");
        // paymoney is the yuan string from the paying page, not the fen value sent to the SDK;
        // BigDecimalUtil.formatPrice turns it into display text.
        String paymoney = getIntent().getStringExtra("paymoney");
        tvApsWay.setText(paymentway);
        tvApsMoney.setText(BigDecimalUtil.formatPrice(paymoney));
    }

    @OnClick({R.id.tv_aps_see, R.id.tv_aps_return,R.id.tv_right})
    public void onclick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_aps_see:
                intent = new Intent(this, NewWaitDeliverGoodsActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_aps_return:
                intent = new Intent();
                intent.setClass(this, MainActivity.class);
                intent.putExtra("flag", "loginflag");

                startActivity(intent);
                finish();
                break;
            case R.id.tv_right:
                Intent intentcomplete = new Intent();
                intentcomplete.setClass(this, MainActivity.class);
                intentcomplete.putExtra("flag", "loginflag");
                startActivity(intentcomplete);
                finish();
                break;
        }

    }
}
