/*
 * Hosts the app's four bottom tabs in a FrameLayout without a ViewPager: onCreate builds four
 * BaseFragment pages into a FragmentStatePagerAdapter, and the RadioGroup listener drives that
 * adapter by hand to attach and show the page for the checked tab. The index field records the
 * checked tab and is shared by the tab listener and onKeyDown. onKeyDown offers Back to the
 * current fragment first, then falls into a two-press exit. A "flag" extra in onNewIntent can
 * switch tabs, and a "url" extra on the launching intent forwards to AdvertActivity.
 */
package com.quanefen.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;

import com.quanefen.app.R;
import com.quanefen.app.activity.newactivity.AdvertActivity;
import com.quanefen.app.activity.newactivity.BaseActivity;
import com.quanefen.app.application.Myapplication;
import com.quanefen.app.fragment.BaseFragment;
import com.quanefen.app.fragment.HomeIndicateRecommendFragment2;
import com.quanefen.app.fragment.NewClassificationFragment;
import com.quanefen.app.fragment.NewMineFragemnt;
import com.quanefen.app.fragment.NewShopCarFragment;
import com.quanefen.app.utils.log.LogUtils;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    static final int NUM_ITEMS = 4;
    /**
     * Static, so the flag is shared by all instances; exit() sets it on the first Back press and
     * mHandler clears it 2000 ms later.
     */
    private static boolean isExit = false;
    @BindView(R.id.rb_home_home)
    RadioButton rbHome;
    @BindView(R.id.rb_home_classification)
    RadioButton rbClassification;
    @BindView(R.id.rb_home_shopCar)
    RadioButton rbShoppCar;
    @BindView(R.id.rb_home_mine)
    RadioButton rbMine;

    @BindView(R.id.rg_home)
    RadioGroup rgHome;
    @BindView(R.id.fl_home)
    FrameLayout rlHome;
    private FragPagerAdapter fragPagerAdapter;
    private MainActivity mainActivty;
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private HomeIndicateRecommendFragment2 homeIndicateRecommendFragment2;
    /**
     * Position of the checked tab in fragmentList (0 home, 1 classification, 2 cart, 3 mine);
     * onKeyDown reads it, so it must stay within the list's range and match the order the pages
     * are added.
     */
    private int index = 0;
    /**
     * Receives the delayed message sent by exit() and reopens the exit window by resetting isExit.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainActivty = this;
        ButterKnife.bind(this);
        handlerIntent();
        AndPermission.with(this)
                // 请求码，用来判断权限回调时属于那次请求的。
                .requestCode(100)
                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE",
                        "android.permission.CAMERA")
                .send();
        // Pages are added in the order that index values 0 to 3 and the adapter positions rely on.
        if (homeIndicateRecommendFragment2 == null) {

            //推荐页面
            homeIndicateRecommendFragment2 = new HomeIndicateRecommendFragment2();
            fragmentList.add(homeIndicateRecommendFragment2);
            //分类页面

            fragmentList.add(new NewClassificationFragment());
            //购物车页面
            fragmentList.add(new NewShopCarFragment());
            //我的页面
            fragmentList.add(new NewMineFragemnt());
            fragPagerAdapter = new FragPagerAdapter(getSupportFragmentManager(), fragmentList);
            // Home is the initial tab, so the float view is shown along with it.
            showFloatView(R.raw.home1);
            initClik();
            // Checking the button must come after initClik: RadioGroup reports the change to the
            // listener just registered, and that listener is what attaches the first page.
            RadioButton rbHome = (RadioButton) this.rbHome.findViewById(R.id.rb_home_home);
            rbHome.setChecked(true);
        }
    }

    //处理外面启动
    private void handlerIntent() {
        // All extras of the launching intent are copied onto the AdvertActivity intent; its result
        // arrives in onActivityResult under request code 104.
        if (getIntent().hasExtra("url")) {
            Intent intent = new Intent(MainActivity.this, AdvertActivity.class);
            intent.putExtras(getIntent());
            startActivityForResult(intent, 104);
        }
    }

    /**
     * 初始化点击事件
     */
    private void initClik() {

        rgHome.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_home_home:
                        if (homeIndicateRecommendFragment2 != null) {
                            homeIndicateRecommendFragment2.visiView();
                        }
                        rbHome.setBackgroundResource(R.color.home_bottom_red_check);
                        rbClassification.setBackgroundResource(R.color.home_bottom_red);
                        rbShoppCar.setBackgroundResource(R.color.home_bottom_red);
                        rbMine.setBackgroundResource(R.color.home_bottom_red);
                        index = 0;
                        break;
                    case R.id.rb_home_classification:
                        if (homeIndicateRecommendFragment2 != null) {
                            homeIndicateRecommendFragment2.visiInView();
                        }
                        rbHome.setBackgroundResource(R.color.home_bottom_red);
                        rbClassification.setBackgroundResource(R.color.home_bottom_red_check);
                        rbShoppCar.setBackgroundResource(R.color.home_bottom_red);
                        rbMine.setBackgroundResource(R.color.home_bottom_red);
                        index = 1;
                        break;
                    case R.id.rb_home_shopCar:
                        if (homeIndicateRecommendFragment2 != null) {
                            homeIndicateRecommendFragment2.visiInView();
                        }
                        rbHome.setBackgroundResource(R.color.home_bottom_red);
                        rbClassification.setBackgroundResource(R.color.home_bottom_red);
                        rbShoppCar.setBackgroundResource(R.color.home_bottom_red_check);
                        rbMine.setBackgroundResource(R.color.home_bottom_red);
                        index = 2;
                        break;
                    case R.id.rb_home_mine:
                        if (homeIndicateRecommendFragment2 != null) {
                            homeIndicateRecommendFragment2.visiInView();
                        }
                        rbHome.setBackgroundResource(R.color.home_bottom_red);
                        rbClassification.setBackgroundResource(R.color.home_bottom_red);
                        rbShoppCar.setBackgroundResource(R.color.home_bottom_red);
                        rbMine.setBackgroundResource(R.color.home_bottom_red_check);
                        index = 3;
                        break;
                }
                // instantiateItem reuses the fragment already made for this position or creates it
                // through getItem and queues an add to the container. setPrimaryItem uses only the
                // fragment argument, so the fixed position 0 does not matter, and marks it as the
                // visible page. finishUpdate commits the queued transaction.
                Fragment fragment = (Fragment) fragPagerAdapter.instantiateItem(rlHome, index);
                fragPagerAdapter.setPrimaryItem(rlHome, 0, fragment);
                fragPagerAdapter.finishUpdate(rlHome);
                // Only the home tab refreshes its data and shows the float view; every other tab
                // hides it.
                if (index == 0) {
                    fragPagerAdapter.getFragment(0).onRefreshData();
                    floatView.show();

                } else {
                    hideFloatView();
                }

                LogUtils.e("看你调用几次！---" + index);
            }
        });
        // Clicking the already checked home button does not change the group, so this click
        // listener is what refreshes home in that case; when switching to home by click, both
        // listeners refresh it.
        rbHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragPagerAdapter.getFragment(0).onRefreshData();
            }
        });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // "carflag" selects the cart tab and "loginflag" the home tab; null or other values leave
        // the tab as it is. check() triggers the same tab listener as a tap.
        String flag = intent.getStringExtra("flag");
        if ("carflag".equals(flag)) {
            rgHome.check(R.id.rb_home_shopCar);
        } else if ("loginflag".equals(flag)) {
            rgHome.check(R.id.rb_home_home);
        }
    }

    @Override
    protected void setStatusBar() {
        // Makes the status bar fully translucent (alpha 0) so fragment content can draw beneath
        // it.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For Back, super is not called: the current fragment gets the first chance, and only when
        // it returns false does the two-press exit run, with false returned. Other keys get the
        // default handling.
        boolean isBack = true;
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (!fragmentList.get(index).onBackKeyDown()) {
                exit();
                isBack = false;
            }
        } else {
            isBack = super.onKeyDown(keyCode, event);
        }
        return isBack;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // floatView can still be null here, so the check guards the sound pause.
        if(floatView!=null) {
            floatView.pauseSound();
        }
    }

    /**
     * First press shows the toast and schedules the reset 2000 ms later. A second press inside
     * that window finishes the activity, tells MobclickAgent, and ends the process with
     * System.exit.
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序",
                    Toast.LENGTH_SHORT).show();
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
            MobclickAgent.onKillProcess(Myapplication.getContext());
            System.exit(0);
        }
    }

    @Override
    public void onBackPressed() {
        // When the video player handles Back itself, the default handling is skipped.
        if (JZVideoPlayer.backPress()) {

            return;
        }
        super.onBackPressed();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases all video playback whenever the activity leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * Keeps the list instance passed in, so the adapter and fragmentList hold the same list of
     * pages.
     */
    class FragPagerAdapter extends FragmentStatePagerAdapter {
        private List<BaseFragment> fragments = new ArrayList<>();

        public FragPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Returns the page typed as BaseFragment so callers can use onRefreshData without a cast.
         */
        public BaseFragment getFragment(int index) {
            return fragments.get(index);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to UMShareAPI so flows started through it receive their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
