/*
 * Shows a two-column grid of items fetched page by page from one of four endpoints, chosen by the
 * type argument. onCreateView builds the view once and starts loading through initData, which sets
 * up the adapter, sends the first request and then installs the pull listeners. Each load-more
 * advances the page counter and calls toM, which subscribes on an io thread and delivers results
 * to the main thread. onNext hands the result list to backV, and onError rolls the counter back.
 * The fields page and type are shared by all of these steps.
 */
package com.quanefen.app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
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
 * type comes through the constructor's arguments, so a fragment the system recreates keeps it.
 */
@SuppressLint("ValidFragment")
public class AllFragment extends Fragment {

    private View view;
    /**
     * Starts at 0 and is incremented before each request, so the first request sends page "1", the
     * first load-more sends "2", and so on.
     */
    private int page = 0;
    private RecyclerView all_fragment_recy;
    private All_Fragment_Adapter all_fragment_adapter;
    private RefreshLayout all_fragment_smart;
    private int type;

    public AllFragment() {
    }

    public AllFragment(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is cached in a field, so when the view is requested again the same one is
        // returned and no new request is made; setup runs only on the first call.
        if (view == null) {
            // getArguments() is used without a null check, so this relies on the fragment having
            // been built with AllFragment(int) or given arguments in some other way.
            type = getArguments().getInt("type");
            view = inflater.inflate(R.layout.all_layout, container, false);
            initView(view);
            initData();
        }
        return view;
    }

    /**
     * Order matters: initAdapter needs all_fragment_recy, which initView has already set, and it
     * sends the first request before the listeners are attached.
     */
    public void initData() {
        initAdapter();
        refreshLisenter();
    }

    private void refreshLisenter() {
        all_fragment_smart.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh only ends the animation after 1000 ms; it neither resets page
                // nor fetches data.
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

    /**
     * A failed request steps the counter back in onError, so the next load-more asks for the same
     * page again.
     */
    private void requestInternetData() {
        page++;
        toM(page);
    }

    private void initAdapter() {
        // The adapter and layout manager are built only once; later calls reuse them and only send
        // a new request.
        if (all_fragment_adapter == null) {
            all_fragment_adapter = new All_Fragment_Adapter(getContext());
            all_fragment_adapter.setType(1);
            all_fragment_recy.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
            all_fragment_recy.setAdapter(all_fragment_adapter);
        }
        requestInternetData();
    }

    /**
     * At most one branch runs, for type 1 to 4; for any other type nothing is requested, though
     * the caller has already advanced page. Each branch sends the page number as a string with
     * "20" as the second argument.
     */
    public void toM(int page) {
        if (type == 1) {
            // subscribeOn(Schedulers.io()) runs the call off the main thread, and
            // observeOn(AndroidSchedulers.mainThread()) brings onNext and onError back to it, so
            // they may touch the adapter and the refresh layout.
            RetrofitManager.getDefault().create(ApiDatas.class).hometabdata1(page + "", "20", "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<HomeTabBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(HomeTabBean homeTabBean) {
                            Log.d("TAG", "onNext: 全部" + homeTabBean.getMsg());
                            // getResult() is used without a null check, so a response without a
                            // result throws inside onNext.
                            backV(homeTabBean.getResult().getList());

                        }

                        // On error the list is left as it is, the page counter steps back so the
                        // next load-more asks for this page again, and load-more ends.
                        @Override
                        public void onError(Throwable e) {
                            AllFragment.this.page--;
                            all_fragment_smart.finishLoadMore(500);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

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
                            AllFragment.this.page--;
                            all_fragment_smart.finishLoadMore(500);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
        if (type == 3) {
            // Types 3 and 4 both call hometabdata2, with two and three arguments respectively.
            RetrofitManager.getDefault().create(ApiDatas.class).hometabdata2(page + "", "20")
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
                            AllFragment.this.page--;
                            all_fragment_smart.finishLoadMore(500);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
        if (type == 4) {
            RetrofitManager.getDefault().create(ApiDatas.class).hometabdata2(page + "", "20", "")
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
                            AllFragment.this.page--;
                            all_fragment_smart.finishLoadMore(500);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

    protected void initView(View view) {
        all_fragment_recy = view.findViewById(R.id.all_fragment_recy);
        all_fragment_smart = view.findViewById(R.id.all_fragment_smart);
    }


    /**
     * Does nothing when list is null, and in that case load-more is not finished here. A non-null
     * list goes to the adapter, every row is redrawn through notifyDataSetChanged, and load-more
     * ends after 500 ms.
     */
    public void backV(List<HomeTabBean.ResultBean.ListBean> list) {

        if (list != null) {

            all_fragment_adapter.setList(list);
            all_fragment_adapter.notifyDataSetChanged();
            all_fragment_smart.finishLoadMore(500);
        }


    }
}
