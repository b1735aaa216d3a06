/*
 * Fetches the artisan list and shows it in a vertical RecyclerView. Tapping a row's root view
 * opens ArtisanDetailActivity with that artisan's detail url and id. One list is shared by the
 * adapter, the click handler and the response callback, so a row position indexes the same bean in
 * every place.
 */
package com.quanefen.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.quanefen.app.R;
import com.quanefen.app.activity.newactivity.ArtisanDetailActivity;
import com.quanefen.app.adapter.CraftsAdapter;
import com.quanefen.app.bean.ArtisanBean;
import com.quanefen.app.utils.log.LogUtils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 首页  匠人
 */
public class CraftsManFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    private CraftsAdapter adapter;
    /**
     * The adapter receives this list at construction and again in setNewData, so positions
     * reported by clicks index it directly.
     */
    private List<ArtisanBean.ResultBean> craftList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_jr, null);
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CraftsAdapter(craftList);
        recyclerView.setAdapter(adapter);
        // The listener only fires for child views the adapter reports. Only the view with id root
        // starts the detail screen; other child ids do nothing.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.root) {
                    Intent intent = new Intent(getActivity(), ArtisanDetailActivity.class);
                    intent.putExtra("url", craftList.get(position).getDetails_url());
                    intent.putExtra("id", craftList.get(position).getId());
                    startActivity(intent);
                }

            }
        });
        doCraftsMan();
        return view;
    }

    /**
     * Parses the body twice. org.json reads "status", then Gson maps the whole body to
     * ArtisanBean. Errors are only logged.
     */
    private void doCraftsMan() {
        String url = "https://api.example/Artisan";
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("=============>>>>>onError");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.e(">>>> 匠人 <<<<" + response);
                try {
                    JSONObject jb = new JSONObject(response);
                    // Any status other than "0" leaves the current rows untouched; a missing
                    // status throws JSONException, caught below.
                    if (jb.getString("status").equals("0")) {
                        Gson gson = new Gson();
                        ArtisanBean artisanBean = gson.fromJson(response, ArtisanBean.class);
                        // Clearing first makes a repeated fetch replace the rows instead of
                        // appending to them.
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
