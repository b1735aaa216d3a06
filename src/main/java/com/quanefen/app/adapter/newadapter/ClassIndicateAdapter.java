/*
 * Supplies a ViewPager with one ClassIndicateFragment per ClassIndicateList entry, using
 * getFityname as each page title. Page count and titles come from the list kept by reference, so
 * the pager sees changes to it only once notified.
 */
package com.quanefen.app.adapter.newadapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quanefen.app.bean.newbean.ClassIndicateList;
import com.quanefen.app.fragment.ClassIndicateFragment;

import java.util.List;

public class ClassIndicateAdapter extends FragmentPagerAdapter {
    private final List<ClassIndicateList> titles;
    public ClassIndicateAdapter(FragmentManager supportFragmentManager, List<ClassIndicateList> titles) {
        super(supportFragmentManager);
        this.titles=titles;
    }
    @Override
    public Fragment getItem(int position) {
        // This runs only when the FragmentManager has no fragment for this position yet, and it
        // passes getValuesId and getId from the entry at that index.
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
