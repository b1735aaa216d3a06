/*
 * Lists the signed-in user's browsing history five items per page with load-more paging, and opens
 * the product detail screen when a row is tapped. The first page replaces historylist, later pages
 * are appended to it, and the adapter is handed historylist after each reply. currentCount holds
 * how many rows the adapter has, and onLoadMoreRequested compares it with the totalRow of the last
 * parsed reply to decide between fetching the next page and ending load-more. pageIndex is
 * advanced before a load-more request and stepped back if that request fails.
 */
package com.quanefen.app.activity.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.quanefen.app.R;
import com.quanefen.app.adapter.newadapter.BrowsingHistoryAdapter;
import com.quanefen.app.bean.newbean.BrowsingHistoryBean;
import com.quanefen.app.utils.Utils;
import com.quanefen.app.utils.log.LogUtils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 浏览历史
 */
public class BrowsingHistoryActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView ry_browsing_history;
    private BrowsingHistoryAdapter browsinghistoryAdapter;
    /**
     * Click positions index into this list, so it must stay the same list the adapter was given
     * through setNewData.
     */
    private List<BrowsingHistoryBean.ResultBean.ListBean> historylist = new ArrayList<>();
    /**
     * Last parsed reply; onLoadMoreRequested reads totalRow from it, so it is null until the first
     * reply arrives.
     */
    private BrowsingHistoryBean browsingHistoryBean;
    //当前请求的页码
    private int pageIndex = 1;

    /**
     * Number of rows the adapter holds after the last successful reply.
     */
    private int currentCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browsing_history_layout);
        setTitleText("浏览记录");
        setTitleBack();
        initView();
    }

    private void initView() {
        ry_browsing_history = (RecyclerView) findViewById(R.id.ry_browsing_history);
        ry_browsing_history.setLayoutManager(new LinearLayoutManager(this));
        browsinghistoryAdapter = new BrowsingHistoryAdapter(new ArrayList<BrowsingHistoryBean.ResultBean.ListBean>());
        browsinghistoryAdapter.setOnLoadMoreListener(this, ry_browsing_history);
        ry_browsing_history.setAdapter(browsinghistoryAdapter);

        ry_browsing_history.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.linyt_itemClick://跳转到商品详情界面
                        Intent intent = new Intent();
                        intent.setClass(BrowsingHistoryActivity.this, NewShopGoodsDetailActivity.class);
                        // The position is looked up in historylist, which matches the adapter rows
                        // because setNewData receives this same list.
                        intent.putExtra("bus_commodity_id", historylist.get(position).getBus_commodity_id());
                        intent.putExtra("bus_user_id", historylist.get(position).getBus_user_id());
                        startActivity(intent);
                        break;
                }
            }
        });
        dolookBrowsingHistoryRequest(pageIndex, false);
    }

    /**
     * 查看历史记录
     */
    private void dolookBrowsingHistoryRequest(int pageIndex, final boolean isloadmore) {
        Map<String, String> map = new HashMap<>();
        map.put("cus_user_id", "" + Utils.getIntValue(this, "UserId"));
        map.put("history_pageIndex", "" + pageIndex);
        // Page size is fixed at 5, so page 3 covers items 11 to 15.
        map.put("history_pageSize", "5");
        OkHttpClientManager.postAsyn("https://www.mall.example/commodity/browsing_history", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed first load changes nothing; a failed load-more undoes the page
                // increment so the same page is requested next time.
                if (isloadmore) {
                    BrowsingHistoryActivity.this.pageIndex--;
                    browsinghistoryAdapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String result) {
                LogUtils.e(">>>> 查询浏览记录<<<<" + result);
                // Only status "0" updates the list; any other status leaves the rows as they were.
                browsingHistoryBean = new Gson().fromJson(result, BrowsingHistoryBean.class);
                if (browsingHistoryBean.getStatus().equals("0")) {
                    List<BrowsingHistoryBean.ResultBean.ListBean> list = browsingHistoryBean.getResult().getList();
                    if (list != null && list.size() > 0) {
                        if (!isloadmore) {
                            // The parsed list itself becomes historylist, so later addAll calls
                            // append into that list.
                            historylist = list;
                        } else {
                            historylist.addAll(list);
                        }
                        browsinghistoryAdapter.setNewData(historylist);
                        currentCount=browsinghistoryAdapter.getData().size();
                        browsinghistoryAdapter.notifyDataSetChanged();
                    } else {
                        // An empty page clears every row, including pages already loaded when this
                        // was a load-more.
                        historylist.clear();
                        browsinghistoryAdapter.setNewData(historylist);
                        currentCount=browsinghistoryAdapter.getData().size();
                        browsinghistoryAdapter.notifyDataSetChanged();

                    }

                }
            }
        }, map);
    }

    @Override
    public void onLoadMoreRequested() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: totalRow 12 and currentCount 10 requests page 3; once currentCount
                // reaches 12 load-more ends. The comparison uses the rows held now, not those of
                // the request in flight.
                if (currentCount < browsingHistoryBean.getResult().getTotalRow()) {
                    pageIndex = pageIndex + 1;
                    dolookBrowsingHistoryRequest(pageIndex, true);
                    // Completed as soon as the request is sent, before its reply; the rows change
                    // later when onResponse calls setNewData.
                    browsinghistoryAdapter.loadMoreComplete();
                } else {
                    browsinghistoryAdapter.loadMoreEnd(true);
                }
            }
        }, 2000);
    }
}
