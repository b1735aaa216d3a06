/* Stand-in for BeeCloud's async.BCCallback: receives the payment answer (see cn.beecloud.BCPay). */
package cn.beecloud.async;

public interface BCCallback {
    void done(BCResult result);
}
