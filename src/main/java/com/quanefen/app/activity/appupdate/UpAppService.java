/*
 * Handles the version check reply for the AVersionService library. It parses the JSON and compares
 * version_code with the installed app's versionCode. It then either asks the service to show the
 * update dialog or stops the service.
 */
package com.quanefen.app.activity.appupdate;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.allenliu.versionchecklib.core.AVersionService;
import com.quanefen.app.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本检查：读取版本接口的回答，有新版本时弹出更新对话框（CustomDialogActivity）。
 * 回答的格式：
 * {"status":"0","result":{"version_code":2,"download_url":"http://.../app.apk","title":"发现新版本",
 * "update_msg":"更新内容","isforce":0}}
 * version_code 大于本应用的版本号才算新版本；isforce为1时是强制更新，对话框关闭即退出应用。
 */
public class UpAppService extends AVersionService {

    @Override
    protected void onResponses(AVersionService service, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if ("0".equals(jsonObject.optString("status"))) {
                JSONObject result = jsonObject.getJSONObject("result");
                // Example: with installed versionCode 3, a reply version_code of 4 shows the
                // dialog, while 3 or less falls through to stopSelf. getInt throws when
                // version_code is missing.
                if (result.getInt("version_code") > getVersionCode()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isForceUpdate", result.optInt("isforce") == 1);
                    service.showVersionDialog(result.getString("download_url"), result.optString("title"),
                            result.optString("update_msg"), bundle);
                    // Returning skips the stopSelf call below, so the service is not stopped while
                    // its dialog is up.
                    return;
                }
            }
        } catch (JSONException e) {
            LogUtils.e(e);
        }
        // No newer version, or an answer that is not the version JSON: nothing to show.
        stopSelf();
    }

    private int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure gives 0, so any reply version_code above 0 counts as newer.
            return 0;
        }
    }
}
