/*
 * Hosts two tabs, category and brand hall, built from ClassificationTwoFragment and
 * ClassBrandTwoFragment in a ViewPager linked to a TabLayout. The screen opens on the brand-hall
 * tab. The title-bar back control closes the activity, and the search bar opens
 * SearchViewActivity.
 */
package com.quanefen.app.activity.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanefen.app.R;
import com.quanefen.app.adapter.newadapter.NewClassificationPagerAdapter;
import com.quanefen.app.fragment.ClassBrandTwoFragment;
import com.quanefen.app.fragment.ClassificationTwoFragment;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;

public class NewClassificationActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_pbtitlebar_back)
    RelativeLayout rlPbtitlebarBack;
    @BindView(R.id.rlserch)
    RelativeLayout rlserch;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * The titles are passed to the adapter together with the fragments list built in
     * initTablayout, in matching order: index 0 is classification and index 1 is brand. Reordering
     * one without the other mismatches the tab labels.
     */
    private String[] tabtitle = {"分类", "品牌馆"};//tablayout的title数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_classify_layout);
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        initTablayout();
    }

    private void initTablayout() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        ClassificationTwoFragment newClassificationFragment = new ClassificationTwoFragment();
        ClassBrandTwoFragment classBrandFragment = new ClassBrandTwoFragment();
        fragments.add(newClassificationFragment);
        fragments.add(classBrandFragment);
        NewClassificationPagerAdapter myAdapter = new NewClassificationPagerAdapter(
                getSupportFragmentManager(), tabtitle, fragments);
        // The adapter has to be set before setupWithViewPager, because TabLayout builds its tabs
        // from the pager adapter's page titles.
        viewPager.setAdapter(myAdapter);
        tablayout.setupWithViewPager(viewPager);
        // Index 1, the brand fragment, is the page shown first.
        viewPager.setCurrentItem(1);
    }

    /**
     * One handler serves both ids. Clicks on any other view are ignored by the switch.
     */
    @OnClick({R.id.rl_pbtitlebar_back, R.id.rlserch})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.rl_pbtitlebar_back:
                finish();
                break;
            case R.id.rlserch:
                startActivity(new Intent(this, SearchViewActivity.class));
                break;
        }

    }

    /**
     * Replaces BaseActivity's status-bar setup. Alpha 0 makes the status bar fully transparent,
     * and the null argument means no view is offset below it.
     */
    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    }
}
