/*
 * Builds a home screen. It inflates its layout once, looks up its views, then fills a tabbed pager
 * of category fragments, an image carousel loaded from the network, a four-column icon grid and
 * three auto-scrolling vertical banners. It also attaches click handlers that start other
 * activities. onCreateView caches the inflated root, so initView and initData run only on first
 * creation. initView must run before initData, because every init step reads the view fields it
 * fills. The carousel fills in asynchronously, after onCreateView has returned.
 */
package com.quanefen.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quanefen.app.R;
import com.quanefen.app.activity.BannerTwoActivity;
import com.quanefen.app.activity.homehd.DyActivity;
import com.quanefen.app.activity.newactivity.CustomServiceActivity;
import com.quanefen.app.activity.newactivity.NewShopGoodsDetailActivity;
import com.quanefen.app.activity.newactivity.NewShopHomeActivity;
import com.quanefen.app.activity.newactivity.SearchViewActivity;
import com.quanefen.app.adapter.MyPagerAdapter;
import com.quanefen.app.adapter.SudokuAdapter;
import com.quanefen.app.apis.ApiDatas;
import com.quanefen.app.apis.RetrofitManager;
import com.quanefen.app.bean.BannerBean;
import com.quanefen.app.bean.BannerImageLoader;
import com.quanefen.app.bean.HotSaleBean;
import com.taobao.library.BaseBannerAdapter;
import com.taobao.library.VerticalBannerView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeIndicateRecommendFragment2 extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    int i=0;
    private Banner home_fragment_banner;
    private RecyclerView home_sudoku_recy;
    /**
     * Full image URLs for the carousel, built in onNext. It is appended to and never cleared, so
     * each emission adds three more entries.
     */
    private List<String> bannerlist=new ArrayList<>();
    private SudokuAdapter sudokuAdapter;
    /**
     * Drawable ids for the icon grid, filled by initSudoku and handed to the adapter through
     * backV.
     */
    private List<Integer> sudokuList=new ArrayList<>();
    private TabLayout home_tab;
    private ViewPager home_vp;
    /**
     * Parallel to mTitleList: the title at index i labels the fragment at index i, so both lists
     * must keep the same length and order.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    private MyPagerAdapter myPagerAdapter;
    private VerticalBannerView home_banner_1;
    private VerticalBannerView home_banner_2;
    private VerticalBannerView home_banner_3;
    private RelativeLayout home_lishi;
    private ImageView home_img_one;
    private ImageView home_img_two;
    private ImageView home_img_three;
    private CoordinatorLayout layoutContentd;
    /**
     * Cached root view. Once it is non-null, later onCreateView calls return it without inflating
     * again, so tabs, grid items and listeners are not added twice.
     */
    private View view;
    private ImageView home_kefu_img;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.home_indicate_recommend_fragment, container, false);
            initView();
            initData();
        }
        return view;
    }

    /**
     * INVISIBLE hides the container but keeps its layout space. The null check lets a host call
     * this before onCreateView has run.
     */
    public void visiInView(){
        if (layoutContentd!=null){
            layoutContentd.setVisibility(View.INVISIBLE);
        }
    }
    public void visiView(){
        if (layoutContentd!=null){
            layoutContentd.setVisibility(View.VISIBLE);
        }
    }




    /**
     * Each step below uses view fields set by initView. initSudoku relies on the grid's
     * RecyclerView, and the listener steps need their target views to be non-null.
     */
    private void initData() {
        initHomeTabLayout();
        initBanner();
        initSudoku();
        initHotSale();
        ThreeImageOnClick();
        intentSousuo();
        intentKeFu();
    }

    private void intentKeFu() {
        home_kefu_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CustomServiceActivity.class);
                startActivity(intent);
            }
        });
    }


    private void initView() {
        home_fragment_banner = view.findViewById(R.id.home_fragment_banner);
        home_sudoku_recy = view.findViewById(R.id.home_sudoku_recy);
        home_tab = view.findViewById(R.id.home_tab);
        home_vp = view.findViewById(R.id.home_vp);
        home_banner_1 = view.findViewById(R.id.home_banner_1);
        home_banner_2 = view.findViewById(R.id.home_banner_2);
        home_banner_3 = view.findViewById(R.id.home_banner_3);
        home_lishi = view.findViewById(R.id.home_lishi);
        home_img_one = view.findViewById(R.id.home_img_one);
        home_img_two = view.findViewById(R.id.home_img_two);
        home_img_three = view.findViewById(R.id.home_img_three);
        layoutContentd = view.findViewById(R.id.layoutContentd);
        home_kefu_img = view.findViewById(R.id.home_kefu_img);
    }


    /**
     * The first two images open the same shop activity and differ only in the bus_user_id extra.
     * The third opens DyActivity.
     */
    private void ThreeImageOnClick() {
        home_img_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent jindianintent = new Intent(getActivity(), NewShopHomeActivity.class);
                jindianintent.putExtra("bus_user_id", 3);
                getActivity().startActivity(jindianintent);
            }
        });
        home_img_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent jindianintent = new Intent(getActivity(), NewShopHomeActivity.class);
                jindianintent.putExtra("bus_user_id", 2);
                getActivity().startActivity(jindianintent);
            }
        });
        home_img_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), DyActivity.class);
                // The string goes into a nested Bundle stored under the "bundle" key, so the
                // receiver must read getBundleExtra("bundle") before it can read "type_img".
                Bundle bundle = new Bundle();
                bundle.putString("type_img","1");
                intent.putExtra("bundle",bundle);
                startActivity(intent);

            }
        });


    }



    private void intentSousuo() {
        home_lishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchViewActivity.class);
                startActivity(intent);
            }
        });
    }





    @Override
    public void onLoadMoreRequested() {
    }


    /**
     * Replaces the grid adapter's list and redraws the whole grid. A null list is ignored.
     * sudokuAdapter must already exist, which initSudoku ensures before calling this.
     */
    public void backV(List<Integer> list){
        if (list !=null){
            sudokuAdapter.setList(list);
            sudokuAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Inner, non-static class, so its item views can use the fragment's getContext, getActivity
     * and startActivity. Each instance feeds one VerticalBannerView.
     */
    public class SampleAdapter extends BaseBannerAdapter<HotSaleBean> {
        private List<HotSaleBean> mDatas;
        public SampleAdapter(List<HotSaleBean> datas) {
            super(datas);


        }

        @Override
        public View getView(VerticalBannerView parent) {
            // Inflated with no parent, so each banner item is a standalone view that
            // VerticalBannerView adds itself.
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.your_item,null);
        }

        @Override
        public void setItem(View view, final HotSaleBean data) {
            ImageView imageView=view.findViewById(R.id.hot_sale_img);
            // title holds the drawable resource id
            Glide.with(getContext()).load(data.title).into(imageView);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every banner item opens the goods detail screen with the same fixed type_id
                    // and bus_user_id. Only bus_commodity_id changes, taken from the clicked item.
                    Intent intent = new Intent(getActivity(), NewShopGoodsDetailActivity.class);
                    intent.putExtra("type_id", 2);
                    intent.putExtra("bus_commodity_id", data.pid);
                    intent.putExtra("bus_user_id", 33);
                    startActivity(intent);
                }
            });

        }
    }




    /**
     * Three banners each get their own two-item list and adapter. start() begins the automatic
     * vertical scrolling once the adapter is set.
     */
    private void initHotSale() {
        List<HotSaleBean> datas01 = new ArrayList<>();
        datas01.add(new HotSaleBean(R.drawable.changfangdeng, "",569));
        datas01.add(new HotSaleBean(R.drawable.chuishouquanyi, "",564));
        SampleAdapter adapter01 = new SampleAdapter(datas01);
        home_banner_1.setAdapter(adapter01);
        home_banner_1.start();

        List<HotSaleBean> datas02 = new ArrayList<>();
        datas02.add(new HotSaleBean(R.drawable.chapeng, "",572));
        datas02.add(new HotSaleBean(R.drawable.qindeng, "",573));
        SampleAdapter adapter02 = new SampleAdapter(datas02);
        home_banner_2.setAdapter(adapter02);
        home_banner_2.start();

        List<HotSaleBean> datas03 = new ArrayList<>();
        datas03.add(new HotSaleBean(R.drawable.meigunqieyi, "",565));
        datas03.add(new HotSaleBean(R.drawable.guanmaoyi, "",568));
        SampleAdapter adapter03 = new SampleAdapter(datas03);
        home_banner_3.setAdapter(adapter03);
        home_banner_3.start();
    }


    private void initHomeTabLayout() {
        setTabData();
    }

    private void setTabData() {
        // The null check stops repeated calls from adding a second set of titles and fragments.
        if (myPagerAdapter == null) {
            // Links the tab strip to the pager before the adapter exists. TabLayout refreshes its
            // tabs from the pager adapter once setAdapter is called below.
            home_tab.setupWithViewPager(home_vp);
            mTitleList.add("全部");
            mTitleList.add("卧室");
            mTitleList.add("客厅");
            mTitleList.add("书房");
            mTitleList.add("餐厅");
            AllFragment allFragment=new AllFragment(4);
            mFragmentList.add(allFragment);
            mFragmentList.add(new BedRoomFragment(1));
            mFragmentList.add(new DrawingFragment(1));
            mFragmentList.add(new SchoolRoomFragment(1));
            mFragmentList.add(new RestaurantFragment(1));

            // The child fragment manager is used because the pages live inside this fragment, not
            // directly in the activity.
            myPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), mFragmentList, mTitleList);
            home_vp.setAdapter(myPagerAdapter);
        }
    }

    private void initSudoku() {
        // The adapter is created and attached only once. The four drawables below are still
        // appended on every call.
        if (sudokuAdapter == null) {
            sudokuAdapter = new SudokuAdapter(getContext());
            // Four columns with four icons gives a single row.
            home_sudoku_recy.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
            home_sudoku_recy.setAdapter(sudokuAdapter);
        }
        // These are appended without clearing. That causes no duplicates only because initData
        // runs once per cached view.
        sudokuList.add(R.drawable.tejia);
        sudokuList.add(R.drawable.tuijian);
        sudokuList.add(R.drawable.ershou);
        sudokuList.add(R.drawable.baoyang);
        backV(sudokuList);
    }

    private void initBanner() {
        // The request runs on the io scheduler, and results come back on the main thread because
        // onNext touches views.
        RetrofitManager.getDefault().create(ApiDatas.class)
                .home_banner("11")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BannerBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BannerBean bannerBean) {
                        // One response yields three URLs, each formed from the same base prefix
                        // plus img1, img2 or img3 of the result.
                        bannerlist.add("http://images.shop.example/"+bannerBean.getResult().getImg1());
                        bannerlist.add("http://images.shop.example/"+bannerBean.getResult().getImg2());
                        bannerlist.add("http://images.shop.example/"+bannerBean.getResult().getImg3());
                        home_fragment_banner.setImages(bannerlist);
                        // The loader and images are set before start(), which begins loading and
                        // cycling the pages. The click listener is attached afterwards.
                        home_fragment_banner.setImageLoader(new BannerImageLoader());
                        home_fragment_banner.start();
                        home_fragment_banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // Page 0 opens a fixed goods detail, page 1 opens
                                // BannerTwoActivity and page 2 opens customer service. Any other
                                // position does nothing.
                                if (position == 0) {
                                    Intent intent = new Intent(getActivity(), NewShopGoodsDetailActivity.class);
                                    intent.putExtra("bus_commodity_id", 576);
                                    intent.putExtra("bus_user_id", 33);
                                    startActivity(intent);
                                }
                                if (position == 1) {
                                    Intent intent = new Intent(getActivity(), BannerTwoActivity.class);
                                    startActivity(intent);
                                } else if (position == 2) {
                                    Intent intent = new Intent(getActivity(), CustomServiceActivity.class);
                                    startActivity(intent);

                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
