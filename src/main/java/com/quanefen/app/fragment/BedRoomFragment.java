/*
 * Shows a paged two-column grid of items for one of two request kinds, picked by the type
 * argument. onCreateView builds the view once, and initData sets up the adapter, sends the first
 * request and then attaches the pull listeners. Each load-more advances page and calls toM again.
 * Results reach backV on the main thread, and failures step page back. Every toM call also
 * schedules a delayed finish of load-more.
 */
package com.quanefen.app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanefen.app.R;
import com.quanefen.app.adapter.All_Fragment_Adapter;
import com.quanefen.app.apis.ApiDatas;
import com.quanefen.app.apis.RetrofitManager;
import com.quanefen.app.bean.HomeTabBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * type comes from the constructor's arguments. Only values 1 and 2 send a request in toM.
 */
@SuppressLint("ValidFragment")
public class BedRoomFragment extends Fragment {

    private View view;
    /**
     * Starts at 0 and is incremented before use, so the first request asks for page "1" and each
     * load-more asks for the next one.
     */
    private int page = 0;
    private RecyclerView all_fragment_recy;
    private All_Fragment_Adapter all_fragment_adapter;
    private RefreshLayout all_fragment_smart;
    private int type;

    public BedRoomFragment() {
    }

    public BedRoomFragment(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is cached, so later calls return it without reading the arguments or loading
        // again.
        if (view == null) {
            type = getArguments().getInt("type");
            view = inflater.inflate(R.layout.all_layout, container, false);
            initView(view);
            initData();
        }
        return view;
    }

    /**
     * Here initAdapter only builds the adapter; the first request is sent separately, and before
     * the listeners are set.
     */
    public void initData() {
        initAdapter();

        requestInternetData();

        refreshLisenter();
    }

    private void refreshLisenter() {
        all_fragment_smart.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh only closes after 1000 ms; page stays as it is and no data is fetched.
                refreshlayout.finishRefresh(1000);
            }
        });

        //监听加载动作
        all_fragment_smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                requestInternetData();
            }
        });
    }

    public void initAdapter() {

        if (all_fragment_adapter == null) {
            all_fragment_adapter = new All_Fragment_Adapter(getContext());
            all_fragment_adapter.setType(1);
            all_fragment_recy.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
            all_fragment_recy.setAdapter(all_fragment_adapter);
        }

    }

    private void requestInternetData() {
        page++;
        toM(page);
    }

    public void toM(int page) {
        if (type == 1) {
            // Type 1 sends a fixed third argument built from 391, along with the page string and
            // "20".
            RetrofitManager.getDefault().create(ApiDatas.class).hometabdata1(page + "", "20", 391 + "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<HomeTabBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(HomeTabBean homeTabBean) {
                            Log.d("TAG", "onNext: 全部" + homeTabBean.getMsg());
                            backV(homeTabBean.getResult().getList());

                        }

                        @Override
                        public void onError(Throwable e) {
                            BedRoomFragment.this.page--;
                            // On failure page steps back, so the next load-more repeats this page,
                            // and load-more closes after 500 ms.
                            all_fragment_smart.finishLoadMore(500);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

        // Type 2 calls Special with the page string and "20", the same request a type 2
        // AllFragment sends.
        if (type == 2) {
            RetrofitManager.getDefault().create(ApiDatas.class)
                    .Special(page + "", "20")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<HomeTabBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(HomeTabBean homeTabBean) {
                            Log.d("TAG", "onNext: 全部" + homeTabBean.getMsg());
                            backV(homeTabBean.getResult().getList());

                        }

                        @Override
                        public void onError(Throwable e) {
                            BedRoomFragment.this.page--;
                            all_fragment_smart.finishLoadMore(500);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }


        // Stop the load-more animation even if no data arrives
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // new Handler() binds to the looper of the thread that runs toM, so when toM runs
                // on the main thread, as it does from onCreateView, this runs there 10000 ms
                // later. Each toM call posts its own runnable, and it runs whether or not a
                // response arrived.
                all_fragment_smart.finishLoadMore(500);
            }
        }, 10000);

    }

    public void initView(View view) {
        all_fragment_recy = view.findViewById(R.id.all_fragment_recy);
        all_fragment_smart = view.findViewById(R.id.all_fragment_smart);
    }

    /**
     * A null list leaves the adapter and the load-more state untouched. Otherwise the list goes to
     * the adapter, all rows are redrawn, and load-more ends after 500 ms.
     */
    public void backV(List<HomeTabBean.ResultBean.ListBean> list) {

        if (list != null) {

            all_fragment_adapter.setList(list);
            all_fragment_adapter.notifyDataSetChanged();
            all_fragment_smart.finishLoadMore(500);
        }


    }
}
