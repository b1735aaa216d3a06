/*
 * Shows brand sellers in a list filled by one asynchronous request, and opens a seller screen when
 * a row's child view is tapped. onCreateView inflates the layout only once and keeps it in view,
 * so the adapter setup and the request run only on the first call; later calls return the same
 * view. initRecyclerView attaches an adapter built on shopList, and initBranddata later appends
 * the fetched sellers through that adapter. The click handler reads sellers from shopList by
 * position, so it relies on that list matching the adapter's rows.
 */
package com.quanefen.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.quanefen.app.R;
import com.quanefen.app.activity.newactivity.NewShopHomeActivity;
import com.quanefen.app.activity.newactivity.ShowStoryActivity;
import com.quanefen.app.adapter.BrandsAdapter;
import com.quanefen.app.bean.newbean.BrandBean;
import com.quanefen.app.utils.log.LogUtils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类-品牌馆
 */
public class BrandFragment extends BaseFragment{
    /**
     * Cached root view; once it is non-null, onCreateView skips inflating, binding and fetching.
     */
    private View view;
    @BindView(R.id.recyclerview)RecyclerView recyclerView;
    private BrandsAdapter adapter;
    private List<BrandBean.ResultBean.ListBean> shopList = new ArrayList<>();
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Setting up only once keeps a second call from binding again and sending another request
        // that would append the same sellers a second time.
        if(view==null){
            view = View.inflate(getContext(), R.layout.fragment_brand,null);
            ButterKnife.bind(this,view);
            initRecyclerView();
            initBranddata();
        }
        return view;
    }
    /**
     * 品牌馆列表数据
     */
    private void initRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BrandsAdapter(shopList);
        recyclerView.setAdapter(adapter);
        // position is the tapped row's adapter position and is used directly as an index into
        // shopList.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Log.i(TAG, "onSimpleItemChildClick: "+shopList.get(position).getId());
                // The id check comes before the view check, so for seller 39 a tap on any child
                // view opens the shop home. Other sellers open the story screen only when the
                // tapped view is R.id.root; taps on other child views do nothing.
                if(shopList.get(position).getId() == 39) { //ID为39的商家直接进入店铺首页
                    Intent intent = new Intent(getActivity(), NewShopHomeActivity.class);
                    intent.putExtra("bus_user_id",shopList.get(position).getId());
                    startActivity(intent);
                }else if (view.getId() == R.id.root) {
                    Intent intent = new Intent(getActivity(), ShowStoryActivity.class);
                    intent.putExtra("brandname",shopList.get(position).getName()); //品牌名称
                    intent.putExtra("url",shopList.get(position).getPicture_titleurl()); //品牌图片
                    intent.putExtra("bus_user_id",shopList.get(position).getId()); //品牌ID
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * 品牌商家列表数据
     */
    private void initBranddata() {
        // A single request for page 1 with page size 100, so at most the first 100 sellers are
        // listed and no further pages are loaded.
        OkHttpClientManager.getAsyn("https://www.shop.example/commodity_2/userList?pageIndex=1&pageSize=100&remarks=0", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Failures are only logged, so the list stays empty.
                LogUtils.e("=============>>>>>onError");
            }
            @Override
            public void onResponse(String result) {
                LogUtils.e(">>>> 品牌商家列表 <<<<" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only status "0" fills the list; any other value is ignored. A missing status
                    // key makes getString throw, and the JSONException is caught below.
                    if (jsonObject.getString("status").equals("0")) {
                        BrandBean allPPShopBean = new Gson().fromJson(result,BrandBean.class);
                        // addData appends, and duplicates cannot pile up here because the request
                        // runs only once per cached view.
                        adapter.addData(allPPShopBean.getResult().getList());
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
