/*
 * Base for page fragments. It gives each page a log tag and refresh and back-key hooks that do
 * nothing unless a page overrides them.
 */
package com.quanefen.app.fragment;

import android.support.v4.app.Fragment;

/**
 * 页面Fragment的基类
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Built per instance from the runtime class, so a subclass's tag is its own simple name.
     */
    protected String TAG = getClass().getSimpleName();

    /**
     * 刷新数据，默认什么都不做
     */
    public void onRefreshData() {
    }

    /**
     * 返回键：返回true表示已处理；默认不处理，由页面自己处理
     */
    public boolean onBackKeyDown() {
        return false;
    }
}
