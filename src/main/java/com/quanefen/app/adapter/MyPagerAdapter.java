/*
 * Hands a fixed list of fragments to a ViewPager, one per page, and takes each tab title from a
 * second list at the same position.
 */
package com.quanefen.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The room tabs of the home page (全部, 卧室, 客厅, 书房, 餐厅): the given fragments, one per page,
 * titled by the title at the same index. Both lists are kept by reference.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final List<String> titles;

    public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for each page once and afterwards reuses the fragment it
        // attached, so replacing a list entry later does not change a page already created.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows fragments only, so titles must have at least as many entries or
        // getPageTitle throws.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
