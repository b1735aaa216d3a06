/*
 * Backs a ViewPager with one ClassIndicateFragment per ClassIndicateList entry, each tab titled by
 * the entry's getFityname. The count and titles read the list held by reference, so an edit to it
 * shows only after the pager is notified.
 */
package com.quanefen.app.adapter.newadapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quanefen.app.bean.newbean.ClassIndicateList;
import com.quanefen.app.fragment.ClassIndicateFragment;

import java.util.List;

public class BrandIndicateAdapter extends FragmentPagerAdapter {
    private final List<ClassIndicateList> titles;
    public BrandIndicateAdapter(FragmentManager supportFragmentManager, List<ClassIndicateList> titles) {
        super(supportFragmentManager);
        this.titles=titles;
    }
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, and
        // the new fragment receives the entry's getValuesId and getId.
        return new ClassIndicateFragment(titles.get(position).getValuesId(),titles.get(position).getId());
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position).getFityname();
    }
}
