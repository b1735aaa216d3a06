/* Stand-in for CheckVersionLib's callback.DialogDismissListener: a version or failure dialog closed. */
package com.allenliu.versionchecklib.callback;

import android.content.DialogInterface;

public interface DialogDismissListener {
    void dialogDismiss(DialogInterface dialog);
}
