/*
 * Shows the signed-in user's saved items in a paged RecyclerView, and a tap on an item opens the
 * goods detail screen. initView sets up the adapter and asks for the first page. Each response
 * either replaces or extends cillectionlist, which the click handler also reads by position, and
 * stores the adapter's row count in currentCount. When the adapter asks for more rows,
 * onLoadMoreRequested compares that count with the total row count in the last parsed
 * collectionBean. It then either requests the next pageIndex or tells the adapter the list has
 * ended.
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
import com.quanefen.app.adapter.CollectionAdapter;
import com.quanefen.app.bean.newbean.CollectionBean;
import com.quanefen.app.utils.Utils;
import com.quanefen.app.utils.log.LogUtils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 我的收藏
 * */
public class CollectionActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    private CollectionAdapter collectionAdapter;
    private RecyclerView ryt_collection;
    /**
     * The response handler and the click listener share this list. Adapter positions index
     * straight into it, so it must hold the same rows the adapter shows.
     */
    private List<CollectionBean.ResultBean.ListBean> cillectionlist = new ArrayList<>();

    /**
     * One-based page number sent to the server; only onLoadMoreRequested moves it forward.
     */
    private int pageIndex = 1;
    /**
     * Number of rows the adapter holds after the latest response. It is compared with the server's
     * total to decide whether another page exists.
     */
    private int currentCount = 0;
    /**
     * Holds the last parsed response; onLoadMoreRequested reads its total row count, so that
     * method relies on at least one response having arrived.
     */
    private CollectionBean collectionBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collection_layout);
        setTitleText("我的收藏");
        setTitleBack();
        initView();
    }

    private void initView() {

        ryt_collection = (RecyclerView) findViewById(R.id.ryt_collection);
        collectionAdapter = new CollectionAdapter(new ArrayList<CollectionBean.ResultBean.ListBean>());
        ryt_collection.setLayoutManager(new LinearLayoutManager(this));
        collectionAdapter.setOnLoadMoreListener(this, ryt_collection);
        ryt_collection.setAdapter(collectionAdapter);

        ryt_collection.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.linyt_itemClick:
                        Intent intent = new Intent();
                        intent.setClass(CollectionActivity.this, NewShopGoodsDetailActivity.class);
                        // The adapter position is used directly on cillectionlist, which the
                        // response handler keeps as the adapter's own data list.
                        intent.putExtra("bus_commodity_id", cillectionlist.get(position).getBus_commodity_id());
                        intent.putExtra("bus_user_id", cillectionlist.get(position).getBus_user_id());
                        startActivity(intent);
                        break;
                }
            }
        });

        dolookCollectionRequest(pageIndex, false);
    }


    /*请求收藏列表*/
    private void dolookCollectionRequest(final int pageIndex, final boolean isloadmore) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("cus_user_id", "" + Utils.getIntValue(CollectionActivity.this, "UserId"));
        params.put("pageIndex", "" + pageIndex);
        // Page size is fixed at 10. With a total of 23 rows, pages 1, 2 and 3 are fetched, and
        // after page 3 currentCount is 23.
        params.put("pageSize", "10");
        OkHttpClientManager.postAsyn("https://www.shop.example/genraisecollection/collectionList", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed first load changes nothing on screen; only a failed load-more page is
                // reported to the adapter.
                if (isloadmore) {
                    collectionAdapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response) {
                LogUtils.e(">>>> 查询店铺收藏<<<<" + response);
                collectionBean = new Gson().fromJson(response, CollectionBean.class);
                // Any status other than "0" leaves the list and currentCount as they were.
                if (collectionBean.getStatus().equals("0")) {

                    // This local name hides the field, so the field is reached below through
                    // CollectionActivity.this.
                    List<CollectionBean.ResultBean.ListBean> cillectionlist = collectionBean.getResult().getList();

                    if ((cillectionlist != null) && (cillectionlist.size() > 0)) {
                        // The first page replaces the field with the response list; later pages
                        // are appended to it.
                        if (!isloadmore) {
                            CollectionActivity.this.cillectionlist = cillectionlist;
                        } else {
                            CollectionActivity.this.cillectionlist.addAll(cillectionlist);
                        }

                        // The same list object is handed to the adapter, so the adapter's data and
                        // cillectionlist stay one list.
                        collectionAdapter.setNewData(CollectionActivity.this.cillectionlist);
                        currentCount = collectionAdapter.getData().size();
                        collectionAdapter.notifyDataSetChanged();

                    } else {
                        // An empty or missing list empties the shared list, and currentCount
                        // becomes 0.
                        CollectionActivity.this.cillectionlist.clear();
                        collectionAdapter.setNewData(CollectionActivity.this.cillectionlist);
                        currentCount = collectionAdapter.getData().size();
                        collectionAdapter.notifyDataSetChanged();
                    }

                }

            }
        }, params);

    }

    @Override
    public void onLoadMoreRequested() {
        // Waits 2000 ms on a Handler tied to the current thread's looper before deciding whether
        // to fetch another page.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Continuing the example, after page 2 currentCount is 20 and 20 < 23, so page 3
                // is requested. After page 3, 23 < 23 is false, so loadMoreEnd is called.
                if (currentCount < collectionBean.getResult().getTotalRow()) {
                    pageIndex = pageIndex + 1;
                    dolookCollectionRequest(pageIndex, true);
                    // loadMoreComplete runs right after the request is started, before the next
                    // page has arrived.
                    collectionAdapter.loadMoreComplete();
                } else {
                    collectionAdapter.loadMoreEnd(true);
                }


            }
        }, 2000);

    }
}
