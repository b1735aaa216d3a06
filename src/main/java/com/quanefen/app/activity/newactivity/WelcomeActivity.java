/*
 * Acts as the entry screen. onCreate makes the navigation bar translucent and the window full
 * screen, registers the activity with Myapplication, and checks connectivity. With a network it
 * fetches the advert list. Without one it asks the user to open system settings under request code
 * 111, and onActivityResult retries the fetch on return. Each outcome of the fetch leads to
 * goToMain, which starts MainActivity, possibly with an advert image url, starts a version check
 * and finishes this screen.
 */
package com.quanefen.app.activity.newactivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.allenliu.versionchecklib.core.AllenChecker;
import com.allenliu.versionchecklib.core.VersionParams;
import com.google.gson.Gson;
import com.quanefen.app.activity.MainActivity;
import com.quanefen.app.activity.appupdate.CustomDialogActivity;
import com.quanefen.app.activity.appupdate.UpAppService;
import com.quanefen.app.application.Myapplication;
import com.quanefen.app.bean.AdvertBean;
import com.quanefen.app.utils.NetWorkUtil;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.AutoLayoutActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeActivity extends AutoLayoutActivity {
    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 透明导航栏
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        Myapplication.addActivity(this);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Full-screen mode hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (NetWorkUtil.isNetworkAvailable(getApplicationContext())) {
            requestAdvert();
        } else {
            // With no network, the user either opens system settings, and the advert is asked for on
            // return, or closes the app.
            new AlertDialog.Builder(WelcomeActivity.this)
                    .setMessage("网络无法访问，请检查网络连接").setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // 跳转到系统的设置界面
                            Intent intent = new Intent(
                                    android.provider.Settings.ACTION_SETTINGS);
                            startActivityForResult(intent, 111);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    finish();
                }
            }).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not examined, so any return from settings triggers the fetch again,
        // whether or not a network was enabled.
        if (requestCode == 111) {
            requestAdvert();
        }
    }

    /**
     * A network error, a status other than "0", a null bean or result, and malformed JSON each
     * lead to goToMain(null). MainActivity is then started without an advert.
     */
    private void requestAdvert() {
        OkHttpClientManager.getAsyn("https://www.mall.example/Advertising", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                goToMain(null);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equals("0")) {
                        AdvertBean advertBean = new Gson().fromJson(response, AdvertBean.class);
                        if (advertBean != null && advertBean.getResult() != null) {
                            goToMain(advertBean);
                            finish();
                        } else {
                            goToMain(null);
                        }
                    } else {
                        goToMain(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    goToMain(null);
                }
            }
        });
    }


    //跳转到UpAppService下载
    private void updateCheck() {
        // CustomDialogActivity shows the update prompt and UpAppService performs the download.
        // Forced redownload and a progress notification are switched on in the VersionParams.
        VersionParams.Builder builder = new VersionParams.Builder()
                .setRequestUrl("http://www.baidu.com")
                .setCustomDownloadActivityClass(CustomDialogActivity.class)
                .setService(UpAppService.class)
                .setForceRedownload(true)
                .setShowNotification(true);
        AllenChecker.startVersionCheck(WelcomeActivity.this, builder.build());
    }


    private void goToMain(AdvertBean advertBean) {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // The url extra is added only when the first advert has isforce equal to 1. An empty
        // result list is checked before get(0), and a first entry with isforce 0 also starts
        // MainActivity without the extra.
        if (advertBean != null && !advertBean.getResult().isEmpty() && advertBean.getResult().get(0).getIsforce() == 1) {
            intent.putExtra("url", advertBean.getResult().get(0).getImgurl());
        }
        startActivity(intent);
        // 检查更新
        updateCheck();
        finish();
    }
}
