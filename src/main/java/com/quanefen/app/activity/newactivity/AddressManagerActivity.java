/*
 * Shows the signed-in user's saved addresses in a pull-to-refresh list and opens the new-address
 * screen. Addresses are fetched by posting the stored user id to the address endpoint, and the
 * "result" array of the JSON reply is handed straight to the adapter. The fetch is issued from
 * initView during onCreate and again on every onResume, so returning from the new-address screen
 * reloads the list. A pull-to-refresh waits two seconds, hides the spinner, then fetches again.
 */
package com.quanefen.app.activity.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quanefen.app.R;
import com.quanefen.app.activity.NewAddressActivity;
import com.quanefen.app.adapter.AddressManagerRecyclerViewAdapter;
import com.quanefen.app.utils.Utils;
import com.quanefen.app.utils.log.LogUtils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地址管理
 */

public class AddressManagerActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyview_address_manager;
    private TextView text_newAddress;
    private AddressManagerRecyclerViewAdapter addressManagerAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Guards against stacked refreshes: set when a delayed refresh is scheduled and cleared when
     * it runs, so further pulls within that two-second window are ignored.
     */
    private boolean isRefresh=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_manage_layout);
        setTitleText("地址管理");
        setTitleBack();
        initView();
    }

    private void initView() {
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.sprefresh_address);
        recyview_address_manager = (RecyclerView) findViewById(R.id.recyview_address_manager);
        recyview_address_manager.setLayoutManager(new LinearLayoutManager(this));
        addressManagerAdapter = new AddressManagerRecyclerViewAdapter(this);
        recyview_address_manager.setAdapter(addressManagerAdapter);
        text_newAddress = (TextView) findViewById(R.id.text_newAddress);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        text_newAddress.setOnClickListener(this);
        dolookAddressRequest();
    }

    /**
     * 查询地址
     */
    private void dolookAddressRequest() {
        Map<String, String> map = new HashMap<>();
        // The stored integer user id becomes a string by concatenation with "".
        map.put("cus_user_id", "" + Utils.getIntValue(this, "UserId"));
        // The request is asynchronous. On error only a log line is written, so the list keeps
        // whatever it showed before.
        OkHttpClientManager.postAsyn("https://www.mall.example/customer/findcusIdAddress", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("请求失败-->>" + e);
            }

            @Override
            public void onResponse(String result) {
                LogUtils.e(">>>> 查看地址<<<<" + result);
                try {
                    JSONObject jsonResult = new JSONObject(result);
                    // getJSONArray throws if "result" is missing or is not an array; the catch
                    // below then leaves the adapter's data unchanged.
                    JSONArray jsonArray=jsonResult.getJSONArray("result");
                    addressManagerAdapter.setData(jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_newAddress:
                //新建地址
                startActivity(new Intent(AddressManagerActivity.this, NewAddressActivity.class));
                break;
        }
    }

    @Override
    public void onRefresh() {
        if(!isRefresh){
            isRefresh=true;
            // The Runnable runs 2000 ms later on the thread that created this Handler, here the
            // one delivering onRefresh.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The spinner is hidden before the new request returns, so
                    // notifyDataSetChanged here redraws the old rows; fresh rows arrive later
                    // through setData in onResponse.
                    mSwipeRefreshLayout.setRefreshing(false);
                    dolookAddressRequest();
                    addressManagerAdapter.notifyDataSetChanged();
                    isRefresh=false;
                }
            }, 2000);
        }
    }

    @Override
    protected void onResume() {
        // On first start this runs right after onCreate, so the initial load is requested twice.
        dolookAddressRequest();
        super.onResume();
    }
}
