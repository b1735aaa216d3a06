/*
 * Shows a two-column grid of goods for one valuesId, fetched page by page over HTTP and filtered
 * or sorted through a query string kept in Sxvalues. Every sort button, the filter popup's
 * callback and a refresh rebuild that string from valuesId, the active sort mode in pressedstate
 * and the popup value in popvalue, then call doScreenCommodity for page 1. doScreenCommodity
 * replaces shuixuanList on a first load and appends to it on a load-more. onLoadMoreRequested
 * reads the latest parsed response to decide whether to request the next page. The popup reports
 * its filter through a Handler that onResume installs on it.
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
 * valuesId and Imaurl arrive through the two-argument constructor's arguments, which a fragment
 * recreated by the system keeps.
 */
@SuppressLint("ValidFragment")
public class HomeIndicateStudyFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.btn_comprehensive)
    TextView btnComprehensive;
    @BindView(R.id.text_price)
    TextView textPrice;
    @BindView(R.id.text_salevolume)
    TextView textSalevolume;
    @BindView(R.id.text_saixuan)
    TextView textSaixuan;
    @BindView(R.id.sort_saixuan_draweevs)
    ImageView sortSaixuanDraweevs;
    @BindView(R.id.ry_classone)
    RecyclerView ryClassone;
    @BindView(R.id.no_good)
    TextView noGood;
    @BindView(R.id.sort_price_draweevs)
    ImageView sortPriceDraweevs;
    /**
     * Root container passed to the filter popup as its anchor view.
     */
    private View main;
    private ImageView ivBanner;
    private View view;
    /**
     * Backing list handed to the adapter by setNewData; item clicks index into it by adapter
     * position, so it must hold the same rows the grid shows.
     */
    private List<ShopAllShopBean.ResultBean.ListBean> shuixuanList = new ArrayList<>();
    /**
     * Page requested most recently; every new query resets it to 1 and each load-more advances it.
     */
    private int pageNum = 1;
    /**
     * Adapter row count after the last response, compared against totalRow to stop load-more.
     */
    private int currentCount = 0;
    /**
     * Price clicks since the last reset: an odd count sends price=1 with the up arrow and an even
     * count sends price=2 with the down arrow, so clicks 1, 2, 3 give 1, 2, 1.
     */
    private int oncliccount = 0;
    /**
     * Current query string, always starting with "?valuesId="; load-more and refresh reuse it
     * unchanged so later pages match the first.
     */
    private String Sxvalues = "";
    /**
     * Filter value delivered by the popup, empty when none; when set it is joined to the valuesId
     * part with "_".
     */
    private String popvalue = "";
    private ShopHomeAllGoodAdapter shophomeallgoodadapter;    //所有商品
    private ShopAllShopBean shopAllShopBean;
    private ShopHomeScreenPopupWindow shophomescreenpopupwindow;//筛选列表
    private SharePopwindow msharePopwindow;
    private String valuesId;
    private String Imaurl;
    /**
     * valuesId with "_159" appended, built on a text_salevolume click and reused when a filter
     * arrives in that mode.
     */
    private String sareennew = "";
    /**
     * Active sort mode, read by the popup handler: 111 after text_salevolume, 222 after
     * text_price, 333 after btn_comprehensive and at start.
     */
    private int pressedstate = 333;

    public HomeIndicateStudyFragment() {
    }

    public HomeIndicateStudyFragment(String valuesId, String Imaurl) {
        Bundle args = new Bundle();
        args.putString("valuesId", valuesId);
        args.putString("Imaurl", Imaurl);
        setArguments(args);
    }

    //加载布局文件
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read on every view creation, so a recreated fragment gets the same
        // valuesId and Imaurl.
        valuesId = getArguments().getString("valuesId");
        Imaurl = getArguments().getString("Imaurl");
        view = LayoutInflater.from(getActivity()).inflate(R.layout.home_indicate_study_fragment, null);
        ivBanner = view.findViewById(R.id.iv_banner);
        ButterKnife.bind(this, view);
        // The popup receives only the base query; its result comes back through the mHandler
        // assigned in onResume.
        shophomescreenpopupwindow = new ShopHomeScreenPopupWindow(getActivity(), "?valuesId=" + valuesId);
        main = view.findViewById(R.id.main);
        Sxvalues = "?valuesId=" + valuesId;
        //设置所有商品
        btnComprehensive.setTextColor(getResources().getColor(R.color.drop_down_selected));
        // Two vertical columns with 7dp spacing converted to pixels for the item decoration.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        ryClassone.setLayoutManager(layoutManager);
        ryClassone.addItemDecoration(new GridSpacingItemDecorations(Utils.dip2px(getContext(), 7)));
        ryClassone.setHasFixedSize(true);
        shophomeallgoodadapter = new ShopHomeAllGoodAdapter(R.layout.item_shop_home_new_good, new ArrayList<>());
        // Binds the load-more footer to this RecyclerView; scrolling to the end calls
        // onLoadMoreRequested.
        shophomeallgoodadapter.setOnLoadMoreListener(this, ryClassone);
        ryClassone.setAdapter(shophomeallgoodadapter);
        // Only taps on the iv_goodimg child react, opening the detail screen with the bus_user_id
        // and product_spu_id of the row at that position.
        ryClassone.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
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
        // First load: page 1 of the base query, so the list is replaced rather than appended.
        doScreenCommodity(Sxvalues, pageNum, false);
        return view;
    }

    //解析数据
    private void doScreenCommodity(String sxvalues, int pageNum, final boolean isloadmore) {
        LogUtils.e("sxvalues+++" + sxvalues);
        String url = "https://www.shop.example/commodity_2/mulCommodityPlus" + sxvalues + "&pageNumber=" + pageNum + "&pageSize=10";
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("品牌商家所有商品Error" + e);
                // A failed first load leaves the grid and the empty label as they were; only a
                // load-more footer is switched to its failed state.
                if (isloadmore) {
                    shophomeallgoodadapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String result) {
                LogUtils.e(">>>> 筛选列表 <<<<" + result);
                // Kept in a field because onLoadMoreRequested reads totalRow from the latest
                // response.
                shopAllShopBean = new Gson().fromJson(result, ShopAllShopBean.class);
                // Any status other than "0" leaves the list, the adapter and the empty label
                // untouched.
                if (shopAllShopBean.getStatus().equals("0")) {
                    if (shopAllShopBean.getStatus().equals("0")) {
                        if (shopAllShopBean.getResult() != null) {
                            // A non-null result hides the empty label even when its list is empty.
                            if (noGood.getVisibility() == View.VISIBLE) {
                                noGood.setVisibility(View.GONE);
                            }
                            List<ShopAllShopBean.ResultBean.ListBean> list = shopAllShopBean.getResult().getList();
                            // A first load replaces shuixuanList, emptying it for a null list; a
                            // load-more appends a non-null page.
                            if (!isloadmore) {
                                shuixuanList = list != null ? list : new ArrayList<>();
                            } else if (list != null) {
                                shuixuanList.addAll(list);
                            }
                            // currentCount is taken from the adapter after the swap, so it counts
                            // every row loaded so far across pages.
                            shophomeallgoodadapter.setNewData(shuixuanList);
                            currentCount = shophomeallgoodadapter.getData().size();
                            shophomeallgoodadapter.notifyDataSetChanged();
                        } else {
                            // A null result clears the rows and shows the empty label in place of
                            // the grid.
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

    //所有商品的点击事件
    @OnClick({R.id.text_salevolume, R.id.text_price, R.id.btn_comprehensive, R.id.text_saixuan})
    public void onclick(View view) {
        // The three sort buttons reset pageNum to 1 and rebuild Sxvalues keeping the current
        // popvalue; text_saixuan only opens the popup.
        switch (view.getId()) {
            case R.id.btn_comprehensive:
                // Resetting the count makes the next price click odd, so it starts with price=1.
                oncliccount = 0;
                pageNum = 1;
                pressedstate = 333;
                if ("".equals(popvalue)) {
                    Sxvalues = "?valuesId=" + valuesId;
                } else {
                    // With valuesId "5" and popvalue "7" this gives "?valuesId=5_7".
                    Sxvalues = "?valuesId=" + valuesId + "_" + popvalue;
                }
                sortPriceDraweevs.setImageResource(R.mipmap.search_icon_price_normal);
                textPrice.setTextColor(getResources().getColor(R.color.drop_down_unselected));
                textSalevolume.setTextColor(getResources().getColor(R.color.drop_down_unselected));
                btnComprehensive.setTextColor(getResources().getColor(R.color.drop_down_selected));
                doScreenCommodity(Sxvalues, pageNum, false);
                break;
            case R.id.text_price:
                // The count is not reset here, so consecutive price clicks alternate direction;
                // setPriceSortDrawable builds the query and fetches.
                oncliccount++;
                pageNum = 1;
                pressedstate = 222;
                textSalevolume.setTextColor(getResources().getColor(R.color.drop_down_unselected));
                btnComprehensive.setTextColor(getResources().getColor(R.color.drop_down_unselected));
                textPrice.setTextColor(getResources().getColor(R.color.drop_down_selected));
                setPriceSortDrawable(oncliccount);
                break;
            case R.id.text_salevolume:
                oncliccount = 0;
                pageNum = 1;
                // With valuesId "5" and popvalue "7" the query becomes "?valuesId=5_159_7".
                sareennew = valuesId + "_159";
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
            // No request is made here; it runs when the popup posts its result to the handler, and
            // resetting pageNum makes that request start from page 1.
            case R.id.text_saixuan:
                pageNum = 1;
                textSaixuan.setTextColor(getResources().getColor(R.color.drop_down_selected));
                sortSaixuanDraweevs.setImageResource(R.mipmap.shaixuan_select);
                shophomescreenpopupwindow.showFilterPopup(main);
                break;
        }
    }

    //设置按价格升序或者降序排列
    private void setPriceSortDrawable(int oncliccount) {
        if (oncliccount % 2 != 0) {
            if ("".equals(popvalue)) {
                Sxvalues = "?valuesId=" + valuesId + "&price=1";
            } else {
                Sxvalues = "?valuesId=" + valuesId + "_" + popvalue + "&price=1";
            }
            //箭头向上
            sortPriceDraweevs.setImageResource(R.mipmap.search_icon_price_up);
            doScreenCommodity(Sxvalues, pageNum, false);
        } else {
            if ("".equals(popvalue)) {
                Sxvalues = "?valuesId=" + valuesId + "&price=2";
            } else {
                Sxvalues = "?valuesId=" + valuesId + "_" + popvalue + "&price=2";
            }
            //箭头向下
            sortPriceDraweevs.setImageResource(R.mipmap.search_icon_price_down);
            doScreenCommodity(Sxvalues, pageNum, false);
        }
    }

    //所有商品底部刷新
    @Override
    public void onLoadMoreRequested() {
        // Runs after 2000 ms and reads totalRow from the most recent response. Once currentCount
        // reaches it, or that response has no result, the footer shows the end state.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The null check short-circuits before getTotalRow. With 10 rows per page and
                // totalRow 25, currentCount 20 after two pages requests page 3, and reaching 25
                // ends the footer.
                if (shopAllShopBean.getResult() == null || currentCount >= shopAllShopBean.getResult().getTotalRow()) {
                    shophomeallgoodadapter.loadMoreEnd(true);
                } else {
                    // Page numbers advance by 1 per load-more starting from 1: 1, 2, 3.
                    pageNum = pageNum + 1;
                    doScreenCommodity(Sxvalues, pageNum, true);
                    shophomeallgoodadapter.loadMoreComplete();
                }
            }
        }, 2000);
    }

    //数据回调
    @SuppressLint("HandlerLeak")
    @Override
    public void onResume() {
        super.onResume();
        // Replaced on each resume so the popup always posts to this fragment. Only what == 1 is
        // handled; its "keysl" string becomes the new popvalue.
        shophomescreenpopupwindow.mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        Bundle bd = msg.getData();
                        popvalue = bd.getString("keysl");
                        // Rebuilds the query for the active sort so the filter combines with it;
                        // case 222 reads the click parity without changing it, so the price
                        // direction is kept.
                        switch (pressedstate) {
                            case 111:
                                if ("".equals(popvalue)) {
                                    Sxvalues = "?valuesId=" + sareennew;
                                } else {
                                    Sxvalues = "?valuesId=" + sareennew + "_" + popvalue;
                                }
                                break;
                            case 222:
                                if (oncliccount % 2 != 0) {
                                    if ("".equals(popvalue)) {
                                        Sxvalues = "?valuesId=" + valuesId + "&price=1";
                                    } else {
                                        Sxvalues = "?valuesId=" + valuesId + "_" + popvalue + "&price=1";
                                    }
                                } else {
                                    if ("".equals(popvalue)) {
                                        Sxvalues = "?valuesId=" + valuesId + "&price=2";
                                    } else {
                                        Sxvalues = "?valuesId=" + valuesId + "_" + popvalue + "&price=2";
                                    }
                                }
                                break;
                            case 333:
                                if ("".equals(popvalue)) {
                                    Sxvalues = "?valuesId=" + valuesId;
                                } else {
                                    Sxvalues = "?valuesId=" + valuesId + "_" + popvalue;
                                }
                                break;
                        }
                        // Sends the current pageNum, which the text_saixuan click set to 1, as a
                        // first load that replaces the list.
                        doScreenCommodity(Sxvalues, pageNum, false);
                        break;
                }
            }
        };
    }

    //刷新界面
    @Override
    public void onRefreshData() {
        // Reloads page 1 with the current Sxvalues, so sort and filter survive a refresh.
        super.onRefreshData();
        pageNum = 1;
        doScreenCommodity(Sxvalues, 1, false);
    }
}
