/*
 * Shows a two-column grid of products matching the search text passed in the "value" extra, and
 * queries the same endpoint again each time a sort tab is tapped. onCreate sets up the grid and
 * sends the first, unsorted request. Each tab handler recolors the tabs and calls
 * doScreenCommodity with the text plus an optional sort suffix. That call's callback replaces
 * shuixuanList and hands it to the adapter, and the item-click handler reads the same list by
 * position. oncliccount keeps the price-sort direction across taps and is reset to zero by the
 * other two tabs.
 */
package com.quanefen.app.activity.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.quanefen.app.R;
import com.quanefen.app.adapter.newadapter.ShopHomeAllGoodAdapter;
import com.quanefen.app.bean.ScreenPopEvtBean;
import com.quanefen.app.bean.newbean.ShopAllShopBean;
import com.quanefen.app.utils.Utils;
import com.quanefen.app.utils.log.LogUtils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.quanefen.app.view.ItemDecoration.GridSpacingItemDecorations;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ScreenGoodforAllActivity extends BaseActivity {

    @BindView(R.id.img_back_btn)
    ImageView imgBackBtn;
    @BindView(R.id.open_search)
    TextView openSearch;
    @BindView(R.id.text_search_btn)
    TextView textSearchBtn;
    @BindView(R.id.btn_comprehensive)
    TextView btnComprehensive;
    @BindView(R.id.text_price)
    TextView textPrice;
    @BindView(R.id.sort_price_draweevs)
    ImageView sortPriceDraweevs;
    @BindView(R.id.text_salevolume)
    TextView textSalevolume;
    @BindView(R.id.ryler_screenlist)
    RecyclerView rylerScreenlist;
    @BindView(R.id.no_good)
    TextView noGood;
    @BindView(R.id.main)
    View main;


    /**
     * Starts with an empty list; every response swaps in new data through setNewData.
     */
    private ShopHomeAllGoodAdapter shophomeallgoodadapter;
    /**
     * Search text taken from the intent; every request is built from it, with any sort parameter
     * appended to it.
     */
    private String value;
    private ShopAllShopBean shopAllShopBean;
    /**
     * Holds the list last passed to the adapter, so a grid position is also a valid index here.
     */
    private List<ShopAllShopBean.ResultBean.ListBean> shuixuanList
            = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_goodfor_all);
        // Registering only succeeds because this class has a @Subscribe method (onEventMainThread
        // below); it is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // The "comprehensive" tab is highlighted first because the first request carries no sort
        // parameter.
        btnComprehensive.setTextColor(getResources().getColor(R.color.drop_down_selected));
        value = getIntent().getStringExtra("value");
        openSearch.setText(value);
        LogUtils.e("搜索框的值" + android.R.attr.value);
        rylerScreenlist.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        // The 7 dp spacing is converted to pixels for the current screen density.
        rylerScreenlist.addItemDecoration(new GridSpacingItemDecorations(Utils.dip2px(getContext(), 7)));
        rylerScreenlist.setHasFixedSize(true);
        shophomeallgoodadapter = new ShopHomeAllGoodAdapter(R.layout.item_shop_home_new_good, new ArrayList<>());
        rylerScreenlist.setAdapter(shophomeallgoodadapter);
        // First load: no sort parameter, so results come back in the server's default order.
        doScreenCommodity(value);
        rylerScreenlist.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_goodimg:
                        Intent intent = new Intent(ScreenGoodforAllActivity.this, NewShopGoodsDetailActivity.class);
                        // The adapter's position indexes shuixuanList directly, which holds
                        // because the response callback passes this exact list to setNewData.
                        intent.putExtra("bus_user_id", shuixuanList.get(position).getBus_user_id());
                        intent.putExtra("bus_commodity_id", shuixuanList.get(position).getProduct_spu_id());
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * 筛选
     *
     * @param valueName
     */
    private void doScreenCommodity(String valueName) {
        // valueName is appended after "title=", so a suffix becomes its own query parameter; for
        // example "shoe&price=1" gives ...&title=shoe&price=1. Every request asks for page 1 with
        // 10 items.
        String URL = "https://www.mall.example/commodity_2/mulCommodity?pageNumber=1&pageSize=10&title=" + valueName;
        OkHttpClientManager.getAsyn(URL, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                LogUtils.e(">>>> 筛选列表 <<<<" + response);
                shopAllShopBean = new Gson().fromJson(response, ShopAllShopBean.class);
                shuixuanList.clear();
                // The server's list replaces the field, and the adapter and the click handler both
                // use this new reference.
                shuixuanList = shopAllShopBean.getResult().getList();
                shophomeallgoodadapter.setNewData(shuixuanList);
                shophomeallgoodadapter.notifyDataSetChanged();

                // An empty result shows the "no goods" text instead of a blank grid.
                if (shuixuanList.size() > 0) {
                    noGood.setVisibility(View.GONE);
                } else {
                    noGood.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.img_back_btn, R.id.btn_comprehensive, R.id.text_price, R.id.text_salevolume, R.id.open_search, R.id.text_search_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.img_back_btn:
                finish();
                break;
            // Opens a fresh search screen on top of this one rather than returning to the previous
            // one.
            case R.id.open_search:
                startActivity(new Intent(ScreenGoodforAllActivity.this, SearchViewActivity.class));
                break;
            // Closes this screen, returning to whatever screen launched it.
            case R.id.text_search_btn:
                finish();
                break;
            case R.id.btn_comprehensive:
                // Resetting the counter means the next price tap starts again at ascending (count
                // 1).
                oncliccount = 0;
                sortPriceDraweevs.setImageResource(R.mipmap.search_icon_price_normal);
                textPrice.setTextColor(getResources().getColor(R.color.drop_down_unselected));
                textSalevolume.setTextColor(getResources().getColor(R.color.drop_down_unselected));
                btnComprehensive.setTextColor(getResources().getColor(R.color.drop_down_selected));
                doScreenCommodity(value);
                break;
            case R.id.text_price:
                // The counter is incremented before use, so the first price tap passes 1 (odd,
                // ascending).
                oncliccount++;
                textSalevolume.setTextColor(getResources().getColor(R.color.drop_down_unselected));
                btnComprehensive.setTextColor(getResources().getColor(R.color.drop_down_unselected));
                textPrice.setTextColor(getResources().getColor(R.color.drop_down_selected));
                setPriceSortDrawable(oncliccount);
                break;
            case R.id.text_salevolume:
                oncliccount = 0;
                sortPriceDraweevs.setImageResource(R.mipmap.search_icon_price_normal);
                textPrice.setTextColor(getResources().getColor(R.color.drop_down_unselected));
                textSalevolume.setTextColor(getResources().getColor(R.color.drop_down_selected));
                btnComprehensive.setTextColor(getResources().getColor(R.color.drop_down_unselected));
                // Sales sort: sends the search text with "&sales=1" appended.
                doScreenCommodity(value + "&sales=1");
                break;
        }
    }

    /**
     * Counts consecutive taps on the price tab; its parity chooses the sort direction in
     * setPriceSortDrawable.
     */
    private int oncliccount = 0;

    /**
     * 设置价格排序箭头的方向
     *
     * @param oncliccount
     */
    private void setPriceSortDrawable(int oncliccount) {
        // Odd counts sort up with price=1 and even counts sort down with price=2; for example taps
        // 1, 2, 3 give up, down, up.
        if (oncliccount % 2 != 0) {
            sortPriceDraweevs.setImageResource(R.mipmap.search_icon_price_up);
            doScreenCommodity(value + "&price=1");
        } else {
            sortPriceDraweevs.setImageResource(R.mipmap.search_icon_price_down);
            doScreenCommodity(value + "&price=2");
        }
    }

    @Subscribe
    public void onEventMainThread(ScreenPopEvtBean eventInfo) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so the bus stops holding this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
