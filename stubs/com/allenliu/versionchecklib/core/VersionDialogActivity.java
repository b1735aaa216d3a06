/*
 * Stand-in for CheckVersionLib's core.VersionDialogActivity: the update prompt started by
 * AVersionService.showVersionDialog. It shows the title and text in a dialog ("立即更新" /
 * "以后再说"). The APK download is not rebuilt: confirming calls onCommitClick, then
 * APKDownloadListener.onDownloadFail and showFailDialog(). Closing the prompt without confirming,
 * or closing the failure dialog, calls DialogDismissListener.dialogDismiss (or, with no listener,
 * finishes the activity).
 */
package com.allenliu.versionchecklib.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.callback.CommitClickListener;
import com.allenliu.versionchecklib.callback.DialogDismissListener;

/**
 * Confirming always reports a failed download here, whereas the library's activity downloads the
 * APK and reports its progress and result to this listener.
 */
public class VersionDialogActivity extends Activity {

    private APKDownloadListener apkDownloadListener;
    private CommitClickListener commitClickListener;
    private DialogDismissListener dialogDismissListener;
    private boolean committed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showVersionDialog();
    }

    public void setApkDownloadListener(APKDownloadListener listener) {
        apkDownloadListener = listener;
    }

    public void setCommitClickListener(CommitClickListener listener) {
        commitClickListener = listener;
    }

    public void setDialogDimissListener(DialogDismissListener listener) {
        dialogDismissListener = listener;
    }

    /** The bundle given to showVersionDialog, never null. */
    public Bundle getVersionParamBundle() {
        Bundle bundle = getIntent().getBundleExtra(AVersionService.EXTRA_PARAM_BUNDLE);
        return bundle == null ? new Bundle() : bundle;
    }

    public void showVersionDialog() {
        committed = false;
        new AlertDialog.Builder(this)
                .setTitle(getIntent().getStringExtra(AVersionService.EXTRA_TITLE))
                .setMessage(getIntent().getStringExtra(AVersionService.EXTRA_TEXT))
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        committed = true;
                        if (commitClickListener != null) {
                            commitClickListener.onCommitClick();
                        }
                        if (apkDownloadListener != null) {
                            apkDownloadListener.onDownloadFail();
                        }
                        showFailDialog();
                    }
                })
                .setNegativeButton("以后再说", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (!committed) {
                            dismissed(dialog);
                        }
                    }
                })
                .show();
    }

    public void showFailDialog() {
        new AlertDialog.Builder(this)
                .setTitle("下载失败")
                .setMessage("安装包无法下载")
                .setPositiveButton("确定", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        dismissed(dialog);
                    }
                })
                .show();
    }

    private void dismissed(DialogInterface dialog) {
        if (dialogDismissListener != null) {
            dialogDismissListener.dialogDismiss(dialog);
        } else {
            finish();
        }
    }
}
