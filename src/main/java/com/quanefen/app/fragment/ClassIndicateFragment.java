/*
 * Shows a two-column grid of goods fetched page by page from a remote listing endpoint, filtered
 * by a values id and re-sorted by the comprehensive, price and sales tabs. Every tab press or
 * filter change rebuilds the shared query string Sxvalues and calls doScreenCommodity with page 1,
 * which replaces the grid, while load-more requests reuse Sxvalues with the next page and append.
 * popvalue, set from the filter popup's handler message, is joined to the values id in every
 * rebuilt query. pressedstate records the last pressed tab so that a new filter keeps the current
 * sort. Tapping a good's image opens its detail screen with ids taken from shuixuanList.
 */
package com.quanefen.app.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.quanefen.app.R;
import com.quanefen.app.activity.newactivity.NewShopGoodsDetailActivity;
import com.quanefen.app.adapter.newadapter.ShopHomeAllGoodAdapter;
import com.quanefen.app.bean.newbean.ShopAllShopBean;
import com.quanefen.app.utils.Utils;
import com.quanefen.app.utils.log.LogUtils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.quanefen.app.view.ItemDecoration.GridSpacingItemDecorations;
import com.quanefen.app.view.newview.SharePopwindow;
import com.quanefen.app.view.newview.ShopHomeScreenPopupWindow;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses the lint check that flags fragments without a public no-argument constructor; this
 * one only has the two-string constructor below.
 */
