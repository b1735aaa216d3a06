/*
 * Gives a ViewPager the two classification pages by passing the fragments and the titles to
 * MyPagerAdapter. Arrays.asList wraps the titles array without copying it, so title i and fragment
 * i form one page.
 */
package com.quanefen.app.adapter.newadapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.quanefen.app.adapter.MyPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The classification pages ("分类", "品牌馆"): one given fragment per page, titled by the title at the
 * same index, so a TabLayout set up with the pager shows those titles.
 */
public class NewClassificationPagerAdapter extends MyPagerAdapter {

    public NewClassificationPagerAdapter(FragmentManager fm, String[] titles, ArrayList<Fragment> fragments) {
        super(fm, fragments, Arrays.asList(titles));
    }
}
