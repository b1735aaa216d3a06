/*
 * Hosts the category page and the brand page as two tabs of a ViewPager, using a search bar that
 * opens the search screen. One instance is shared through getInstents until it is destroyed. Its
 * inflated view and child pages are built once and returned again on later onCreateView calls.
 * Menu visibility also shows or hides the root view.
 */
package com.quanefen.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanefen.app.R;
import com.quanefen.app.activity.newactivity.SearchViewActivity;
import com.quanefen.app.adapter.newadapter.NewClassificationPagerAdapter;

import java.util.ArrayList;

/**
 * 新分类
 */
public class NewClassificationFragment extends BaseFragment {

    @BindView(R.id.rlserch)
    RelativeLayout rlserch;
    private View view;
    /**
     * Single shared instance created lazily by getInstents and dropped when it is destroyed. Its
     * inflated view is kept with it.
     */
    private static NewClassificationFragment instents;
    private String[] tabtitle = {"分类", "品牌馆"};
    private TabLayout tablayout;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments;


    /**
     * Returns the cached instance, creating it on first use or after onDestroy has cleared it.
     */
    public static NewClassificationFragment getInstents() {
        if (instents == null) {
            instents = new NewClassificationFragment();
        }
        return instents;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once, so later calls return the same view with its tabs
        // already set up.
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.new_classify_layout, null);
            initTablayout(view);
            ButterKnife.bind(this, view);
        }
        return view;
    }

    //初始化Tablayout
    private void initTablayout(View view) {
        tablayout = view.findViewById(R.id.tablayout);
        viewPager = view.findViewById(R.id.viewPager);
        // Pages are added once per instance through the child fragment manager, so they belong to
        // this fragment rather than to the activity.
        if (fragments == null) {
            fragments = new ArrayList<>();
            fragments.add(new ClassificationFragment());
            fragments.add(new ClassBrandFragment());
            NewClassificationPagerAdapter myAdapter = new NewClassificationPagerAdapter(getChildFragmentManager(), tabtitle, fragments);
            viewPager.setAdapter(myAdapter);
            tablayout.setupWithViewPager(viewPager);
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisibile) {
        super.setMenuVisibility(menuVisibile);
        if (this.getView() != null)
            this.getView().setVisibility(menuVisibile ? View.VISIBLE : View.GONE);
    }

    /**
     * 销毁后不再复用：缓存的视图和子页面属于已销毁的界面，下次getInstents重新创建
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the cache only when it still points at this instance, so destroying an older
        // instance does not drop a newer one.
        if (instents == this) instents = null;
    }

    @OnClick(R.id.rlserch)
    public void onclick(View view) {
        switch (view.getId()) {
            //搜索
            case R.id.rlserch:
                startActivity(new Intent(getActivity(), SearchViewActivity.class));
                break;
        }

    }
}
