/*
 * Shows a two-column grid filled page by page from one of two Retrofit endpoints. The "type"
 * argument picks the endpoint: 1 or 2. A page counter starts at 0 and is raised before each
 * request, so the first request asks for page 1. Load-more asks for the next page, and a failed
 * request lowers the counter again. Pull-to-refresh only ends its indicator and does not reload.
 * The inflated view is cached, so setup and the first request run once per instance.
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
 * The lint check is suppressed because callers pass the type through a constructor, which keeps it
 * in the arguments.
 */
@SuppressLint("ValidFragment")
public class DrawingFragment extends Fragment {

    /**
     * Cached so that a second onCreateView returns the same view without running initView or
     * initData again.
     */
    private View view;
    private RecyclerView all_fragment_recy;
    private RefreshLayout all_fragment_smart;
    private All_Fragment_Adapter all_fragment_adapter;
    /**
     * Worked example: the first load makes this 1 and two load-mores make it 3. If page 3 fails,
     * onError sets it back to 2, so the next load-more asks for page 3 again.
     */
    private int page = 0;
    /**
     * Any value other than 1 or 2 sends no request, but the fallback still posts.
     */
    private int type;

    /**
     * The system can re-create the fragment through this constructor; the type is then read from
     * the stored arguments.
     */
    public DrawingFragment() {
    }

    public DrawingFragment(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            type = getArguments().getInt("type");
            view = inflater.inflate(R.layout.all_layout, container, false);
            initView(view);
            initData();
        }

        return view;
    }

    /**
     * The adapter must exist before the first response reaches backV, which is why initAdapter
     * runs before requestInternetData.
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
                // Only closes the indicator after 1000 ms; page and list are left as they are.
                refreshlayout.finishRefresh(1000);
            }
        });
        all_fragment_smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                requestInternetData();
            }
        });
    }

    private void initAdapter() {
        if (all_fragment_adapter == null) {
            all_fragment_adapter = new All_Fragment_Adapter(getContext());
            // The adapter gets type 1 whichever endpoint this fragment uses.
            all_fragment_adapter.setType(1);
            all_fragment_recy.setLayoutManager(new
                    GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
            all_fragment_recy.setAdapter(all_fragment_adapter);
        }
    }

    private void requestInternetData() {
        page++;
        toM(page);
    }

    public void toM(int page) {
        if (type == 1) {
            // Asks for the current page with a page size of "20".
            RetrofitManager.getDefault().create(ApiDatas.class)
                    .hometabdata1(page + "", "20", "392")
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
                            // Undoes the increment in requestInternetData, so the failed page is
                            // requested again on the next load-more.
                            DrawingFragment.this.page--;
                            all_fragment_smart.finishLoadMore(500);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
        if (type == 2) {
            RetrofitManager.getDefault().create(ApiDatas.class)
                    .Special("" + page, "20")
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
                            DrawingFragment.this.page--;
                            all_fragment_smart.finishLoadMore(500);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

        // This fallback ends the load-more indicator 10000 ms after every request, whether or not
        // a response came.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                all_fragment_smart.finishLoadMore(500);
            }
        }, 10000);
    }

    public void initView(View view) {
        all_fragment_recy = view.findViewById(R.id.all_fragment_recy);
        all_fragment_smart = view.findViewById(R.id.all_fragment_smart);
    }

    /**
     * Hands each page's list to the adapter and ends the load-more indicator after 500 ms. A null
     * list changes nothing, so the indicator then stays until the 10000 ms fallback.
     */
    public void backV(List<HomeTabBean.ResultBean.ListBean> list) {
        if (list != null) {
            all_fragment_adapter.setList(list);
            all_fragment_adapter.notifyDataSetChanged();
            all_fragment_smart.finishLoadMore(500);
        }
    }


}
