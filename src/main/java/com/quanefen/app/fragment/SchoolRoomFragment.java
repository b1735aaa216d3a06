/*
 * Shows a two-column grid of listings paged 20 at a time, using an endpoint chosen by the type
 * kept in the fragment arguments. The view is inflated and set up only on the first onCreateView.
 * The first page is requested right away, and each load-more gesture bumps the page counter and
 * calls toM again. Main-thread results pass through backV into the adapter, and a failed request
 * rolls the counter back. Whatever happens, the load-more footer is closed 10 s after each
 * request.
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

/*
* 学区房
* */
@SuppressLint("ValidFragment")
public class SchoolRoomFragment extends Fragment {
    /**
     * Chosen endpoint: 1 and 2 each send a request in toM, and any other value sends none but
     * still schedules the footer timeout.
     */
    private int type;
    private View view;
    private RecyclerView all_fragment_recy;
    private All_Fragment_Adapter all_fragment_adapter;
    private RefreshLayout all_fragment_smart;
    /**
     * Page counter; 0 before any request, so the opening request is page 1.
     */
    private int page = 0;

    public SchoolRoomFragment() {
    }

    /**
     * Keeps type in the arguments, which survive recreation through the no-arg constructor,
     * instead of in a field that would be lost.
     */
    public SchoolRoomFragment(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Setup runs once per instance; after the view is destroyed, later calls return the same
        // cached view.
        if (view == null) {
            type = getArguments().getInt("type");
            view = inflater.inflate(R.layout.all_layout, container, false);
            initView(view);
            initData();
        }
        return view;
    }

    public void initData() {
        initAdapter();
        requestInternetData();
        refreshLisenter();
    }
    private void refreshLisenter() {
        all_fragment_smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the refresh header after 1000 ms without reloading or resetting page.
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
            // Adapter mode is 1 regardless of type.
            all_fragment_adapter.setType(1);
            all_fragment_recy.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
            all_fragment_recy.setAdapter(all_fragment_adapter);

        }
    }

    private void requestInternetData() {
        // Pre-increment, so page 4 produces a request for page 5 and an error handler can undo
        // exactly that step.
        page++;
        toM(page);
    }

    public void toM(int page) {
        if (type == 1) {
            // Same call shape as the other type-1 listing screens; only the fixed third argument
            // differs.
            RetrofitManager.getDefault().create(ApiDatas.class)
                    .hometabdata1(page + "", "20", "393")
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
                            // Undoes the increment so a retry asks for the failed page again, e.g.
                            // failure on page 5 leaves page at 4.
                            SchoolRoomFragment.this.page--;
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
                            SchoolRoomFragment.this.page--;
                            all_fragment_smart.finishLoadMore(500);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
        // Closes the load-more footer 10 s after every call, whether or not a response came.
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

    public void backV(List<HomeTabBean.ResultBean.ListBean> list) {
        // With a null list the footer stays open until the 10 s callback closes it.
        if (list != null) {
            all_fragment_adapter.setList(list);
            all_fragment_adapter.notifyDataSetChanged();
            // Closes the footer 500 ms later, ending the loading state so the next load-more can
            // start.
            all_fragment_smart.finishLoadMore(500);

        }
    }

}
