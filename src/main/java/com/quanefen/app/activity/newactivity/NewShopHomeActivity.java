/*
 * Shows one shop's home page: a header with the shop's details and sort tabs above a two-column
 * grid of its goods, fetched from the server one page at a time. onCreate reads bus_user_id from
 * the intent, builds the filter popup, starts initdate for the shop details and calls
 * doScreenCommodity for page 1. The sort tabs, the filter popup's handler and onLoadMoreRequested
 * all rewrite the shared query string Sxvalues, the page counter pageNum and the sort state
 * (pressedstate, oncliccount) before they call doScreenCommodity again. Its callback rebuilds
 * shuixuanList and refreshes the adapter.
 */
package com.quanefen.app.activity.newactivity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.quanefen.app.R;
import com.quanefen.app.activity.gaodemap.GaodemapActivity;
import com.quanefen.app.adapter.newadapter.ShopHomeAllGoodAdapter;
import com.quanefen.app.bean.newbean.ShopAllShopBean;
import com.quanefen.app.bean.newbean.ShopDetailBean;
import com.quanefen.app.utils.Utils;
import com.quanefen.app.utils.log.LogUtils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.quanefen.app.utils.ui.ToastUtils;
import com.quanefen.app.view.DialPopWindow;
import com.quanefen.app.view.ItemDecoration.SpacesItemDecorationtwo;
import com.quanefen.app.view.newview.SharePopwindow;
import com.quanefen.app.view.newview.ShopDescribePopupWindow;
import com.quanefen.app.view.newview.ShopHomeScreenPopupWindow;
import com.squareup.okhttp.Request;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's load-more listener, so reaching the end of the grid calls
 * onLoadMoreRequested once doScreenCommodity has registered this activity.
 */
