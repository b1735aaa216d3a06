/*
 * Robolectric tests that drive the home tab, the room and category goods lists, special offers,
 * recommended shops, brand stories, topic pages and the news list against a local test server
 * started before each test. Tests add goods to the server's store under ids from 9700 to 9799 and
 * derive expected row counts by counting the store's goods with the helpers at the end, so the app
 * and the assertions read the same data. Waits go through AppTestSupport.waitUntil together with
 * advancing the main looper's clock, and each click that starts a screen is checked by consuming
 * that started intent with AppTestSupport.nextStarted, in the same order as the clicks. The goods
 * added under the reserved ids are removed after every test.
 */
package com.quanefen.app;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quanefen.app.activity.BannerTwoActivity;
import com.quanefen.app.activity.MainActivity;
import com.quanefen.app.activity.RecommendActivity;
import com.quanefen.app.activity.SpecialOfferActivity;
import com.quanefen.app.activity.homehd.DyActivity;
import com.quanefen.app.activity.homehd.HmActivity;
import com.quanefen.app.activity.homehd.LxActivity;
import com.quanefen.app.activity.newactivity.AdvertisingWebActivity;
import com.quanefen.app.activity.newactivity.CustomServiceActivity;
import com.quanefen.app.activity.newactivity.NewListActivity;
import com.quanefen.app.activity.newactivity.NewShopGoodsDetailActivity;
import com.quanefen.app.activity.newactivity.NewShopHomeActivity;
import com.quanefen.app.activity.newactivity.SearchViewActivity;
import com.quanefen.app.activity.newactivity.ShowStoryActivity;
import com.quanefen.app.activity.newactivity.SpecialDetailActivity;
import com.quanefen.app.activity.SecondHeadActivity;
import com.quanefen.app.activity.SubscribeServiceActivity;
import com.quanefen.app.fragment.AllFragment;
import com.quanefen.app.fragment.BedRoomFragment;
import com.quanefen.app.fragment.DrawingFragment;
import com.quanefen.app.fragment.HomeIndicateRecommendFragment;
import com.quanefen.app.fragment.HomeIndicateStudyFragment;
import com.quanefen.app.fragment.RestaurantFragment;
import com.quanefen.app.fragment.SchoolRoomFragment;
import com.quanefen.app.fragment.TopicFragment;
import com.quanefen.app.fragment.TwoHomeFragment;
import com.taobao.library.VerticalBannerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Iterator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab, goods by room, special offers and shops, the screens nothing starts. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /** Goods this test adds to the store (ids 9700..9799) and removes again. */
    private static final int ADDED = 9700;
    /**
     * The running test server. Its store holds the JSON the app is served, and both the server and
     * these tests read and change it.
     */
    private server.Server backEnd;

    @Before
    public void setUp() throws Exception {
        // Started before every test so that each request the app makes during setup gets an
        // answer.
        backEnd = AppTestSupport.startServer();
    }

    @After
    public void removeAddedGoods() {
        // Locks the store, the same lock addGoods takes, so the server never walks the goods array
        // while entries are being removed.
        synchronized (backEnd.store()) {
            // An explicit iterator is needed because removing from the array inside a for-each
            // loop would throw ConcurrentModificationException.
            for (Iterator<JsonElement> it = goods().iterator(); it.hasNext(); ) {
                int id = it.next().getAsJsonObject().get("id").getAsInt();
                // Only ids in [ADDED, ADDED + 100) are removed: 9700 and 9799 go, while 9800 and
                // the store's own goods stay. The method is also called partway through tests to
                // empty a room or category again.
                if (id >= ADDED && id < ADDED + 100) {
                    it.remove();
                }
            }
        }
    }

    /** The home tab's banner, icon grid, pictures, hot-sale rolls, search and service each open their screen. */
    @Test
    public void homeTabEntriesOpenTheirScreens() throws Exception {
        // setup() takes the activity through create, start and resume, so the home fragment has
        // its views and has sent its requests.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The banner id names a wrapper group whose first child is the ViewPager that holds the
        // pages.
        final ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.home_fragment_banner)).getChildAt(0);
        // Waiting for at least two laid-out children is required because child 1 is clicked next
        // and would be null before the adapter binds.
        AppTestSupport.waitUntil("banner", () -> banner.getAdapter() != null && banner.getChildCount() >= 2);
        assertEquals(3, banner.getAdapter().getCount());
        banner.getChildAt(1).performClick();
        // Building the started screen from the intent the click produced checks that the intent
        // carries what that screen needs in order to load its picture.
        BannerTwoActivity bannerTwo = Robolectric.buildActivity(BannerTwoActivity.class,
                AppTestSupport.nextStarted(BannerTwoActivity.class)).setup().get();
        assertEquals("http://img.shop.example/bannertwo.jpg", loaded(bannerTwo.findViewById(R.id.banner_one_img)));

        RecyclerView grid = main.findViewById(R.id.home_sudoku_recy);
        // Positions 0 to 3 of the icon grid must start these screens in this order. Each
        // nextStarted call consumes one started intent, so a click that started the wrong screen
        // fails at that index.
        Class<?>[] screens = {SpecialOfferActivity.class, RecommendActivity.class, SecondHeadActivity.class, SubscribeServiceActivity.class};
        assertEquals(4, grid.getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) {
            row(grid, i).performClick();
            AppTestSupport.nextStarted(screens[i]);
        }

        main.findViewById(R.id.home_img_three).performClick();
        // The third picture opens this screen, which is then built from the intent to check the
        // picture it loads.
        DyActivity dy = Robolectric.buildActivity(DyActivity.class, AppTestSupport.nextStarted(DyActivity.class)).setup().get();
        assertEquals("http://img.shop.example/dy1.jpg", loaded(dy.findViewById(R.id.banner_one_img)));
        main.findViewById(R.id.home_img_one).performClick();
        // The first and second pictures open the same shop home screen, told apart only by the
        // shop id extra: 3 for the first and 2 for the second.
        assertEquals(3, AppTestSupport.nextStarted(NewShopHomeActivity.class).getIntExtra("bus_user_id", 0));
        main.findViewById(R.id.home_img_two).performClick();
        assertEquals(2, AppTestSupport.nextStarted(NewShopHomeActivity.class).getIntExtra("bus_user_id", 0));

        ((VerticalBannerView) main.findViewById(R.id.home_banner_2)).getChildAt(0).performClick();
        // Clicking the first roll of the hot-sale ticker must open a goods page with this goods
        // id, type 2 and shop 33.
        Intent hot = AppTestSupport.nextStarted(NewShopGoodsDetailActivity.class);
        assertEquals(572, hot.getIntExtra("bus_commodity_id", 0));
        assertEquals(2, hot.getIntExtra("type_id", 0));
        assertEquals(33, hot.getIntExtra("bus_user_id", 0));

        // The search entry and the service icon only need to start their screens, so the returned
        // intents are not inspected.
        main.findViewById(R.id.home_lishi).performClick();
        AppTestSupport.nextStarted(SearchViewActivity.class);
        main.findViewById(R.id.home_kefu_img).performClick();
        AppTestSupport.nextStarted(CustomServiceActivity.class);
    }

    /** Each room page loads its goods, the bedroom page loads the next page, a row opens the goods page. */
    @Test
    public void roomPagesLoadPageAndOpenGoods() throws Exception {
        // Twenty extra bedroom goods (room 391) make sure the bedroom list has more than the 20
        // rows of a first page, so loading the next page has rows to add.
        for (int i = 0; i < 20; i++) {
            addGoods(ADDED + i, "title", "卧室床" + i, "room", 391);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.home_tab);
        ViewPager rooms = main.findViewById(R.id.home_vp);
        String[] titles = {"全部", "卧室", "客厅", "书房", "餐厅"};
        int[] roomIds = {0, 391, 392, 393, 394};
        // Tabs are checked in order against two parallel arrays. Room id 0 makes countGoods count
        // every goods, matching the all-goods page. If the store held 7 goods of a room, the
        // expected count would be 7; with 25 it would be capped at 20.
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            tabs.getTabAt(i).select();
            final RecyclerView list = roomList(rooms, i);
            final int expected = Math.min(20, countGoods("room", roomIds[i]));
            AppTestSupport.waitUntil(titles[i], () -> list.getAdapter().getItemCount() == expected);
        }

        // The bedroom tab is selected again because the loop left the last tab showing.
        tabs.getTabAt(1).select();
        final RecyclerView bedroom = roomList(rooms, 1);
        // The list's parent is the refresh layout, and pullUp either scrolls the list to its end
        // or drags that layout, either of which should start loading the next page.
        pullUp((ViewGroup) bedroom.getParent(), bedroom);
        final int all = countGoods("room", 391);
        // After the second page every bedroom goods must be listed. For example, 5 stored goods
        // plus the 20 added gives 25: 20 from the first page and 5 from the second.
        AppTestSupport.waitUntil("second page", () -> bedroom.getAdapter().getItemCount() == all);
        // The last row must show the title of the last goods added, the one with suffix 19.
        assertEquals("卧室床19", ((TextView) row(bedroom, all - 1).findViewById(R.id.all_fragment_recy_text)).getText().toString());

        // The first row is expected to be the bedroom goods with the lowest id, which firstGoods
        // finds. Room lists open the goods page with type_id 1, unlike the hot-sale and
        // special-offer rows, which use 2.
        row(bedroom, 0).findViewById(R.id.all_fragment_recy_img).performClick();
        Intent goodsPage = AppTestSupport.nextStarted(NewShopGoodsDetailActivity.class);
        JsonObject first = firstGoods("room", 391);
        assertEquals(first.get("id").getAsInt(), goodsPage.getIntExtra("bus_commodity_id", 0));
        assertEquals(first.get("shop").getAsInt(), goodsPage.getIntExtra("bus_user_id", 0));
        assertEquals(1, goodsPage.getIntExtra("type_id", 0));
    }

    /** A room page whose next page fails ends its load-more and asks for that page again. */
    @Test
    public void roomPagesAskAgainForAFailedPage() throws Exception {
        // pages and roomIds are parallel arrays, and each page is hosted on its own in a bare
        // activity.
        Fragment[] pages = {new AllFragment(4), new BedRoomFragment(1), new DrawingFragment(1), new SchoolRoomFragment(1), new RestaurantFragment(1)};
        int[] roomIds = {0, 391, 392, 393, 394};
        for (int i = 0; i < pages.length; i++) {
            // Twenty goods per room fill the first page and leave a second page to ask for.
            for (int k = 0; k < 20; k++) {
                addGoods(ADDED + k, "room", roomIds[i]);
            }
            final RecyclerView list = host(pages[i]).getView().findViewById(R.id.all_fragment_recy);
            final ViewGroup refresh = (ViewGroup) list.getParent();
            AppTestSupport.waitUntil("first page", () -> list.getAdapter().getItemCount() == 20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));   // the first page's load-more end
            // With the server unreachable, the load-more started by pullUp must fail.
            AppTestSupport.serverOutOfReach();
            pullUp(refresh, list);
            // The refresh layout's private loading field is read by reflection. Once it is false,
            // the failed load-more has ended and a new pull can start another one. frames()
            // advances time between checks so that end can happen.
            AppTestSupport.waitUntil("failed page ends", () -> {
                frames();
                return !(Boolean) ReflectionHelpers.getField(refresh, "loading");
            });
            // With the server reachable again, a second pull must ask for the same page that
            // failed, so the list reaches every goods of the room.
            AppTestSupport.startServer();
            pullUp(refresh, list);
            final int expected = countGoods("room", roomIds[i]);   // 21 to 39: the second page is the last
            AppTestSupport.waitUntil("the same page again", () -> list.getAdapter().getItemCount() == expected);
            // The next room adds the same ids again, so this room's goods must be removed first to
            // keep ids unique and keep each room's count correct.
            removeAddedGoods();
        }
    }

    /** The room pages, the category grid and the topic page keep what they were built with when the system recreates them. */
    @Test
    public void homePagesKeepTheirValuesWhenRecreated() throws Exception {
        String topic = "http://www.furniture-mall.example/selectedTopics/topicsindex";
        // The first five pages share roomIds by index. Index 5 is the category grid and index 6
        // the topic page, and the branches below test i in that order.
        Fragment[] pages = {new AllFragment(4), new BedRoomFragment(1), new DrawingFragment(1), new SchoolRoomFragment(1),
                new RestaurantFragment(1), new HomeIndicateStudyFragment("1001", "category/1001.jpg"), new TopicFragment(topic)};
        int[] roomIds = {0, 391, 392, 393, 394};
        for (int i = 0; i < pages.length; i++) {
            ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, pages[i]).commitNow();
            // recreate() destroys the activity and builds a new one, and the fragment manager
            // rebuilds the page from its saved state. That is why the page is looked up again by
            // its container id instead of through pages[i].
            host.recreate();
            frames();
            final View page = host.get().getSupportFragmentManager().findFragmentById(android.R.id.content).getView();
            if (i < roomIds.length) {
                final int expected = Math.min(20, countGoods("room", roomIds[i]));
                // A rebuilt room page must load the same room's first page as the page it
                // replaces, which is at most 20 rows.
                AppTestSupport.waitUntil("room page", () -> ((RecyclerView) page.findViewById(R.id.all_fragment_recy)).getAdapter().getItemCount() == expected);
            } else if (i == roomIds.length) {
                // The grid built with "1001" is expected to list every goods of categories 1011,
                // 1012 and 1013, counted without the adapter's header and footer.
                final int goods = countGoods("cat", 1011) + countGoods("cat", 1012) + countGoods("cat", 1013);
                AppTestSupport.waitUntil("category grid", () -> dataRows(page.findViewById(R.id.ry_classone)) == goods);
            } else {
                // A rebuilt topic page must load the same address it was built with.
                assertEquals(topic, loaded(page.findViewById(R.id.webView)));
            }
        }
    }

    /** Leaving the old recommend page before its answers arrive does not stop the app. */
    @Test
    public void oldRecommendPageLeftBeforeItsAnswers() throws Exception {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The page is destroyed right after it is added, while its requests are still in flight.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeIndicateRecommendFragment(null)).commitNow();
        host.pause().stop().destroy();
        // The condition only becomes true after two seconds of real time, so answers that arrive
        // after the page is gone get handled during the wait. The test passes as long as nothing
        // throws.
        final long end = System.currentTimeMillis() + 2000;
        AppTestSupport.waitUntil("the answers", () -> System.currentTimeMillis() > end);
    }

    /** Special offers, recommended shops with their links, and a brand story with its sound and share. */
    @Test
    public void specialOffersRecommendedShopsAndBrandStory() throws Exception {
        SpecialOfferActivity offers = Robolectric.buildActivity(SpecialOfferActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SpecialOfferActivity.class)).setup().get();
        final RecyclerView offerGrid = offers.findViewById(R.id.special_recy);
        // Goods whose special field is 1 are the expected offers, and the first row is the one
        // with the lowest id.
        final int special = countGoods("special", 1);
        AppTestSupport.waitUntil("special offers", () -> offerGrid.getAdapter().getItemCount() == special);
        JsonObject firstOffer = firstGoods("special", 1);
        View offer = row(offerGrid, 0);
        assertEquals(firstOffer.get("title").getAsString(), ((TextView) offer.findViewById(R.id.all_fragment_recy_text_specal)).getText().toString());
        offer.findViewById(R.id.all_fragment_recy_img_specal).performClick();
        Intent offerPage = AppTestSupport.nextStarted(NewShopGoodsDetailActivity.class);
        assertEquals(firstOffer.get("id").getAsInt(), offerPage.getIntExtra("bus_commodity_id", 0));
        assertEquals(2, offerPage.getIntExtra("type_id", 0));
        // The back arrow must finish the offers screen.
        offers.findViewById(R.id.back_img).performClick();
        assertTrue(offers.isFinishing());

        RecommendActivity shops = Robolectric.buildActivity(RecommendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecommendActivity.class)).setup().get();
        final RecyclerView shopRows = shops.findViewById(R.id.recommend_recy);
        // Every shop in the store must become one row of the recommended list.
        final int shopCount = backEnd.store().data("shops").getAsJsonArray().size();
        AppTestSupport.waitUntil("recommended shops", () -> shopRows.getAdapter().getItemCount() == shopCount);
        View shop = row(shopRows, 0);
        assertEquals("东阳木艺馆", ((TextView) shop.findViewById(R.id.recommend_recy_layout_bigtitle)).getText().toString());
        // The first shop's big picture opens its shop home with shop id 33, and the first picture
        // of its nested goods list opens a goods page for the same shop.
        shop.findViewById(R.id.recommend_recy_layout_bigimg).performClick();
        assertEquals(33, AppTestSupport.nextStarted(NewShopHomeActivity.class).getIntExtra("bus_user_id", 0));
        RecyclerView shopGoods = shop.findViewById(R.id.recommend_child_recy);
        assertTrue(shopGoods.getAdapter().getItemCount() > 0);
        row(shopGoods, 0).findViewById(R.id.recommend_recy_layout_short_img_one_sim).performClick();
        assertEquals(33, AppTestSupport.nextStarted(NewShopGoodsDetailActivity.class).getIntExtra("bus_user_id", 0));
        // This title opens the brand story. Without brand extras the story hides its bottom bar.
        shop.findViewById(R.id.recommend_recy_layout_bigtitlethree).performClick();
        Intent storyIntent = AppTestSupport.nextStarted(ShowStoryActivity.class);
        ShowStoryActivity story = Robolectric.buildActivity(ShowStoryActivity.class, storyIntent).setup().get();
        assertEquals("https://www.shop.example/story/33.html", loaded(story.findViewById(R.id.webView)));
        assertEquals(View.GONE, story.findViewById(R.id.bottom_layout).getVisibility());

        // a brand with its own sound (as the brand list starts it): the float button plays it, a tap pauses it
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The media info provider set just above gives every sound source a 60000 ms length with
        // no preparation delay, so the story's player can prepare and start at once. The copied
        // intent plus the shop id and brand name extras make the story show its bottom bar and
        // float button.
        ShowStoryActivity brand = Robolectric.buildActivity(ShowStoryActivity.class, new Intent(storyIntent)
                .putExtra("bus_user_id", 33).putExtra("brandname", "航管红木")).setup().get();
        assertEquals(View.VISIBLE, brand.findViewById(R.id.bottom_layout).getVisibility());
        ImageView sound = floatButton(brand);
        // A pause icon means the sound is playing. One tap must pause it and switch the icon to
        // play.
        assertEquals(android.R.drawable.ic_media_pause, shadowOf(sound.getDrawable()).getCreatedFromResId());
        sound.performClick();
        assertEquals(android.R.drawable.ic_media_play, shadowOf(sound.getDrawable()).getCreatedFromResId());
        // Sharing opens a popup sheet. Tapping its share target in the test environment must end
        // in the failure toast whose text is expected below.
        brand.findViewById(R.id.show_story_share).performClick();
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        sheet.findViewById(R.id.weixinghaoyou).performClick();
        // Idling lets the share attempt finish and post its toast before the toast is read.
        AppTestSupport.idle();
        assertEquals("分享失败啦", ShadowToast.getTextOfLatestToast());
    }

    /** The topic pages and the two promo pictures open and load when a host starts them. */
    @Test
    public void topicAndPromoPagesOpenAndLoad() throws Exception {
        String topic = "http://www.furniture-mall.example/selectedTopics/topicsdetails5";
        SpecialDetailActivity detail = Robolectric.buildActivity(SpecialDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SpecialDetailActivity.class)
                        .putExtra("contentUrl", topic).putExtra("isDetail", true)).setup().get();
        WebView page = detail.findViewById(R.id.webView);
        assertEquals(topic, loaded(page));
        // Reporting progress 100 must show the right-hand title buttons and hide the progress bar.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_rightlayout).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.progressBar).getVisibility());
        detail.findViewById(R.id.rl_pbtitlebar_back).performClick();
        assertTrue(detail.isFinishing());

        String index = "http://www.furniture-mall.example/selectedTopics/topicsindex";
        // Hosted as a tab page, the topic page hides its own title bar.
        TopicFragment topics = host(new TopicFragment(index));
        assertEquals(index, loaded(topics.getView().findViewById(R.id.webView)));
        assertEquals(View.GONE, topics.getView().findViewById(R.id.title_bar).getVisibility());
        // the start page answers from another address: back has no history to walk and leaves the page
        shadowOf((WebView) topics.getView().findViewById(R.id.webView)).pushEntryToHistory(index.replace("http:", "https:"));
        // false means the page did not handle back, so the host goes back instead.
        assertFalse(topics.onBackKeyDown());

        // These two promo screens need no extras and load a fixed picture each.
        HmActivity hm = Robolectric.buildActivity(HmActivity.class).setup().get();
        assertEquals("http://img.shop.example/hmhm.jpg", loaded(hm.findViewById(R.id.banner_one_img)));
        LxActivity lx = Robolectric.buildActivity(LxActivity.class).setup().get();
        assertEquals("http://img.shop.example/lxt.jpg", loaded(lx.findViewById(R.id.banner_one_img)));
    }

    /** The news list loads and a row opens its page in AdvertisingWebActivity. */
    @Test
    public void newsListOpensItsPage() throws Exception {
        // The first stored news item drives the list. Its id is passed as a string extra, and
        // exactly one row is expected for it.
        JsonObject news = backEnd.store().data("news").getAsJsonArray().get(0).getAsJsonObject();
        NewListActivity list = Robolectric.buildActivity(NewListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewListActivity.class)
                        .putExtra("hm_news_id", news.get("id").getAsString())).setup().get();
        final RecyclerView rows = list.findViewById(R.id.rv_annattoheadlines);
        AppTestSupport.waitUntil("news", () -> rows.getAdapter().getItemCount() == 1);
        View row = row(rows, 0);
        assertEquals(news.get("title").getAsString(), ((TextView) row.findViewById(R.id.text_titile)).getText().toString());
        row.findViewById(R.id.rl_newlistitem).performClick();
        AdvertisingWebActivity web = Robolectric.buildActivity(AdvertisingWebActivity.class,
                AppTestSupport.nextStarted(AdvertisingWebActivity.class)).setup().get();
        // The web screen must take its title and its address from the news row that was tapped.
        assertEquals(news.get("title").getAsString(), ((TextView) web.findViewById(R.id.tv_pbtitlebar_title)).getText().toString());
        assertEquals(news.get("contenturl").getAsString(), loaded(web.findViewById(R.id.xyweb)));
    }

    /** The category grid loads, sorts by price, pages by one and a row opens the goods page. */
    @Test
    public void studyGridLoadsSortsAndPages() throws Exception {
        for (int i = 0; i < 10; i++) {
            // Ten goods in category 1011 priced 100.00 to 109.00. The first (id 9700) has the
            // lowest price of those added and is expected at the top after sorting.
            addGoods(ADDED + i, "cat", 1011, "price", (100 + i) + ".00");
        }
        final int total = countGoods("cat", 1011) + countGoods("cat", 1012) + countGoods("cat", 1013);
        HomeIndicateStudyFragment study = host(new HomeIndicateStudyFragment("1001", "category/1001.jpg"));
        final RecyclerView grid = study.getView().findViewById(R.id.ry_classone);
        // The grid pages by 10, so the first page must have exactly 10 data rows.
        AppTestSupport.waitUntil("first page", () -> dataRows(grid) == 10);
        // Tapping the price header reloads the grid sorted by price, and the wait lasts until the
        // cheapest added price shows first.
        study.getView().findViewById(R.id.text_price).performClick();
        AppTestSupport.waitUntil("cheapest first", () -> dataRows(grid) == 10
                && "100.00".equals(((TextView) row(grid, 0).findViewById(R.id.tx_price)).getText().toString()));
        // Scrolling to the last adapter position, which includes the footer, reaches the end of
        // the grid. The returned row is not needed.
        row(grid, grid.getAdapter().getItemCount() - 1);
        // Advancing the main looper 2.1 seconds lets a load-more the grid posts with a delay run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        AppTestSupport.waitUntil("second page", () -> dataRows(grid) == total);
        row(grid, 0).findViewById(R.id.iv_goodimg).performClick();
        // After sorting, the top row is the 100.00 goods, so its id must be ADDED.
        assertEquals(ADDED, AppTestSupport.nextStarted(NewShopGoodsDetailActivity.class).getIntExtra("bus_commodity_id", 0));
    }

    /** Goods taken off sale while the category grid waits to load more empty the grid and end its load-more. */
    @Test
    public void studyGridLoadMoreAfterItsGoodsAreGone() throws Exception {
        // Twelve goods in category 1013 give a full first page of 10 with two left for a second
        // page.
        for (int i = 0; i < 12; i++) {
            addGoods(ADDED + i, "cat", 1013);
        }
        final HomeIndicateStudyFragment study = host(new HomeIndicateStudyFragment("1013", "category/1013.jpg"));
        final RecyclerView grid = study.getView().findViewById(R.id.ry_classone);
        AppTestSupport.waitUntil("first page", () -> dataRows(grid) == 10);
        // Reaching the end of the grid arms its load-more before the goods are removed.
        row(grid, grid.getAdapter().getItemCount() - 1);
        removeAddedGoods();
        // The price sort reloads from the first page, now empty, and must show the no-goods view.
        study.getView().findViewById(R.id.text_price).performClick();
        AppTestSupport.waitUntil("no goods", () -> study.getView().findViewById(R.id.no_good).getVisibility() == View.VISIBLE);
        // The delayed load-more still runs afterwards and must leave the grid empty rather than
        // adding rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(0, dataRows(grid));
    }

    /** Around a refresh, the category grid pages from page 1 again and the news ticker holds each news item once. */
    @Test
    public void studyGridAndNewsTickerAfterARefresh() throws Exception {
        for (int i = 0; i < 10; i++) {
            addGoods(ADDED + i, "cat", 1011);
        }
        final int total = countGoods("cat", 1011) + countGoods("cat", 1012) + countGoods("cat", 1013);
        HomeIndicateStudyFragment study = host(new HomeIndicateStudyFragment("1001", "category/1001.jpg"));
        final RecyclerView grid = study.getView().findViewById(R.id.ry_classone);
        // Two rounds check that each refresh starts paging again from the first page: 10 rows,
        // then every goods after the load-more.
        for (int refresh = 0; refresh < 2; refresh++) {
            study.onRefreshData();
            AppTestSupport.waitUntil("first page", () -> dataRows(grid) == 10);
            row(grid, grid.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
            AppTestSupport.waitUntil("second page", () -> dataRows(grid) == total);
        }
        // Collecting product ids into a set catches repeated rows. With 13 rows where one page was
        // loaded twice, the set would be smaller than total.
        java.util.Set<Integer> ids = new java.util.HashSet<>();
        for (Object g : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) grid.getAdapter()).getData()) {
            ids.add(((com.quanefen.app.bean.newbean.ShopAllShopBean.ResultBean.ListBean) g).getProduct_spu_id());
        }
        assertEquals(total, ids.size());

        // The recommend page is hosted on its own with no owning page.
        HomeIndicateRecommendFragment home = host(new HomeIndicateRecommendFragment(null));
        final RecyclerView list = home.getView().findViewById(R.id.fg_home_recyrview);
        final int news = backEnd.store().data("news").getAsJsonArray().size();
        // The ticker sits inside a list row, so it may not exist until the list lays out. frames()
        // advances time on each check.
        AppTestSupport.waitUntil("ticker", () -> {
            frames();
            View ticker = list.findViewById(R.id.noticeView);
            return ticker != null && ((ViewGroup) ticker).getChildCount() > 0;
        });
        final ViewGroup ticker = list.findViewById(R.id.noticeView);
        ticker.removeAllViews();   // to see the refresh's answer arrive
        home.onRefreshData();
        AppTestSupport.waitUntil("ticker after the refresh", () -> ticker.getChildCount() > 0);
        // After a refresh the ticker must hold each news item exactly once, not the old entries
        // plus the new ones.
        assertEquals(news, ticker.getChildCount());
    }

    /** The two-page home with its pages, and the old recommend page that turns it to the artisans. */
    @Test
    public void twoHomeWithItsPagesAndTheOldRecommendPage() throws Exception {
        TwoHomeFragment two = host(new TwoHomeFragment());
        final ViewPager pages = two.getView().findViewById(R.id.view_pager);
        // Page titles are read from the adapter in tab order, and each page's fragment comes from
        // getItem of the same adapter.
        final FragmentPagerAdapter adapter = (FragmentPagerAdapter) pages.getAdapter();
        assertEquals("推荐", adapter.getPageTitle(0).toString());
        assertEquals("品牌", adapter.getPageTitle(1).toString());
        assertEquals("匠人", adapter.getPageTitle(2).toString());
        final int shops = backEnd.store().data("shops").getAsJsonArray().size();
        final int artisans = backEnd.store().data("artisans").getAsJsonArray().size();
        // All three pages must have views and data: a banner with pages, one brand row per shop
        // and one artisan row per artisan.
        AppTestSupport.waitUntil("three pages", () -> {
            frames();
            View home = adapter.getItem(0).getView(), brands = adapter.getItem(1).getView(), crafts = adapter.getItem(2).getView();
            return home != null && brands != null && crafts != null
                    && ((ViewPager) ((ViewGroup) home.findViewById(R.id.home_fragment_banner)).getChildAt(0)).getChildCount() > 0
                    && ((RecyclerView) brands.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == shops
                    && ((RecyclerView) crafts.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == artisans;
        });
        two.getView().findViewById(R.id.home_open_search).performClick();
        AppTestSupport.nextStarted(SearchViewActivity.class);

        // Built with the two-page home, the old recommend page can move that home's pager.
        HomeIndicateRecommendFragment old = host(new HomeIndicateRecommendFragment(two));
        final RecyclerView list = old.getView().findViewById(R.id.fg_home_recyrview);
        AppTestSupport.waitUntil("guess you like and the top banner", () -> {
            frames();
            View top = list.findViewById(R.id.home_banner);
            // The wait lasts until the list has 6 data rows and its top banner's ViewPager has 2
            // pages.
            return dataRows(list) == 6 && top != null
                    && ((ViewPager) ((ViewGroup) top).getChildAt(0)).getAdapter() != null
                    && ((ViewPager) ((ViewGroup) top).getChildAt(0)).getAdapter().getCount() == 2;
        });
        // The artisans "more" entry must turn the two-page home to page 2, the artisans page.
        list.findViewById(R.id.jr_more).performClick();
        assertEquals(2, pages.getCurrentItem());
    }

    // ---- helpers ----

    private JsonArray goods() {
        return backEnd.store().data("goods").getAsJsonArray();
    }

    /** Adds a copy of goods 564 with the given fields changed. */
    private void addGoods(int id, Object... fields) {
        // Each added goods is a deep copy of the store's first goods, so the original entry is
        // never changed. Only id and the given fields differ.
        JsonObject g = goods().get(0).getAsJsonObject().deepCopy();
        g.addProperty("id", id);
        // fields holds name and value pairs. Number values are stored as JSON numbers and anything
        // else is cast to String, so an odd count or a value of another type throws.
        for (int i = 0; i < fields.length; i += 2) {
            if (fields[i + 1] instanceof Number) {
                g.addProperty((String) fields[i], (Number) fields[i + 1]);
            } else {
                g.addProperty((String) fields[i], (String) fields[i + 1]);
            }
        }
        // Added under the store's lock so the server never reads the array mid-change.
        synchronized (backEnd.store()) {
            goods().add(g);
        }
    }

    /** Goods whose field has the value (0 = all goods). */
    private int countGoods(String field, int value) {
        int n = 0;
        for (JsonElement g : goods()) {
            // value 0 matches every goods, including those without the field. For example,
            // countGoods("room", 0) counts the whole goods array.
            if (value == 0 || (g.getAsJsonObject().has(field) && g.getAsJsonObject().get(field).getAsInt() == value)) {
                n++;
            }
        }
        return n;
    }

    /** The goods with the lowest id whose field has the value. */
    private JsonObject firstGoods(String field, int value) {
        JsonObject first = null;
        for (JsonElement e : goods()) {
            JsonObject g = e.getAsJsonObject();
            // Goods without the field are skipped. If none match, null is returned and the
            // caller's first get throws.
            if (g.has(field) && g.get(field).getAsInt() == value && (first == null || g.get("id").getAsInt() < first.get("id").getAsInt())) {
                first = g;
            }
        }
        return first;
    }

    private static RecyclerView roomList(ViewPager rooms, int page) {
        // Advancing time first lets the selected page's fragment create its view before it is
        // looked up.
        frames();
        Fragment f = ((FragmentPagerAdapter) rooms.getAdapter()).getItem(page);
        assertNotNull(f.getView());
        return f.getView().findViewById(R.id.all_fragment_recy);
    }

    /** Starts the fragment in a bare host activity, as the host would. */
    private static <T extends Fragment> T host(T fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, and frames() then runs whatever its lifecycle
        // posted, so callers can read its view right away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        frames();
        return fragment;
    }

    private static void frames() {
        // Advances the main looper's clock by 100 ms, running posted tasks and layout passes that
        // fall within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling and then advancing time makes the list bind and lay out the row. Without this,
        // findViewHolderForAdapterPosition can return null for a row off screen.
        list.scrollToPosition(position);
        frames();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Rows of a BaseQuickAdapter list without its header and footer. */
    private static int dataRows(RecyclerView list) {
        // Counts only the adapter's data list, since getItemCount also counts header and footer
        // rows.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static String loaded(View webView) {
        return shadowOf((WebView) webView).getLastLoadedUrl();
    }

    /** Scrolls the list to its end, or drags the refresh layout up when there is nothing to scroll. */
    private static void pullUp(ViewGroup refresh, RecyclerView list) {
        // A list that can still scroll down is scrolled far past its end, which reaches the last
        // row.
        if (list.canScrollVertically(1)) {
            list.scrollBy(0, 100000);
        } else {
            // Otherwise a drag is built from y 400 to y 100, 300 px up over 30 ms, and sent to the
            // refresh layout the way a finger would pull up for more.
            long t = SystemClock.uptimeMillis();
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 250, 0));
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 100, 0));
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 100, 0));
        }
        frames();
    }

    /** The float button BaseActivity.showFloatView puts over the screen. */
    private static ImageView floatButton(android.app.Activity activity) {
        // The float button is taken to be the last child added to the window's decor view, and it
        // must be visible.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View last = decor.getChildAt(decor.getChildCount() - 1);
        assertEquals(View.VISIBLE, last.getVisibility());
        return (ImageView) last;
    }
}
