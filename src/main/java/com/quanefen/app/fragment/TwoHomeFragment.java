/*
 * Builds the home screen's tab bar and pager. Three fixed titles feed a MagicIndicator navigator,
 * and a ViewPager holds three BaseFragment pages; ViewPagerHelper keeps the two in step.
 * getInstents hands out a shared instance, and onCreateView rebuilds titles and pages each time
 * before marking the fragment loaded. Refresh and back-key events are passed to the page on
 * screen: back lets that page act first, then returns to the first tab, and reports the key
 * unhandled only on the first tab. Tapping the search bar opens SearchViewActivity.
 */
package com.quanefen.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanefen.app.R;
import com.quanefen.app.activity.newactivity.SearchViewActivity;
import com.quanefen.app.adapter.newadapter.HomeIndicateAdapter;
import com.quanefen.app.bean.newbean.ClassIndicateList;
import com.quanefen.app.interfs.PageChangeListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class TwoHomeFragment extends BaseFragment implements PageChangeListener {
  private View view;
  private HomeIndicateAdapter homeIndicateAdapter;
  @BindView(R.id.img_search)
  ImageView imgSearch;
  @BindView(R.id.magic_indicator)
  MagicIndicator magicIndicator;
  @BindView(R.id.view_pager)
  ViewPager mViewPager;
  @BindView(R.id.home_open_search)
  RelativeLayout homeOpenSearch;
  /**
   * Pages in tab order: entry i matches title i in the indicator list and pager position i.
   */
  private List<BaseFragment> fragmentList = new ArrayList<>();
  private CommonNavigator mCommonNavigator;
  /**
   * Created on the first getInstents call and returned on every later one.
   */
  private static TwoHomeFragment instents;
  /**
   * Set only once the views and pages exist, so onRefreshData before the first onCreateView does
   * nothing.
   */
  private boolean isLoaded = false;
  public static TwoHomeFragment getInstents() {
    if (instents == null) {
      instents = new TwoHomeFragment();
    }
    return instents;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    view = LayoutInflater.from(getActivity()).inflate(R.layout.two_fragment_home, null);
    ButterKnife.bind(this, view);
    initClassDate();
    isLoaded = true;
    return view;
  }



  private void initClassDate() {

    List<ClassIndicateList> list = new ArrayList<>();
    list.add(new ClassIndicateList("推荐", "0"));
    list.add(new ClassIndicateList("品牌", "1"));
    list.add(new ClassIndicateList("匠人", "2"));
    initMagicIndicator(list);

    // Cleared first so that a later onCreateView does not add three more pages behind the old
    // ones.
    fragmentList.clear();
    fragmentList.add(new HomeIndicateRecommendFragment2());
    fragmentList.add(new BrandFragment());
    fragmentList.add(new CraftsManFragment());
    homeIndicateAdapter = new HomeIndicateAdapter(getChildFragmentManager(), fragmentList, list);
    mViewPager.setAdapter(homeIndicateAdapter);
    // A limit of 4 is more than the three pages, so all of them stay attached once created.
    mViewPager.setOffscreenPageLimit(4);
  }



  private void initMagicIndicator(final List<ClassIndicateList> list) {
    magicIndicator.setBackgroundColor(Color.parseColor("#333333"));
    mCommonNavigator = new CommonNavigator(getActivity());
    mCommonNavigator.setSkimOver(false);
    mCommonNavigator.setAdjustMode(true);
    mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        // Tab count follows the titles list, which has to match fragmentList in length and order.
        return list.size();
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int index) {
        ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
        clipPagerTitleView.setText(list.get(index).getFityname());
        clipPagerTitleView.setTextSize(UIUtil.dip2px(getContext(), 16));
        clipPagerTitleView.setPadding(UIUtil.dip2px(getContext(), 18), 0, UIUtil.dip2px(getContext(), 18), 0);
        clipPagerTitleView.setTextColor(Color.WHITE);
        clipPagerTitleView.setClipColor(Color.parseColor("#8e612c"));
        clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

            // index is final, so each title's listener keeps its own position.
            mViewPager.setCurrentItem(index);
          }
        });
        return clipPagerTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        linePagerIndicator.setColors(Color.parseColor("#8e612c"));
        return linePagerIndicator;
      }

    });
    magicIndicator.setNavigator(mCommonNavigator);

    // Sends pager scroll and selection events to the indicator so its line and clipped title
    // colors follow swipes as well as taps.
    ViewPagerHelper.bind(magicIndicator, mViewPager);

  }
  @OnClick({R.id.home_open_search})
  public void onclick(View view) {
    switch (view.getId()) {
      case R.id.home_open_search:
        startActivity(new Intent(getActivity(), SearchViewActivity.class));
        break;
    }
  }
  @Override
  public void setMenuVisibility(boolean menuVisibile) {
    super.setMenuVisibility(menuVisibile);
    if (getView() != null) {
      // Hides the root view while the menu is marked invisible and shows it again when visible.
      getView().setVisibility(menuVisibile ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public void onRefreshData() {
    super.onRefreshData();
    if (isLoaded && fragmentList.size() > 0) {
      // Only the visible page is refreshed; the other pages keep their current data.
      fragmentList.get(mViewPager.getCurrentItem()).onRefreshData();
    }
  }

  @Override
  public void onPageChange(int index) {
    mViewPager.setCurrentItem(index, true);
  }

  @Override
  public boolean onBackKeyDown() {
    // The current page handles the key first; if it declines while the pager is at position 2, the
    // pager jumps to 0 and the key is consumed, and at position 0 false goes back to the caller.
    if (fragmentList.get(mViewPager.getCurrentItem()).onBackKeyDown()) {
      return true;
    } else {
      if (mViewPager.getCurrentItem() != 0) {
        mViewPager.setCurrentItem(0);
        return true;
      } else {
        return false;
      }
    }
  }

}
