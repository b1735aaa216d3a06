/*
 * Supplies the fragment pages of a ViewPager from a list of BaseFragment and takes each tab title
 * from getFityname of the ClassIndicateList at the same index.
 */
package com.quanefen.app.adapter.newadapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quanefen.app.bean.newbean.ClassIndicateList;
import com.quanefen.app.fragment.BaseFragment;

import java.util.List;

/**
 * The home tabs (推荐, 品牌, 匠人): the given fragments, one per page, titled by getFityname of the
 * list entry at the same index. Both lists are kept by reference.
 */
public class HomeIndicateAdapter extends FragmentPagerAdapter {
    private final List<BaseFragment> fragments;
    private final List<ClassIndicateList> titles;

    public HomeIndicateAdapter(FragmentManager fm, List<BaseFragment> fragments, List<ClassIndicateList> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a page only once and then reuses the fragment it attached,
        // so later changes to this list do not replace existing pages.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count follows fragments, so titles must be at least as long, or getPageTitle throws.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position).getFityname();
    }
}
