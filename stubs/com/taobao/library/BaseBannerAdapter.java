/*
 * Small replacement for VerticalBannerView's BaseBannerAdapter (com.taobao.library), written from
 * the app's callers: holds the items; the subclass makes an item view and fills it.
 */
package com.taobao.library;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> {

    private final List<T> datas;

    public BaseBannerAdapter(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public abstract View getView(VerticalBannerView parent);

    public abstract void setItem(View view, T data);

    int getCount() {
        return datas.size();
    }

    void setItemAt(View view, int position) {
        setItem(view, datas.get(position));
    }
}