public class NewShopHomeActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.rl_pbtitlebar_back)
    RelativeLayout rlPbtitlebarBack;
    @BindView(R.id.tv_pbtitlebar_title)
    TextView tvPbtitlebarTitle;
    @BindView(R.id.rl_pbtitlebar_share)
    RelativeLayout rlPbtitlebarShare;
    @BindView(R.id.rvshopscreen)
    RecyclerView rvshopscreen;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.no_good)
    TextView noGood;
    @BindView(R.id.title_height)
    RelativeLayout titleHeight;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.img_shop_icon)
    ImageView shoplog;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.shop_tv_time)
    TextView shopTime;
    @BindView(R.id.shop_phone)
    LinearLayout shopPhone;
    /**
     * Info bar that the scroll listener moves upward, between translation 0 and -230px.
     */
    @BindView(R.id.shop_info_layout)
    LinearLayout shopInfo;
    /**
     * Footer root, made visible only when onLoadMoreRequested finds that no further page remains.
     */
    private RelativeLayout footeroot;

    private ShopHomeAllGoodAdapter shophomeallgoodadapter;
    /**
     * Backing list of the grid adapter. Every fresh query clears it and every load-more page is
     * appended to it. Item clicks read from it by position.
     */
    private List<ShopAllShopBean.ResultBean.ListBean> shuixuanList = new ArrayList<>();
    /**
     * Next page to request. Every sort tab and the filter handler reset it to 1, and
     * onLoadMoreRequested increments it before it fetches.
     */
    private int pageNum = 1;
    /**
     * Number of goods the adapter currently holds. It is compared with the server's totalRow to
     * decide whether another page exists.
     */
    private int currentCount = 0;
    /**
     * Price-tab tap count. An odd count sends price=1 with the up icon, an even count sends
     * price=2 with the down icon. The comprehensive and sales tabs reset it to 0.
     */
    private int oncliccount = 0;
    /**
     * Query fragment that is appended right after user_id=. It starts with the shop id, followed
     * by valuesId and optionally price. For shop id 7 at start it is 7&valuesId=58.
     */
    private String Sxvalues = "";
    /**
     * Filter value last confirmed in the filter popup. Empty means no filter, and each tab builds
     * a different query form for the empty and non-empty cases.
     */
    private String popvalue = "";
    /**
     * Shop id from the launching intent, or 0 when the extra is absent.
     */
    private int bus_user_id;
    /**
     * Empty until the sales tab sets it to 159. The filter handler reuses it while pressedstate is
     * 111.
     */
    private String salesValuesId = "";
    private int pressedstate = 333;//默认综合，222 价格，111 销量
    private TextView ditu_adress;

    TextView shopTvName;
    TextView shopTvDescribe;
    TextView shopAlldescribe;
    TextView btnComprehensive;
    TextView textPrice;
    ImageView sortPriceDraweevs;
    TextView textSalevolume;
    TextView textSaixuan;
    ImageView sortSaixuanDraweevs;
    TextView storyRemark;
    ImageView storyImg;
    private ShopAllShopBean shopAllShopBean;
    RelativeLayout story_layout;
    TextView storyTitle;
    private RelativeLayout homeBackground;
    private DialPopWindow dialPopWindow;
    private ShopDetailBean shopDetailBean;

    private SharePopwindow msharePopwindow;


    private boolean isTopShow = true;
    private int maxOffset = 175;
    private int offseted = 0;
    private ShopHomeScreenPopupWindow shophomescreenpopupwindow;
    private View main;
    private static ShopAllShopBean ScreenBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_shop_home);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // A missing extra gives 0, which is still sent unchanged to both endpoints.
        bus_user_id = intent.getIntExtra("bus_user_id",0);
        //创建筛选popwind
        shophomescreenpopupwindow = new ShopHomeScreenPopupWindow(this, "?bus_user_id="+bus_user_id);
        // Anchor view for the filter and shop-description popups.
        main = this.findViewById(R.id.main);
        // Initial query is the comprehensive sort with no filter, matching pressedstate 333 and
        // the highlighted tab.
        Sxvalues = bus_user_id+"&valuesId=58";
        // The request is asynchronous. Its callback writes to header fields that headerView
        // assigns further down, so it depends on arriving after onCreate has finished.
        initdate();

        // Two columns, so each grid row holds two goods.
        rvshopscreen.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        rvshopscreen.addItemDecoration(new SpacesItemDecorationtwo(Utils.dip2px(getContext(), 5), Utils.dip2px(getContext(), 10)));
        rvshopscreen.setHasFixedSize(true);
        // Slides the shop info bar up with the list, at most 230px
        rvshopscreen.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The translation is zero or negative, so -offseted is how far the bar is already
                // raised. For example, at -100 with dy 50 the bar moves to -150. With dy 200 the
                // sum 300 exceeds 230, so it clamps at -230.
                float offseted = shopInfo.getTranslationY();
                if (dy > 0) {
                    if (-offseted + dy <= 230) {
                        shopInfo.setTranslationY(-(-offseted + dy));
                    } else {
                        shopInfo.setTranslationY(-230);
                    }
                } else {
                    // Scrolling back (dy zero or negative) lowers the bar by the same amount, for
                    // example from -230 with dy -40 to -190, and never past 0.
                    if (-offseted + dy > 0) {
                        shopInfo.setTranslationY(-(-offseted + dy));
                    } else {
                        shopInfo.setTranslationY(0);
                    }
                }
            }
        });
        // The adapter is given shuixuanList itself. Later setNewData calls pass that same list
        // back in.
        shophomeallgoodadapter = new ShopHomeAllGoodAdapter(R.layout.item_shop_home_new_good, shuixuanList);
        // The header holds the shop banner, the story block and the sort tabs. The footer's root
        // is kept so it can be shown after the last page.
        shophomeallgoodadapter.addHeaderView(headerView());///添加头部View
        shophomeallgoodadapter.addFooterView(footerView());
        rvshopscreen.setAdapter(shophomeallgoodadapter);
        // Fresh query (isloadmore false), so the response replaces the list rather than appending
        // to it.
        doScreenCommodity(Sxvalues, pageNum, false);
        //添加点击事件
        rvshopscreen.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_goodimg:
                        Intent intent = new Intent(NewShopHomeActivity.this, NewShopGoodsDetailActivity.class);
                        // Opens the goods detail screen with the shop id and product spu id of the
                        // tapped item in shuixuanList.
                        intent.putExtra("bus_user_id", shuixuanList.get(position).getBus_user_id());
                        intent.putExtra("bus_commodity_id", shuixuanList.get(position).getProduct_spu_id());
                        startActivity(intent);///传a商品详情
                        break;
                    default:
                        break;
                }
            }
        });

    }
    /**
     * Inflates the footer and keeps its root view in footeroot for onLoadMoreRequested.
     */
    private View footerView() {
        View footer = View.inflate(this, R.layout.footer_newshophome, null);
        footeroot = (RelativeLayout) footer.findViewById(R.id.footeroot);
        return footer;
    }

    /**
     * Inflates the header, caches its child views in fields and attaches the filter, description,
     * sort-tab and map click handlers. It is called once, from onCreate.
     */
    private View headerView() {
        View header = View.inflate(getContext(), R.layout.show_home_top, null);
        homeBackground = (RelativeLayout) header.findViewById(R.id.home_background);
        shopTvName = (TextView) header.findViewById(R.id.shop_tv_name);
        shopTvDescribe = (TextView) header.findViewById(R.id.shop_tv_describe);
        shopAlldescribe = (TextView) header.findViewById(R.id.shop_alldescribe);
        btnComprehensive = (TextView) header.findViewById(R.id.btn_comprehensive);
        textPrice = (TextView) header.findViewById(R.id.text_price);
        sortPriceDraweevs = (ImageView) header.findViewById(R.id.sort_price_draweevs);
        textSalevolume = (TextView) header.findViewById(R.id.text_salevolume);
        textSaixuan = (TextView) header.findViewById(R.id.text_saixuan);
        sortSaixuanDraweevs = (ImageView) header.findViewById(R.id.sort_saixuan_draweevs);
        // Comprehensive starts selected, in step with pressedstate 333 and the initial Sxvalues.
        btnComprehensive.setTextColor(getResources().getColor(R.color.drop_down_selected));
        storyRemark = (TextView)  header.findViewById(R.id.shop_story_remark);
        storyTitle = (TextView) header.findViewById(R.id.story_title);
        storyImg = (ImageView) header.findViewById(R.id.story_img);
        story_layout = (RelativeLayout)  header.findViewById(R.id.story_layout);
        ditu_adress =(TextView) findViewById(R.id.shop_tv_adress);
        // The story block is decided in initdate's response callback (showStory), once the shop's
        // data has arrived.
///////////////////////////商品筛选///////////////////////////////
        textSaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only highlights the filter tab and opens the popup. The query changes later,
                // when the popup's handler receives message 1.
                textSaixuan.setTextColor(getResources().getColor(R.color.drop_down_selected));
                sortSaixuanDraweevs.setImageResource(R.mipmap.shaixuan_select);
                shophomescreenpopupwindow.showFilterPopup(main);
            }
        });
        shopAlldescribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before initdate has loaded shopDetailBean, the tap does nothing.
                if (shopDetailBean == null) {
                    return;
                }
                String name = shopDetailBean.getResult().getName();
                // The logo path from the shop details is appended to the image host prefix, the
                // same way initdate loads the logo.
                String brandlogo = "http://img.shop.example/" + shopDetailBean.getResult().getBus_shop_signs();
                String info = shopDetailBean.getResult().getBus_shop_details();
                String contact = shopDetailBean.getResult().getLinkman_name();
                // Province, city and district are concatenated with no separator between them.
                String adress = shopDetailBean.getResult().getProvince_value() + shopDetailBean.getResult().getCity_value() + shopDetailBean.getResult().getDistrict_value();
                String phone = shopDetailBean.getResult().getLinkman_mobile();
                ShopDescribePopupWindow shopDescribePopupWindow = new ShopDescribePopupWindow(NewShopHomeActivity.this, name, brandlogo, info, contact, adress, phone);
                shopDescribePopupWindow.showFilterPopup(main);
            }
        });
        btnComprehensive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        // Resetting the price counter means the next price tap is count 1 again,
                        // which gives price=1.
                        oncliccount = 0;
                        pageNum = 1;
                        pressedstate = 333;//默认综合
                        // With a filter, 58 and the filter value are joined by an underscore. For
                        // shop id 7 and filter value v the query is 7&valuesId=58_v.
                        if ("".equals(popvalue)) {
                            Sxvalues = bus_user_id+"&valuesId=58";
                        } else {
                            Sxvalues = bus_user_id+"&valuesId=58_"+ popvalue;
                        }
                sortPriceDraweevs.setImageResource(R.mipmap.search_icon_price_normal);
                textPrice.setTextColor(getResources().getColor(R.color.drop_down_unselected));
                textSalevolume.setTextColor(getResources().getColor(R.color.drop_down_unselected));
                btnComprehensive.setTextColor(getResources().getColor(R.color.drop_down_selected));
                        doScreenCommodity(Sxvalues, pageNum, false);

            }
        });
        textPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count alternates the direction: tap 1 sends price=1, tap 2 sends price=2,
                // tap 3 sends price=1 again.
                oncliccount++;
                        pageNum = 1;
                        pressedstate = 222;
                textSalevolume.setTextColor(getResources().getColor(R.color.drop_down_unselected));
                btnComprehensive.setTextColor(getResources().getColor(R.color.drop_down_unselected));
                textPrice.setTextColor(getResources().getColor(R.color.drop_down_selected));
                        // setPriceSortDrawable builds the query, sets the icon and sends the
                        // request, using the pageNum of 1 set just above.
                        setPriceSortDrawable(oncliccount);

            }
        });
        ditu_adress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the map screen with fixed address strings, not with the shop's loaded
                // address.
                Intent intent = new Intent(NewShopHomeActivity.this, GaodemapActivity.class);
                intent.putExtra("address", "示例街");
                intent.putExtra("addressinfo", "示例市示例区示例路示例街");

                startActivity(intent);
            }
        });
        textSalevolume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the comprehensive tab, this tab resets the price counter. salesValuesId
                // keeps "159" so the filter handler can rebuild the query for this tab.
                oncliccount = 0;
                        pageNum = 1;
                        salesValuesId = "159";
                        pressedstate = 111;
                        if ("".equals(popvalue)) {
                            Sxvalues = bus_user_id+"&valuesId=" + salesValuesId;
                        } else {
                            // With a filter, the sales value and the filter value are joined by an
                            // underscore, as on the comprehensive tab.
                            Sxvalues = bus_user_id+"&valuesId=" + salesValuesId + "_" + popvalue;
                        }
                sortPriceDraweevs.setImageResource(R.mipmap.search_icon_price_normal);
                textPrice.setTextColor(getResources().getColor(R.color.drop_down_unselected));
                textSalevolume.setTextColor(getResources().getColor(R.color.drop_down_selected));
                btnComprehensive.setTextColor(getResources().getColor(R.color.drop_down_unselected));
                        doScreenCommodity(Sxvalues, pageNum, false);
            }
        });
        return header;
    }

    /**
     * Fetches the shop's detail record. When status is "0" it fills the title bar, the header and
     * the info bar, decides the story block, and loads the story image and the logo. A network
     * error or another status leaves the views untouched and shopDetailBean as it was, null at
     * first, which the tap handlers check for.
     */
    private void initdate() {
        OkHttpClientManager.getAsyn("https://www.shop.example/commodity_2/busUserByid?user_id="+bus_user_id, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The status is read with org.json first, and Gson parses the whole body only
                    // on success. A missing status key or a malformed body throws JSONException,
                    // which is caught below.
                    if (jsonObject.getString("status").equals("0")) {
                        shopDetailBean = new Gson().fromJson(response, ShopDetailBean.class);
                        tvPbtitlebarTitle.setText(shopDetailBean.getResult().getName());
                        shopTvName.setText(shopDetailBean.getResult().getName());
                        shopTvDescribe.setText(shopDetailBean.getResult().getBus_shop_details());
                        shopName.setText(shopDetailBean.getResult().getName());
                        shopTime.setText("营业时间：" + shopDetailBean.getResult().getBusiness_hours());
                        storyTitle.setText(shopDetailBean.getResult().getPicture_title());
                        storyRemark.setText(shopDetailBean.getResult().getNote_information());
                        showStory();
                        Glide.with(NewShopHomeActivity.this)
                                .load("http://img.shop.example/" + shopDetailBean.getResult().getBackground()).into(storyImg);

                        // The logo goes through a SimpleTarget, which sets the drawable's current
                        // frame on shoplog. The placeholder and the error image are the same
                        // resource.
                        Glide.with(NewShopHomeActivity.this)
                                .load("http://img.shop.example/" + shopDetailBean.getResult().getBus_shop_signs())
                                .placeholder(R.mipmap.jingqingqidai)
                                .error(R.mipmap.jingqingqidai)
                                .into(new SimpleTarget<GlideDrawable>() {
                                    @Override
                                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                        Drawable current = resource.getCurrent();
                                        shoplog.setImageDrawable(current);
                                    }
                                });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests one page of ten goods for the query sxvalues; pageNum here is the parameter, not
     * the field. isloadmore decides whether the page is appended or replaces the list, and whether
     * a failure is reported to the adapter's load-more state. The parsed response stays in
     * shopAllShopBean for onLoadMoreRequested.
     */
    private void doScreenCommodity(String sxvalues, int pageNum, final boolean isloadmore) {
        LogUtils.e("sxvalues" + sxvalues);
        // sxvalues goes directly after user_id=, so its &valuesId and &price parts arrive as
        // separate query parameters.
        OkHttpClientManager.getAsyn("https://www.shop.example/commodity_2/mulCommodityPlus?user_id=" + sxvalues + "&pageNumber=" + pageNum + "&pageSize=10",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.e("品牌商家所有商品Error" + e);
                        // After a failed fresh query, the current list and the views stay as they
                        // were.
                        if (isloadmore) {
                            shophomeallgoodadapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String result) {
                        LogUtils.e(">>>> 筛选列表 <<<<" + result);
                        // Kept in a field because onLoadMoreRequested reads totalRow from the
                        // latest response.
                        shopAllShopBean = new Gson().fromJson(result, ShopAllShopBean.class);

                        // A status other than "0" changes nothing on screen.
                        if (shopAllShopBean.getStatus().equals("0")) {
                            if (shopAllShopBean.getResult() != null) {
                                if (noGood.getVisibility() == View.VISIBLE) {
                                    noGood.setVisibility(View.GONE);
                                }
                                List<ShopAllShopBean.ResultBean.ListBean> list = shopAllShopBean.getResult().getList();
                                // A fresh query replaces shuixuanList, even with an empty page; a
                                // load-more page is appended to it.
                                if (!isloadmore) {
                                    shuixuanList.clear();
                                }
                                if (list != null && list.size() > 0) {
                                    shuixuanList.addAll(list);
                                }
                                if (shuixuanList.isEmpty()) {
                                    noGood.setVisibility(View.VISIBLE);
                                }
                                shophomeallgoodadapter.setOnLoadMoreListener(NewShopHomeActivity.this, rvshopscreen);
                                shophomeallgoodadapter.setNewData(shuixuanList);
                                // currentCount counts the whole accumulated list, for example 20
                                // after two full pages of 10.
                                currentCount = shophomeallgoodadapter.getData().size();
                                shophomeallgoodadapter.notifyDataSetChanged();
                            } else {
                                shuixuanList.clear();
                                noGood.setVisibility(View.VISIBLE);
                                shophomeallgoodadapter.setNewData(shuixuanList);
                                currentCount = shophomeallgoodadapter.getData().size();
                                shophomeallgoodadapter.notifyDataSetChanged();
                            }

                        }
                    }
                });
    }
            /**
             * ButterKnife binds this handler to the back and share buttons in the title bar, the
             * phone row and the location view.
             */
            @OnClick({R.id.rl_pbtitlebar_back, R.id.rl_pbtitlebar_share, R.id.shop_phone,R.id.shop_dingW})
        public void onclick(View view){
            switch ( view.getId()) {
                case R.id.rl_pbtitlebar_back:
                    finish();
                    break;
                case R.id.rl_pbtitlebar_share:
                    // A new share popup is built on each tap. itemsOnClick dismisses it and starts
                    // the chosen share.
                    msharePopwindow = new SharePopwindow(this, itemsOnClick);
                    msharePopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                case R.id.shop_phone:
                    // Before initdate has loaded shopDetailBean, the tap does nothing.
                    if (shopDetailBean == null) {
                        break;
                    }
                    // The dial popup gets the contact's mobile number from the loaded shop
                    // details.
                    dialPopWindow = new DialPopWindow(this, shopDetailBean.getResult().getLinkman_mobile());
                    dialPopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    dialPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            frameLayout.animate().alpha(0).setDuration(300).start();
                        }
                    });
                    // frameLayout fades to 0.4 alpha as a dimming overlay while the dial popup
                    // shows, and fades back to 0 when the popup is dismissed.
                    frameLayout.animate().alpha(0.4f).setDuration(300).start();
                    break;
                case  R.id.shop_dingW:
                    Intent intent = new Intent(this, GaodemapActivity.class);
                    intent.putExtra("address", "示例街");
                    intent.putExtra("addressinfo", "示例市示例区示例路示例街");
                    startActivity(intent);
                    break;
            }
        }


    /**
     * Builds the price-sorted query from the tap count and sends it as a fresh first page. For
     * shop id 7, no filter and the first tap, the query is 7&valuesId=58&price=1. With a filter,
     * the filter value takes the place of 58 as valuesId.
     */
    private void setPriceSortDrawable(int oncliccount) {
        if (oncliccount % 2 != 0) {
            if ("".equals(popvalue)) {
                Sxvalues = bus_user_id+"&valuesId=58&price=1";
            } else {
                Sxvalues = bus_user_id+"&valuesId=" + popvalue+"&price=1";
            }
            sortPriceDraweevs.setImageResource(R.mipmap.search_icon_price_up);
            doScreenCommodity(Sxvalues, pageNum, false);
        } else {
            if ("".equals(popvalue)) {
                Sxvalues =bus_user_id+"&valuesId=58&price=2";
            } else {
                Sxvalues = bus_user_id+"&valuesId=" + popvalue+"&price=2";
            }
            sortPriceDraweevs.setImageResource(R.mipmap.search_icon_price_down);
            doScreenCommodity(Sxvalues, pageNum, false);
        }
    }

    /**
     * Shows the story block when the shop has a story page; otherwise it stays GONE.
     */
    private void showStory() {
        // The click listener is attached only in the visible branch. It reads shopDetailBean again
        // at tap time to pass the story URL, the shop name and the shop id.
        if (shopDetailBean != null && shopDetailBean.getResult() != null && shopDetailBean.getResult().getPicture_titleurl() != null && !shopDetailBean.getResult().getPicture_titleurl().isEmpty()) {
            story_layout.setVisibility(View.VISIBLE);
            storyImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewShopHomeActivity.this, ShowStoryActivity.class);
                    intent.putExtra("url", shopDetailBean.getResult().getPicture_titleurl());
                    intent.putExtra("brandname", shopDetailBean.getResult().getName());
                    intent.putExtra("bus_user_id", shopDetailBean.getResult().getId());
                    startActivity(intent);
                }
            });
        } else {
            story_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The check runs 2 seconds after the adapter asks for more. A latest answer with no result
        // (no goods) means there is nothing more to load.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // For example, with currentCount 10 and totalRow 25 page 2 is fetched, and at 20
                // of 25 page 3. At 25 the else branch ends loading and shows the footer.
                if (shopAllShopBean.getResult() != null && currentCount < shopAllShopBean.getResult().getTotalRow()) {
                    pageNum = pageNum + 1;
                    doScreenCommodity(Sxvalues, pageNum, true);
                    // loadMoreComplete runs right after the request is sent, so the new page
                    // reaches the list later through doScreenCommodity's callback.
                    shophomeallgoodadapter.loadMoreComplete();
                } else {
                    // Marks loading as finished and reveals the footer, so the adapter stops
                    // asking for more pages.
                    shophomeallgoodadapter.loadMoreEnd(true);
                    footeroot.setVisibility(View.VISIBLE);
                }
            }

        }, 2000);
    }

    /**
     * Shares a fixed web link with the app logo as thumbnail and a fixed title and description to
     * the chosen platform. The outcome is reported to shareListener.
     */
    private void doShare(SHARE_MEDIA platform) {
        UMImage thumb = new UMImage(this, R.mipmap.logo512);
        UMWeb web = new UMWeb("https://www.shop.example/html/toapp");
        web.setThumb(thumb);
        web.setDescription("示例街:就想找点好东西");
        web.setTitle("推荐一个有很多红木家具的App:示例街");
        new ShareAction(this).withMedia(web).setPlatform(platform).setCallback(shareListener).share();
    }

    /**
     * Handles taps in the share popup. It first dismisses the popup and restores full window
     * alpha, then maps each of the four buttons to a platform. Any other id only closes the popup.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            msharePopwindow.dismiss();
            msharePopwindow.backgroundAlpha(NewShopHomeActivity.this, 1f);
            switch (v.getId()) {
                case R.id.pengyouquan:
                    doShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.weixinghaoyou:
                    doShare(SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.qqhaoyou:
                    doShare(SHARE_MEDIA.QQ);
                    break;
                case R.id.qqkongjian:
                    doShare(SHARE_MEDIA.QZONE);
                    break;
                default:
                    break;
            }

        }
    };
    /**
     * Reports the share outcome with a toast. onStart does nothing, and an error also logs the
     * throwable's message when one is given.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            ToastUtils.showToast(NewShopHomeActivity.this, "分享成功啦");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast(NewShopHomeActivity.this, "分享失败啦");
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast(NewShopHomeActivity.this, "分享取消了");
        }
    };
    /**
     * Passes activity results on to UMShareAPI, so a share that went through another app can
     * report back to shareListener.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get( this ).onActivityResult( requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new handler is installed on every resume. Message 1 carries the filter value under
        // "keysl". The query is rebuilt for whichever sort tab is active and then sent from page 1;
        // a popup closed without confirming leaves pageNum to the pages already loaded.
        shophomescreenpopupwindow.mHandler = new Handler() {//点击确定
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        Bundle bd1 = msg.getData();
                        popvalue = bd1.getString("keysl");
                        // Each branch rebuilds the query for the active tab. Comprehensive with a
                        // filter sends only the filter value as valuesId, for example
                        // 7&valuesId=v, while the comprehensive tab itself sends 58_v.
                        switch (pressedstate) {
                            case 111://销量
                                if ("".equals(popvalue)) {
                                    Sxvalues = bus_user_id+"&valuesId="+salesValuesId;
                                } else {
                                    Sxvalues = bus_user_id+"&valuesId="+salesValuesId + "_" + popvalue;
                                }
                                break;
                            case 222://价格
                                // The direction follows the current tap count, so confirming a
                                // filter keeps the direction that the price icon shows.
                                if (oncliccount % 2 != 0) {
                                    if ("".equals(popvalue)) {
                                        Sxvalues = bus_user_id+"&valuesId=58&price=1";
                                    } else {
                                        Sxvalues = bus_user_id+"&valuesId="+popvalue + "&price=1";
                                    }
                                } else {
                                    if ("".equals(popvalue)) {
                                        Sxvalues = bus_user_id+"&valuesId=58&price=2";
                                    } else {
                                        Sxvalues = bus_user_id+"&valuesId="+popvalue + "&price=2";
                                    }
                                }
                                break;
                            case 333://默认综合
                                if ("".equals(popvalue)) {
                                    Sxvalues = bus_user_id+"&valuesId=58";
                                } else {
                                    Sxvalues = bus_user_id+"&valuesId="+popvalue ;
                                }
                                break;
                        }
                        pageNum = 1;
                        doScreenCommodity(Sxvalues, pageNum, false);
                        break;
                }
            }
        };
    }
    protected void onRestart(){
        super.onRestart();
    }
    protected void onStop() {
        super.onStop();
    }

}
