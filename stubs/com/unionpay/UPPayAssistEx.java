/*
 * Stand-in for UnionPay's UPPayAssistEx (com.unionpay): the plug-in is not installed and nothing
 * is downloaded; installUPPayPlugin answers false.
 */
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {

    public static boolean installUPPayPlugin(Context context) {
        return false;
    }
}
