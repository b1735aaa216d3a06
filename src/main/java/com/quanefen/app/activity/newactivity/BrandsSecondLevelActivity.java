/*
 * Builds three tab entries from the parallel NAMES and VALUES_IDS arrays and gives them to
 * BrandIndicateAdapter behind a ViewPager tied to a TabLayout. The title bar text follows the
 * selected page. The starting tab comes from the one-based position extra.
 */
package com.quanefen.app.activity.newactivity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.quanefen.app.R;
import com.quanefen.app.adapter.newadapter.BrandIndicateAdapter;
import com.quanefen.app.bean.newbean.ClassIndicateList;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of the home page's three brand sections, 青大锦, 名品趣玩 and 良工心, one tab each (a
 * ClassIndicateFragment over the section's values id, the same ids the home page loads them
 * with). Extra "position" 1, 2 or 3 picks the tab shown first; the heading follows the tab.
 */
public class BrandsSecondLevelActivity extends BaseActivity {
    private static final String[] NAMES = {"青大锦", "名品趣玩", "良工心"};
    /**
     * Must stay the same length as NAMES, since entry i pairs NAMES[i] with VALUES_IDS[i].
     */
    private static final String[] VALUES_IDS = {"397", "398", "400"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brands_second_level);
        setTitleBack();

        final List<ClassIndicateList> titles = new ArrayList<>();
        for (int i = 0; i < NAMES.length; i++) {
            ClassIndicateList entry = new ClassIndicateList(NAMES[i], VALUES_IDS[i]);
            // The filter popup of each tab is keyed by the same values id.
            entry.setId(VALUES_IDS[i]);
            titles.add(entry);
        }
        // Example: position 2 gives index 1, and a missing extra gives 0. A position of 0, 4 or a
        // negative value is out of range and falls back to 0 below.
        int index = getIntent().getIntExtra("position", 1) - 1;
        if (index < 0 || index >= titles.size()) {
            index = 0;
        }

        TabLayout tabLayout = (TabLayout) findViewById(R.id.brands_second_tab);
        ViewPager viewPager = (ViewPager) findViewById(R.id.brands_second_vp);
        viewPager.setAdapter(new BrandIndicateAdapter(getSupportFragmentManager(), titles));
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTitleText(titles.get(position).getFityname());
            }
        });
        // Passing false jumps straight to the tab without scrolling. The title is then set by
        // hand, because jumping to page 0 when it is already current reports no selection to the
        // listener.
        viewPager.setCurrentItem(index, false);
        setTitleText(titles.get(index).getFityname());
    }
}
