/*
 * Builds a scrolling home screen made of a two-column, paged product grid with one large header
 * view above it. The header holds many horizontal sections: banners, topic cards, recommended
 * goods rows, a news ticker, artisans, a featured brand and a brand carousel. onCreateView
 * inflates the layout, and initAdapter wires each RecyclerView to its adapter and click handler
 * after header() has looked up the section views. initData then fires one asynchronous HTTP
 * request per section, and each callback parses JSON, keeps the data in a field and pushes it into
 * the matching adapter or views. Click handlers later read those same fields by position to build
 * Intents, and the grid pages through results with pageNum tracking the last page requested.
 */
package com.quanefen.app.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.quanefen.app.R;
import com.quanefen.app.activity.newactivity.ArtisanDetailActivity;
import com.quanefen.app.activity.newactivity.BrandsSecondLevelActivity;
import com.quanefen.app.activity.newactivity.NewShopGoodsDetailActivity;
import com.quanefen.app.activity.newactivity.ShowStoryActivity;
import com.quanefen.app.activity.newactivity.SpecialDetailActivity;
import com.quanefen.app.adapter.BrandViewpagerAdapter;
import com.quanefen.app.adapter.BrandsAdapter;
import com.quanefen.app.adapter.ScalePageTransformer;
import com.quanefen.app.adapter.newadapter.GoodTuijinaAdapter;
import com.quanefen.app.adapter.newadapter.GuessYouLikeAdapter;
import com.quanefen.app.adapter.newadapter.HomePPTuiJianAdapter;
import com.quanefen.app.adapter.newadapter.SelectSpecialAdapter;
import com.quanefen.app.adapter.newadapter.ShopHomeAllGoodAdapter;
import com.quanefen.app.bean.ArtisanBean;
import com.quanefen.app.bean.TittleList;
import com.quanefen.app.bean.newbean.BrandBean;
import com.quanefen.app.bean.newbean.GoodsTuijianBean;
import com.quanefen.app.bean.newbean.GuessYouLikeBean;
import com.quanefen.app.bean.newbean.SpecialBean;
import com.quanefen.app.bean.newbean.TuijianGoodBean;
import com.quanefen.app.interfs.PageChangeListener;
import com.quanefen.app.utils.DipUtil;
import com.quanefen.app.utils.Utils;
import com.quanefen.app.utils.image.GlideImageLoader;
import com.quanefen.app.utils.image.GlideUtils;
import com.quanefen.app.utils.log.LogUtils;
import com.quanefen.app.utils.net.OkHttpClientManager;
import com.quanefen.app.view.ItemDecoration.GridSpacingItemDecoration;
import com.quanefen.app.view.ItemDecoration.GridSpacingItemDecorationTwo;
import com.quanefen.app.view.ItemDecoration.SpacesItemDecorationtwo;
import com.quanefen.app.view.NoScrollLinearLayoutManager;
import com.quanefen.app.view.RoundAngleImageView;
import com.quanefen.app.view.widget.PublicNoticeView;
import com.liji.imagezoom.util.ImageZoom;
import com.squareup.okhttp.Request;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment whose only constructor takes a PageChangeListener, which onClick later asks to switch
 * to page 1 or page 2.
 */
