/*
 * Fetches the whole artisan list with one GET request when the screen is created and shows it in a
 * RecyclerView. Tapping an item's root view opens ArtisanDetailActivity with that artisan's detail
 * URL and id. craftList is both the adapter's data and the list the click handler reads by
 * position. The response handler refills it in place, so both keep pointing at the same list.
 */
package com.quanefen.app.activity.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.quanefen.app.R;
import com.quanefen.app.adapter.CraftsAdapter;
import com.quanefen.app.bean.ArtisanBean;
import com.quanefen.app.utils.log.LogUtils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 功匠列表
* */
public class CraftsManLIstActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private CraftsAdapter adapter;
    /**
     * Given to the adapter when it is created and afterwards only cleared and refilled, so adapter
     * positions map directly onto it.
     */
    private List<ArtisanBean.ResultBean> craftList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crafts_man_list);
        ButterKnife.bind(this);
        setTitleText("");
        setTitleBack();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CraftsAdapter(craftList);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the child view with id root open the detail page; other child views
                // in the item do nothing here.
                if (view.getId() == R.id.root) {
                    Intent intent = new Intent(CraftsManLIstActivity.this, ArtisanDetailActivity.class);
                    intent.putExtra("url",craftList.get(position).getDetails_url());
                    intent.putExtra("id", craftList.get(position).getId());
                    startActivity(intent);
                }
            }
        });
        doCraftsMan();
    }

    private void doCraftsMan() {
        OkHttpClientManager.getAsyn("https://www.shop.example/Artisan", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed request is only logged, and the list stays as it was, which is empty on
                // the first load.
                LogUtils.e("=============>>>>>onError");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.e(">>>> 匠人 <<<<" + response);
                try {
                    JSONObject result = new JSONObject(response);
                    // The status is read with org.json first, and Gson parses the whole body only
                    // when it is "0". A missing status key throws JSONException, which is caught
                    // below.
                    if (result.getString("status").equals("0")) {
                        ArtisanBean artisanBean = new Gson().fromJson(response, ArtisanBean.class);
                        // Clearing and then calling addAll keeps the same list instance, and
                        // setNewData receives that instance back.
                        craftList.clear();
                        craftList.addAll(artisanBean.getResult());
                        adapter.setNewData(craftList);
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
