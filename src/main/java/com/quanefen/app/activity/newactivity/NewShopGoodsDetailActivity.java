/*
 * Shows one product's detail page. onCreate reads the product, shop and type ids from the
 * launching Intent, sets up the list adapters, then sends separate requests for the product
 * detail, the shop info and the first page of recommendations. The type id picks one of three
 * detail endpoints; all three fill the same GooddetailsBean and render it the same way from its
 * first SKU into the banner, the prices, the property texts and the description and quality image
 * lists. The responses are kept in fields that the click handlers read later, so cart, buy and
 * collect do nothing until the detail has arrived. The TabLayout and the scroll container follow
 * each other both ways: tapping a tab scrolls to its section, and scrolling by touch moves the tab
 * indicator.
 */
package com.quanefen.app.activity.newactivity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.quanefen.app.R;
import com.quanefen.app.activity.LoginActivity;
import com.quanefen.app.activity.MainActivity;
import com.quanefen.app.adapter.newadapter.GoodDescrisbeAdapter;
import com.quanefen.app.adapter.newadapter.GoodcanshusbeAdapter;
import com.quanefen.app.adapter.newadapter.GoodpinzhibeAdapter;
import com.quanefen.app.adapter.newadapter.ShopHomeAllGoodAdapter;
import com.quanefen.app.apis.ApiDatas;
import com.quanefen.app.apis.RetrofitManager;
import com.quanefen.app.bean.AnyEventType;
import com.quanefen.app.bean.newbean.GooddetailsBean;
import com.quanefen.app.bean.newbean.LoginBean;
import com.quanefen.app.bean.newbean.ShopAllShopBean;
import com.quanefen.app.bean.newbean.ShopDetailBean;
import com.quanefen.app.utils.BigDecimalUtil;
import com.quanefen.app.utils.Utils;
import com.quanefen.app.utils.image.GlideImageLoader;
import com.quanefen.app.utils.image.GlideUtils;
import com.quanefen.app.utils.log.LogUtils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.quanefen.app.utils.ui.ToastUtils;
import com.quanefen.app.view.ItemDecoration.GridSpacingItemDecorations;
import com.quanefen.app.view.newview.MyNetScrollview;
import com.quanefen.app.view.newview.ScrollChangedScrollView;
import com.quanefen.app.view.newview.SharePopwindow;
import com.liji.imagezoom.util.ImageZoom;
import com.squareup.okhttp.Request;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RequestLoadMoreListener so the recommendation grid's adapter can call
 * onLoadMoreRequested when the user reaches its end. Network callbacks and click handlers share
 * state through the fields below, mainly gooddetailsBean, shopDetailBean, shopAllShopBean and the
 * image lists.
 */
