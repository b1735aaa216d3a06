/* Stand-in for BeeCloud's async.BCResult: marker type of the answers (see cn.beecloud.BCPay). */
package cn.beecloud.async;

public interface BCResult {
}
