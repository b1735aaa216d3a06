/*
 * Lets the user pay for one order with WeChat or Alipay through the BCPay SDK, then opens the
 * success screen. onCreate reads the order title, amount and number from the launching Intent and
 * converts the amount to fen. It then wires a two-row list: the clicked row records the channel in
 * paymentway and starts an async payment that reports to the shared bcCallback. The callback turns
 * the SDK result into a message, opens PaymentSuccessActivity on success, and posts to mHandler,
 * which shows a dialog or logs the text.
 */
package com.quanefen.app.activity.newactivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import cn.beecloud.BCPay;
import cn.beecloud.async.BCCallback;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCPayResult;

import com.quanefen.app.R;
import com.quanefen.app.adapter.PayMethodListItem;
import com.quanefen.app.utils.log.LogUtils;
import com.unionpay.UPPayAssistEx;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 支付类型选择页面，可进行微信以及支付宝的支付
 */
public class PayInterfaceActivity extends BaseActivity {
    private ListView payMethod;
    String orderTitle;
    String payment;
    String orderno;
    /**
     * Channel chosen by the last list click: 0 until a row is clicked, 1 for WeChat, 2 for Alipay.
     * bcCallback reads it to label the success screen.
     */
    private int paymentway = 0;
    /**
     * One dialog serves both rows. It is shown when a payment starts and dismissed either on the
     * WeChat check failure or in bcCallback.
     */
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pay_interface);
        String appID = "YOUR_WECHAT_APP_ID";//微信appID
        // A non-null return is an error description; the page is still built and only a toast
        // reports the failure.
        String errInfo = BCPay.initWechatPay(this, appID);
        if (errInfo != null) {
            Toast.makeText(this, "微信初始化失败：" + errInfo, Toast.LENGTH_LONG).show();
        }

        setTitleText("支付中心");
        setTitleBack();

        payMethod = (ListView) findViewById(R.id.payMethod);

        // The three arrays are parallel, and their order fixes the row positions the click switch
        // relies on: index 0 is WeChat, index 1 is Alipay.
        Integer[] payIcons = new Integer[]{R.mipmap.wechat, R.mipmap.alipay};
        String[] payNames = new String[]{"微信支付", "支付宝支付"};
        String[] payDescs = new String[]{"使用微信支付，以人民币CNY计费", "使用支付宝支付，以人民币CNY计费"};

        PayMethodListItem adapter = new PayMethodListItem(this, payIcons, payNames, payDescs);
        payMethod.setAdapter(adapter);

        loadingDialog = new ProgressDialog(PayInterfaceActivity.this);
        loadingDialog.setMessage("处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);

        Intent intent = getIntent();
        // Extras come from the launching screen. payment is the amount in yuan as a decimal string
        // and is later passed unchanged to the success screen.
        orderTitle = intent.getStringExtra("ordertitle");
        payment = intent.getStringExtra("payment");
        orderno = intent.getStringExtra("out_trade_no");
        //金额换算为分
        BigDecimal bigDecimal = new BigDecimal(payment);
        BigDecimal bigDecimals = new BigDecimal("100");
        BigDecimal multiply = bigDecimal.multiply(bigDecimals);
        final int money = multiply.intValue();
        LogUtils.e(money + "multiply");
        payMethod.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0:
                        paymentway = 1;
                        loadingDialog.show();
                        Map<String, String> mapWXOptional = new HashMap<String, String>();
                        mapWXOptional.put("客户端", "安卓");
                        mapWXOptional.put("consumptioncode", "微信");
                        //检查是否安装了微信以及微信版本是否支持
                        if (!BCPay.isWXAppInstalledAndSupported() ||
                                !BCPay.isWXPaySupported()) {
                            Toast.makeText(PayInterfaceActivity.this, "您尚未安装微信或者安装的微信版本不支持", Toast.LENGTH_LONG).show();
                            loadingDialog.dismiss();
                        } else {
                            // The amount goes in fen as the int money captured above; orderno ties
                            // the payment to this order.
                            BCPay.getInstance(PayInterfaceActivity.this).reqWXPaymentAsync(
                                    orderTitle,  //订单标题
                                    money,  //订单金额(分)
                                    orderno,  //订单流水号
                                    mapWXOptional,    //扩展参数(可以null)
                                    bcCallback);   //支付完成后回调入口
                        }
                        break;
                    case 1:
                        paymentway = 2;
                        loadingDialog.show();
                        Map<String, String> mapAliOptional = new HashMap<String, String>();
                        mapAliOptional.put("客户端", "安卓");
                        mapAliOptional.put("consumptioncode", "支付宝");
                        BCPay.getInstance(PayInterfaceActivity.this).reqAliPaymentAsync(
                                orderTitle,              //订单标题
                                money,                        //订单金额(分)
                                orderno,   //订单流水号
                                mapAliOptional,    //扩展参数(可以null)
                                bcCallback);    //支付完成后回调入口

                        break;
                }
            }
        });

    }

    /**
     * Handles the SDK's final result for both channels. SUCCESS opens the success screen with the
     * channel name and the yuan amount, then finishes this page. CANCEL, FAIL, UNKNOWN and any
     * other value only produce a message.
     */
    BCCallback bcCallback = new BCCallback() {
        @Override
        public void done(final BCResult bcResult) {
            final BCPayResult bcPayResult = (BCPayResult) bcResult; //此处关闭loading界面
            loadingDialog.dismiss();
            String result = bcPayResult.getResult();


            // what defaults to 2, which the handler only logs. Only a FAIL whose message is
            // FAIL_PLUGIN_NOT_INSTALLED switches it to 1, which shows the install dialog.
            Message msg = mHandler.obtainMessage();

            msg.what = 2;
            String testMsg = "";
            if (result.equals("SUCCESS")) {
                testMsg = "用户支付成功";
                Intent intent = new Intent(PayInterfaceActivity.this, PaymentSuccessActivity.class);
                //平台判断类型，根据类型得到钱和支付方式
                if (paymentway == 1) {
                    intent.putExtra("paymentway", "微信");
                } else if (paymentway == 2) {
                    intent.putExtra("paymentway", "支付宝");
                }
                intent.putExtra("paymoney", payment);
                startActivity(intent);
                PayInterfaceActivity.this.finish();
            } else if (result.equals("CANCEL")) {
                testMsg = "用户取消支付";
            } else if (result.equals("FAIL")) {
                testMsg = "支付失败, 原因: " + bcPayResult.getErrCode() +
                        " # " + bcPayResult.getErrMsg() +
                        " # " + bcPayResult.getDetailInfo();

                if (bcPayResult.getErrMsg().equals("PAY_FACTOR_NOT_SET") &&
                        bcPayResult.getDetailInfo().startsWith("支付宝参数")) {
                    testMsg = "支付失败：由于支付宝政策原因，故不再提供支付宝支付的测试功能，给您带来的不便，敬请谅解";
                }


                if (bcPayResult.getErrMsg().equals("FAIL_PLUGIN_NOT_INSTALLED")) { // 銀聯需要重新安裝控件
                    msg.what = 1;

                }
            } else if (result.equals("UNKNOWN")) {
                testMsg = "订单状态未知";
            } else {
                testMsg = "invalid return";
            }


            // Stored in a field before sending, since the Message carries only what; the handler
            // reads toastMsg when it runs.
            toastMsg = testMsg;
            mHandler.sendMessage(msg);
        }
    };

    private String toastMsg;

    /**
     * Built during activity construction without a Looper argument, so it handles messages on the
     * main thread's looper, where the dialog can be shown.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    AlertDialog.Builder builder = new AlertDialog.Builder(PayInterfaceActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("完成支付需要安装或者升级银联支付控件，是否安装？");
                    builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            UPPayAssistEx.installUPPayPlugin(PayInterfaceActivity.this);
                            arg0.dismiss();
                        }
                    });

                    builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            arg0.dismiss();
                        }
                    });
                    builder.create().show();
                    break;
                case 2:
                    LogUtils.e("toastMsg" + toastMsg);
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    @Override
    public void onDestroy() {
        super.onDestroy();
        BCPay.detachWechat();
        BCPay.clear();

    }
}
