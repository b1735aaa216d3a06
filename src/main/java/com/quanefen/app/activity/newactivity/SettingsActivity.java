/*
 * Settings screen offering a push toggle, cache clearing, the app version and logout. onCreate
 * registers with the default EventBus, inflates the layout and wires clicks in initView, then
 * fills the cache size and version labels; onDestroy unregisters. Clearing the cache goes through
 * a confirmation dialog that wipes the external cache and measures it again. Logout calls the
 * server and, only after a response, removes stored login data and the user id, resets LoginBean,
 * posts a logged-out LoginBean to other subscribers and closes the screen.
 */
package com.quanefen.app.activity.newactivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanefen.app.R;
import com.quanefen.app.bean.newbean.LoginBean;
import com.quanefen.app.utils.DataCleanManager;
import com.quanefen.app.utils.Utils;
import com.quanefen.app.utils.log.LogUtils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.quanefen.app.view.PublicDialog;
import com.quanefen.app.view.newview.SharePopwindow;
import com.squareup.okhttp.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//设置
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView img_downpic, img_push_msg;

    /**
     * Only flips the icon. It is not saved anywhere in this code and starts as false each time the
     * activity is created.
     */
    private boolean isPushOn = false;
    private RelativeLayout rlt_cacheClear;
    private TextView tv_versionnumber;
    private String cacheSize;
    private TextView cache_txt;
    private Button btn_outLogin;
    private RelativeLayout rl_shareapp;
    private SharePopwindow msharePopwindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration relies on the @Subscribe method below and is undone in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.settings_layout);
        setTitleText("设置");
        setTitleBack();
        // The views must be looked up before showCacheSize and setversionnumber write into them.
        initView();
        showCacheSize();
        setversionnumber();
    }

    private void initView() {
        cache_txt = (TextView) findViewById(R.id.cache_txt);
        tv_versionnumber = (TextView) findViewById(R.id.tv_versionnumber);

        rlt_cacheClear = (RelativeLayout) findViewById(R.id.rlt_cacheClear);
        img_push_msg = (ImageView) findViewById(R.id.img_push_msg);
        btn_outLogin = (Button) findViewById(R.id.btn_outLogin);

        btn_outLogin.setOnClickListener(this);
        img_push_msg.setOnClickListener(this);
        rlt_cacheClear.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_push_msg:    //推送消息通知
                if (isPushOn) {
                    img_push_msg.setImageResource(R.mipmap.closse);
                    isPushOn = false;
                } else {
                    img_push_msg.setImageResource(R.mipmap.opean);
                    isPushOn = true;
                }
                break;

            case R.id.rlt_cacheClear:  //清理缓存
                cacheDialog();
                break;

            case R.id.btn_outLogin:  //退出登录
                doOutLogin();
                break;
        }
    }

    //显示缓存大小
    public void showCacheSize() {

        try {
            // Any failure while measuring is printed and leaves both cacheSize and the label as
            // they were.
            cacheSize = DataCleanManager.getCacheSize(getExternalCacheDir());
            cache_txt.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void cacheDialog() {
        final PublicDialog dialog = new PublicDialog(this);
        // Shows the size last measured by showCacheSize, which can be stale if the cache has
        // changed since.
        dialog.setContent("缓存大小为" + cacheSize + ",确定清理吗");
        dialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Measures again after cleaning so that cacheSize and the label reflect the
                // emptied cache.
                DataCleanManager.cleanExternalCache(SettingsActivity.this);
                showCacheSize();
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    //设置版本号
    private void setversionnumber() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            // The label is the installed versionName after a "V " prefix, and a failed lookup
            // leaves the label unset.
            tv_versionnumber.setText("V " + version);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //退出登录
    private void doOutLogin() {
        // Local logout happens only in onResponse. onError does nothing, so a failed request
        // leaves the user logged in locally.
        OkHttpClientManager.getAsyn("https://www.shop.example/logoutforApp?", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                LogUtils.e(">>>> 退出登录 <<<<" + response);
                SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                // Removes the auto-login flag and the saved username and password from the "user"
                // preferences; commit writes them synchronously.
                editor.remove("isAutoLogin");
                editor.remove("userName");
                editor.remove("pwd");
                editor.commit();
                // UserId is the key other screens read, such as the address list when it builds
                // cus_user_id.
                Utils.RemoveValue(SettingsActivity.this, "UserId");
                LoginBean.getInstance().clean();
                LoginBean loginBean = new LoginBean();
                loginBean.setLogin(false);
                // The posted bean carries login false so that subscribers can react to the logout.
                // This activity's own handler ignores it.
                EventBus.getDefault().post(loginBean);
                finish();
            }
        });
    }

    @Subscribe
    public void onEventMainThread(LoginBean eventInfo) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so EventBus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
