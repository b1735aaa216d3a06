/*
 * Shows sibling categories as tabs over a ViewPager fed by ClassIndicateAdapter, with the parent
 * category's name as the heading. The list, the heading and the starting tab all come from intent
 * extras. A missing list simply gives no tabs.
 */
package com.quanefen.app.activity.newactivity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.quanefen.app.R;
import com.quanefen.app.adapter.newadapter.ClassIndicateAdapter;
import com.quanefen.app.bean.newbean.ClassIndicateList;

import java.util.ArrayList;
import java.util.List;

/**
 * A second-level category's goods. The extras come from the category grid: "titlelist" (the
 * sibling categories, one tab each, a ClassIndicateFragment listing that category's goods),
 * "title" (the parent category, shown as the heading) and "position" (the tapped category, the
 * tab shown first).
 */
public class ClassfitySecondLevelActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classfity_second_level);
        setTitleText(getIntent().getStringExtra("title"));
        setTitleBack();

        @SuppressWarnings("unchecked")
        List<ClassIndicateList> titlelist = (List<ClassIndicateList>) getIntent().getSerializableExtra("titlelist");
        if (titlelist == null) {
            titlelist = new ArrayList<>();
        }
        int position = getIntent().getIntExtra("position", 0);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.classfity_second_tab);
        ViewPager viewPager = (ViewPager) findViewById(R.id.classfity_second_vp);
        viewPager.setAdapter(new ClassIndicateAdapter(getSupportFragmentManager(), titlelist));
        tabLayout.setupWithViewPager(viewPager);
        // A missing or out-of-range position leaves the first tab showing. For example, position 5
        // with 3 tabs changes nothing.
        if (position >= 0 && position < titlelist.size()) {
            viewPager.setCurrentItem(position, false);
        }
    }
}