@SuppressLint("ValidFragment")
public class ClassIndicateFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.btn_comprehensive)
    TextView btnComprehensive;
    @BindView(R.id.text_price)
    TextView textPrice;
    @BindView(R.id.sort_price_draweevs)
    ImageView sortPriceDraweevs;
    @BindView(R.id.text_salevolume)
    TextView textSalevolume;
    @BindView(R.id.text_saixuan)
    TextView textSaixuan;
    @BindView(R.id.sort_saixuan_draweevs)
    ImageView sortSaixuanDraweevs;
    @BindView(R.id.rvshopscreen)
    RecyclerView rvshopscreen;
    @BindView(R.id.no_good)
    TextView noGood;
    private ShopHomeAllGoodAdapter shopHomeAllGoodAdapter;
    /**
     * Adapter actually attached to the grid; after each response its data is set to shuixuanList.
     */
    private ShopHomeAllGoodAdapter shophomeallgoodadapter;
    private ShopHomeScreenPopupWindow shophomescreenpopupwindow;
    private View view;
    private List<ShopAllShopBean.ResultBean.ListBean> goodslist = new ArrayList<>();
    /**
     * Items currently shown. The tap handler indexes it by adapter position, so it must stay the
     * list handed to the adapter.
     */
    private List<ShopAllShopBean.ResultBean.ListBean> shuixuanList = new ArrayList<>();
    /**
     * Last parsed response; onLoadMoreRequested compares currentCount with its total row count to
     * decide whether another page exists.
     */
    private ShopAllShopBean shopAllShopBean;
    /**
     * Page to request; reset to 1 by every tab press or filter change, incremented by load-more
     * and decremented again if that load fails.
     */
    private int pageNum = 1;
    /**
     * Number of items in the adapter after the last response.
     */
    private int currentCount = 0;
    private String Imaurl;
    /**
     * Consecutive price-tab presses: odd asks for price=1 with the up icon, even for price=2 with
     * the down icon. The comprehensive and sales tabs reset it to 0.
     */
    private int oncliccount = 0;
    /**
     * Query string appended to the endpoint. For example, valuesId "12", popvalue "a" and a first
     * price press give "?valuesId=12_a&price=1".
     */
    private String Sxvalues = "";
    private String id;
    private View main;
    /**
     * Filter key from the popup; empty means no filter, otherwise it is joined to the values id
     * with an underscore.
     */
    private String popvalue = "";
    private SharePopwindow msharePopwindow;
    /**
     * Values id with the sales suffix, kept so a later filter message can rebuild the sales query.
     */
    private String sareennew = "";
    /**
     * Last pressed tab: 333 comprehensive, 222 price, 111 sales. It starts at 333 to match the
     * comprehensive tab highlighted at creation.
     */
    private int pressedstate = 333;
    private String valuesId;

    /**
     * valuesId drives every listing query; id is only passed to the filter popup.
     */
    public ClassIndicateFragment(String valuesId, String id) {
        this.valuesId = valuesId;
        this.id=id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.clas_indicate__fragment, null);
        ButterKnife.bind(this, view);
        // The popup gets its own query built from id, not from valuesId.
        shophomescreenpopupwindow = new ShopHomeScreenPopupWindow(getActivity(), "?valuesId=" + id );
        main = view.findViewById(R.id.main);
        // The first query has no filter and no sort, matching the comprehensive tab highlighted
        // next.
        Sxvalues = "?valuesId=" + valuesId;
        btnComprehensive.setTextColor(getResources().getColor(R.color.drop_down_selected));
        rvshopscreen.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        // Grid spacing is 7 dp, converted to pixels for the current screen density.
        rvshopscreen.addItemDecoration(new GridSpacingItemDecorations(Utils.dip2px(getContext(), 7.0)));
        rvshopscreen.setHasFixedSize(true);
        shophomeallgoodadapter = new ShopHomeAllGoodAdapter(R.layout.item_shop_home_new_good, new ArrayList<>());
        // The adapter calls onLoadMoreRequested on this fragment when the grid is scrolled to its
        // end.
        shophomeallgoodadapter.setOnLoadMoreListener(this, rvshopscreen);
        rvshopscreen.setAdapter(shophomeallgoodadapter);
        doScreenCommodity(Sxvalues, pageNum, false);

        // Child clicks are caught through a touch listener on the RecyclerView; only the image
        // view opens the detail page, passing the seller id and product id of the tapped item.
        rvshopscreen.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_goodimg:
                        Intent intent = new Intent(getActivity(), NewShopGoodsDetailActivity.class);
                        intent.putExtra("bus_user_id", shuixuanList.get(position).getBus_user_id());
                        intent.putExtra("bus_commodity_id", shuixuanList.get(position).getProduct_spu_id());
                        startActivity(intent);

                        break;
                }
            }
        });

        return view;
    }


    /**
     * Requests one page of ten items asynchronously for the given query. On success a first page
     * (isloadmore false) replaces shuixuanList and a later page is appended, then the adapter is
     * refreshed and currentCount updated. For example, query "?valuesId=12" with page 2 ends in
     * "?valuesId=12&pageNumber=2&pageSize=10".
     */
    private void doScreenCommodity(String sxvalues, int pageNum, boolean isloadmore) {
        LogUtils.e("sxvalues+++" + sxvalues);
        OkHttpClientManager.getAsyn("https://www.shop.example/commodity_2/mulCommodityPlus" + sxvalues + "&pageNumber=" + pageNum + "&pageSize=10",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.e("品牌商家所有商品Error" + e);
                        // Only a failed load-more rolls back the page counter, so the next attempt
                        // asks for the same page; a failed first-page load leaves the grid as it
                        // was.
                        if (isloadmore) {
                            ClassIndicateFragment.this.pageNum--;
                            shophomeallgoodadapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String result) {
                        LogUtils.e(">>>> 筛选列表 <<<<" + result);
                        // Kept in a field so onLoadMoreRequested can read the total row count.
                        shopAllShopBean = new Gson().fromJson(result, ShopAllShopBean.class);
                        // Responses whose status is anything but "0" are ignored and leave the
                        // grid unchanged.
                        if (shopAllShopBean.getStatus().equals("0")) {
                            if (shopAllShopBean.getStatus().equals("0")) {
                                if (null != shopAllShopBean.getResult()) {
                                    if (noGood.getVisibility() == View.VISIBLE) {
                                        noGood.setVisibility(View.GONE);
                                    }
                                    List<ShopAllShopBean.ResultBean.ListBean> list = shopAllShopBean.getResult().getList();
                                    // An empty or null first page empties the list and shows the
                                    // empty-state text; a load-more that returns nothing keeps the
                                    // items already shown.
                                    if (list != null && list.size() > 0) {
                                        if (!isloadmore) {

                                            // A new first page replaces the list object itself, so
                                            // the adapter and the tap handler both see the new
                                            // items.
                                            shuixuanList = list;
                                        } else {
                                            shuixuanList.addAll(list);
                                        }
                                    } else if (!isloadmore) {
                                        shuixuanList.clear();
                                        noGood.setVisibility(View.VISIBLE);
                                    }
                                    // The adapter is pointed at shuixuanList in every branch, so
                                    // it always shows that list's current contents.
                                    shophomeallgoodadapter.setNewData(shuixuanList);
                                    currentCount = shophomeallgoodadapter.getData().size();
                                    shophomeallgoodadapter.notifyDataSetChanged();
                                } else {
                                    // A null result is treated like an empty page, clearing the
                                    // grid even during a load-more.
                                    shuixuanList.clear();
                                    noGood.setVisibility(View.VISIBLE);
                                    shophomeallgoodadapter.setNewData(shuixuanList);
                                    currentCount = shophomeallgoodadapter.getData().size();
                                    shophomeallgoodadapter.notifyDataSetChanged();
                                }
                            }

                        }
                    }
                });


    }

    /**
     * Handles the three sort tabs and the filter tab. Each sort tab resets to page 1, records
     * itself in pressedstate, recolours the tabs and reloads with a rebuilt query; the filter tab
     * only opens the popup, whose chosen value arrives later through the handler set in onResume.
     */
    @OnClick({R.id.btn_comprehensive, R.id.text_price, R.id.text_salevolume, R.id.text_saixuan})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.btn_comprehensive:
                // Leaving the price tab resets the count, so the next price press starts again at
                // price=1.
                oncliccount = 0;
                pageNum = 1;
                pressedstate = 333;
                if ("".equals(popvalue)) {
                    Sxvalues = "?valuesId=" + valuesId;
                } else {
                    Sxvalues = "?valuesId=" + valuesId + "_" + popvalue;
                }
                sortPriceDraweevs.setImageResource(R.mipmap.search_icon_price_normal);
                textPrice.setTextColor(getResources().getColor(R.color.drop_down_unselected));
                textSalevolume.setTextColor(getResources().getColor(R.color.drop_down_unselected));
                btnComprehensive.setTextColor(getResources().getColor(R.color.drop_down_selected));
                doScreenCommodity(Sxvalues, pageNum, false);
                break;

            case R.id.text_price:

                oncliccount += 1;
                pageNum = 1;
                pressedstate = 222;
                textSalevolume.setTextColor(getResources().getColor(R.color.drop_down_unselected));
                btnComprehensive.setTextColor(getResources().getColor(R.color.drop_down_unselected));
                textPrice.setTextColor(getResources().getColor(R.color.drop_down_selected));
                // The price query is built and fetched inside setPriceSortDrawable, not here.
                setPriceSortDrawable(oncliccount);

                break;

            case R.id.text_salevolume:
                oncliccount = 0;
                pageNum = 1;
                // The sales sort is expressed as a fixed extra segment on the values id, not as a
                // separate query parameter.
                sareennew = valuesId+"_"+159;
                pressedstate = 111;
                if ("".equals(popvalue)) {
                    Sxvalues = "?valuesId=" + sareennew;
                } else {
                    Sxvalues = "?valuesId=" + sareennew + "_" + popvalue;
                }
                sortPriceDraweevs.setImageResource(R.mipmap.search_icon_price_normal);
                textPrice.setTextColor(getResources().getColor(R.color.drop_down_unselected));
                textSalevolume.setTextColor(getResources().getColor(R.color.drop_down_selected));
                btnComprehensive.setTextColor(getResources().getColor(R.color.drop_down_unselected));
                doScreenCommodity(Sxvalues, pageNum, false);
                break;

            case R.id.text_saixuan:
                // No request is made here; the list reloads only when the popup sends a filter
                // message.
                pageNum = 1;

                textSaixuan.setTextColor(getResources().getColor(R.color.drop_down_selected));
                sortSaixuanDraweevs.setImageResource(R.mipmap.shaixuan_select);
                shophomescreenpopupwindow.showFilterPopup(main);
                break;
        }
    }

    /**
     * Odd counts request price=1 and show the up icon, even counts price=2 and the down icon; a
     * third press gives 3 % 2 = 1, so "&price=1". The price parameter comes after the filter,
     * outside the values id.
     */
    private void setPriceSortDrawable(int oncliccount) {
        if (oncliccount % 2 != 0) {
            if ("".equals(popvalue)) {
               Sxvalues = "?valuesId=" + valuesId+"&price=1";
            } else {
                Sxvalues = "?valuesId=" + valuesId + "_" + popvalue+"&price=1";
            }
            sortPriceDraweevs.setImageResource(R.mipmap.search_icon_price_up);
            doScreenCommodity(Sxvalues, pageNum, false);
        } else {
            if ("".equals(popvalue)) {
                Sxvalues = "?valuesId=" + valuesId+"&price=2";
            } else {
                Sxvalues = "?valuesId=" + valuesId + "_" + popvalue+"&price=2";
            }
            sortPriceDraweevs.setImageResource(R.mipmap.search_icon_price_down);
            doScreenCommodity(Sxvalues, pageNum, false);
        }
    }


    /**
     * Called by the adapter when the grid reaches its end.
     */
    @Override
    public void onLoadMoreRequested() {

        // Runs 2000 ms later and reads shopAllShopBean; without a result there is nothing more to
        // load.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (shopAllShopBean != null && shopAllShopBean.getResult() != null && currentCount < shopAllShopBean.getResult().getTotalRow()) {      //当前已显示个数小于总个数，说明还有更多的内容没有加载完，可以继续添加条目
                    // For example, with currentCount 10 and a total row count of 25, page 2 is
                    // requested and appended.
                    pageNum += 1;
                    doScreenCommodity(Sxvalues, pageNum, true);
                    // Marks the load-more finished as soon as the request is sent; a later failure
                    // calls loadMoreFail from the error callback instead.
                    shophomeallgoodadapter.loadMoreComplete();
                } else {
                    shophomeallgoodadapter.loadMoreEnd(true);      //加载完成，置为true时底部显示"没有更多数据..."该参数为布尔值
                }
            }
        }, 2000);
    }


    /**
     * Installs a new handler on the popup each time the fragment resumes. Message 1 carries the
     * chosen filter under the key "keysl".
     */
    @SuppressLint("HandlerLeak")
    @Override
    public void onResume() {
        super.onResume();
        shophomescreenpopupwindow.mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        Bundle bd = msg.getData();
                        popvalue = bd.getString("keysl");
                        // Rebuilds the query for whichever tab was pressed last, using the same
                        // formats as the tab handlers.
                        switch (pressedstate) {
                            case 333:

                                if ("".equals(popvalue)) {
                                    Sxvalues = "?valuesId=" + valuesId;
                                } else {
                                    Sxvalues = "?valuesId=" + valuesId + "_" + popvalue;
                                }
                                break;
                            case 222:
                                // The price direction follows the current press count without
                                // changing it, so applying a filter does not flip the sort.
                                if (oncliccount % 2 != 0) {
                                    if ("".equals(popvalue)) {
                                        Sxvalues = "?valuesId=" + valuesId+"&price=1";
                                    } else {
                                        Sxvalues = "?valuesId=" + valuesId + "_" + popvalue+"&price=1";
                                    }

                                } else {
                                    if ("".equals(popvalue)) {
                                        Sxvalues = "?valuesId=" + valuesId+"&price=2";
                                    } else {
                                        Sxvalues = "?valuesId=" + valuesId + "_" + popvalue+"&price=2";
                                    }
                                }
                                break;
                            case 111:
                                if ("".equals(popvalue)) {
                                    Sxvalues = "?valuesId=" + sareennew;
                                } else {
                                    Sxvalues = "?valuesId=" + sareennew + "_" + popvalue;
                                }
                                break;
                        }
                        // Always replaces the list with the first page, keeping the last pressed
                        // sort with the new filter.
                        pageNum = 1;
                        doScreenCommodity(Sxvalues, pageNum, false);
                        break;
                }

            }
        };
    }

}
