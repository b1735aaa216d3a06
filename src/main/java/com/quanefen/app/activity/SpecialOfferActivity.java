/*
 * Shows a two-column grid of special-offer items fetched from the Special endpoint. onCreate makes
 * the system bars translucent, inflates the layout, has initView find the views and configure the
 * refresh layout, then specialData requests a page. Results are appended to list and the adapter
 * redraws the whole list, while page tracks the last page asked for and is rolled back when a
 * request fails.
 */
package com.quanefen.app.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.quanefen.app.R;
import com.quanefen.app.activity.newactivity.BaseActivity;
import com.quanefen.app.adapter.All_Fragment_Adapter;
import com.quanefen.app.apis.ApiDatas;
import com.quanefen.app.apis.RetrofitManager;
import com.quanefen.app.bean.HomeTabBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SpecialOfferActivity extends BaseActivity {
    /**
     * 数据 集合
     */
    private List<String> mTitleList;
    private List<Fragment> mFragmentList;
    /**
     * adapter
     */
    private All_Fragment_Adapter all_fragment_adapter;
    private RecyclerView special_recy;
    private RefreshLayout special_smart;
    /**
     * Raised before each request and lowered in onError, so a failed page is requested again on
     * the next call.
     */
    private int page = 0;
    /**
     * Holds every item loaded so far; the adapter is always given this full list.
     */
    private List<HomeTabBean.ResultBean.ListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tejiaqu_layout);

        initView();
        specialData();
    }

    private void specialData() {
        if (all_fragment_adapter == null) {
            // Stops the grid from taking part in nested scrolling with its parent.
            special_recy.setNestedScrollingEnabled(false);
            all_fragment_adapter = new All_Fragment_Adapter(SpecialOfferActivity.this);
            all_fragment_adapter.setType(2);
            // Like the adapter, the two-column vertical layout manager is attached only on the
            // first call.
            special_recy.setLayoutManager(new GridLayoutManager(SpecialOfferActivity.this, 2, LinearLayoutManager.VERTICAL, false));
            special_recy.setAdapter(all_fragment_adapter);
        }
        page++;
        // Sends the page number as a string along with "20"; work runs on the io scheduler and
        // results arrive on the main thread.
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

                        // A null list adds nothing; otherwise new items are appended and the whole
                        // grid is redrawn.
                        if (homeTabBean.getResult().getList() != null) {
                            list.addAll(homeTabBean.getResult().getList());
                            all_fragment_adapter.setList(list);
                            all_fragment_adapter.notifyDataSetChanged();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the earlier increment: if page 1 fails, page returns to 0 and the
                        // next call asks for page 1 again.
                        page--;

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    private void initView() {
        special_recy = (RecyclerView) findViewById(R.id.special_recy);
        special_smart = (RefreshLayout) findViewById(R.id.special_smart);
        // With load-more off and specialData called only from onCreate, just one page is fetched
        // on this screen.
        special_smart.setEnableLoadMore(false);
        special_smart.setEnableAutoLoadMore(true);
        // The back image closes this screen.
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
