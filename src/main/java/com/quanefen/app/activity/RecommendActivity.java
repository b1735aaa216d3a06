/*
 * Shows a list of stores fetched from the server. onCreate sets translucent bars, inflates the
 * layout and calls initView and then initData. initData creates the adapter once and starts an
 * RxJava request through ApiDatas.goodsstore; the request runs on the io scheduler and its result
 * is delivered on the main thread. A response whose message equals the expected success text is
 * stored in list and passed to backV, which pushes it into RecommendAdapter and refreshes the
 * view.
 */
package com.quanefen.app.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.quanefen.app.R;
import com.quanefen.app.activity.newactivity.BaseActivity;
import com.quanefen.app.adapter.RecommendAdapter;
import com.quanefen.app.apis.ApiDatas;
import com.quanefen.app.apis.RetrofitManager;
import com.quanefen.app.bean.newbean.car.GoodsStoreBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RecommendActivity extends BaseActivity {

    private RecyclerView recommend_recy;
    private RecommendAdapter recommendAdapter;
    /**
     * Outer list as returned by getResult().getList(); each successful response replaces it.
     */
    private List<List<GoodsStoreBean.ResultBean.ListBean>> list;


    public void initView() {
        recommend_recy = (RecyclerView) findViewById(R.id.recommend_recy);

        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    protected void initData() {

        requestRecommendData();
    }

    /**
     * 网络请求
     */
    private void requestRecommendData() {

        // The adapter and layout manager are created only on the first request; later calls reuse
        // the same adapter and only swap its data.
        if (recommendAdapter==null) {
            recommendAdapter = new RecommendAdapter(this);
            recommend_recy.setLayoutManager(new LinearLayoutManager(this));
            recommend_recy.setAdapter(recommendAdapter);
        }

        ApiDatas api = RetrofitManager.getDefault().create(ApiDatas.class);
        /**
         * 商家列表
         */
        Observable<GoodsStoreBean> observable = api.goodsstore("33_2_3_20_5_15_4");

        // subscribeOn moves the network call off the main thread, and observeOn brings the result
        // back to it, which backV needs because it touches views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodsStoreBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GoodsStoreBean goodsStoreBean) {
                        // Only this exact message updates the list; any other response leaves the
                        // screen as it was.
                        if (goodsStoreBean.getMsg().equals("查询成功")){
                            list = goodsStoreBean.getResult().getList();
                            backV(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });



    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //设置沉浸式
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        // initView must run before initData, because requestRecommendData uses recommend_recy.
        initView();
        initData();
    }

    public void backV(List<List<GoodsStoreBean.ResultBean.ListBean>> list) {
        // Logs the outer list's size, or 0 when the list is null.
        Log.d("TAG", "backV: 优质店铺的数据"+(list == null ? 0 : list.size()));
        if (list != null) {
            // A null list is skipped, so the adapter keeps its previous data.
            recommendAdapter.setList(list);
            recommendAdapter.notifyDataSetChanged();
            recommend_recy.setLayoutManager(new LinearLayoutManager(this));
        }
    }

}