@SuppressLint("ValidFragment")
public class HomeIndicateRecommendFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private View view;
    private LinearLayout rl_selectspecial;
    private RecyclerView rv_selectspecial, fgHomeRecyrview;
    private Banner home_banner;
    private RecyclerView rvQualityGoods, rvpinpaimokuai, pinpaiRv;
    private RecyclerView rvRecommendQing, rvRecommendMing, rvrecommendGong;
    private RecyclerView rvrRecommendXin;
    private PublicNoticeView publicNoticeView;
    private ViewPager tjsjVP;
    private LinearLayout rlchakanbander;
    private RoundAngleImageView specialImg;
    private TextView specialTitle;
    private GoodsTuijianBean goodsTuijianBean;
    private GoodTuijinaAdapter goodTuijinaAdapter;
    private HomePPTuiJianAdapter homePPTuiJianAdapter;
    /**
     * Slide URLs for the top banner, rebuilt from img2 and img3 of each successful banner
     * response.
     */
    private ArrayList<String> topBannarList = new ArrayList<>();
    /**
     * Image URLs handed to the zoom viewer when the banner is tapped; filled from img4 only.
     */
    private ArrayList<String> showBigPics = new ArrayList<>();
    private TextView mtxppzhaopai, mtvppmiaoshu, mtxppname, mtxppcaizhi, mtxppcandi;
    private ImageView mivppzhutu, mivgoodimg;
    private RelativeLayout mrlppgoodsxiangqing;
    /**
     * Backs the quality-goods row; each response reassigns it, so the click handler reads the same
     * list object the adapter shows.
     */
    private List<GoodsTuijianBean.ResultBean.ListBean> qualitygoodslist = new ArrayList<>();
    /**
     * Backs the row loaded with valuesId 397; minggoodslist and gonggoodslist play the same role
     * for 398 and 400.
     */
    private List<GoodsTuijianBean.ResultBean.ListBean> qinggoodslist = new ArrayList<>();
    private List<GoodsTuijianBean.ResultBean.ListBean> minggoodslist = new ArrayList<>();
    private List<GoodsTuijianBean.ResultBean.ListBean> xingoodslist = new ArrayList<>();
    private List<GoodsTuijianBean.ResultBean.ListBean> gonggoodslist = new ArrayList<>();
    /**
     * Items of the bottom grid, in page order; replaced on a first load, appended to on load-more,
     * and indexed by the grid's click handler.
     */
    private List<GuessYouLikeBean.ResultBean.ListBean> hometjlist = new ArrayList<>();
    private GoodTuijinaAdapter goodTuijinaAdapterQing;
    private GoodTuijinaAdapter goodTuijinaAdapterMing;
    private GoodTuijinaAdapter goodTuijinaAdapterGong;
    private ShopHomeAllGoodAdapter goodTuijinaAdapterXin;
    private ImageView imageqing, imageming, imagegong;
    private SelectSpecialAdapter selectSpecialAdapter;
    /**
     * Fixed topic list built in initAdapter; every topic click passes the whole list to
     * SpecialDetailActivity.
     */
    private ArrayList<SpecialBean> specialBeans = new ArrayList<>();

    /**
     * Featured-brand response; stays null until doHomePPJieShao succeeds, and onClick skips the
     * three brand links while it is null.
     */
    private TuijianGoodBean tuijianGoodBean;
    private LinearLayout jrMore, jr1, jr2, jr3;
    private TextView jrCon1, jrCon2, jrCon3;
    private TextView jrName1, jrName2, jrName3;
    private CircleImageView jrImg1, jrImg2, jrImg3;
    private GoodsTuijianBean qingBean, mingBean, gongBean;
    /**
     * Last parsed guess-you-like page; onLoadMoreRequested reads its page total to decide whether
     * another page exists.
     */
    private GuessYouLikeBean guessyoulikebean;
    /**
     * Number of the last grid page requested, starting at 1; raised by onLoadMoreRequested and
     * reset by onRefreshData.
     */
    private int pageNum = 1;
    private GuessYouLikeAdapter guessyoulikeadapter;
    /**
     * Brand list shared by homePPTuiJianAdapter and brandsAdapter; it is cleared and refilled in
     * place, so both adapters and both click handlers see the same items.
     */
    private List<BrandBean.ResultBean.ListBean> brandlist = new ArrayList<>();
    /**
     * Brands shown in the ViewPager carousel; onPageSelected indexes it modulo its size.
     */
    private List<BrandBean.ResultBean.ListBean> zmBrandList = new ArrayList<>();
    private TextView brandDescribe;
    private BrandsAdapter brandsAdapter;
    /**
     * Artisans whose remarks equal "1", in response order; the first three fill slots jr1 to jr3,
     * and onClick checks the size before opening a slot.
     */
    private List<ArtisanBean.ResultBean> artList = new ArrayList<>();
    /**
     * Receives page index 2 from jr_more and page index 1 from rl_chakanbander.
     */
    private PageChangeListener pageChangeListener;

    /**
     * Stores the listener for later use by onClick; nothing else is set up until onCreateView.
     */
    @SuppressLint("ValidFragment")
    public HomeIndicateRecommendFragment(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * Inflates without a parent, builds the header and every adapter through initAdapter, then
     * requests grid page 1 as a first load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.home_indicate_recommend_fragment, null);
        fgHomeRecyrview = view.findViewById(R.id.fg_home_recyrview);
        initAdapter();
        // A tap on an item's image opens the product detail; position indexes hometjlist, which is
        // the list last handed to the grid adapter.
        fgHomeRecyrview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_goodimg:
                        Intent intent = new Intent(getActivity(), NewShopGoodsDetailActivity.class);
                        // The product detail receives the seller id and the item id under the keys
                        // shared by every goods row in this screen.
                        intent.putExtra("bus_user_id", hometjlist.get(position).getBus_user_id());
                        intent.putExtra("bus_commodity_id", hometjlist.get(position).getId());
                        startActivity(intent);
                        break;
                    default:
                        break;
                }

            }
        });
        // Passed as a first load rather than load-more, so the response replaces hometjlist
        // instead of appending to it.
        gussYouLike(pageNum, false);
        return view;
    }

    /**
     * Configures the grid first, because adding the header is what looks up every section
     * RecyclerView used below; then it sets up each section and starts the network requests only
     * once every adapter they update exists.
     */
    private void initAdapter() {

        // Spacing values passed to SpacesItemDecorationtwo by the four horizontal goods rows.
        int rvItemRecommendLR = 20, rvItemRecommendTB = 20;
        // Two columns, vertical orientation, not reversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        fgHomeRecyrview.setLayoutManager(gridLayoutManager);
        // Converts 7 dp to pixels for the gap between grid cells.
        fgHomeRecyrview.addItemDecoration(new GridSpacingItemDecorationTwo(Utils.dip2px(getContext(), 7 )));
        guessyoulikeadapter = new GuessYouLikeAdapter(R.layout.item_shop_home_new_good, new ArrayList<>());
        // Registers this fragment so the adapter calls onLoadMoreRequested when the grid nears its
        // end.
        guessyoulikeadapter.setOnLoadMoreListener(this, fgHomeRecyrview);
        // header() assigns rv_selectspecial, rvQualityGoods, rvpinpaimokuai, pinpaiRv and the
        // three recommend rows; every use of those fields below depends on this call running
        // first.
        guessyoulikeadapter.addHeaderView(header());
        fgHomeRecyrview.setAdapter(guessyoulikeadapter);

        //精选专题
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_selectspecial.setLayoutManager(linearLayoutManager);
        // Sets a 7 dp horizontal gap and no vertical gap between topic cards.
        rv_selectspecial.addItemDecoration(new SpacesItemDecorationtwo(DipUtil.dip2px(getActivity(), 7), 0));
        //精选专题列表数据
        specialBeans.add(new SpecialBean(R.mipmap.topic5, "中式家具——藏在细节里的优雅", "古典家具之所以美，美在其形。经典是永恒的传承，当歌谣和传说都已缄默，它还在诉说......", "https://www.furniture-mall.example/selectedTopics/topicsdetails5"));
        specialBeans.add(new SpecialBean(R.mipmap.topic1, "87版《红楼梦》30年，家具亦或成经典", "所有好的家具必然都有其特殊的文化，而文化往往能通过小说来体现", "https://www.furniture-mall.example/selectedTopics/topicsdetails"));
        specialBeans.add(new SpecialBean(R.mipmap.topic2, "关于古典家具工艺之：榫卯", "木匠工艺作为古典家具的根基，各种楔形嵌套的榫卯结构为其打下了夯实的基础", "https://www.furniture-mall.example/selectedTopics/topicsdetails2"));
        specialBeans.add(new SpecialBean(R.mipmap.topic3, "客厅之风水，为何说玄关必不可少", "玄关的意义非常，其在风水上有着诸多讲究，不宜杂乱，亦不易供佛安神。最好是放置红木家具。", "https://www.furniture-mall.example/selectedTopics/topicsdetails3"));
        specialBeans.add(new SpecialBean(R.mipmap.topic4, "三分芯材＋七分匠心＝十分红木", "成为了一件市场上红木家具，过程跌宕，实属不易，所有家有红木，且用且珍惜。", "https://www.furniture-mall.example/selectedTopics/topicsdetails4"));
        specialBeans.add(new SpecialBean(R.mipmap.topic6, "红木家具中的娇羞少女————香几", "它有婀娜多姿的身段；它有清新雅致的灵动；它有光鲜亮丽的色泽；它就是红木家具中的娇羞少女————香几", "https://www.furniture-mall.example/selectedTopics/topicsdetails6"));
        selectSpecialAdapter = new SelectSpecialAdapter(specialBeans);
        rv_selectspecial.setAdapter(selectSpecialAdapter);
        // Opens the tapped topic's page in detail mode, passing the full topic list along with it.
        rv_selectspecial.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.root_layout:
                        Intent intent = new Intent(getActivity(), SpecialDetailActivity.class);
                        // The page URL comes from the topic at the tapped position, so this list's
                        // order decides which page opens.
                        intent.putExtra("contentUrl",specialBeans.get(position).getPageUrl());
                        intent.putExtra("isDetail",true);
                        intent.putParcelableArrayListExtra("specialBeans",specialBeans);
                        startActivity(intent);
                        break;
                }

            }
        });

        //精品推荐
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvQualityGoods.setLayoutManager(linearLayoutManager2);

        // Uses the same 20 and 20 spacing as the Qing, Ming and Gong rows.
        rvQualityGoods.addItemDecoration(new SpacesItemDecorationtwo(rvItemRecommendLR, rvItemRecommendTB));
        goodTuijinaAdapter = new GoodTuijinaAdapter(new ArrayList<>());
        rvQualityGoods.setAdapter(goodTuijinaAdapter);
        // position indexes qualitygoodslist, which doQualityGoods assigns and hands to this
        // adapter together.
        rvQualityGoods.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_goodimg:
                        Intent intent = new Intent(getActivity(), NewShopGoodsDetailActivity.class);
                        intent.putExtra("bus_user_id", qualitygoodslist.get(position).getBus_user_id());
                        intent.putExtra("bus_commodity_id", qualitygoodslist.get(position).getProduct_spu_id());
                        startActivity(intent);
                        break;
                    default:
                        break;
                }

            }
        });

        // 品牌模块
        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(getActivity(), 4);
        rvpinpaimokuai.addItemDecoration(new GridSpacingItemDecoration(4, 4, true));
        rvpinpaimokuai.setLayoutManager(gridLayoutManager3);
        homePPTuiJianAdapter = new HomePPTuiJianAdapter(R.layout.homepptuijian_item, new ArrayList<>());
        rvpinpaimokuai.setAdapter(homePPTuiJianAdapter);
        // A tap on a brand tile opens ShowStoryActivity with the brand id and its title URL, both
        // read from brandlist at the tapped position.
        rvpinpaimokuai.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_banrimage:
                        Intent intent = new Intent(getActivity(), ShowStoryActivity.class);
                        // Reads brandlist directly, which is valid because homePPTuiJianAdapter is
                        // always given that same list.
                        intent.putExtra("bus_user_id", brandlist.get(position).getId());
                        intent.putExtra("url", brandlist.get(position).getPicture_titleurl());
                        getActivity().startActivity(intent);
                        break;
                    default:
                        break;
                }

            }
        });

        pinpaiRv.setLayoutManager(new NoScrollLinearLayoutManager(getActivity()));
        // Built on brandlist itself; doHomePPShangJiaList refills that list in place rather than
        // replacing it.
        brandsAdapter = new BrandsAdapter(brandlist);
        pinpaiRv.setAdapter(brandsAdapter);
        // Opens the same destination as the tile grid above, but the click comes from the row's
        // root view.
        pinpaiRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.root:
                        Intent intent = new Intent(getActivity(), ShowStoryActivity.class);
                        intent.putExtra("url", brandlist.get(position).getPicture_titleurl());
                        intent.putExtra("bus_user_id", brandlist.get(position).getId());
                        startActivity(intent);
                        break;
                }
            }
        });


        // 青大锦座位大图
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getActivity());
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRecommendQing.setLayoutManager(linearLayoutManager3);
        rvRecommendQing.addItemDecoration(new SpacesItemDecorationtwo(rvItemRecommendLR, rvItemRecommendTB));
        goodTuijinaAdapterQing = new GoodTuijinaAdapter(new ArrayList<>());
        rvRecommendQing.setAdapter(goodTuijinaAdapterQing);
        // position indexes qinggoodslist, which doRecommendSection(397) keeps in step with this
        // adapter.
        rvRecommendQing.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_goodimg:
                        Intent intent = new Intent(getActivity(), NewShopGoodsDetailActivity.class);
                        intent.putExtra("bus_user_id", qinggoodslist.get(position).getBus_user_id());
                        intent.putExtra("bus_commodity_id", qinggoodslist.get(position).getProduct_spu_id());
                        startActivity(intent);
                        break;
                    default:
                        break;
                }

            }
        });
        // 名品趣玩
        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(getActivity());
        linearLayoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRecommendMing.addItemDecoration(new SpacesItemDecorationtwo(rvItemRecommendLR, rvItemRecommendTB));
        rvRecommendMing.setLayoutManager(linearLayoutManager4);
        goodTuijinaAdapterMing = new GoodTuijinaAdapter(new ArrayList<>());
        rvRecommendMing.setAdapter(goodTuijinaAdapterMing);
        // Follows the Qing row's pattern, reading minggoodslist and logging both ids before
        // starting the activity.
        rvRecommendMing.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_goodimg:
                        Intent intent = new Intent(getActivity(), NewShopGoodsDetailActivity.class);
                        intent.putExtra("bus_user_id", minggoodslist.get(position).getBus_user_id());
                        intent.putExtra("bus_commodity_id", minggoodslist.get(position).getProduct_spu_id());
                        LogUtils.e("bus_user_id" + minggoodslist.get(position).getBus_user_id());
                        LogUtils.e("bus_commodity_id" + minggoodslist.get(position).getProduct_spu_id());
                        startActivity(intent);
                        break;
                    default:
                        break;
                }

            }
        });
        //良工心
        LinearLayoutManager linearLayoutManager5 = new LinearLayoutManager(getActivity());
        linearLayoutManager5.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvrecommendGong.setLayoutManager(linearLayoutManager5);
        rvrecommendGong.addItemDecoration(new SpacesItemDecorationtwo(rvItemRecommendLR, rvItemRecommendTB));
        goodTuijinaAdapterGong = new GoodTuijinaAdapter(new ArrayList<>());
        rvrecommendGong.setAdapter(goodTuijinaAdapterGong);
        // Follows the same pattern for gonggoodslist, which doRecommendSection(400) loads.
        rvrecommendGong.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_goodimg:
                        Intent intent = new Intent(getActivity(), NewShopGoodsDetailActivity.class);
                        intent.putExtra("bus_user_id", gonggoodslist.get(position).getBus_user_id());
                        intent.putExtra("bus_commodity_id", gonggoodslist.get(position).getProduct_spu_id());
                        LogUtils.e("bus_user_id" + gonggoodslist.get(position).getBus_user_id());
                        LogUtils.e("bus_commodity_id" + gonggoodslist.get(position).getProduct_spu_id());
                        startActivity(intent);
                        break;
                    default:
                        break;
                }

            }
        });
        // Requests start only here, after every adapter exists, since each callback writes into
        // one of them.
        initData();
    }

    //headerView
    private View header() {
        // Inflates the header, stores the views of every section in fields and makes this fragment
        // the click listener for the header's clickable parts. It must run before anything reads
        // those fields.
        View header = View.inflate(getContext(), R.layout.home_recommendfragment_layout_head, null);
        //banner
        home_banner = header.findViewById(R.id.home_banner);
        // The banner loads its slide URLs through Glide.
        home_banner.setImageLoader(new GlideImageLoader());
        //青大锦 名品趣玩 良工心
        imageqing = header.findViewById(R.id.image_qing);
        imageming = header.findViewById(R.id.image_ming);
        imagegong = header.findViewById(R.id.image_gong);
        // These three images open BrandsSecondLevelActivity with positions 1, 2 and 3 in onClick.
        imageqing.setOnClickListener(this);
        imageming.setOnClickListener(this);
        imagegong.setOnClickListener(this);

        //大图
        tjsjVP = header.findViewById(R.id.tjsj_viewpager);
        brandDescribe = header.findViewById(R.id.shop_describe);
        // Pages are transformed by ScalePageTransformer; true asks the pager to draw its pages in
        // reverse order.
        tjsjVP.setPageTransformer(true, new ScalePageTransformer());
        // Keeps three pages on each side of the current one attached, so neighbouring carousel
        // pages are not rebuilt while swiping.
        tjsjVP.setOffscreenPageLimit(3);
        //精选专题
        rl_selectspecial = header.findViewById(R.id.rl_selectspecial);
        rv_selectspecial = header.findViewById(R.id.rv_selectspecial);
        rl_selectspecial.setOnClickListener(this);
        //精选专题列表
        specialImg = header.findViewById(R.id.special_img);
        specialTitle = header.findViewById(R.id.special_title);
        // Static card content that is never replaced from the network.
        Glide.with(getActivity()).load(R.mipmap.topic).into(specialImg);
        specialTitle.setText("中式家具——藏在细节里的优雅");
        RelativeLayout specialRoot = header.findViewById(R.id.special_root);
        specialRoot.setOnClickListener(this);

        //精品推荐
        rvQualityGoods = header.findViewById(R.id.rv_qualitygoods);

        //新闻资讯
        publicNoticeView = header.findViewById(R.id.noticeView);

        //品牌
        mtxppzhaopai = header.findViewById(R.id.txppzhaopai);
        mivppzhutu = header.findViewById(R.id.ivppzhutu);
        mivgoodimg = header.findViewById(R.id.ivgoodimg);
        mtxppname = header.findViewById(R.id.txppname);
        mtxppcaizhi = header.findViewById(R.id.txppcaizhi);
        mtxppcandi = header.findViewById(R.id.txppcandi);
        mtvppmiaoshu = header.findViewById(R.id.tvppmiaoshu);
        mrlppgoodsxiangqing = header.findViewById(R.id.rl_ppgoodsxiangqing);

        // Placeholder image shown until doHomePPJieShao loads the shop sign into this view.
        mivppzhutu.setImageResource(R.mipmap.hangguanandroid);
        mivppzhutu.setOnClickListener(this);
        mtvppmiaoshu.setOnClickListener(this);
        mrlppgoodsxiangqing.setOnClickListener(this);

        //小金刚
        rvpinpaimokuai = header.findViewById(R.id.ryview_pinpaimokuai);
        pinpaiRv = header.findViewById(R.id.pinpai_recyclerview);

        //匠人
        jrMore = header.findViewById(R.id.jr_more);
        // jr_more asks the listener for page 2, and jr1 to jr3 open artisans 0 to 2 of artList.
        jrMore.setOnClickListener(this);
        jr1 = header.findViewById(R.id.jr1);
        jr1.setOnClickListener(this);
        jr2 = header.findViewById(R.id.jr2);
        jr2.setOnClickListener(this);
        jr3 = header.findViewById(R.id.jr3);
        jr3.setOnClickListener(this);

        jrName1 = header.findViewById(R.id.jr_name1);
        jrName2 = header.findViewById(R.id.jr_name2);
        jrName3 = header.findViewById(R.id.jr_name3);

        jrImg1 = header.findViewById(R.id.jr_img1);
        jrImg2 = header.findViewById(R.id.jr_img2);
        jrImg3 = header.findViewById(R.id.jr_img3);

        jrCon1 = header.findViewById(R.id.jr_describe1);
        jrCon2 = header.findViewById(R.id.jr_describe2);
        jrCon3 = header.findViewById(R.id.jr_describe3);

        //查看更多商家/品牌
        rlchakanbander = header.findViewById(R.id.rl_chakanbander);
        // Asks the listener for page 1.
        rlchakanbander.setOnClickListener(this);
        //青大锦座位大图
        rvRecommendQing = header.findViewById(R.id.rv_recommend_qing);
        //名品趣玩
        rvRecommendMing = header.findViewById(R.id.rv_recommend_ming);
        //良工心
        rvrecommendGong = header.findViewById(R.id.rv_recommend_gong);

        return header;
    }

    //网络初始化数据
    public void initData() {
        //请求接口
        //首页图片
        doHomeBannar();
        // Each call here sends its own asynchronous request and none waits for another, so
        // responses can arrive in any order and each one updates only its own section;
        // onRefreshData runs this whole list again.
        doHomeListBannar();
        //精选专题
        doSelectSepcial();
        //精品推荐
        doQualityGoods();
        //新闻资讯
        doNewsHmj();
        //匠人
        doCraftsMan();
        //品牌推荐 名品趣玩 商家列表
        doZhiMingPP();
        //判断品牌
        doHomePPJieShao();
        //品牌推荐 品牌列表
        doHomePPShangJiaList();
        //青大锦座位大图
        doRecommendSection(397);
        //名品趣玩
        doRecommendSection(398);
        //良工心
        doRecommendSection(400);

    }

    //猜你喜欢
    private void gussYouLike(int pageNum, boolean isloadmore) {
        // Only the page number varies; the user id and the page size of six are fixed in the
        // query.
        OkHttpClientManager.getAsyn("https://www.furniture-mall.example/commodity_3/likeList?cus_user_id=138&pageIndex=" + pageNum + "&pageSize=6",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Only a load-more failure is reported to the adapter; a failed first load
                        // leaves the grid as it was.
                        if (isloadmore) {
                            guessyoulikeadapter.loadMoreFail();
                        }

                    }

                    @Override
                    public void onResponse(String result) {
                        LogUtils.e("猜你喜欢" + result);
                        try {
                            JSONObject object = new JSONObject(result);
                            // A status other than "0" is ignored and the grid stays untouched.
                            if (object.getString("status").equals("0")) {
                                guessyoulikebean = new Gson().fromJson(result, GuessYouLikeBean.class);

                                List<GuessYouLikeBean.ResultBean.ListBean> list = guessyoulikebean.getResult().getList();
                                // An empty or missing list leaves hometjlist unchanged, but the
                                // adapter is still handed that list again below.
                                if (null != list && list.size() > 0) {

                                    if (!isloadmore) {
                                        // Takes the response list object itself, so later
                                        // load-more appends go into that list.
                                        hometjlist = list;
                                    } else {
                                        hometjlist.addAll(list);
                                    }
                                }
                                guessyoulikeadapter.setNewData(hometjlist);
                                guessyoulikeadapter.notifyDataSetChanged();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Loads the top banner from banner id "11": img2 and img3 become slides and img4 the picture
     * shown when the banner is tapped.
     */
    private void doHomeListBannar() {
        Map<String, String> params = new HashMap<>();
        params.put("bannner_id", "11");

        OkHttpClientManager.postAsyn("https://www.furniture-mall.example/banner/bannerList", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("=============>>>>>onError");
            }

            @Override
            public void onResponse(String result) {
                LogUtils.e(">>>> 首页 头部bannar <<<<" + result);
                // The fragment may be detached by the time the response arrives; without an
                // activity the views and Glide calls below have no context.
                if (getActivity() == null) {
                    return;
                }
                JSONObject mJsonObject = null;
                try {
                    mJsonObject = new JSONObject(result);
                    if (mJsonObject.getString("status").equals("0")) {
                        // Both lists are cleared first so a refresh does not stack slides from
                        // earlier responses.
                        topBannarList.clear();
                        showBigPics.clear();
                        JSONObject jr_result = mJsonObject.getJSONObject("result");
                        // Empty names are skipped, so the banner holds zero, one or two slides;
                        // for example img2 set and img3 empty gives a single slide.
                        if (!"".equals(jr_result.getString("img2"))) {
                            topBannarList.add("http://img.furniture-mall.example/" + jr_result.getString("img2"));
                        }

                        if (!"".equals(jr_result.getString("img3"))) {
                            topBannarList.add("http://img.furniture-mall.example/" + jr_result.getString("img3"));
                        }
                        if (!"".equals(jr_result.getString("img4"))) {
                            showBigPics.add("http://img.furniture-mall.example/" + jr_result.getString("img4"));
                        }
                        home_banner.setImages(topBannarList);
                        // Slides advance every 5000 ms.
                        home_banner.setDelayTime(5000);
                        home_banner.start();

                        // The listener is replaced on every successful response; only a tap at
                        // banner position 1 opens the zoom viewer over showBigPics.
                        home_banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {


                                if (position == 1) {
                                    ImageZoom.show(getActivity(), position, showBigPics);
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }

    /**
     * 获取bannar
     **/
    private void doHomeBannar() {
        // Loads the three section entry images from banner id "7": img1, img2 and img4 go to the
        // Qing, Ming and Gong images.
        Map<String, String> params = new HashMap<>();
        params.put("bannner_id", "7");

        OkHttpClientManager.postAsyn("https://www.furniture-mall.example/banner/bannerList", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String result) {
                LogUtils.i(">>>> 列表bannar <<<<" + result);
                if (getActivity() == null) {
                    return;
                }
                JSONObject mJsonObject = null;
                try {
                    mJsonObject = new JSONObject(result);
                    // There is no status check here; a response without "result" throws
                    // JSONException, which is caught and leaves the three images unchanged.
                    JSONObject jr_result = mJsonObject.getJSONObject("result");

                    GlideUtils.loadImageViewLoding(getActivity(), "http://img.furniture-mall.example/" + jr_result.getString("img1"), imageqing);
                    GlideUtils.loadImageViewLoding(getActivity(), "http://img.furniture-mall.example/" + jr_result.getString("img2"), imageming);
                    GlideUtils.loadImageViewLoding(getActivity(), "http://img.furniture-mall.example/" + jr_result.getString("img4"), imagegong);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }

    /**
     * 精选专题
     **/
    private void doSelectSepcial() {
        //精选专题列表

    }

    /**
     * 精品推荐
     **/
    private void doQualityGoods() {
        // Loads up to eight goods flagged recommend=1 into the horizontal quality row.
        OkHttpClientManager.getAsyn("https://www.furniture-mall.example/commodity_2/mulCommodity?pageNumber=1&pageSize=8&recommend=1",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(String result) {
                        LogUtils.e("商家新品推荐" + result);

                        try {
                            JSONObject gsonobject = new JSONObject(result);
                            // Only status "0" updates the row; any other status keeps the goods
                            // already shown.
                            if (gsonobject.getString("status").equals("0")) {
                                goodsTuijianBean = new Gson().fromJson(result, GoodsTuijianBean.class);
                                // Reassigning the field keeps the click handler's list and the
                                // adapter's list the same object.
                                qualitygoodslist = goodsTuijianBean.getResult().getList();
                                goodTuijinaAdapter.setNewData(qualitygoodslist);
                                goodTuijinaAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 新闻资讯
     */
    private void doNewsHmj() {
        // Loads the first ten news items into the static TittleList lists that the notice ticker
        // reads.
        Map<String, String> params = new HashMap<>();
        params.put("hm_news_pageIndex", "1");
        params.put("hm_news_pageSize", "10");
        OkHttpClientManager.postAsyn("https://www.furniture-mall.example/hm/findHmNews", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String result) {
                LogUtils.e(">>>> 商城新闻 <<<<" + result);
                JSONObject mJsonObject = null;
                try {
                    mJsonObject = new JSONObject(result);
                    JSONObject jr_result = mJsonObject.getJSONObject("result");
                    JSONArray jsonArray = jr_result.getJSONArray("list");
                    // Both lists are cleared first so repeated loads do not add duplicates; they
                    // stay parallel, with entry i of each coming from the same news item.
                    TittleList.tittleList.clear();
                    TittleList.newsList.clear();
                    // An empty news array leaves both lists empty, and the ticker is still rebound
                    // to them.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject temJson = jsonArray.getJSONObject(i);
                        TittleList.tittleList.add(temJson.getString("title"));
                        TittleList.newsList.add(temJson.getString("id"));
                    }
                    // 绑定显示要滚动的数据
                    publicNoticeView.bindNotices();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }

    /**
     * 匠人
     */
    private void doCraftsMan() {
        // Loads all artisans, keeps only those whose remarks equal "1" and fills up to three
        // slots.
        OkHttpClientManager.getAsyn("https://www.furniture-mall.example/Artisan",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.e("=============>>>>>onError");
                    }

                    @Override
                    public void onResponse(String result) {
                        LogUtils.e(">>>> 匠人 <<<<" + result);
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.getString("status").equals("0")) {
                                ArtisanBean artisanBean = new Gson().fromJson(result, ArtisanBean.class);
                                // artList is rebuilt on every response, so onClick's size checks
                                // always match what the slots show.
                                artList.clear();
                                for (ArtisanBean.ResultBean bean : artisanBean.getResult()) {
                                    // Example: remarks 1, 0, 1, 1, 1 give four entries; the slots
                                    // show the first, third and fourth artisans of the response,
                                    // and the fifth is kept but not shown.
                                    if (bean.getRemarks().equals("1"))
                                        artList.add(bean);
                                }
                                // Each size check fills a slot only if an entry exists for it;
                                // slots without one keep their previous content.
                                if (artList.size() > 0) {
                                    ArtisanBean.ResultBean resultBean = artList.get(0);
                                    jrName1.setText(resultBean.getArtisan_name());
                                    jrCon1.setText(resultBean.getArtisan_title());
                                    Glide.with(getActivity()).load(resultBean.getArtisan_img()).into(jrImg1);
                                }
                                if (artList.size() > 1) {
                                    ArtisanBean.ResultBean resultBean = artList.get(1);
                                    jrName2.setText(resultBean.getArtisan_name());
                                    jrCon2.setText(resultBean.getArtisan_title());
                                    Glide.with(getActivity()).load(resultBean.getArtisan_img()).into(jrImg2);
                                }

                                if (artList.size() > 2) {
                                    ArtisanBean.ResultBean resultBean = artList.get(2);
                                    jrName3.setText(resultBean.getArtisan_name());
                                    jrCon3.setText(resultBean.getArtisan_title());
                                    Glide.with(getActivity()).load(resultBean.getArtisan_img()).into(jrImg3);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    /**
     * 品牌推荐商家信息
     */
    private void doHomePPJieShao() {
        // Fills the featured brand card from one recommended shop and that shop's product details.
        OkHttpClientManager.getAsyn("https://www.furniture-mall.example/commodity_2/recommendBus",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.e("=============>>>>>onError");
                    }

                    @Override
                    public void onResponse(String result) {
                        LogUtils.e(">>>> 品牌推荐商品 <<<<" + result);
                        if (getActivity() == null) {
                            return;
                        }
                        JSONObject mJsonObject = null;
                        try {
                            mJsonObject = new JSONObject(result);
                            if (mJsonObject.getString("status").equals("0")) {
                                // Stored before the views are filled; onClick's brand links become
                                // active once this field is non-null.
                                tuijianGoodBean = new Gson().fromJson(result, TuijianGoodBean.class);
                                mtxppzhaopai.setText(tuijianGoodBean.getResult().getBus_user().getName());
                                // The shop sign is loaded at the image view's width, replacing the
                                // placeholder set in header().
                                Utils.loadIntoUseFitWidth(getActivity(), "http://img.furniture-mall.example/" + tuijianGoodBean.getResult().getBus_user().getBus_shop_signs(), mivppzhutu);
                                GlideUtils.loadImageViewLoding(getActivity(), "http://img.furniture-mall.example/" + tuijianGoodBean.getResult().getBus_user().getImage1(), mivgoodimg);
                                mtvppmiaoshu.setText(tuijianGoodBean.getResult().getBus_user().getBus_shop_details());
                                mtxppname.setText(tuijianGoodBean.getResult().getBus_user().getTitle());
                                // Properties with id 8 and 10 fill the two labelled text views; if
                                // an id repeats, the last match wins, and when neither appears
                                // those views keep their previous text.
                                for (int i = 0; i < tuijianGoodBean.getResult().getDetails().size(); i++) {
                                    if (tuijianGoodBean.getResult().getDetails().get(i).getProperty_id() == 8) {
                                        mtxppcaizhi.setText("材质: " + tuijianGoodBean.getResult().getDetails().get(i).getProperty_value());
                                    }
                                    if (tuijianGoodBean.getResult().getDetails().get(i).getProperty_id() == 10) {
                                        mtxppcandi.setText("产地: " + tuijianGoodBean.getResult().getDetails().get(i).getProperty_value());
                                    }

                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 品牌推荐 商家列表
     **/
    private void doZhiMingPP() {
        // Loads up to five recommended brands into the ViewPager carousel and updates
        // brandDescribe as pages are selected.
        OkHttpClientManager.getAsyn("https://www.furniture-mall.example/commodity_2/recommendList?pageIndex=1&pageSize=5&recommend=1",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.e("=============>>>>>onError");
                    }

                    @Override
                    public void onResponse(String result) {
                        LogUtils.e(">>>> 品牌商家列表 <<<<" + result);
                        if (getActivity() == null) {
                            return;
                        }
                        JSONObject mJsonObject = null;
                        try {
                            mJsonObject = new JSONObject(result);
                            if (mJsonObject.getString("status").equals("0")) {
                                BrandBean brandBean = new Gson().fromJson(result, BrandBean.class);
                                // Cleared and refilled in place on status "0", so the new pager
                                // adapter below sees the fresh list.
                                zmBrandList.clear();
                                zmBrandList.addAll(brandBean.getResult().getList());
                            }
                            // The adapter is set even when the status is not "0", and in that case
                            // it shows the previous zmBrandList contents.
                            tjsjVP.setAdapter(new BrandViewpagerAdapter(getActivity(), zmBrandList));
                            // Starts far from index 0; onPageSelected reduces any index modulo the
                            // list size, so with five brands page 2001 maps to 2001 % 5 = 1, the
                            // second brand.
                            tjsjVP.setCurrentItem(2001);
                            // Attached after setCurrentItem, so the jump to 2001 does not pass
                            // through this listener; brandDescribe changes on the next page
                            // selection.
                            tjsjVP.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    BrandBean.ResultBean.ListBean listBean = zmBrandList.get(position % zmBrandList.size());
                                    brandDescribe.setText(listBean.getBus_shop_details());


                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 品牌推荐 品牌列表
     **/
    private void doHomePPShangJiaList() {
        // Loads up to eight brands flagged recommend=2 into both brand views.
        OkHttpClientManager.getAsyn("https://www.furniture-mall.example/commodity_2/recommendList?pageIndex=1&pageSize=8&recommend=2",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.e("=============>>>>>onError");
                    }

                    @Override
                    public void onResponse(String result) {
                        LogUtils.e(">>>> 品牌商家列表 <<<<" + result);
                        JSONObject mJsonObject = null;
                        try {
                            mJsonObject = new JSONObject(result);
                            if (mJsonObject.getString("status").equals("0")) {
                                BrandBean brandBean = new Gson().fromJson(result, BrandBean.class);
                                // Cleared and refilled in place instead of reassigned, because
                                // brandsAdapter was built over this very list and both click
                                // handlers index it.
                                brandlist.clear();
                                brandlist.addAll(brandBean.getResult().getList());
                                homePPTuiJianAdapter.setNewData(brandlist);
                                homePPTuiJianAdapter.notifyDataSetChanged();
                                brandsAdapter.setNewData(brandlist);
                                brandsAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 青大锦座位大图 / 名品趣玩 / 良工心
     **/
    private void doRecommendSection(final int valuesId) {
        // Loads up to ten goods for one section and routes the result by valuesId: 397 goes to the
        // Qing row, 398 to Ming and 400 to Gong, and any other id is ignored.
        OkHttpClientManager.getAsyn("https://www.furniture-mall.example/commodity_2/mulCommodityPlus?pageNumber=1&pageSize=10&valuesId=" + valuesId,
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(String result) {
                        LogUtils.e("商家新品推荐" + result);
                        switch (valuesId) {
                            case 397:
                                try {
                                    JSONObject gsonobject = new JSONObject(result);
                                    if (gsonobject.getString("status").equals("0")) {
                                        qingBean = new Gson().fromJson(result, GoodsTuijianBean.class);
                                        // A null result empties the row instead of keeping goods
                                        // from an earlier response; the current list is cleared in
                                        // place and handed back to the adapter.
                                        if (qingBean.getResult() != null) {
                                            // The field and the adapter get the same list, which
                                            // keeps the click handler's position lookup aligned
                                            // with what is shown.
                                            qinggoodslist = qingBean.getResult().getList();
                                            goodTuijinaAdapterQing.setNewData(qinggoodslist);
                                            goodTuijinaAdapterQing.notifyDataSetChanged();
                                        } else {
                                            qinggoodslist.clear();
                                            goodTuijinaAdapterQing.setNewData(qinggoodslist);
                                            goodTuijinaAdapterQing.notifyDataSetChanged();
                                        }


                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 398:
                                try {
                                    JSONObject gsonobject = new JSONObject(result);
                                    if (gsonobject.getString("status").equals("0")) {
                                        mingBean = new Gson().fromJson(result, GoodsTuijianBean.class);

                                        // Mirrors case 397 for the Ming row and minggoodslist.
                                        if (mingBean.getResult() != null) {
                                            minggoodslist = mingBean.getResult().getList();
                                            goodTuijinaAdapterMing.setNewData(minggoodslist);
                                            goodTuijinaAdapterMing.notifyDataSetChanged();
                                        } else {
                                            minggoodslist.clear();
                                            goodTuijinaAdapterMing.setNewData(minggoodslist);
                                            goodTuijinaAdapterMing.notifyDataSetChanged();
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 400:
                                try {
                                    JSONObject gsonobject = new JSONObject(result);
                                    if (gsonobject.getString("status").equals("0")) {
                                        gongBean = new Gson().fromJson(result, GoodsTuijianBean.class);

                                        // Mirrors case 397 for the Gong row and gonggoodslist.
                                        if (gongBean.getResult() != null) {
                                            gonggoodslist = gongBean.getResult().getList();
                                            goodTuijinaAdapterGong.setNewData(gonggoodslist);
                                            goodTuijinaAdapterGong.notifyDataSetChanged();
                                        } else {
                                            gonggoodslist.clear();
                                            goodTuijinaAdapterGong.setNewData(gonggoodslist);
                                            goodTuijinaAdapterGong.notifyDataSetChanged();
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }
                });
    }

    @Override
    public void setMenuVisibility(boolean menuVisibile) {
        super.setMenuVisibility(menuVisibile);
        if (getView() != null)
            getView().setVisibility(menuVisibile ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onClick(View v) {
        // Dispatches header clicks by view id; links that depend on loaded data check that data
        // first and do nothing until it has arrived.
        switch (v.getId()) {
            case R.id.rl_selectspecial:
                Intent specialIntent = new Intent(getActivity(), SpecialDetailActivity.class);
                // Opens the topic index page, so isDetail is false; special_root below opens the
                // first topic with isDetail true.
                specialIntent.putExtra("contentUrl", "https://www.furniture-mall.example/selectedTopics/topicsindex");
                specialIntent.putExtra("isDetail", false);
                specialIntent.putParcelableArrayListExtra("specialBeans", specialBeans);
                startActivity(specialIntent);
                break;
            case R.id.special_root:
                Intent specialIntent2 = new Intent(getActivity(), SpecialDetailActivity.class);
                specialIntent2.putExtra("contentUrl", "https://www.furniture-mall.example/selectedTopics/topicsdetails5");
                specialIntent2.putExtra("isDetail", true);
                specialIntent2.putParcelableArrayListExtra("specialBeans", specialBeans);
                startActivity(specialIntent2);
                break;
            case R.id.jr_more:
                // Index 2 is passed to the listener here, while rl_chakanbander passes 1.
                pageChangeListener.onPageChange(2);
                break;
            case R.id.jr1:
                // 匠人数据未加载时不跳转
                if (artList.size() > 0) {
                    Intent jrIntent1 = new Intent(getActivity(), ArtisanDetailActivity.class);
                    jrIntent1.putExtra("url", artList.get(0).getDetails_url());
                    jrIntent1.putExtra("id", artList.get(0).getId());
                    startActivity(jrIntent1);
                }
                break;
            case R.id.jr2:
                // Same guard as jr1, applied to the second filtered artisan.
                if (artList.size() > 1) {
                    Intent jrIntent2 = new Intent(getActivity(), ArtisanDetailActivity.class);
                    jrIntent2.putExtra("url", artList.get(1).getDetails_url());
                    jrIntent2.putExtra("id", artList.get(1).getId());
                    startActivity(jrIntent2);
                }
                break;
            case R.id.jr3:
                // Same guard, applied to the third filtered artisan.
                if (artList.size() > 2) {
                    Intent jrIntent3 = new Intent(getActivity(), ArtisanDetailActivity.class);
                    jrIntent3.putExtra("url", artList.get(2).getDetails_url());
                    jrIntent3.putExtra("id", artList.get(2).getId());
                    startActivity(jrIntent3);
                }
                break;
            case R.id.rl_chakanbander:
                pageChangeListener.onPageChange(1);
                break;
            case R.id.ivppzhutu:
                // 推荐品牌数据未加载时不跳转
                if (tuijianGoodBean == null) {
                    break;
                }
                Intent ppintent = new Intent(getActivity(), ShowStoryActivity.class);
                // The shop's bus_user_id and title URL come from the featured-brand response
                // stored by doHomePPJieShao.
                ppintent.putExtra("bus_user_id", tuijianGoodBean.getResult().getBus_user().getBus_user_id());
                ppintent.putExtra("url", tuijianGoodBean.getResult().getBus_user().getPicture_titleurl());
                LogUtils.e("bus_user_id" + tuijianGoodBean.getResult().getBus_user().getBus_user_id());
                startActivity(ppintent);
                break;
            case R.id.rl_ppgoodsxiangqing:
                if (tuijianGoodBean == null) {
                    break;
                }
                Intent ppgoodintent = new Intent(getActivity(), NewShopGoodsDetailActivity.class);
                ppgoodintent.putExtra("bus_user_id", tuijianGoodBean.getResult().getBus_user().getBus_user_id());
                // The product detail opens the shop entry's product_spu_id under the same keys the
                // goods rows use.
                ppgoodintent.putExtra("bus_commodity_id", tuijianGoodBean.getResult().getBus_user().getProduct_spu_id());
                LogUtils.e("商品ID" + tuijianGoodBean.getResult().getBus_user().getId());
                LogUtils.e("商家ID" + tuijianGoodBean.getResult().getBus_user().getBus_user_id());
                startActivity(ppgoodintent);
                break;
            case R.id.tvppmiaoshu:
                if (tuijianGoodBean == null) {
                    break;
                }
                Intent intent = new Intent(getActivity(), ShowStoryActivity.class);
                intent.putExtra("bus_user_id", tuijianGoodBean.getResult().getBus_user().getBus_user_id());
                LogUtils.e("bus_user_id" + tuijianGoodBean.getResult().getBus_user().getBus_user_id());
                intent.putExtra("url", tuijianGoodBean.getResult().getBus_user().getPicture_titleurl());
                startActivity(intent);
                break;
            case R.id.image_qing://青大锦

                Intent qingintent = new Intent(getActivity(), BrandsSecondLevelActivity.class);
                // The three entry images pass positions 1, 2 and 3 to the same activity.
                qingintent.putExtra("position", 1);
                startActivity(qingintent);
                break;
            case R.id.image_ming://名品趣玩
                Intent mingintent = new Intent(getActivity(), BrandsSecondLevelActivity.class);
                mingintent.putExtra("position", 2);
                startActivity(mingintent);
                break;
            case R.id.image_gong://良工心
                Intent gongintent = new Intent(getActivity(), BrandsSecondLevelActivity.class);
                gongintent.putExtra("position", 3);
                startActivity(gongintent);
                break;
            default:
                break;
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Waits 2000 ms on a Handler, then compares pageNum with the page total of the last
        // response. With a total of 3, calls at pageNum 1 and 2 request pages 2 and 3, and the
        // call at 3 ends loading.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (pageNum < guessyoulikebean.getResult().getPageTotal()) {
                    pageNum += 1;
                    gussYouLike(pageNum, true);
                    guessyoulikeadapter.loadMoreComplete();
                } else {
                    // Marks that no pages remain, so the adapter stops asking for more.
                    guessyoulikeadapter.loadMoreEnd(true);
                }
            }
        }, 2000);
    }
    @Override
    public void onRefreshData() {
        // Reloads every section, then requests the first page again as a first load, so the grid
        // is replaced by that page instead of being appended to.
        initData();
        // Reset before the request so later load-more calls count from page 1 again.
        pageNum = 1;
        gussYouLike(pageNum, false);
    }
}