public class NewShopGoodsDetailActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Shop logo, loaded from the shop-info response with the image host prefixed to the returned
     * path.
     */
    @BindView(R.id.shoplog)
    ImageView shoplog;
    /**
     * Shop name. It is written by the shop-info response and, for type 2 products with an image3,
     * also by the detail response, so whichever response arrives last decides the text. onclick
     * also compares it with the placeholder text before opening the shop.
     */
    @BindView(R.id.shop_tv_name)
    TextView shopTvName;
    @BindView(R.id.shop_tv_describe)
    TextView shopTvDescribe;
    /**
     * Clickable shop block. Its click opens either the shop home or the shop story page, depending
     * on what the shop response holds.
     */
    @BindView(R.id.shop_alldescribe)
    LinearLayout shopAlldescribe;
    @BindView(R.id.root_layout)
    CoordinatorLayout rootLayout;
    //轮播图
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.banner_layout)
    RelativeLayout bannerLayout;
    /**
     * Vertical list of the detail images whose address field is "2", shown through
     * goodDescribeAdapter.
     */
    @BindView(R.id.gooddetils)
    RecyclerView gooddetils;
    @BindView(R.id.goodcanshu)
    LinearLayout goodcanshu;
    /**
     * Vertical list of the images whose address field is "4", shown through goodpinzhisbeAdapter.
     */
    @BindView(R.id.goodpinzhi)
    RecyclerView goodpinzhi;
    /**
     * Two-column grid of the shop's recommended products, paged by doMoreGood and
     * onLoadMoreRequested.
     */
    @BindView(R.id.goodmore)
    RecyclerView goodmore;
    //去购物车
    @BindView(R.id.go_shopingcar)
    RelativeLayout goShopingcar;
    //去逛小店
    @BindView(R.id.go_shoproom)
    RelativeLayout goShoproom;
    @BindView(R.id.home_background)
    RelativeLayout homeBackground;
    @BindView(R.id.head_layout)
    LinearLayout headLayout;
    //商品名称
    @BindView(R.id.good_title)
    TextView goodTitle;
    /**
     * Shown and loaded only when the first SKU has a non-empty image3; hidden otherwise.
     */
    @BindView(R.id.iv_event)
    ImageView ivEvent;
    @BindView(R.id.btn_shop_room)
    ImageView btnShopRoom;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Row holding the struck-through original price. It is visible only in the image3 branch,
     * together with ivEvent.
     */
    @BindView(R.id.ll_yuanjia)
    LinearLayout llYuanjia;
    //原价
    @BindView(R.id.gooddiscount)
    TextView gooddiscount;
    //现价
    @BindView(R.id.goodpricejust)
    TextView goodpricejust;
    /**
     * Tabs are built from navigationTag in refreshView. Tab index i matches section i in
     * onTabSelected and in scrollRefreshNavigationTag.
     */
    @BindView(R.id.aashp_tab)
    TabLayout aashpTab;
    /**
     * Section anchors. Their getTop values are the scroll targets when a tab is tapped and the
     * thresholds when the tab is worked out from the scroll position, so their order in the layout
     * has to match navigationTag.
     */
    @BindView(R.id.llgooddetils)
    LinearLayout llgooddetils;
    @BindView(R.id.llgoodcanshu)
    LinearLayout llgoodcanshu;
    @BindView(R.id.llgoodpinzhi)
    LinearLayout llgoodpinzhi;
    @BindView(R.id.llgoodmore)
    LinearLayout llgoodmore;
    //购物车
    @BindView(R.id.btn_open_shoppingcar)
    ImageView btnOpenShoppingcar;
    //收藏
    @BindView(R.id.btn_add_collection)
    ImageView btnAddCollection;
    //加入购物车，购买
    @BindView(R.id.btn_add_shoppingcar)
    Button btnAddShoppingcar;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    /**
     * The six property texts are filled from the first SKU's product_sku_detail by property id: 8
     * goes to textviewCaizhi, 10 to textviewCandi, 17 to textviewFengge, 15 to textviewGongyi, 12
     * to textviewGuige and 18 to textviewYanse.
     */
    @BindView(R.id.textview_caizhi)
    TextView textviewCaizhi;
    @BindView(R.id.textview_candi)
    TextView textviewCandi;
    @BindView(R.id.textview_fengge)
    TextView textviewFengge;
    @BindView(R.id.textview_gongyi)
    TextView textviewGongyi;
    @BindView(R.id.textview_guige)
    TextView textviewGuige;
    @BindView(R.id.textview_yanse)
    TextView textviewYanse;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * Outer scroll container. Its touch and scroll callbacks drive the tab indicator, and
     * smoothScrollTo on it serves tab taps.
     */
    @BindView(R.id.anchor_bodyContainer)
    ScrollChangedScrollView anchorBodyContainer;
    /**
     * Tab titles. Their order fixes the tab indices 0 to 3 that both sync directions use.
     */
    private String[] navigationTag = { "产品说明", "参数规格", "质量保证", "搭配推荐" };
    /**
     * Set to true on each ACTION_DOWN in the container and back to false when a tab is selected,
     * so the smooth scroll a tab tap starts does not move the indicator.
     */
    private boolean tagFlag = false; // 为true时表示由内容区域的触摸滑动触发，此时才同步顶部导航
    /**
     * Section index seen on the previous scroll event; refreshContent2NavigationFlag compares it
     * with the new index.
     */
    private int lastTagIndex = 0;
    /**
     * Once set, it stops repeated scroll events in the same section from calling setScrollPosition
     * again. It is cleared only when the section index changes.
     */
    private boolean content2NavigateFlagInnerLock = false;
    /**
     * Null until the shop-info request succeeds; the shop-block click checks it before reading it.
     */
    private ShopDetailBean shopDetailBean;
    private ShopHomeAllGoodAdapter shophomeallgoodadapter;
    /**
     * Replaced by each successful recommendation page. onLoadMoreRequested reads getTotalRow from
     * the latest one.
     */
    private ShopAllShopBean shopAllShopBean;
    private GoodDescrisbeAdapter goodDescribeAdapter;
    private GoodcanshusbeAdapter goodcanshusbeAdapter;
    private GoodpinzhibeAdapter goodpinzhisbeAdapter;
    /**
     * A new popup is created on each share tap. itemsOnClick dismisses the current one before
     * sharing.
     */
    private SharePopwindow msharePopwindow;
    /**
     * Full banner URLs, made by adding the image host to each address "1" image path of the first
     * SKU.
     */
    private ArrayList<String> topBannarList = new ArrayList<>();
    /**
     * Recommendations shown in the grid. The first page replaces the whole list and later pages
     * are appended to it.
     */
    private List<ShopAllShopBean.ResultBean.ListBean> moregoodlist = new ArrayList<>();
    /**
     * Address "2" image paths, stored as returned without the host prefix the banner list gets.
     */
    private List<String> moredetilslist = new ArrayList<>();
    private List<String> canshulist = new ArrayList<>();
    private List<String> pinzhilist = new ArrayList<>();
    /**
     * Product id from the Intent, 0 if the extra is missing. It goes into the detail request, the
     * browsing history and the collection requests.
     */
    private int bus_commodity_id;
    /**
     * Shop id from the Intent, 0 if the extra is missing. It is used for the shop info, the
     * recommendations, the add-to-cart form, the buy extras and the shop-room button.
     */
    private int bus_user_id;
    /**
     * Null until a detail response is parsed. Collect, add-to-cart and buy return early while it
     * or its result is null.
     */
    private GooddetailsBean gooddetailsBean;//商品信息
    /**
     * Page of recommendations last requested. It starts at 1 and goes up by one before each
     * load-more request.
     */
    private int pageNum=1;//加载更多
    /**
     * Current user id, sent as cus_user_id in the history, collection and cart requests.
     */
    private int userId;
    private boolean isLogin;
    private boolean isenshrine;

    /**
     * Number of recommendations held after the last page arrived. Compared with totalRow to decide
     * whether another page exists.
     */
    private int currentCount;

    /**
     * Picks the detail endpoint in initdata: 1 uses orderdetail, 2 uses sixChair, and any other
     * value, including the default 0, uses the HTTP busById request.
     */
    private int type_id;


    /**
     * The order matters here. Views must be bound before anything touches them, the banner needs
     * its image loader before the detail response calls setImages, and the adapters must exist
     * before any response calls setNewData on them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__shop_goods_detail);
        ButterKnife.bind(this);
        // A missing extra gives 0, so callers that pass no type_id get the HTTP branch of
        // initdata.
        type_id = getIntent().getIntExtra("type_id", 0);
        bus_commodity_id = getIntent().getIntExtra("bus_commodity_id",0);
        bus_user_id = getIntent().getIntExtra("bus_user_id",0);
        Log.i("TAG", "onCreate: 详情商品id" + bus_commodity_id);
        banner.setImageLoader(new GlideImageLoader());
        initadapter();
        initdata();
        // Tabs are added before installListener registers the tab listener, so the automatic
        // selection of the first added tab does not start a scroll.
        refreshView();
        installListener();
        // First page with isloadmore false, so the response replaces moregoodlist instead of
        // appending to it.
        doMoreGood(pageNum, false);
        // Tapping a recommended item's image opens a new instance of this screen for that item. It
        // passes the item's shop id and spu id but no type_id, so the new screen loads its detail
        // through the HTTP branch.
        goodmore.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_goodimg:

                        Intent intent = new Intent(NewShopGoodsDetailActivity.this, NewShopGoodsDetailActivity.class);
                        intent.putExtra("bus_user_id", moregoodlist.get(position).getBus_user_id());
                        intent.putExtra("bus_commodity_id", moregoodlist.get(position).getProduct_spu_id());
                        startActivity(intent);
                        break;
                }
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // read on every resume, so that back from LoginActivity add to cart and collect send the user now logged in
        userId = Utils.getIntValue(this, "UserId");
    }

    /**
     * Builds the three RecyclerViews and their adapters. The recommendation grid has two columns
     * with 7dp spacing, and the description and quality lists are vertical.
     */
    private void initadapter() {
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,2);
        goodmore.addItemDecoration(new GridSpacingItemDecorations(Utils.dip2px(getContext(),7)));
        goodmore.setLayoutManager(gridLayoutManager);
        shophomeallgoodadapter = new ShopHomeAllGoodAdapter(R.layout.item_shop_home_new_good,new ArrayList<ShopAllShopBean.ResultBean.ListBean>());
        // Registers this activity as the grid's load-more listener, so reaching the end of
        // goodmore calls onLoadMoreRequested.
        shophomeallgoodadapter.setOnLoadMoreListener(this,goodmore);
        goodmore.setAdapter(shophomeallgoodadapter);
        //商品介绍
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        gooddetils.setLayoutManager(linearLayoutManager);
        goodDescribeAdapter = new GoodDescrisbeAdapter(NewShopGoodsDetailActivity.this);
        gooddetils.setAdapter(goodDescribeAdapter);

        //品质保证
        goodpinzhi.setLayoutManager(new LinearLayoutManager(NewShopGoodsDetailActivity.this));
        goodpinzhisbeAdapter = new GoodpinzhibeAdapter(NewShopGoodsDetailActivity.this);
        goodpinzhi.setAdapter(goodpinzhisbeAdapter);

        // All three lists sit inside the outer scroll container. Turning off their nested
        // scrolling lets the container do all the scrolling, which the section anchors and the tab
        // sync rely on.
        goodmore.setHasFixedSize(true);
        goodmore.setNestedScrollingEnabled(false);

        gooddetils.setHasFixedSize(true);
        gooddetils.setNestedScrollingEnabled(false);

        goodpinzhi.setHasFixedSize(true);
        goodpinzhi.setNestedScrollingEnabled(false);
    }

    /**
     * Sends the product-detail request on the endpoint chosen by type_id, then always sends the
     * shop-info request. The two run independently and fill different views, apart from the shared
     * shop name noted on shopTvName.
     */
    private void initdata() {
        if (type_id == 1){
            // The Retrofit call runs on the io scheduler and delivers on the Android main thread,
            // so onNext can update views directly.
            RetrofitManager.getDefault().create(ApiDatas.class)
                    .orderdetail(""+bus_commodity_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<GooddetailsBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(GooddetailsBean gooddetailsBean) {
                            Log.i("TAG", "onNext: 首页列表数据查询" + gooddetailsBean.getMsg());
                            // The bean is stored before the message check below, so the click
                            // handlers can use it even when the rendering is skipped.
                            NewShopGoodsDetailActivity.this.gooddetailsBean=gooddetailsBean;

                            // Rendering happens only when the message equals the success text. Any
                            // other message leaves the screen empty.
                            if (gooddetailsBean.getMsg().equals("查询成功")) {
                                Log.i("TAG", "onResponse: banner图片数量" + gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_img().size());
                                // Only the first SKU is ever read. Its images are split by the
                                // address field: "1" goes to the banner here, "2" to the
                                // description list and "4" to the quality list further down.
                                for (int i = 0; i < gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_img().size(); i++) {
                                    Log.i("TAG", "onResponse: banner" + gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_img());
                                    if (gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_img().get(i).getAddress().equals("1")) {
                                        topBannarList.add("http://img.mall.example/" + gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_img().get(i).getImg_url());
                                    }
                                }
                                // The banner rotates every 5000 ms. Tapping a slide opens the zoom
                                // view at that position over the same topBannarList.
                                banner.setImages(topBannarList);
                                banner.setDelayTime(5000);
                                //点击事件
                                banner.setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                        ImageZoom.show(NewShopGoodsDetailActivity.this, position, topBannarList);
                                    }
                                });
                                banner.start();
                                goodTitle.setText(gooddetailsBean.getResult().getTitle());
                                //原价金额
                                boolean image3Empty = "".equals(gooddetailsBean.getResult().getProduct_sku().get(0).getImage3());
                                // With no image3, whether null or empty, only the current price is
                                // shown. Otherwise ivEvent shows image3 and the original price
                                // appears beside the current one.
                                if (gooddetailsBean.getResult().getProduct_sku().get(0).getImage3() == null | image3Empty) {
                                    llYuanjia.setVisibility(View.GONE);
                                    ivEvent.setVisibility(View.GONE);
                                    goodpricejust.setText(BigDecimalUtil.formatPrice(gooddetailsBean.getResult().getProduct_sku().get(0).getPrice()));
                                } else {
                                    ivEvent.setVisibility(View.VISIBLE);
                                    llYuanjia.setVisibility(View.VISIBLE);
                                    GlideUtils.loadImageViewError(NewShopGoodsDetailActivity.this,
                                            "http://img.mall.example/" + gooddetailsBean.getResult().getProduct_sku().get(0).getImage3(),
                                            ivEvent);

                                    //金额
                                    goodpricejust.setText(BigDecimalUtil.formatPrice(gooddetailsBean.getResult().getProduct_sku().get(0).getPrice()));
                                    //原价
                                    gooddiscount.setText(BigDecimalUtil.formatPrice(gooddetailsBean.getResult().getProduct_sku().get(0).getPreprice()));
                                    // setFlags replaces every paint flag, so anti-aliasing is set
                                    // again together with strike-through.
                                    gooddiscount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                                }

                                //图区list
                                for (int i = 0; i < gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_img().size(); i++) {
                                    if (gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_img().get(i).getAddress().equals("2")) {
                                        moredetilslist.add(gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_img().get(i).getImg_url());
                                    }
                                }
                                goodDescribeAdapter.setNewData(moredetilslist);
                                List<GooddetailsBean.ResultBean.ProductSkuBean.ProductSkuDetailBean> product_sku_detail = gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_detail();
                                // Each detail row sets one text view by property id. Ids not
                                // listed are ignored, and a repeated id overwrites the earlier
                                // value.
                                for (int i = 0; i < product_sku_detail.size(); i++) {
                                    if (product_sku_detail.get(i).getProperty_id() == 12) {
                                        textviewGuige.setText(product_sku_detail.get(i).getProperty_value());
                                    } else if (product_sku_detail.get(i).getProperty_id() == 8) {
                                        textviewCaizhi.setText(product_sku_detail.get(i).getProperty_value());
                                    } else if (product_sku_detail.get(i).getProperty_id() == 18) {
                                        textviewYanse.setText(product_sku_detail.get(i).getProperty_value());
                                    } else if (product_sku_detail.get(i).getProperty_id() == 15) {
                                        textviewGongyi.setText(product_sku_detail.get(i).getProperty_value());
                                    } else if (product_sku_detail.get(i).getProperty_id() == 17) {
                                        textviewFengge.setText(product_sku_detail.get(i).getProperty_value());
                                    } else if (product_sku_detail.get(i).getProperty_id() == 10) {
                                        textviewCandi.setText(product_sku_detail.get(i).getProperty_value());
                                    }
                                }
                                for (int i = 0; i < gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_img().size(); i++) {
                                    if (gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_img().get(i).getAddress().equals("4")) {
                                        pinzhilist.add(gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_img().get(i).getImg_url());
                                    }
                                }
                                goodpinzhisbeAdapter.setNewData(pinzhilist);
                                // Records a browsing-history entry with the path of the first
                                // SKU's first image, whatever its address.
                                doAddBrowsingHistoryRequest(gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_img().get(0).getImg_url());

                            }

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }else if (type_id==2){
            // Same rendering as the type 1 branch, except that the discount branch here also
            // writes the shop name.
            RetrofitManager.getDefault().create(ApiDatas.class)
                    .sixChair(""+bus_commodity_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<GooddetailsBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(GooddetailsBean gooddetailsBean) {
                            NewShopGoodsDetailActivity.this.gooddetailsBean=gooddetailsBean;

                            if (gooddetailsBean.getMsg().equals("查询成功")) {
                                Log.d("TAG", "onNext: "+gooddetailsBean.getMsg()+"-"+gooddetailsBean.getResult().getProduct_sku().get(0).getId());
                                Log.i("TAG", "onResponse: banner图片数量" + gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_img().size());
                                for (int i = 0; i < gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_img().size(); i++) {
                                    Log.i("TAG", "onResponse: banner" + gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_img());
                                    if (gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_img().get(i).getAddress().equals("1")) {
                                        topBannarList.add("http://img.mall.example/" + gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_img().get(i).getImg_url());
                                    }
                                }
                                banner.setImages(topBannarList);
                                banner.setDelayTime(5000);
                                //点击事件
                                banner.setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                        ImageZoom.show(NewShopGoodsDetailActivity.this, position, topBannarList);
                                    }
                                });
                                banner.start();
                                goodTitle.setText(gooddetailsBean.getResult().getTitle());
                                //原价金额
                                boolean image3Empty = "".equals(gooddetailsBean.getResult().getProduct_sku().get(0).getImage3());
                                if (gooddetailsBean.getResult().getProduct_sku().get(0).getImage3() == null | image3Empty) {
                                    llYuanjia.setVisibility(View.GONE);
                                    ivEvent.setVisibility(View.GONE);
                                    goodpricejust.setText(BigDecimalUtil.formatPrice(gooddetailsBean.getResult().getProduct_sku().get(0).getPrice()));
                                } else {
                                    // In this branch shopTvName is also set from the first image's
                                    // platform name; the shop-info response writes the same view.
                                    ivEvent.setVisibility(View.VISIBLE);
                                    llYuanjia.setVisibility(View.VISIBLE);
                                    GlideUtils.loadImageViewError(NewShopGoodsDetailActivity.this,
                                            "http://img.mall.example/" + gooddetailsBean.getResult().getProduct_sku().get(0).getImage3(),
                                            ivEvent);

                                    //金额
                                    goodpricejust.setText(BigDecimalUtil.formatPrice(gooddetailsBean.getResult().getProduct_sku().get(0).getPrice()));
                                    //原价
                                    gooddiscount.setText(BigDecimalUtil.formatPrice(gooddetailsBean.getResult().getProduct_sku().get(0).getPreprice()));
                                    //所属店铺
                                    shopTvName.setText(BigDecimalUtil.formatPrice(gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_img().get(0).getPlatform_name()));
                                    gooddiscount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                                }

                                //图区list
                                for (int i = 0; i < gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_img().size(); i++) {
                                    if (gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_img().get(i).getAddress().equals("2")) {
                                        moredetilslist.add(gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_img().get(i).getImg_url());
                                    }
                                }
                                goodDescribeAdapter.setNewData(moredetilslist);
                                List<GooddetailsBean.ResultBean.ProductSkuBean.ProductSkuDetailBean> product_sku_detail = gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_detail();
                                for (int i = 0; i < product_sku_detail.size(); i++) {
                                    if (product_sku_detail.get(i).getProperty_id() == 12) {
                                        textviewGuige.setText(product_sku_detail.get(i).getProperty_value());
                                    } else if (product_sku_detail.get(i).getProperty_id() == 8) {
                                        textviewCaizhi.setText(product_sku_detail.get(i).getProperty_value());
                                    } else if (product_sku_detail.get(i).getProperty_id() == 18) {
                                        textviewYanse.setText(product_sku_detail.get(i).getProperty_value());
                                    } else if (product_sku_detail.get(i).getProperty_id() == 15) {
                                        textviewGongyi.setText(product_sku_detail.get(i).getProperty_value());
                                    } else if (product_sku_detail.get(i).getProperty_id() == 17) {
                                        textviewFengge.setText(product_sku_detail.get(i).getProperty_value());
                                    } else if (product_sku_detail.get(i).getProperty_id() == 10) {
                                        textviewCandi.setText(product_sku_detail.get(i).getProperty_value());
                                    }
                                }
                                for (int i = 0; i < gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_img().size(); i++) {
                                    if (gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_img().get(i).getAddress().equals("4")) {
                                        pinzhilist.add(gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_img().get(i).getImg_url());
                                    }
                                }
                                goodpinzhisbeAdapter.setNewData(pinzhilist);
                                doAddBrowsingHistoryRequest(gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_img().get(0).getImg_url());

                            }

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }else {
            // HTTP branch for all other type ids. It reads the status field first and parses the
            // full bean with Gson only when the status is "0".
            OkHttpClientManager.getAsyn("https://www.mall.example/commodity_2/busById?spu_id=" + bus_commodity_id, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                }

                @Override
                public void onResponse(String result) {
                    LogUtils.e("商品详情" + bus_commodity_id);
                    try {
                        // A body that is not JSON or has no status field throws JSONException. It
                        // is caught below, and nothing is rendered.
                        JSONObject jsonObject = new JSONObject(result);
                        String status = jsonObject.getString("status");
                        if (status.equals("0")) {
                            Gson gson = new Gson();
                            gooddetailsBean = gson.fromJson(result, GooddetailsBean.class);
                            Log.i("TAG", "onResponse: banner图片数量"+gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_img().size());
                            for (int i = 0; i < gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_img().size(); i++) {
                                Log.i("TAG", "onResponse: banner"+gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_img());
                                if (gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_img().get(i).getAddress().equals("1") ){
                                    topBannarList.add("http://img.mall.example/"+gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_img().get(i).getImg_url());

                                }
                            }
                            banner.setImages(topBannarList);
                            banner.setDelayTime(5000);
                            //点击事件
                            banner.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    ImageZoom.show(NewShopGoodsDetailActivity.this,position,topBannarList);
                                }
                            });
                            banner.start();
                            goodTitle.setText(gooddetailsBean.getResult().getTitle());

                            //原价金额
                            boolean image3Empty = "".equals(gooddetailsBean.getResult().getProduct_sku().get(0).getImage3());
                            if (gooddetailsBean.getResult().getProduct_sku().get(0).getImage3()==null|image3Empty){
                                llYuanjia.setVisibility(View.GONE);
                                ivEvent.setVisibility(View.GONE);
                                goodpricejust.setText(BigDecimalUtil.formatPrice(gooddetailsBean.getResult().getProduct_sku().get(0).getPrice()));
                            }else {
                                ivEvent.setVisibility(View.VISIBLE);
                                llYuanjia.setVisibility(View.VISIBLE);
                                GlideUtils.loadImageViewError(NewShopGoodsDetailActivity.this,
                                        "http://img.mall.example/"+gooddetailsBean.getResult().getProduct_sku().get(0).getImage3(),
                                        ivEvent);

                                //金额
                                goodpricejust.setText(BigDecimalUtil.formatPrice(gooddetailsBean.getResult().getProduct_sku().get(0).getPrice()));
                                //原价
                                gooddiscount.setText(BigDecimalUtil.formatPrice(gooddetailsBean.getResult().getProduct_sku().get(0).getPreprice()));
                                gooddiscount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                            }

                            //图区list
                            for (int i=0;i<gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_img().size();i++){
                                if (gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_img().get(i).getAddress().equals("2")){
                                    moredetilslist.add(gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_img().get(i).getImg_url());
                                }
                            }
                            goodDescribeAdapter.setNewData(moredetilslist);
                            List<GooddetailsBean.ResultBean.ProductSkuBean.ProductSkuDetailBean> product_sku_detail = gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_detail();
                            for (int i = 0; i < product_sku_detail.size(); i++) {
                                if (product_sku_detail.get(i).getProperty_id() == 12) {
                                    textviewGuige.setText(product_sku_detail.get(i).getProperty_value());
                                } else if (product_sku_detail.get(i).getProperty_id() == 8) {
                                    textviewCaizhi.setText(product_sku_detail.get(i).getProperty_value());
                                } else if (product_sku_detail.get(i).getProperty_id() == 18) {
                                    textviewYanse.setText(product_sku_detail.get(i).getProperty_value());
                                } else if (product_sku_detail.get(i).getProperty_id() == 15) {
                                    textviewGongyi.setText(product_sku_detail.get(i).getProperty_value());
                                } else if (product_sku_detail.get(i).getProperty_id() == 17) {
                                    textviewFengge.setText(product_sku_detail.get(i).getProperty_value());
                                } else if (product_sku_detail.get(i).getProperty_id() == 10) {
                                    textviewCandi.setText(product_sku_detail.get(i).getProperty_value());
                                }
                            }
                            //品质保证
                            for (int i = 0; i < gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_img().size(); i++) {
                                if (gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_img().get(i).getAddress().equals("4")) {
                                    pinzhilist.add(gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_img().get(i).getImg_url());
                                }
                            }
                            // Here the history request is sent before the quality list is set. The
                            // two steps do not depend on each other.
                            doAddBrowsingHistoryRequest(gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_img().get(0).getImg_url());
                            goodpinzhisbeAdapter.setNewData(pinzhilist);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }

        //店铺信息
        OkHttpClientManager.getAsyn("https://www.mall.example/commodity_2/busUserByid?user_id=" + bus_user_id, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            // On status "0" this fills the logo, name and description, and sets shopDetailBean,
            // which makes the shop-block click work.
            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        Gson gson = new Gson();
                        shopDetailBean = gson.fromJson(result, ShopDetailBean.class);
                        GlideUtils.loadImageViewLoding(NewShopGoodsDetailActivity.this, "http://img.mall.example/" + shopDetailBean.getResult().getBus_shop_signs(), shoplog);
                        shopTvName.setText(shopDetailBean.getResult().getName());
                        shopTvDescribe.setText(shopDetailBean.getResult().getBus_shop_details());

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 推荐商品
     */
    private void doMoreGood(int pageNum,boolean isloadmore) {
        // Requests one page of six recommended products for the shop. The pageNum parameter
        // shadows the field, so the caller decides the page.
        OkHttpClientManager.getAsyn("https://www.mall.example/commodity_2/mulCommodity?user_id=" + bus_user_id+"&pageNumber="+pageNum+"&pageSize=6&recommend=1", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // On a failed load-more the footer is switched to its failed state. A failed first
                // page changes nothing.
                if (isloadmore){
                    shophomeallgoodadapter.loadMoreFail();
                }

            }

            @Override
            public void onResponse(String result) {

                LogUtils.e("商品页面推荐商品" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        Gson gson = new Gson();
                        shopAllShopBean = gson.fromJson(result, ShopAllShopBean.class);
                        List<ShopAllShopBean.ResultBean.ListBean> list = shopAllShopBean.getResult().getList();
                        // A null or empty page leaves moregoodlist as it was, but the adapter is
                        // still reset and currentCount counted again below.
                        if (list != null && list.size() > 0) {
                            if (!isloadmore) {
                                // The first page stores the parsed list itself, so later pages are
                                // appended to that same list object.
                                moregoodlist = list;
                            }else {
                                moregoodlist.addAll(list);
                            }
                        }
                        shophomeallgoodadapter.setNewData(moregoodlist);
                        // Example: totalRow 14. Page 1 gives currentCount 6, page 2 gives 12, and
                        // page 3 brings two more to 14. The next load-more request then sees 14 is
                        // not below 14 and ends loading.
                        currentCount = shophomeallgoodadapter.getData().size();
                        shophomeallgoodadapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 添加浏览记录
     *
     * @param imgurl
     */
    private void doAddBrowsingHistoryRequest(String imgurl) {
        Map<String, String> map = new HashMap<>();
        map.put("cus_user_id", "" + userId);
        map.put("spu_id", "" + bus_commodity_id);
        map.put("imgUrl", imgurl);
        OkHttpClientManager.postAsyn("https://www.mall.example/commodity/addBrowsingHistory", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String result) {
                LogUtils.e(">>>> 添加浏览记录 <<<<" + result);
            }
        }, map);

    }
    /**
     * 添加到收藏
     */
    private void doAddCollectionRequest(String imgurl) {
        Map<String, String> map = new HashMap<>();
        map.put("cus_user_id", "" + userId);
        map.put("spu_id", "" + bus_commodity_id);
        map.put("imgUrl", imgurl);
        OkHttpClientManager.postAsyn("https://www.mall.example/genraisecollection/addCollectionforApp", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e(e);
            }

            @Override
            public void onResponse(String result) {
                LogUtils.e("收藏result" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        ToastUtils.showToast(NewShopGoodsDetailActivity.this, "收藏成功");
                    }
                } catch (JSONException e) {

                }
            }
        }, map);

    }
    /**
     * Click dispatch for the bound buttons; each id is handled separately below.
     */
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.btn_open_shoppingcar, R.id.btn_add_collection, R.id.btn_add_shoppingcar, R.id.btn_buy
            , R.id.btn_shop_room,R.id.shop_alldescribe})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                //分享
                msharePopwindow = new SharePopwindow(NewShopGoodsDetailActivity.this, itemsOnClick);
                msharePopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.shop_alldescribe:
                // The shop block does nothing but show a toast until the shop response has
                // arrived, or while the name still shows the placeholder text.
                if (shopDetailBean==null||shopTvName.getText().toString().equals("暂无数据")){
                    Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                // With no picture_titleurl the shop home opens. Otherwise the story page opens
                // with the shop's name, id and that URL. Both use the id from the response, not
                // the Intent's bus_user_id.
                if (shopDetailBean.getResult().getPicture_titleurl()==null||shopDetailBean.getResult().getPicture_titleurl().isEmpty()){
                    Intent intent1 = new Intent(getContext(), NewShopHomeActivity.class);
                    intent1.putExtra("bus_user_id",shopDetailBean.getResult().getId());
                    startActivity(intent1);
                }else {
                    Intent jindianintent2 = new Intent(NewShopGoodsDetailActivity.this, ShowStoryActivity.class);
                    jindianintent2.putExtra("brandname", shopDetailBean.getResult().getName());
                    jindianintent2.putExtra("bus_user_id",shopDetailBean.getResult().getId());
                    jindianintent2.putExtra("url", shopDetailBean.getResult().getPicture_titleurl());
                    startActivity(jindianintent2);
                }

                break;
            case R.id.btn_shop_room:
                //逛店铺
                Intent jindianintent = new Intent(NewShopGoodsDetailActivity.this, NewShopHomeActivity.class);
                jindianintent.putExtra("bus_user_id",bus_user_id);
                startActivity(jindianintent);
                break;
            case R.id.btn_add_collection:
                //收藏商品
                if (gooddetailsBean != null && gooddetailsBean.getResult() != null) {
                    // Sends the first image path of the first SKU, the same one the browsing
                    // history uses.
                    doAddCollectionRequest(gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_img().get(0).getImg_url());
                }
                break;
            case R.id.btn_open_shoppingcar:
                //购物车
                if (LoginBean.getInstance().isLogin()) {
                    Intent intent = new Intent();
                    intent.setClass(NewShopGoodsDetailActivity.this, MainActivity.class);
                    intent.putExtra("flag", "carflag");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(NewShopGoodsDetailActivity.this, LoginActivity.class));
                }
                break;
            case R.id.btn_add_shoppingcar:
                //加入购物车
                if (LoginBean.getInstance().isLogin()) {
                    if (gooddetailsBean == null || gooddetailsBean.getResult() == null) {
                        break;
                    }
                    // Form for one unit of the first SKU. sku_id comes from the first detail row's
                    // product_sku_id.
                    HashMap<String, String> addcarmap = new HashMap<>();
                    addcarmap.put("cus_user_id", "" + userId);
                    addcarmap.put("bus_user_id", "" + bus_user_id);
                    addcarmap.put("sku_id", "" + gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_detail().get(0).getProduct_sku_id());
                    addcarmap.put("number", "1");
                    addcarmap.put("spu_id", "" + gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_spu_id());
                    // Property 8 fills wood_type_value and property 12 fills size. If an id
                    // repeats, the last row wins, and a missing id leaves its field out.
                    for (int i = 0; i < gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_detail().size(); i++) {
                        if (gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_detail().get(i).getProperty_id() == 8) {
                            addcarmap.put("wood_type_value", gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_detail().get(i).getProperty_value());
                        }
                        if (gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_detail().get(i).getProperty_id() == 12) {
                            addcarmap.put("size", gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_detail().get(i).getProperty_value());
                        }
                    }
                    OkHttpClientManager.postAsyn("https://www.mall.example/commodity_2/addCusShoppingcart", new OkHttpClientManager.ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            LogUtils.e("加入购物车" + e);

                        }

                        @Override
                        public void onResponse(String result) {
                            LogUtils.e("加入购物车" + result);
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String status = jsonObject.getString("status");
                                // Status "0" shows the success toast. Any other status shows the
                                // server's msg text.
                                if (status.equals("0")) {
                                    ToastUtils.showToast(NewShopGoodsDetailActivity.this, "添加成功,我在购物车等你哦!");
                                } else {
                                    ToastUtils.showToast(NewShopGoodsDetailActivity.this,jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    }, addcarmap);

                } else {
                    startActivity(new Intent(NewShopGoodsDetailActivity.this, LoginActivity.class));
                }

                break;
            case R.id.btn_buy:
                if (LoginBean.getInstance().isLogin()) {
                    if (gooddetailsBean == null || gooddetailsBean.getResult() == null) {
                        break;
                    }
                    // Passes the first SKU's id, the title, image1 with the host prefixed, the
                    // price and the shop id to the order screen.
                    Intent intent = new Intent();
                    intent.setClass(NewShopGoodsDetailActivity.this, CreateOrdeForDetailsActivity.class);
                    intent.putExtra("busCommodityId", gooddetailsBean.getResult().getProduct_sku().get(0).getProduct_sku_detail().get(0).getProduct_sku_id());
                    intent.putExtra("commodityName", gooddetailsBean.getResult().getTitle());
                    intent.putExtra("commodityImgUrl", "http://img.mall.example/" + gooddetailsBean.getResult().getProduct_sku().get(0).getImage1());
                    intent.putExtra("commodityPrice", gooddetailsBean.getResult().getProduct_sku().get(0).getPrice());
                    intent.putExtra("bus_user_id",bus_user_id);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(NewShopGoodsDetailActivity.this, LoginActivity.class));
                }
                break;
            default:
                break;
        }

    }
    /**
     * 分享
     *
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        // Closes the popup and restores the window alpha to 1 before sharing, so the dimmed
        // background does not stay.
        public void onClick(View v) {
            //隐藏弹出窗口
            msharePopwindow.dismiss();
            msharePopwindow.backgroundAlpha(NewShopGoodsDetailActivity.this, 1f);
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
    @Subscribe
    public void onEventMainThread(AnyEventType eventInfo) {
        LoginBean.getInstance().isLogin();
    }
    /**
     * 滚动刷新顶部的TAG
     */
    private void scrollRefreshNavigationTag(MyNetScrollview scrollView) {
        // 这里的scrollView和定义在前面的scrollView是同一个控件。方便监听滑动的位置来设置TAG的选择
        if (null != scrollView) {
            // Sections are checked from the bottom up, and the first whose top is strictly above y
            // wins. Example with tops 0, 800, 1500 and 2300: y=1600 gives 2, and y=1500 gives 1,
            // because it is not greater than 1500.
            int y = scrollView.getScrollY(); // 当前y位置
            if (y > llgoodmore.getTop()) {
                refreshContent2NavigationFlag(3);
            } else if (y > llgoodpinzhi.getTop()) {
                refreshContent2NavigationFlag(2);
            } else if (y > llgoodcanshu.getTop()) {
                refreshContent2NavigationFlag(1);
            } else if (y > llgooddetils.getTop()) {
                refreshContent2NavigationFlag(0);
            } else {
                refreshContent2NavigationFlag(0);
            }
        }
    }


    /**
     * Adds one tab per entry of navigationTag, in order.
     */
    private void refreshView() {
        for (String str : navigationTag) {
            aashpTab.addTab(aashpTab.newTab().setText(str));
        }
    }

    /**
     * Moves the tab indicator once per section change. Example: last 0, new 1 clears the lock,
     * sets it and moves the indicator if tagFlag is true. The next event at 1 finds the lock still
     * set and does nothing.
     */
    private void refreshContent2NavigationFlag(int currentTagIndex) {
        if (lastTagIndex != currentTagIndex) {
            // 内锁失效
            content2NavigateFlagInnerLock = false;
        }
        if (!content2NavigateFlagInnerLock) {
            // 表示内锁生效
            content2NavigateFlagInnerLock = true;
            if (tagFlag) {
                // setScrollPosition only moves the indicator and does not select the tab, so
                // onTabSelected does not run and no new scroll starts.
                aashpTab.setScrollPosition(currentTagIndex, 0f, true);
            }
        }
        // The index is saved even when tagFlag is false, so a section reached by a tab-driven
        // scroll is not applied again later.
        lastTagIndex = currentTagIndex;
    }
    /**
     * 安装监听事件
     */
    public void installListener() {
        // Returning false leaves the touch to the scroll container, which still scrolls normally;
        // the listener only marks that the user is touching.
        anchorBodyContainer.setOnTouchListener(new View.OnTouchListener() {// 滑动事件监听
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    tagFlag = true;
                }
                return false;
            }
        });
        anchorBodyContainer.setScrollViewListener(new ScrollChangedScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollChangedScrollView scrollView, int x, int y, int oldx, int oldy) {
                scrollRefreshNavigationTag(scrollView);
            }

            @Override
            public void onScrollStop(boolean b) {

            }
        });
        // Clears tagFlag before scrolling, so the scroll events from smoothScrollTo do not push
        // the indicator back, then scrolls to the chosen section's top.
        aashpTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tagFlag = false;
                int position = tab.getPosition();
                int scrollY = 0;
                switch (position) {
                    case 0:
                        scrollY = llgooddetils.getTop();
                        break;
                    case 1:
                        scrollY = llgoodcanshu.getTop();
                        break;
                    case 2:
                        scrollY = llgoodpinzhi.getTop();
                        break;
                    case 3:
                        scrollY = llgoodmore.getTop();
                        break;

                }
                anchorBodyContainer.smoothScrollTo(0, scrollY);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Waits 2000 ms on a Handler of the calling thread, then fetches the next page while fewer
        // items are held than totalRow. Otherwise it ends loading with true, which hides the end
        // footer.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (currentCount < shopAllShopBean.getResult().getTotalRow()) {
                    pageNum = pageNum + 1;
                    doMoreGood(pageNum, true);
                    shophomeallgoodadapter.loadMoreComplete();
                } else {
                    shophomeallgoodadapter.loadMoreEnd(true);
                }
            }
        }, 2000);
    }
    /**
     * 分享
     */
    private void doShare(SHARE_MEDIA platform) {
        // Shares a fixed web page with the app logo as thumbnail and a fixed title and
        // description. Nothing in it depends on the current product.
        UMImage thumb = new UMImage(this, R.mipmap.logo512);
        UMWeb web = new UMWeb("https://www.mall.example/html/toapp");
        web.setThumb(thumb);  //缩略图
        web.setDescription("家具汇:就想找点好东西");//描述
        web.setTitle("推荐一个有很多红木家具的App:家具汇");//标题

        new ShareAction(this)
                .withMedia(web)
                .setPlatform(platform)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Shows a toast for each share outcome. On error the throwable's message is also logged when
     * one is given.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {


        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            Log.d("plat", "platform" + platform);
            ToastUtils.showToast(NewShopGoodsDetailActivity.this, "分享成功啦");

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast(NewShopGoodsDetailActivity.this, "分享失败啦");
            if(t!=null){
                Log.d("throw","throw:"+t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast(NewShopGoodsDetailActivity.this, "分享取消了");
        }
    };

    /**
     * Passes results on to UMShareAPI so the share SDK can finish the platform's callback and
     * report to shareListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //回调结果
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
