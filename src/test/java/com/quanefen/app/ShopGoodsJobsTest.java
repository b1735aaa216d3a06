/*
 * Robolectric tests drive the shop home page and the goods page against a local server whose JSON
 * store each test reads and edits directly. setUp starts the server and gives shop 33 five more
 * goods, so that both the goods grid and the recommendation list get a second page; tearDown
 * deletes every goods id from EXTRA upward. Tests act through tap, scrollToEnd, scrollToTop and
 * latestPopup, which run the main looper so that posted work and server replies land before the
 * next step. AppTestSupport.waitUntil polls a condition, and the list counts come from adapter
 * data rather than from laid-out rows.
 */
package com.quanefen.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanefen.app.activity.LoginActivity;
import com.quanefen.app.activity.MainActivity;
import com.quanefen.app.activity.gaodemap.GaodemapActivity;
import com.quanefen.app.activity.newactivity.CollectionActivity;
import com.quanefen.app.activity.newactivity.CreateOrdeForDetailsActivity;
import com.quanefen.app.activity.newactivity.NewShopGoodsDetailActivity;
import com.quanefen.app.activity.newactivity.NewShopHomeActivity;
import com.quanefen.app.activity.newactivity.ShowStoryActivity;
import com.quanefen.app.bean.newbean.LoginBean;
import com.quanefen.app.bean.newbean.ShopAllShopBean;
import com.quanefen.app.view.newview.ShopHomeScreenPopupWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Iterator;
import java.util.function.IntPredicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A shop's home page (NewShopHomeActivity) and the goods page
 * (NewShopGoodsDetailActivity), against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopGoodsJobsTest {
    /** Shop 33 has 7 goods (6 recommended); 5 more make a second page of the grid (10 a page) and of the recommendations (6 a page). */
    private static final int EXTRA = 9001;
    /**
     * The same store is shared by setUp, the tests and tearDown. The assertions on the app rely on
     * edits made here being what the server answers with, and on rows written by the app (cart,
     * collections) showing up here.
     */
    private server.Store store;

    @Before
    public void setUp() throws Exception {
        store = AppTestSupport.startServer().store();
        // Appended rows go after the shop's seven goods, so the grid reaches 7 + 5 = 12 rows: a
        // page of 10, then a page of 2.
        JsonArray goods = store.data("goods").getAsJsonArray();
        for (int id = EXTRA; id < EXTRA + 5; id++) {
            // Gson's parseString reads leniently, which is what lets the unquoted keys and
            // single-quoted strings through. The SKU id is the goods id with "01" appended, so
            // goods 9001 gets SKU 900101. recommend:1 raises the recommendations from 6 to 11.
            goods.add(JsonParser.parseString("{id:" + id + ",shop:33,title:'展示柜" + id + "',cat:1042,room:0,topic:0,price:'30000.00',"
                    + "preprice:'',sales:1,recommend:1,badge:'',style:201,wood:231,craft:221,origin:'',color:'',"
                    + "images:['goods/" + id + ".jpg'],skus:[{id:" + id + "01,size:'1',price:'30000.00'}]}"));
        }
    }

    @After
    public void tearDown() {
        // The bound also catches the ten copies (EXTRA+5 to EXTRA+14) made by
        // shopHomeFilterClosedUnconfirmed. Cart and collection rows are not cleared here; the
        // tests that need them empty clear them first.
        remove("goods", "id", id -> id >= EXTRA);
    }

    @Test
    public void shopHome() throws Exception {
        final NewShopHomeActivity home = Robolectric.buildActivity(NewShopHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewShopHomeActivity.class).putExtra("bus_user_id", 33)).setup().get();
        final RecyclerView grid = home.findViewById(R.id.rvshopscreen);
        // Both parts must hold before the header assertions. Ten rows only show the grid has
        // loaded, not the shop's details.
        AppTestSupport.waitUntil("first page", () -> rows(grid) == 10 && text(home, R.id.shop_name).equals("东阳木艺馆"));
        assertEquals("东阳木艺馆", text(home, R.id.tv_pbtitlebar_title));
        assertEquals("营业时间：09:00-21:00", text(home, R.id.shop_tv_time));
        assertEquals("匠心之作", text(home, R.id.story_title));
        assertEquals(View.VISIBLE, home.findViewById(R.id.story_layout).getVisibility());

        // paging: the second page (page 2, not 11) brings the other 2, then the footer shows
        scrollToEnd(grid);
        // Twelve rows means the second request asked for page 2. An offset of 10 read as a page
        // number would return nothing.
        AppTestSupport.waitUntil("second page", () -> rows(grid) == 12);
        // A further scroll past the last row, with no goods left, is what makes the footer
        // visible.
        scrollToEnd(grid);
        AppTestSupport.waitUntil("footer", () -> home.findViewById(R.id.footeroot).getVisibility() == View.VISIBLE);

        // price tab: cheapest first
        scrollToTop(grid);
        // Sorting reloads from page one, so the count drops back to 10 and the first row is the
        // cheapest goods.
        tap(home.findViewById(R.id.text_price));
        AppTestSupport.waitUntil("by price", () -> rows(grid) == 10 && title(grid, 0).equals("长方凳"));

        // filter popup: its fifth group is the shop's furniture types (path "?bus_user_id=33"); pick 工艺 雕刻
        tap(home.findViewById(R.id.text_saixuan));
        final View filter = latestPopup().getContentView();
        AppTestSupport.waitUntil("filter groups", () -> ((ListView) filter.findViewById(R.id.selection_list)).getAdapter().getCount() == 5);
        // find only matches shown TextViews, so the option must be on screen inside the popup's
        // content.
        tap(find(filter, "雕刻"));
        tap(filter.findViewById(R.id.filter_sure));
        // After the craft filter, three goods remain and the grid restarts from its first row.
        AppTestSupport.waitUntil("filtered", () -> rows(grid) == 3 && title(grid, 0).equals("玫瑰椅"));

        // description popup, then the contact popup
        tap(home.findViewById(R.id.shop_alldescribe));
        View describe = latestPopup().getContentView();
        assertEquals("东阳木艺馆", ((TextView) describe.findViewById(R.id.tv_shopname)).getText().toString());
        tap(describe.findViewById(R.id.iv_shop_info));
        View contact = latestPopup().getContentView();
        assertEquals("王师傅", ((TextView) contact.findViewById(R.id.pop_lainxiren)).getText().toString());
        assertEquals("13900000033", ((TextView) contact.findViewById(R.id.pop_qianxinumber)).getText().toString());

        // call, map, brand story
        tap(home.findViewById(R.id.shop_phone));
        // The dial button's intent is read from the application's started-activity queue and must
        // carry a tel: URI built from the shop's contact number.
        tap(latestPopup().getContentView().findViewById(R.id.dial));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:13900000033", dial.getDataString());
        tap(home.findViewById(R.id.shop_dingW));
        assertEquals("示例街", AppTestSupport.nextStarted(GaodemapActivity.class).getStringExtra("address"));
        tap(home.findViewById(R.id.story_img));
        assertEquals("story/33.html", AppTestSupport.nextStarted(ShowStoryActivity.class).getStringExtra("url"));

        // share (the share stand-in reports that sharing is not available)
        tap(home.findViewById(R.id.rl_pbtitlebar_share));
        tap(latestPopup().getContentView().findViewById(R.id.pengyouquan));
        // The share path ends in the app's failure toast, and that text is what the test waits
        // for.
        AppTestSupport.waitUntil("share result", () -> "分享失败啦".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Shop 99 is not on the server: the shop's details fail and it has no goods; its buttons then do nothing. */
    @Test
    public void shopHomeOfAShopWithoutDetails() throws Exception {
        final NewShopHomeActivity home = Robolectric.buildActivity(NewShopHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewShopHomeActivity.class).putExtra("bus_user_id", 99)).setup().get();
        // The no-goods view only appears once the goods request has answered, so the taps below
        // run after the shop's details have failed.
        AppTestSupport.waitUntil("no goods", () -> home.findViewById(R.id.no_good).getVisibility() == View.VISIBLE);
        tap(home.findViewById(R.id.shop_alldescribe));
        tap(home.findViewById(R.id.shop_phone));
        // Robolectric starts each test with a fresh application, so a null latest popup proves
        // that neither tap opened one.
        assertNull(latestPopup());
    }

    /** A filter with no goods (北欧) answered while the grid asks for more: no goods and no crash; the filter's fifth group reaches its list. */
    @Test
    public void shopHomeFilterWithoutGoods() throws Exception {
        final NewShopHomeActivity home = Robolectric.buildActivity(NewShopHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewShopHomeActivity.class).putExtra("bus_user_id", 33)).setup().get();
        final RecyclerView grid = home.findViewById(R.id.rvshopscreen);
        AppTestSupport.waitUntil("first page", () -> rows(grid) == 10);
        // This scrolls without scrollToEnd's 2100 ms idle. Only 100 ms passes, so the grid's
        // load-more check is still pending when the filter is applied.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        // the grid asks for more, and looks 2 s later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        scrollToTop(grid);
        tap(home.findViewById(R.id.text_saixuan));
        final View filter = latestPopup().getContentView();
        AppTestSupport.waitUntil("filter groups", () -> ((ListView) filter.findViewById(R.id.selection_list)).getAdapter().getCount() == 5);
        tap(find(filter, "北欧"));
        tap(filter.findViewById(R.id.filter_sure));
        AppTestSupport.waitUntil("no goods", () -> home.findViewById(R.id.no_good).getVisibility() == View.VISIBLE);
        // Running past the 2 s mark lets the pending load-more check fire after the empty filter
        // result. The grid must stay at zero rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(0, rows(grid));

        // A popup built directly with the shop's path must fill its list to five groups on its
        // own, without going through the home page.
        final ListView groups = new ShopHomeScreenPopupWindow(home, "?bus_user_id=33").getContentView().findViewById(R.id.selection_list);
        AppTestSupport.waitUntil("fifth group", () -> groups.getCount() == 5);
    }

    /** With 10 goods more (22): two pages shown, the filter opened and closed unconfirmed, the next page is the third, not the second again. */
    @Test
    public void shopHomeFilterClosedUnconfirmed() throws Exception {
        // Goods now total 7 + 5 + 10 = 22, which pages as 10, 20, 22.
        JsonArray goods = store.data("goods").getAsJsonArray();
        for (int id = EXTRA + 5; id < EXTRA + 15; id++) {
            // The last element after setUp is goods EXTRA+4 of shop 33. Each deep copy keeps its
            // fields and gets only a new id.
            JsonObject copy = goods.get(goods.size() - 1).getAsJsonObject().deepCopy();
            copy.addProperty("id", id);
            goods.add(copy);
        }
        final NewShopHomeActivity home = Robolectric.buildActivity(NewShopHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewShopHomeActivity.class).putExtra("bus_user_id", 33)).setup().get();
        final RecyclerView grid = home.findViewById(R.id.rvshopscreen);
        AppTestSupport.waitUntil("first page", () -> rows(grid) == 10);
        scrollToEnd(grid);
        AppTestSupport.waitUntil("second page", () -> rows(grid) == 20);
        scrollToTop(grid);
        tap(home.findViewById(R.id.text_saixuan));
        // This view closes the popup without confirming, so no filtered reload should reset the
        // paging.
        tap(latestPopup().getContentView().findViewById(R.id.popup_goods_noview));
        scrollToEnd(grid);
        // Twenty-two rows can only come from page 3. Asking for page 2 again would not give 22.
        AppTestSupport.waitUntil("third page", () -> rows(grid) == 22);
    }

    private static NewShopGoodsDetailActivity goodsPage(int goods, int typeId) {
        // setUp() in goodsPageController has already run create, start and resume, so the page's
        // requests are under way when it returns.
        return goodsPageController(goods, typeId).get();
    }

    /**
     * type_id is passed as given: 0 for the general case, 1 and 2 as used by
     * goodsPageFromTheHomeTabs.
     */
    private static ActivityController<NewShopGoodsDetailActivity> goodsPageController(int goods, int typeId) {
        return Robolectric.buildActivity(NewShopGoodsDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NewShopGoodsDetailActivity.class).putExtra("bus_user_id", 33).putExtra("bus_commodity_id", goods)
                .putExtra("type_id", typeId)).setup();
    }

    @Test
    public void goodsPage() throws Exception {
        // Clearing user 138's collections makes the collection list below show exactly the one
        // goods collected here.
        AppTestSupport.logIn("13800000138", "abc123");
        remove("collections", "cus_user_id", user -> user == 138);
        // MainActivity is built up front so that the cart intent can be delivered to it later with
        // newIntent.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

        final NewShopGoodsDetailActivity page = goodsPage(564, 0);
        final RecyclerView more = page.findViewById(R.id.goodmore);
        AppTestSupport.waitUntil("goods", () -> text(page, R.id.good_title).equals("红木雕花三人沙发")
                && text(page, R.id.shop_tv_name).equals("东阳木艺馆") && rows(more) == 6);
        assertEquals("12800.00", text(page, R.id.goodpricejust));
        assertEquals("15800.00", text(page, R.id.gooddiscount));
        // The banner's first child is its ViewPager, with one page per goods image.
        assertEquals(2, ((ViewPager) ((ViewGroup) page.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        assertEquals("2100*850*950", text(page, R.id.textview_guige));
        assertEquals("红木", text(page, R.id.textview_caizhi));
        assertEquals("深红", text(page, R.id.textview_yanse));
        assertEquals("雕刻", text(page, R.id.textview_gongyi));
        assertEquals("明清古典", text(page, R.id.textview_fengge));
        assertEquals("浙江东阳", text(page, R.id.textview_candi));
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.gooddetils)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.goodpinzhi)).getAdapter().getItemCount());

        // recommendations: the second page
        scrollToEnd(more);
        // Eleven rows means the recommendations are the 6 originals plus the 5 extras, on a second
        // page of 6.
        AppTestSupport.waitUntil("more recommended", () -> rows(more) == 11);

        // a recommended goods page opened and closed leaves this page's goods id as it was
        scrollToTop(more);
        // childOfRow counts data rows after any header, so row 1 is the second recommendation,
        // goods 565.
        tap(childOfRow(more, 1, R.id.iv_goodimg));
        Intent other = AppTestSupport.nextStarted(NewShopGoodsDetailActivity.class);
        assertEquals(565, other.getIntExtra("bus_commodity_id", 0));
        ActivityController<NewShopGoodsDetailActivity> second = Robolectric.buildActivity(NewShopGoodsDetailActivity.class, other).setup();
        AppTestSupport.waitUntil("other goods", () -> text(second.get(), R.id.good_title).equals("红木茶几"));
        tap(second.get().findViewById(R.id.iv_back));
        // The second page is torn down fully. The buy intent below still carries SKU 56401, which
        // shows this page's goods id stayed 564.
        second.pause().stop().destroy();

        // collect, then it shows in the collection list
        tap(page.findViewById(R.id.btn_add_collection));
        AppTestSupport.waitUntil("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        final CollectionActivity collection = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        final RecyclerView collected = collection.findViewById(R.id.ryt_collection);
        AppTestSupport.waitUntil("collection list", () -> rows(collected) == 1);
        assertEquals("红木雕花三人沙发", text(childOfRow(collected, 0, R.id.text_collection_name)));

        // share
        tap(page.findViewById(R.id.iv_share));
        tap(latestPopup().getContentView().findViewById(R.id.weixinghaoyou));
        AppTestSupport.waitUntil("share result", () -> "分享失败啦".equals(ShadowToast.getTextOfLatestToast()));

        // add to cart, then open the cart tab: it shows the goods
        tap(page.findViewById(R.id.btn_add_shoppingcar));
        AppTestSupport.waitUntil("added", () -> "添加成功,我在购物车等你哦!".equals(ShadowToast.getTextOfLatestToast()));
        tap(page.findViewById(R.id.btn_open_shoppingcar));
        Intent cart = AppTestSupport.nextStarted(MainActivity.class);
        assertEquals("carflag", cart.getStringExtra("flag"));
        // newIntent hands the cart intent to the existing MainActivity, whose flag "carflag"
        // selects the cart tab.
        main.newIntent(cart);
        assertTrue(((RadioButton) main.get().findViewById(R.id.rb_home_shopCar)).isChecked());
        final View cartList = main.get().findViewById(R.id.id_elv_listview);
        AppTestSupport.waitUntil("cart row", () -> find(cartList, "红木雕花三人沙发") != null);

        // buy now
        tap(page.findViewById(R.id.btn_buy));
        Intent buy = AppTestSupport.nextStarted(CreateOrdeForDetailsActivity.class);
        // busCommodityId carries the SKU id (56401), not the goods id.
        assertEquals(56401, buy.getIntExtra("busCommodityId", 0));
        assertEquals("12800.00", buy.getStringExtra("commodityPrice"));

        // go to the shop
        tap(page.findViewById(R.id.btn_shop_room));
        assertEquals(33, AppTestSupport.nextStarted(NewShopHomeActivity.class).getIntExtra("bus_user_id", 0));
    }

    /** The home tabs open the goods page with type_id 1 (ApiDatas.orderdetail) or 2 (ApiDatas.sixChair). */
    @Test
    public void goodsPageFromTheHomeTabs() throws Exception {
        // Each pass builds a new page, and the same goods must load for both type ids.
        for (int typeId = 1; typeId <= 2; typeId++) {
            final NewShopGoodsDetailActivity page = goodsPage(576, typeId);
            AppTestSupport.waitUntil("goods", () -> text(page, R.id.good_title).equals("红木书柜")
                    && text(page, R.id.textview_caizhi).equals("红木") && text(page, R.id.shop_tv_name).equals("东阳木艺馆"));
            assertEquals("9800.00", text(page, R.id.goodpricejust));
        }
    }

    /** Logged out, add to cart opens the login; back on the page, add to cart puts the goods in that user's cart. */
    @Test
    public void goodsPageAsksALoggedOutUserToLogInThenAddsToTheirCart() throws Exception {
        // Starting logged out with no cart rows for user 138 makes the final count exact.
        LoginBean.getInstance().clean();
        remove("cart", "cus_user_id", user -> user == 138);
        ActivityController<NewShopGoodsDetailActivity> controller = goodsPageController(564, 0);
        final NewShopGoodsDetailActivity page = controller.get();
        AppTestSupport.waitUntil("goods", () -> text(page, R.id.good_title).equals("红木雕花三人沙发"));
        tap(page.findViewById(R.id.btn_add_shoppingcar));
        AppTestSupport.nextStarted(LoginActivity.class);
        // pause/stop and then restart/resume mimic leaving for the login page and coming back, so
        // the second tap sees the new login.
        controller.pause().stop();
        AppTestSupport.logIn("13800000138", "abc123");
        controller.restart().resume();
        tap(page.findViewById(R.id.btn_add_shoppingcar));
        AppTestSupport.waitUntil("added", () -> "添加成功,我在购物车等你哦!".equals(ShadowToast.getTextOfLatestToast()));
        int rows = 0;
        for (JsonElement c : store.data("cart").getAsJsonArray()) {
            // Only rows for user 138 and SKU 56401 are counted. A count of 1 means the logged-out
            // tap added nothing.
            rows += c.getAsJsonObject().get("cus_user_id").getAsInt() == 138 && c.getAsJsonObject().get("sku_id").getAsInt() == 56401 ? 1 : 0;
        }
        assertEquals(1, rows);
    }

    /** Goods 99999 is not on the server; shop 99 neither: collect, add to cart, buy and the shop area do nothing. */
    @Test
    public void goodsPageWithoutItsGoodsOrShop() throws Exception {
        AppTestSupport.logIn("13800000138", "abc123");
        // Nothing is awaited or asserted here. The three taps only must not crash while goods
        // 99999 fails to load.
        NewShopGoodsDetailActivity page = goodsPage(99999, 0);
        tap(page.findViewById(R.id.btn_add_collection));
        tap(page.findViewById(R.id.btn_add_shoppingcar));
        tap(page.findViewById(R.id.btn_buy));

        final NewShopGoodsDetailActivity noShop = Robolectric.buildActivity(NewShopGoodsDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NewShopGoodsDetailActivity.class).putExtra("bus_user_id", 99).putExtra("bus_commodity_id", 564).putExtra("type_id", 2)).setup().get();
        // The shop name shown comes from goods 564's data, even though shop 99 has no details on
        // the server.
        AppTestSupport.waitUntil("goods", () -> text(noShop, R.id.shop_tv_name).equals("东阳木艺馆"));
        tap(noShop.findViewById(R.id.shop_alldescribe));
        // With no shop details, the description button toasts instead of opening a popup.
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    /** Drops the rows of a server list whose int field passes the test. */
    private void remove(String list, String field, IntPredicate which) {
        JsonElement rows = store.data(list);
        // A missing list gives a null iterator and the loop is skipped. Removal goes through the
        // iterator, so the array is changed in place.
        for (Iterator<JsonElement> it = rows == null ? null : rows.getAsJsonArray().iterator(); it != null && it.hasNext(); ) {
            if (which.test(it.next().getAsJsonObject().get(field).getAsInt())) {
                it.remove();
            }
        }
    }

    /** A tap, then what it posts runs (ButterKnife lets the next tap through only after that). */
    private static void tap(View view) {
        view.performClick();
        // Running posted work here means each tap's effects are complete before the next tap is
        // made.
        AppTestSupport.idle();
    }

    private static PopupWindow latestPopup() {
        AppTestSupport.idle();
        // Idling first lets a popup whose show call was posted become the latest one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // 2100 ms covers the lists' two-second delayed load-more check, plus a margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    }

    private static void scrollToTop(RecyclerView list) {
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static View childOfRow(RecyclerView list, int dataRow, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            RecyclerView.ViewHolder holder = list.getChildViewHolder(row);
            // View type 0 marks data rows. Header, footer and loading rows have other types and
            // are skipped.
            if (holder.getItemViewType() == 0 && holder.getLayoutPosition() - headers(list) == dataRow) {
                return row.findViewById(id);
            }
        }
        // Only attached children are searched, so a row scrolled off screen fails here even if its
        // data is loaded.
        throw new AssertionError("row " + dataRow + " is not shown");
    }

    private static int headers(RecyclerView list) {
        // A header is assumed when position 0 is not a data row. At most one header is counted.
        return list.getAdapter().getItemViewType(0) == 0 ? 0 : 1;
    }

    private static int rows(RecyclerView list) {
        // Counts the adapter's data, so rows that are loaded but not laid out are included.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static String title(RecyclerView list, int row) {
        // The cast only holds for the shop grid, whose data are ShopAllShopBean list beans.
        return ((ShopAllShopBean.ResultBean.ListBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(row)).getTitle();
    }

    private static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The shown TextView with this text, or null. */
    private static View find(View root, String text) {
        // isShown also requires every ancestor to be visible, so hidden options never match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // The search is depth-first and returns the first match in child order.
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
