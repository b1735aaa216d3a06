/* Stand-in for CheckVersionLib's callback.CommitClickListener: the update dialog's confirm button. */
package com.allenliu.versionchecklib.callback;

public interface CommitClickListener {
    void onCommitClick();
}
