/*
 * Drives the app's catalog screens under Robolectric against the local server from AppTestSupport,
 * checking what each list shows, how it pages, sorts and filters, and which extras reach the next
 * screen. backEnd's store is the JSON data the server answers from, and tests edit it in place.
 * Rows added through add are recorded in undo and removed again in tearDown, so later tests see
 * the data unchanged. setUp also resets the login and the static category fragments, because those
 * survive from one test to the next. The helpers advance the main looper by hand: frames for
 * layout, and 2.1 s for the screens' delayed load-more.
 */
package com.quanefen.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quanefen.app.activity.MainActivity;
import com.quanefen.app.activity.newactivity.BrowsingHistoryActivity;
import com.quanefen.app.activity.newactivity.ClassfitySecondLevelActivity;
import com.quanefen.app.activity.newactivity.CollectionActivity;
import com.quanefen.app.activity.newactivity.NewClassificationActivity;
import com.quanefen.app.activity.newactivity.NewShopGoodsDetailActivity;
import com.quanefen.app.activity.newactivity.ScreenGoodforAllActivity;
import com.quanefen.app.activity.newactivity.SearchViewActivity;
import com.quanefen.app.bean.newbean.ClassIndicateList;
import com.quanefen.app.bean.newbean.LoginBean;
import com.quanefen.app.fragment.BrandFragment;
import com.quanefen.app.fragment.ClassfityChildFragment;
import com.quanefen.app.fragment.ClassfityChildTwoFragment;
import com.quanefen.app.fragment.NewClassificationFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The classification tab, search, collection and browsing history, brand cards. */
@RunWith(RobolectricTestRunner.class)
public class CatalogJobsTest {
    /**
     * The server from AppTestSupport; store().data(name) gives the live JSON arrays it serves, so
     * editing them changes what the next request returns.
     */
    private server.Server backEnd;
    /**
     * Filled by add and run in insertion order by tearDown; each entry removes exactly one row it
     * put into the server data.
     */
    private final List<Runnable> undo = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Every test starts with the server reachable; loadMoreAfterAFailure uses the same call to
        // bring it back after making it unreachable.
        backEnd = AppTestSupport.startServer();
        // Resets the LoginBean singleton, so a user logged in by an earlier newUser does not carry
        // over into tests that expect no user.
        LoginBean.getInstance().clean();
        // the category grids are app-wide singletons: a screen of an earlier test may still hold them
        for (Class<?> grid : new Class<?>[]{ClassfityChildFragment.class, ClassfityChildTwoFragment.class, NewClassificationFragment.class}) {
            // "instents" is read as a static field, which is why set below passes null as the
            // receiver; a missing field throws NoSuchFieldException and fails setUp.
            java.lang.reflect.Field instance = grid.getDeclaredField("instents");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @After
    public void tearDown() {
        // Each Runnable removes its row by identity; running them after every test, even a failed
        // one, keeps the added goods and children out of other tests.
        for (Runnable r : undo) {
            r.run();
        }
    }

    /** Tab 1 of the main screen, category → children (paged) → goods (sorted, filtered, paged) → goods page. */
    @Test
    public void classificationTabLeadsToACategorysGoods() throws Exception {
        // 餐厅 gets 11 children (two pages of the grid), 餐椅 12 goods (two pages of the goods grid)
        JsonObject dining = category(1003);
        // Adds nine copies of the first child with ids 1051..1059. Together with the children
        // already there this makes 11, so the 10-row grid needs a second page for the last one.
        for (int i = 1; i <= 9; i++) {
            add(dining.getAsJsonArray("children"), copy(dining.getAsJsonArray("children").get(0), "id", 1050 + i, "value", "餐厅件" + i));
        }
        // Adds eight copies of goods 569 with ids 9001..9008, prices 1001.00..1008.00 and sales
        // 1..8. They keep every other field of 569, which is what puts them among 餐椅, for 12 goods
        // in all.
        for (int i = 1; i <= 8; i++) {
            add(backEnd.store().data("goods").getAsJsonArray(), copy(goods(569), "id", 9000 + i, "title", "靠背椅" + i, "price", (1000 + i) + ".00", "sales", i));
        }

        // setup() takes the activity through create, start and resume and makes it visible, so its
        // tab fragments can attach.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_home_classification).performClick();
        // frames() runs inside the poll because the tab's fragment attaches and lays out later;
        // until then find returns null. Four first-level rows and three children is 客厅, the
        // default category.
        AppTestSupport.waitUntil("first level", () -> {
            frames();
            RecyclerView list = find(main, R.id.ry_classify), grid = find(main, R.id.recyler_frgment_childview);
            return list != null && grid != null && list.getAdapter().getItemCount() == 4 && rows(grid) == 3;
        });
        RecyclerView firstLevel = find(main, R.id.ry_classify);
        RecyclerView children = find(main, R.id.recyler_frgment_childview);
        TextView classValue = find(main, R.id.tv_classVlue);
        assertEquals("客厅", classValue.getText().toString());
        assertEquals("餐厅", text(firstLevel, 2, R.id.text_classity_reyclerview));

        // Position 2 is 餐厅, as asserted just above; the click target is the item's inner layout,
        // not the row view.
        row(firstLevel, 2).findViewById(R.id.lineryt_classity_item).performClick();
        // Only 10 of the 11 children arrive at first; the 11th needs a load-more.
        AppTestSupport.waitUntil("children of 餐厅", () -> "餐厅".equals(classValue.getText().toString()) && rows(children) == 10);
        // Takes the second page through a failed load-more and a retry, so the retry row is
        // exercised as well as the page.
        loadMoreAfterAFailure(children, 11);
        AppTestSupport.waitUntil("second page of children", () -> rows(children) == 11);

        // Child 1 is 餐椅; the extras must carry that index as "position" and the full child list as
        // "titlelist".
        row(children, 1).findViewById(R.id.iv_fenleiimg).performClick();
        Intent second = AppTestSupport.nextStarted(ClassfitySecondLevelActivity.class);
        @SuppressWarnings("unchecked")
        List<ClassIndicateList> titles = (List<ClassIndicateList>) second.getSerializableExtra("titlelist");
        // All 11 titles arrive, including the one from the second page, so the list handed over is
        // the paged list after loading, not just its first page.
        assertEquals(11, titles.size());
        assertEquals("餐厅", second.getStringExtra("title"));
        assertEquals(1, second.getIntExtra("position", -1));
        assertEquals("餐椅", titles.get(1).getFityname());

        // Built from the captured intent so the second screen reads exactly the extras the first
        // one sent.
        ClassfitySecondLevelActivity level = Robolectric.buildActivity(ClassfitySecondLevelActivity.class, second).setup().get();
        ViewPager pager = level.findViewById(R.id.classfity_second_vp);
        // The pager opens on the page given by "position", so its current title is the tapped
        // child.
        assertEquals("餐椅", pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this
        // finds the fragment for page 1, 餐椅.
        View page = level.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.classfity_second_vp + ":1").getView();
        RecyclerView goods = page.findViewById(R.id.rvshopscreen);
        // 10 of the 12 goods make up the first page.
        AppTestSupport.waitUntil("goods of 餐椅", () -> rows(goods) == 10);
        loadMoreAfterAFailure(goods, 12);
        AppTestSupport.waitUntil("second page of goods", () -> rows(goods) == 12);

        // Changing the sort reloads from the first page, which is why the row count falls back to
        // 10.
        page.findViewById(R.id.text_price).performClick();
        AppTestSupport.waitUntil("cheapest first", () -> rows(goods) == 10 && "二手明式圈椅".equals(text(goods, 0, R.id.tv_goodmiaoshu)));
        page.findViewById(R.id.text_salevolume).performClick();
        AppTestSupport.waitUntil("best selling first", () -> "长方凳".equals(text(goods, 0, R.id.tv_goodmiaoshu)));

        // a load-more asked for while the filter is being chosen
        row(goods, rows(goods));
        page.findViewById(R.id.text_saixuan).performClick();
        // 2.1 s lets the pending load-more fire and the popup finish opening before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        AppTestSupport.settle();
        // Robolectric records the last PopupWindow shown in the application, which here is the
        // filter.
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView groups = filter.getContentView().findViewById(R.id.selection_list);
        AppTestSupport.waitUntil("filter groups", () -> groups.getAdapter().getCount() >= 4);
        // ListView.getChildAt only returns rows that have been laid out, so a frame must run
        // before group 0 is read.
        frames();
        ViewGroup styles = groups.getChildAt(0).findViewById(R.id.goods_attr_values);
        label(styles, "明清古典").performClick();
        filter.getContentView().findViewById(R.id.filter_sure).performClick();
        // Three rows means the filtered answer replaced the list and the load-more asked for
        // earlier did not append a page to it.
        AppTestSupport.waitUntil("明清古典 餐椅", () -> rows(goods) == 3);
        assertEquals("玫瑰椅", text(goods, 0, R.id.tv_goodmiaoshu));

        // 572 and 33 are the goods and seller ids the server holds for 玫瑰椅, the first filtered
        // row.
        row(goods, 0).findViewById(R.id.iv_goodimg).performClick();
        Intent detail = AppTestSupport.nextStarted(NewShopGoodsDetailActivity.class);
        assertEquals(572, detail.getIntExtra("bus_commodity_id", 0));
        assertEquals(33, detail.getIntExtra("bus_user_id", 0));

        // earlier load-more asks run out; then a filter without goods (北欧 餐椅) answered while one is pending
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        page.findViewById(R.id.btn_comprehensive).performClick();
        AppTestSupport.settle();
        // Again scrolls to the load-more row, so an ask is pending while the next filter is
        // answered.
        row(goods, rows(goods));
        page.findViewById(R.id.text_saixuan).performClick();
        frames();
        // The label is looked up again because the list rows may have been rebuilt since the first
        // filter. These two taps leave the filter the comment above names, 北欧 餐椅.
        label(groups.getChildAt(0).findViewById(R.id.goods_attr_values), "明清古典").performClick();
        label(groups.getChildAt(0).findViewById(R.id.goods_attr_values), "北欧").performClick();
        filter.getContentView().findViewById(R.id.filter_sure).performClick();
        // An empty answer shows the no_good view instead of rows.
        AppTestSupport.waitUntil("no 北欧 餐椅", () -> page.findViewById(R.id.no_good).getVisibility() == View.VISIBLE);
        // After the pending load-more has had its 2 s, the list must still be empty: a late page
        // does not refill a filter that found nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(0, rows(goods));
    }

    /** Hot words, a keyword's sorted results, the user's history and clearing it, a keyword without match. */
    @Test
    public void searchShowsHotWordsHistoryAndResults() throws Exception {
        // A fresh user, so the history starts empty and the server rows for this search can be
        // told apart by its id.
        int user = newUser();
        ActivityController<SearchViewActivity> controller = Robolectric.buildActivity(SearchViewActivity.class).setup();
        SearchViewActivity search = controller.get();
        ViewGroup hot = search.findViewById(R.id.rm_flowlayout);
        // Hot words arrive from the server, five of them, the first being 沙发.
        AppTestSupport.waitUntil("hot words", () -> hot.getChildCount() == 5);
        assertEquals("沙发", ((TextView) hot.getChildAt(0)).getText().toString());
        // A new user has no history, so the section is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.llhistory).getVisibility());

        EditText keyword = search.findViewById(R.id.edt_search);
        keyword.requestFocus();
        // Makes the activity's getCurrentFocus return the keyword field, as it would on a device
        // after a tap.
        shadowOf(search).setCurrentFocus(keyword);
        keyword.setText("沙发");
        // The search action starts the results screen, and the search is recorded on the server
        // for the logged-in user.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = AppTestSupport.nextStarted(ScreenGoodforAllActivity.class);
        // Searches the store's JSON text for this user's id, because the record is written by a
        // separate request that may land after the screen starts.
        AppTestSupport.waitUntil("history recorded", () -> backEnd.store().data("searches").toString().contains("\"cus_user_id\":" + user));

        // The results screen is built from the intent the search screen sent, so the keyword shown
        // comes from its extras.
        ScreenGoodforAllActivity found = Robolectric.buildActivity(ScreenGoodforAllActivity.class, results).setup().get();
        RecyclerView list = found.findViewById(R.id.ryler_screenlist);
        assertEquals("沙发", ((TextView) found.findViewById(R.id.open_search)).getText().toString());
        AppTestSupport.waitUntil("two sofas", () -> rows(list) == 2);
        // Sorting by price reorders the two hits; the first is then 布艺转角沙发, goods 581.
        found.findViewById(R.id.text_price).performClick();
        AppTestSupport.waitUntil("cheaper sofa first", () -> "布艺转角沙发".equals(text(list, 0, R.id.tv_goodmiaoshu)));
        row(list, 0).findViewById(R.id.iv_goodimg).performClick();
        assertEquals(581, AppTestSupport.nextStarted(NewShopGoodsDetailActivity.class).getIntExtra("bus_commodity_id", 0));

        // A keyword passed under "value" with no match, to check the empty state and the empty
        // list.
        ScreenGoodforAllActivity none = Robolectric.buildActivity(ScreenGoodforAllActivity.class,
                new Intent(search, ScreenGoodforAllActivity.class).putExtra("value", "钢琴")).setup().get();
        AppTestSupport.waitUntil("empty state", () -> none.findViewById(R.id.no_good).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(none.findViewById(R.id.ryler_screenlist)));

        // pause and resume make the search screen reload its history, which now holds the search
        // made above.
        controller.pause().resume();
        ViewGroup history = search.findViewById(R.id.ls_flowlayout);
        AppTestSupport.waitUntil("history shown", () -> search.findViewById(R.id.llhistory).getVisibility() == View.VISIBLE && history.getChildCount() == 1);
        assertEquals("沙发", ((TextView) history.getChildAt(0)).getText().toString());

        search.findViewById(R.id.rlt_clear).performClick();
        // The clear button only opens a confirmation; nothing is removed until its positive button
        // is pressed.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除全部历史记录?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After idle the section is already hidden on screen; the server side is cleared by a
        // request checked separately below.
        AppTestSupport.idle();
        assertEquals(View.GONE, search.findViewById(R.id.llhistory).getVisibility());
        AppTestSupport.waitUntil("history cleared", () -> !backEnd.store().data("searches").toString().contains("\"cus_user_id\":" + user));
    }

    /** The goods page fills the collection and the browsing history, which page and open the goods. */
    @Test
    public void collectionAndHistoryListWhatTheGoodsPageAdded() throws Exception {
        // A fresh user, so the collection and the history start empty.
        int user = newUser();
        CollectionActivity emptyCollection = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        assertEquals("我的收藏", ((TextView) emptyCollection.findViewById(R.id.tv_pbtitlebar_title)).getText().toString());
        BrowsingHistoryActivity emptyHistory = Robolectric.buildActivity(BrowsingHistoryActivity.class).setup().get();
        // settle lets both screens' first requests answer before the empty lists are checked.
        AppTestSupport.settle();
        // getItemCount rather than rows, so the adapter shows nothing at all, not even extra rows.
        assertEquals(0, ((RecyclerView) find(emptyCollection, R.id.ryt_collection)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) find(emptyHistory, R.id.ry_browsing_history)).getAdapter().getItemCount());

        // the goods page: a visit records the goods, the button collects it
        Activity goodsPage = Robolectric.buildActivity(NewShopGoodsDetailActivity.class,
                new Intent().putExtra("bus_commodity_id", 564).putExtra("bus_user_id", 33)).setup().get();
        // Opening the goods page records a visit; the check relies on cus_user_id and spu_id
        // appearing next to each other in the stored JSON.
        AppTestSupport.waitUntil("visit recorded", () -> backEnd.store().data("history").toString().contains("\"cus_user_id\":" + user + ",\"spu_id\":564"));
        goodsPage.findViewById(R.id.btn_add_collection).performClick();
        // The collect button reports success through a toast.
        AppTestSupport.waitUntil("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // more goods through the paths the goods page calls
        int[] more = {565, 568, 569, 572, 573, 576, 580, 581, 582, 590};
        // Ten more collections and five more visits; with 564 that makes 11 collected goods (pages
        // of 10) and 6 visited (pages of 5).
        for (int i = 0; i < more.length; i++) {
            post("/genraisecollection/addCollectionforApp", "cus_user_id", "" + user, "spu_id", "" + more[i], "imgUrl", "");
            if (i < 5) {
                post("/commodity/addBrowsingHistory", "cus_user_id", "" + user, "spu_id", "" + more[i], "imgUrl", "");
            }
        }

        CollectionActivity collection = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        RecyclerView collected = collection.findViewById(R.id.ryt_collection);
        // The screen is built after all posts, so its first page reads the complete data.
        AppTestSupport.waitUntil("first page of the collection", () -> rows(collected) == 10);
        assertEquals("明式书桌", text(collected, 0, R.id.text_collection_name));
        loadMore(collected);
        AppTestSupport.waitUntil("second page of the collection", () -> rows(collected) == 11);
        // Row 10 is 564, collected first, and it opens 564 below, so the list runs from newest to
        // oldest.
        assertEquals("红木雕花三人沙发", text(collected, 10, R.id.text_collection_name));
        row(collected, 10).findViewById(R.id.linyt_itemClick).performClick();
        assertEquals(564, AppTestSupport.nextStarted(NewShopGoodsDetailActivity.class).getIntExtra("bus_commodity_id", 0));

        BrowsingHistoryActivity history = Robolectric.buildActivity(BrowsingHistoryActivity.class).setup().get();
        assertEquals("浏览记录", ((TextView) history.findViewById(R.id.tv_pbtitlebar_title)).getText().toString());
        RecyclerView visited = history.findViewById(R.id.ry_browsing_history);
        // The history pages by 5, so the sixth visit, 564, needs a second page.
        AppTestSupport.waitUntil("first page of the history", () -> rows(visited) == 5);
        loadMoreAfterAFailure(visited, 6);
        AppTestSupport.waitUntil("second page of the history", () -> rows(visited) == 6);
        row(visited, 5).findViewById(R.id.linyt_itemClick).performClick();
        Intent opened = AppTestSupport.nextStarted(NewShopGoodsDetailActivity.class);
        assertEquals(564, opened.getIntExtra("bus_commodity_id", 0));
        assertEquals(33, opened.getIntExtra("bus_user_id", 0));
    }

    /** BrandFragment and NewClassificationActivity load when a host starts them. */
    @Test
    public void brandCardsAndTheClassificationScreenLoadWhenStarted() throws Exception {
        // A bare FragmentActivity hosts the fragment, so only BrandFragment's own loading is
        // tested.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment brands = new BrandFragment();
        // commitNow attaches the fragment at once, so getView is no longer null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, brands).commitNow();
        RecyclerView cards = brands.getView().findViewById(R.id.recyclerview);
        AppTestSupport.waitUntil("brand cards", () -> rows(cards) == 3);
        assertEquals("东阳木艺馆", text(cards, 0, R.id.brandname));

        NewClassificationActivity screen = Robolectric.buildActivity(NewClassificationActivity.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // The screen opens on page 1, the brand page, not page 0.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("品牌馆", pager.getAdapter().getPageTitle(1).toString());
        ListView brandList = screen.findViewById(R.id.rv_contacts);
        RecyclerView firstLevel = screen.findViewById(R.id.ry_classify);
        AppTestSupport.waitUntil("brands and categories", () -> brandList.getAdapter() != null && brandList.getAdapter().getCount() == 4
                && firstLevel.getAdapter().getItemCount() == 4 && rows(screen.findViewById(R.id.recyler_frgment_childview)) == 3);

        // the shared classification fragment, shown again after its first host was destroyed
        ActivityController<FragmentActivity> first = Robolectric.buildActivity(FragmentActivity.class).setup();
        // getInstents hands out the shared fragment; setUp cleared it, so this is a new one, first
        // shown in this host.
        first.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, NewClassificationFragment.getInstents()).commitNow();
        // The first host goes through pause, stop and destroy, taking the fragment's view with it.
        first.pause().stop().destroy();
        FragmentActivity again = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The same fragment object is added to a second host and must load its categories again
        // there.
        again.getSupportFragmentManager().beginTransaction().add(android.R.id.content, NewClassificationFragment.getInstents()).commitNow();
        AppTestSupport.waitUntil("categories in the new host", () -> {
            frames();
            RecyclerView categories = find(again, R.id.ry_classify);
            return categories != null && categories.getAdapter().getItemCount() == 4;
        });
    }

    // ---- helpers ----

    /** Registers a new user through the server's register path and logs in through the app. */
    private int newUser() throws Exception {
        // "139" plus nanoTime mod 10^8 padded to eight digits gives an 11-digit number, distinct
        // for each call in practice.
        String phone = "139" + String.format("%08d", System.nanoTime() % 100000000L);
        post("/register", "mobile", phone, "password", "abc123");
        // Logs in through the app, so the app's own session holds this user.
        AppTestSupport.logIn(phone, "abc123");
        JsonObject user = null;
        // Finds the user the server created for the phone; the last match wins.
        for (JsonElement e : backEnd.store().data("users").getAsJsonArray()) {
            if (e.getAsJsonObject().get("mobile").getAsString().equals(phone)) {
                user = e.getAsJsonObject();
            }
        }
        return user.get("id").getAsInt();
    }

    /**
     * kv alternates keys and values; only the values are URL-encoded, and an odd count runs out of
     * bounds at kv[i + 1].
     */
    private void post(String path, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        // The server's base URL comes from the quanefen.server system property.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("quanefen.server") + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Fails the test on any status other than 200; reading the status also sends the request.
        assertEquals(200, c.getResponseCode());
        // Closing the response stream finishes the exchange.
        c.getInputStream().close();
    }

    /**
     * Linear search of the live category array; the returned object is the stored one, so edits
     * reach the server. Unknown ids give null.
     */
    private JsonObject category(int id) {
        for (JsonElement c : backEnd.store().data("categories").getAsJsonArray()) {
            if (c.getAsJsonObject().get("id").getAsInt() == id) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Same as category, for the goods array.
     */
    private JsonObject goods(int id) {
        for (JsonElement g : backEnd.store().data("goods").getAsJsonArray()) {
            if (g.getAsJsonObject().get("id").getAsInt() == id) {
                return g.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * deepCopy leaves the source row unchanged. addProperty stores every value as a string, so id
     * 9001 becomes "9001"; Gson's getAsInt parses it back, which keeps goods(id) working.
     */
    private static JsonObject copy(JsonElement of, Object... kv) {
        JsonObject o = of.getAsJsonObject().deepCopy();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty((String) kv[i], kv[i + 1].toString());
        }
        return o;
    }

    /** Adds a row to the server's data for this test only. */
    private void add(JsonArray to, JsonObject row) {
        // The row goes into the live array, so the server serves it at once.
        to.add(row);
        // Removes by identity (==), so only this object goes, never an equal row elsewhere.
        undo.add(() -> {
            for (Iterator<JsonElement> it = to.iterator(); it.hasNext(); ) {
                if (it.next() == row) {
                    it.remove();
                }
            }
        });
    }

    /** Lets the screen draw (layout passes run on frames). */
    private static void frames() {
        // 100 ms of main-looper time, enough for the pending layout and frame callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static int rows(RecyclerView list) {
        // Counts the BaseQuickAdapter data only, so load-more and empty rows are excluded; a list
        // without an adapter counts 0.
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static View row(RecyclerView list, int position) {
        // The holder exists only once the position is laid out, so the scroll is followed by
        // frames.
        list.scrollToPosition(position);
        frames();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /**
     * Throws AssertionError when no child matches; every child is read as a TextView.
     */
    private static View label(ViewGroup labels, String text) {
        for (int i = 0; i < labels.getChildCount(); i++) {
            if (((TextView) labels.getChildAt(i)).getText().toString().equals(text)) {
                return labels.getChildAt(i);
            }
        }
        throw new AssertionError("no label " + text);
    }

    /** Scrolls to the end of a list, which shows its load-more row; the screens ask for more 2 s later. */
    private static void loadMore(RecyclerView list) {
        // The last adapter item is the load-more row, because getItemCount counts it beyond the
        // data.
        row(list, list.getAdapter().getItemCount() - 1);
        // 2.1 s passes the 2 s delay, so the ask for more goes out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    }

    /**
     * Lets a load-more fail (server setting on a closed port), taps the retry row with the server
     * back, and lets the screen ask again until the list holds the given rows and has no ask left.
     */
    private static void loadMoreAfterAFailure(RecyclerView list, int expected) throws Exception {
        // Points the app at a closed port, so the next load-more fails.
        AppTestSupport.serverOutOfReach();
        loadMore(list);
        // The footer shows the retry text when the load fails.
        AppTestSupport.waitUntil("failed load-more", () -> "加载失败，请点我重试".equals(
                ((TextView) row(list, list.getAdapter().getItemCount() - 1)).getText().toString()));
        // Brings the server back before the tap, so the retried request succeeds.
        AppTestSupport.startServer();
        // The load-more row in its failed state retries when tapped.
        row(list, list.getAdapter().getItemCount() - 1).performClick();
        // Each poll runs frames and settle, because the retried answer and the redraw both wait on
        // the looper.
        AppTestSupport.waitUntil("retried load-more", () -> {
            frames();
            AppTestSupport.settle();
            return rows(list) == expected;
        });
        // Lets any ask the full list still schedules fire, so none is left for the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    }

    /**
     * Generic only to spare casts; returns null if the view is not yet in the hierarchy.
     */
    private static <T extends View> T find(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
