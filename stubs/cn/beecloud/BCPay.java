/*
 * Stand-in for the BeeCloud Android payment SDK (cn.beecloud.BCPay): billing is not rebuilt.
 * Every payment request answers "not paid": its BCCallback gets, posted on the main thread, a
 * BCPayResult with result "FAIL", error code -1, error message "PAY_NOT_AVAILABLE" and a detail
 * text. WeChat counts as not installed.
 *
 * Tests only: BCPay.setNextPaymentPaidForTest() makes the NEXT request (WeChat or Alipay) answer
 * "SUCCESS" (and WeChat count as installed until then); the answer after it is "not paid" again.
 * No start, setting or app class calls it.
 */
package cn.beecloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCPayResult;

import java.util.Map;

public class BCPay {

    private static boolean nextPaid;

    /** For tests only: the next payment request answers paid. */
    public static synchronized void setNextPaymentPaidForTest() {
        nextPaid = true;
    }

    private static synchronized boolean takeNextPaid() {
        boolean paid = nextPaid;
        nextPaid = false;
        return paid;
    }

    /** Returns null: nothing to initialise. */
    public static String initWechatPay(Context context, String appId) {
        return null;
    }

    public static synchronized boolean isWXAppInstalledAndSupported() {
        return nextPaid;
    }

    public static synchronized boolean isWXPaySupported() {
        return nextPaid;
    }

    public static BCPay getInstance(Context context) {
        return new BCPay();
    }

    public void reqWXPaymentAsync(String billTitle, Integer billTotalFee, String billNum,
                                  Map<String, String> optional, BCCallback callback) {
        answer(callback);
    }

    public void reqAliPaymentAsync(String billTitle, Integer billTotalFee, String billNum,
                                   Map<String, String> optional, BCCallback callback) {
        answer(callback);
    }

    private void answer(final BCCallback callback) {
        final BCPayResult result = takeNextPaid()
                ? new BCPayResult(BCPayResult.RESULT_SUCCESS, 0, "", "")
                : new BCPayResult(BCPayResult.RESULT_FAIL, -1, "PAY_NOT_AVAILABLE", "支付服务在此环境中不可用");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.done(result);
            }
        });
    }

    public static void detachWechat() {
    }

    public static void clear() {
    }
}
