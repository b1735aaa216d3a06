/*
 * Shows the update dialog of the version-check library as an activity and decides what happens
 * after the user acts on it. In onCreate it registers itself for download, confirm-click and
 * dismiss callbacks, and each callback that reacts routes into forceCloseApp. A finished APK
 * download always exits the whole app. Dismissing the dialog exits the app only when the version
 * parameters flag a forced update, otherwise it just closes this activity.
 */
package com.quanefen.app.activity.appupdate;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.callback.CommitClickListener;
import com.allenliu.versionchecklib.callback.DialogDismissListener;
import com.allenliu.versionchecklib.core.VersionDialogActivity;
import com.quanefen.app.application.Myapplication;
import com.quanefen.app.utils.log.LogUtils;

import java.io.File;

/**
 * 自定义dialog VersionDialogActivity是通过activity的方式来实现的，DialogActivity默认继承的是Activity
 */
public class CustomDialogActivity extends VersionDialogActivity implements CommitClickListener, DialogDismissListener, APKDownloadListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Myapplication.addActivity(this);
        // The listeners are attached after super.onCreate, so the base dialog activity is already
        // set up when the callbacks are registered.
        setApkDownloadListener(this);//apk文件下载的回调
        setCommitClickListener(this);//对话框确定键的回调
        setDialogDimissListener(this);//对话框消失的回调
    }

    @Override
    public void onDownloadSuccess(File file) {
        // The argument 1 takes the unconditional exit branch, so the app closes even when the
        // update is optional.
        forceCloseApp(1);
        Log.e("CustomVersionDialogActi", "文件下载成功回调");
    }

    @Override
    public void onDownloadFail() {
    }

    @Override
    public void onDownloading(int progress) {
    }

    @Override
    public void onCommitClick() {
        Log.e("CustomVersionDialogActi", "确认按钮点击回调");
    }

    @Override
    public void showVersionDialog() {
        super.showVersionDialog();
    }

    @Override
    public void showFailDialog() {
        super.showFailDialog();
    }

    @Override
    public void dialogDismiss(DialogInterface dialog) {
        Log.e("CustomVersionDialogActi", "dialog dismiss 回调");
        // The argument 2 takes the branch that checks isForceUpdate, so a plain dismissal of an
        // optional update only finishes this screen.
        forceCloseApp(2);

    }

    /**
     * num selects the caller: 1 comes from a successful download and 2 from a dialog dismissal.
     * Any other value does nothing.
     */
    private void forceCloseApp(int num) {
        // Bundle.getBoolean returns false when the key is absent, so an update counts as optional
        // unless "isForceUpdate" is set to true.
        boolean isForceUpdate = getVersionParamBundle().getBoolean("isForceUpdate");
        LogUtils.e("isForceUpdate" + isForceUpdate);
        if (num == 1) {
            LogUtils.d("我走到1这里了");
            Myapplication.exitApp();
        } else if (num == 2) {
            LogUtils.d("我走到2这里了");
            if (isForceUpdate) {
                Myapplication.exitApp();
            } else {
                finish();

            }
        }

    }
}
