/*
 * Keeps the application context in a static field once the process starts. It also collects every
 * screen passed to addActivity, so exitApp can finish them all at once.
 */
package com.quanefen.app.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局Application：保存应用上下文，并记录打开过的页面，以便一次退出整个应用。
 */
public class Myapplication extends Application {

    /**
     * Stays null until onCreate runs, so getContext returns null if called before the Application
     * is created.
     */
    private static Context mContext;
    // Screens are added on create and never removed one by one; exitApp finishes them all.
    private static List<Activity> activityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }

    /**
     * 应用的上下文
     */
    public static Context getContext() {
        return mContext;
    }

    /**
     * 记录页面
     */
    public static void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * 退出整个应用：关闭每个记录过的页面
     */
    public static void exitApp() {
        for (Activity activity : activityList) {
            // Skips null entries and screens that are already finishing.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // After the list is emptied, a second exitApp call finds nothing to finish.
        activityList.clear();
    }
}
