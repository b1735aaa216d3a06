/*
 * Walks the service screens under Robolectric against the replacement server, which setUp starts
 * before each test. The flows are booking a furniture service with an SMS code and photos,
 * browsing craftsmen and booking one, the live view, selling used furniture, the A–Z brand
 * directory, and the region pickers. Screens are built directly as their hosts would start them,
 * and started intents are taken from the recorded starts and built in turn. Results are checked in
 * the server's store through last, and also in toasts, dialogs and logs. Waiting for asynchronous
 * answers relies on AppTestSupport.waitUntil, and some checks read private fields of the screens
 * by reflection. Tests that break the server (out of reach, edited regions, another base address)
 * restore it themselves or through startServer.
 */
package com.quanefen.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quanefen.app.activity.MainActivity;
import com.quanefen.app.activity.newactivity.ShowStoryActivity;
import com.quanefen.app.activity.SubscribeServiceActivity;
import com.quanefen.app.activity.newactivity.ArtisanDetailActivity;
import com.quanefen.app.activity.newactivity.CraftsManLIstActivity;
import com.quanefen.app.activity.newactivity.SellUsedActivity;
import com.quanefen.app.activity.newactivity.SellUsedStartActivity;
import com.quanefen.app.activity.newactivity.SpecialDetailActivity;
import com.quanefen.app.activity.newactivity.appointcraft.AppointCraftActivity;
import com.quanefen.app.activity.newactivity.appointcraft.ZhiboActivity;
import com.quanefen.app.fragment.ClassBrandFragment;
import com.quanefen.app.fragment.ClassBrandTwoFragment;
import com.quanefen.app.fragment.CraftsManFragment;
import com.quanefen.app.view.SlideBar.SlideBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import me.iwf.photopicker.PhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Service booking, craftsmen, live view, selling used furniture, brands A–Z. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {
    /**
     * Handle from startServer. Its store holds the fixture arrays the tests count against and the
     * records the app's submissions add.
     */
    private server.Server backEnd;

    /**
     * Runs before each test. Tests that make the server unreachable call startServer again
     * themselves.
     */
    @Before
    public void setUp() throws Exception {
        backEnd = AppTestSupport.startServer();
    }

    /**
     * Returns the newest row of a store array, or null when the key is missing or the array is
     * empty. It locks the store object, the same monitor held when tests edit regions.
     */
    private JsonObject last(String key) {
        synchronized (backEnd.store()) {
            JsonArray rows = (JsonArray) backEnd.store().data(key);
            return rows == null || rows.size() == 0 ? null : rows.get(rows.size() - 1).getAsJsonObject();
        }
    }

    /**
     * Fails with a ClassCastException if the id is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Lays a list out (popups and dialogs are not laid out here) and returns a row's view. */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Positions count the adapter's rows, including any add tile at the end.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Builds an event at x = 5 with the given y, with the same down and event time, so each call
     * acts as a fresh gesture step at this moment.
     */
    private static void touch(View v, int action, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 5, y, 0));
    }

    /**
     * Taps the add tile of a photo grid, lets PhotoPickerActivity start the system picker, answers
     * it with the given image files as the system picker would, and hands the result back.
     */
    private static void pickPhotos(Activity host, RecyclerView grid, File... photos) {
        row(grid, grid.getAdapter().getItemCount() - 1).findViewById(R.id.item_sellused_phots_add).performClick();
        Intent toPicker = shadowOf(host).getNextStartedActivityForResult().intent;
        ActivityController<PhotoPickerActivity> picker = Robolectric.buildActivity(PhotoPickerActivity.class, toPicker).setup();
        Intent system = shadowOf(picker.get()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, system.getAction());
        Intent chosen = new Intent().setData(Uri.fromFile(photos[0]));
        if (photos.length > 1) {
            android.content.ClipData clip = android.content.ClipData.newRawUri("photos", Uri.fromFile(photos[0]));
            for (int i = 1; i < photos.length; i++) {
                clip.addItem(new android.content.ClipData.Item(Uri.fromFile(photos[i])));
            }
            chosen.setClipData(clip);
        }
        shadowOf(picker.get()).receiveResult(system, Activity.RESULT_OK, chosen);
        assertTrue(picker.get().isFinishing());
        shadowOf(host).receiveResult(toPicker, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
    }

    private static File photo(String name) throws Exception {
        // Written to the app's cache directory. A second call with the same name overwrites the
        // file.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        return f;
    }

    /** Taps the add tile of a photo grid and backs out of the picker: the grid keeps its tiles. */
    private static void cancelPicker(Activity host, RecyclerView grid) {
        int tiles = grid.getAdapter().getItemCount();
        row(grid, tiles - 1).findViewById(R.id.item_sellused_phots_add).performClick();
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(tiles, grid.getAdapter().getItemCount());
    }

    /** Drags a region picker's province wheel by the given distance and lets go. */
    private static void dragProvince(View picker, float by) {
        View wheel = picker.findViewById(R.id.province);
        touch(wheel, MotionEvent.ACTION_DOWN, 1000);
        touch(wheel, MotionEvent.ACTION_MOVE, 1000 + by);
        touch(wheel, MotionEvent.ACTION_UP, 1000 + by);
    }

    /**
     * Turns a loaded region picker to the last province while the server is out of reach and taps
     * OK, then turns it back to the first province with the server there and waits for its areas.
     */
    private static void provinceChangeFails(final View picker) throws Exception {
        AppTestSupport.serverOutOfReach();
        dragProvince(picker, -1000);
        picker.findViewById(R.id.box_btn_ok).performClick();
        AppTestSupport.startServer();
        dragProvince(picker, 1000);
        AppTestSupport.waitUntil("areas of the first province", () -> wheel(picker, R.id.county).size() > 0);
    }

    /** What the selling form's and the booking screen's region pickers give once their lists are in. */
    private static String[] pickedRegions() throws Exception {
        final SellUsedActivity sell = Robolectric.buildActivity(SellUsedActivity.class).setup().get();
        sell.findViewById(R.id.sellused_addr_content).performClick();
        AppTestSupport.waitUntil("regions of the form", () -> ReflectionHelpers.getField(sell, "mCurrentDistrictName") != null);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.box_btn_ok).performClick();
        AppointCraftActivity appoint = Robolectric.buildActivity(AppointCraftActivity.class).setup().get();
        appoint.findViewById(R.id.appointcraft_apparea).performClick();
        final Dialog sheet = ShadowDialog.getLatestDialog();
        AppTestSupport.waitUntil("regions of the sheet", () -> ReflectionHelpers.getField(sheet, "mCurrentDistrictName") != null);
        sheet.findViewById(R.id.box_btn_ok).performClick();
        return new String[]{text(sell, R.id.sellused_addr_content), text(appoint, R.id.appointcraft_apparea)};
    }

    @SuppressWarnings("unchecked")
    private static List<String> wheel(View picker, int id) {
        return (List<String>) ReflectionHelpers.getField(picker.findViewById(id), "data");
    }

    /** A fragment as its host screen creates it. */
    private static <F extends Fragment> F host(F fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout box = new FrameLayout(activity);
        box.setId(View.generateViewId());
        activity.setContentView(box);
        activity.getSupportFragmentManager().beginTransaction().add(box.getId(), fragment).commitNow();
        return fragment;
    }

    @Test
    public void bookAFurnitureService() throws Exception {
        // from the home grid (SudokuAdapter), no extras
        final SubscribeServiceActivity book = Robolectric.buildActivity(SubscribeServiceActivity.class).setup().get();
        type(book, R.id.subscribe_name, "赵六");
        type(book, R.id.subscribe_phone, "13600000136");
        book.findViewById(R.id.subscribe_getcode_but).performClick();
        // Waits until the server has recorded a code for this phone in its smsCodes object. The
        // code typed below is the one the server recorded.
        AppTestSupport.waitUntil("code sent", () -> backEnd.store().data("smsCodes") != null
                && ((JsonObject) backEnd.store().data("smsCodes")).has("13600000136"));
        // After a code is requested, the button stays disabled.
        assertFalse(book.findViewById(R.id.subscribe_getcode_but).isEnabled());
        type(book, R.id.subscribe_code, ((JsonObject) backEnd.store().data("smsCodes")).get("13600000136").getAsString());

        // service types from the popup
        book.findViewById(R.id.subscribe_type).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView types = pop.findViewById(R.id.subcribe_type_recy);
        // Nine service types. Tapping rows 3 and 4 and confirming gives their names joined by a
        // space; the trim removes the separator left after the last one.
        assertEquals(9, types.getAdapter().getItemCount());
        row(types, 3).performClick();
        row(types, 4).performClick();
        pop.findViewById(R.id.subcribe_type_but).performClick();
        assertEquals("床 沙发", text(book, R.id.subscribe_jiajvleixing_text).trim());
        type(book, R.id.subscribe_jiajvmiaoshu_edit, "床头有裂缝，沙发要翻新");

        RecyclerView photos = book.findViewById(R.id.sellused_photos_recyclerview);
        // Backing out of the picker first checks that a cancel keeps the tiles, then one photo is
        // picked.
        cancelPicker(book, photos);
        pickPhotos(book, photos, photo("bed.jpg"));
        assertEquals(2, photos.getAdapter().getItemCount());   // the photo and the add tile

        // a mistyped code: the server refuses it and no confirmation shows
        String code = text(book, R.id.subscribe_code);
        // Appending a digit makes the code wrong. The refusal is read from the log under tag TAG,
        // and no confirmation dialog may show.
        type(book, R.id.subscribe_code, code + "0");
        book.findViewById(R.id.subscribe_commit_but).performClick();
        AppTestSupport.waitUntil("refusal", () -> ShadowLog.getLogsForTag("TAG").stream().anyMatch(l -> l.msg.contains("验证码错误")));
        assertEquals(null, ShadowDialog.getLatestDialog());
        type(book, R.id.subscribe_code, code);
        book.findViewById(R.id.subscribe_commit_but).performClick();
        AppTestSupport.waitUntil("submitted", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject saved = last("subscriptions");
        assertEquals("赵六", saved.get("name").getAsString());
        // The stored record names the uploaded image by the picked file's name.
        assertTrue(saved.get("img1").getAsString().endsWith("bed.jpg"));

        // the confirmation counts down and returns to the home screen
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        assertEquals("5s返回首页", ((TextView) done.findViewById(R.id.dialog_subscribe_but_back)).getText().toString());
        // The confirmation counts down from 5 s. Advancing seven seconds passes the countdown,
        // after which the home screen is started and the booking screen finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        AppTestSupport.nextStarted(MainActivity.class);
        assertTrue(book.isFinishing());
    }

    @Test
    public void craftsmenAndBookingOne() throws Exception {
        // Both craftsman lists must end up with one row per artisan in the store.
        final int artisans = ((JsonArray) backEnd.store().data("artisans")).size();
        // the list screen and the home fragment, when the host starts them
        final CraftsManFragment fragment = host(new CraftsManFragment());
        final RecyclerView fragmentList = fragment.getView().findViewById(R.id.recyclerview);
        CraftsManLIstActivity listScreen = Robolectric.buildActivity(CraftsManLIstActivity.class).setup().get();
        final RecyclerView list = listScreen.findViewById(R.id.recyclerview);
        // The fragment and the list screen load separately, so the wait lasts until both counts
        // match.
        AppTestSupport.waitUntil("craftsmen", () -> list.getAdapter().getItemCount() == artisans
                && fragmentList.getAdapter().getItemCount() == artisans);
        View first = row(list, 0);
        assertEquals("陆光正", ((TextView) first.findViewById(R.id.jr_name)).getText().toString());
        assertEquals("木雕大师", ((TextView) first.findViewById(R.id.jr_content)).getText().toString());
        assertEquals("陆光正", ((TextView) row(fragmentList, 0).findViewById(R.id.jr_name)).getText().toString());

        // The first row's root opens the detail screen with the craftsman's id, 1 for the first
        // artisan.
        first.findViewById(R.id.root).performClick();
        Intent toDetail = AppTestSupport.nextStarted(ArtisanDetailActivity.class);
        assertEquals(1, toDetail.getIntExtra("id", -1));
        ArtisanDetailActivity detail = Robolectric.buildActivity(ArtisanDetailActivity.class, toDetail).setup().get();
        assertEquals("https://www.mall.example/artisan/1.html",
                shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());
        // The booking button on the detail page starts AppointCraftActivity, which is built from
        // that recorded intent.
        detail.findViewById(R.id.appointment_artisan).performClick();

        // booking: the craftsman from artisanAuth, region and type from the server, addArtisan
        final AppointCraftActivity appoint = Robolectric.buildActivity(AppointCraftActivity.class,
                AppTestSupport.nextStarted(AppointCraftActivity.class)).setup().get();
        // The name comes from the artisanAuth lookup. The address and the time line come from the
        // same answer, with the time text given its fixed prefix.
        AppTestSupport.waitUntil("craftsman", () -> text(appoint, R.id.appointcraft_name).equals("陆光正"));
        assertEquals("浙江东阳", text(appoint, R.id.appointcraft_addr));
        assertEquals("预计工时：从业40年，擅长东阳木雕", text(appoint, R.id.appointcraft_time));

        appoint.findViewById(R.id.appointcraft_apparea).performClick();
        final Dialog sheet = ShadowDialog.getLatestDialog();
        // Waits for the first province's areas, then lets a province change fail and recover. A
        // failed OK leaves the field empty; OK after recovery gives province, city and area
        // joined.
        AppTestSupport.waitUntil("region wheels", () -> wheel(sheet.getWindow().getDecorView(), R.id.county).size() > 0);
        provinceChangeFails(sheet.getWindow().getDecorView());
        assertEquals("", text(appoint, R.id.appointcraft_apparea));
        sheet.findViewById(R.id.box_btn_ok).performClick();
        assertEquals("广东省广州市天河区", text(appoint, R.id.appointcraft_apparea));
        // Lets work posted by the OK tap finish before the type dialog is opened.
        AppTestSupport.idle();

        appoint.findViewById(R.id.appointcraft_apptype).performClick();
        // The type dialog is built once the types have loaded, so the wait covers both its showing
        // and its list view existing.
        AppTestSupport.waitUntil("type list", () -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.select_str_recyclerview) != null);
        RecyclerView typeList = ShadowDialog.getLatestDialog().findViewById(R.id.select_str_recyclerview);
        // One row per used-furniture type in the store; row 2 is the third type.
        assertEquals(((JsonArray) backEnd.store().data("usedTypes")).size(), typeList.getAdapter().getItemCount());
        row(typeList, 2).findViewById(R.id.item_sellused_root).performClick();
        assertEquals("衣柜", text(appoint, R.id.appointcraft_apptype));

        type(appoint, R.id.appointcraft_appname, "孙八");
        type(appoint, R.id.appointcraft_appphone, "1330000");   // refused: the server's reason is shown
        type(appoint, R.id.appointcraft_appysje, "5000");
        // The server's refusal reason is shown as a toast and the screen stays open. Correcting
        // the phone and committing again makes it finish.
        appoint.findViewById(R.id.appointcraft_commit).performClick();
        AppTestSupport.waitUntil("refusal", () -> "手机号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(appoint.isFinishing());
        type(appoint, R.id.appointcraft_appphone, "13300000133");
        appoint.findViewById(R.id.appointcraft_commit).performClick();
        AppTestSupport.waitUntil("booked", appoint::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The booking is stored with the craftsman's id as the string "1", along with the chosen
        // region, type and amount.
        JsonObject booking = last("artisanBookings");
        assertEquals("1", booking.get("aId").getAsString());
        assertEquals("孙八", booking.get("name").getAsString());
        assertEquals("广东省广州市天河区", booking.get("addr").getAsString());
        assertEquals("衣柜", booking.get("type").getAsString());
        assertEquals("5000", booking.get("price").getAsString());
    }

    @Test
    public void watchTheLiveView() {
        // After setup the screen's player, held in its private mLivePlayer field, is already
        // playing.
        ActivityController<ZhiboActivity> live = Robolectric.buildActivity(ZhiboActivity.class).setup();
        assertTrue(live.get().findViewById(R.id.video_view) instanceof com.tencent.rtmp.ui.TXCloudVideoView);
        com.tencent.rtmp.TXLivePlayer player = ReflectionHelpers.getField(live.get(), "mLivePlayer");
        assertTrue(player.isPlaying());
        // The back button finishes the screen. Running the rest of the lifecycle must leave the
        // player stopped.
        live.get().findViewById(R.id.fanhui).performClick();
        assertTrue(live.get().isFinishing());
        live.pause().stop().destroy();
        assertFalse(player.isPlaying());
    }

    @Test
    public void sellUsedFurniture() throws Exception {
        // the start screen, when the host starts it, opens the selling form
        SellUsedStartActivity start = Robolectric.buildActivity(SellUsedStartActivity.class).setup().get();
        // A valid phone opens the selling form and finishes the start screen; the form shows the
        // same phone.
        type(start, R.id.sellused_start_phone, "13500000135");
        start.findViewById(R.id.sellused_start_bt).performClick();
        Intent toForm = AppTestSupport.nextStarted(SellUsedActivity.class);
        assertTrue(start.isFinishing());

        final SellUsedActivity sell = Robolectric.buildActivity(SellUsedActivity.class, toForm).setup().get();
        assertEquals("13500000135", text(sell, R.id.sellused_phone_content));
        // Materials and types load asynchronously into the private lists mlList and typeList. Both
        // must be non-empty before the choice layer can be used.
        AppTestSupport.waitUntil("materials and types", () -> !((List<?>) ReflectionHelpers.getField(sell, "mlList")).isEmpty()
                && !((List<?>) ReflectionHelpers.getField(sell, "typeList")).isEmpty());
        // One layer serves both choices; its title tells which list it holds.
        RecyclerView layer = sell.findViewById(R.id.sellused_listpop_recyclerview);

        sell.findViewById(R.id.sellused_ml_content).performClick();
        assertEquals("请选择木料", text(sell, R.id.sellused_listpop_title));
        assertEquals(View.VISIBLE, sell.findViewById(R.id.sellused_listpop_layout).getVisibility());
        assertEquals(((JsonArray) backEnd.store().data("usedMaterials")).size(), layer.getAdapter().getItemCount());
        row(layer, 0).findViewById(R.id.item_sellused_root).performClick();
        assertEquals("红木", text(sell, R.id.sellused_ml_content));
        // After a choice the layer hides only once the clock moves on; 400 ms is enough here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.GONE, sell.findViewById(R.id.sellused_listpop_layout).getVisibility());

        sell.findViewById(R.id.sellused_type_content).performClick();
        assertEquals("请选择家具类型", text(sell, R.id.sellused_listpop_title));
        row(layer, 0).findViewById(R.id.item_sellused_root).performClick();
        assertEquals("沙发", text(sell, R.id.sellused_type_content));
        type(sell, R.id.sellused_name_content, "钱七");

        shadowOf(sell).setCurrentFocus(sell.findViewById(R.id.sellused_name_content));   // the user was typing
        AppTestSupport.idle();
        sell.findViewById(R.id.sellused_addr_content).performClick();
        // The form's region picker is a popup window, not a dialog, so it is reached through the
        // application's latest popup.
        final View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppTestSupport.waitUntil("region wheels", () -> wheel(picker, R.id.county).size() > 0);
        // As on the booking screen: a failed province change leaves the field empty, and OK after
        // recovery fills it with the first province, city and area.
        provinceChangeFails(picker);
        assertEquals("", text(sell, R.id.sellused_addr_content));
        picker.findViewById(R.id.box_btn_ok).performClick();
        assertEquals("广东省广州市天河区", text(sell, R.id.sellused_addr_content));

        RecyclerView photos = sell.findViewById(R.id.sellused_photos_recyclerview);
        cancelPicker(sell, photos);
        // Two photos go through the multi-select ClipData path.
        pickPhotos(sell, photos, photo("sofa1.jpg"), photo("sofa2.jpg"));
        sell.findViewById(R.id.sellused_commit).performClick();
        // The progress layer shows as soon as commit is tapped, before the server answers.
        assertEquals(View.VISIBLE, sell.findViewById(R.id.sellused_progresslayout).getVisibility());
        // The view is looked up by a literal id, and the next assertion checks that the literal
        // matches the generated constant for the success dialog.
        final View success = sell.findViewById(2131689839);
        assertEquals(R.id.sellused_success_dialog, success.getId());
        // The success dialog shows once the offer is saved, and the progress layer is hidden by
        // then.
        AppTestSupport.waitUntil("offer saved", () -> success.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, sell.findViewById(R.id.sellused_progresslayout).getVisibility());
        JsonObject offer = last("usedOffers");
        assertEquals("红木", offer.get("wood_material").getAsString());
        assertEquals("沙发", offer.get("type_furniture").getAsString());
        assertEquals("13500000135", offer.get("phone").getAsString());
        // The stored image_url holds both uploads comma-separated, each under the upload/ prefix.
        assertEquals(2, offer.get("image_url").getAsString().split(",").length);
        assertTrue(offer.get("image_url").getAsString().startsWith("upload/"));

        sell.findViewById(R.id.sellused_success_dialog_bt).performClick();
        assertTrue(sell.isFinishing());
    }

    @Test
    public void brandDirectoryAToZ() throws Exception {
        // Both brand lists have one row more than there are shops, so the brand rows start at
        // position 1.
        final int shops = ((JsonArray) backEnd.store().data("shops")).size();
        // the brand tab of the classification screen (NewClassificationActivity) creates this one
        ClassBrandTwoFragment second = host(new ClassBrandTwoFragment());
        final ListView two = second.getView().findViewById(R.id.rv_contacts);
        AppTestSupport.waitUntil("brands of the classification screen", () -> two.getAdapter() != null && two.getAdapter().getCount() == shops + 1);

        // the brand tab of the main screen's classification (ClassBrandFragment)
        ClassBrandFragment fragment = host(new ClassBrandFragment());
        final ListView list = fragment.getView().findViewById(R.id.rv_contacts);
        AppTestSupport.waitUntil("brands", () -> list.getAdapter() != null && list.getAdapter().getCount() == shops + 1);
        // Lays the list out 600 px tall so its selection can be read after the letter-bar jump.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        // sorted by pinyin: 北欧 (B), 东阳 (D), 明式 (M); each letter shown on its first row
        String[] names = {"北欧简居", "东阳木艺馆", "明式家居坊"};
        String[] letters = {"B", "D", "M"};
        for (int i = 0; i < names.length; i++) {
            // Rows are built fresh from the adapter at positions 1 to 3, skipping the extra row at
            // position 0.
            View row = list.getAdapter().getView(i + 1, null, list);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.tv_item_city_listview_name)).getText().toString());
            assertEquals(letters[i], ((TextView) row.findViewById(R.id.tv_item_city_listview_letter)).getText().toString());
        }

        // touching "M" on the letter bar jumps to 明式家居坊 and shows the letter
        SlideBar bar = fragment.getView().findViewById(R.id.side_letter_bar);
        bar.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(560, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 40, 560);
        // 560 / 28 = 20 px per letter. 13 × 20 + 5 = 265 falls in the 14th band, 260–280.
        touch(bar, MotionEvent.ACTION_DOWN, 560f / 28 * 13 + 5);   // "M" is the 14th of 28 letters
        TextView overlay = fragment.getView().findViewById(R.id.tv_letter_overlay);
        assertEquals("M", overlay.getText().toString());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        AppTestSupport.idle();
        // The jump selects position 3, the third brand, the one under M.
        assertEquals(3, list.getSelectedItemPosition());
        // Lifting the finger hides the overlay again.
        touch(bar, MotionEvent.ACTION_UP, 560f / 28 * 13 + 5);
        assertEquals(View.GONE, overlay.getVisibility());

        // a brand opens its shop's story page
        list.getAdapter().getView(3, null, list).findViewById(R.id.tv_item_city_listview_name).performClick();
        Intent shop = AppTestSupport.nextStarted(ShowStoryActivity.class);
        assertEquals("明式家居坊", shop.getStringExtra("brandname"));
        assertEquals(3, shop.getIntExtra("bus_user_id", 0));
    }

    @Test
    public void regionPickersBeforeTheRegionsArrive() throws Exception {
        // The server is out of reach before either screen is built, so no region list ever loads.
        // OK on both pickers must leave the fields empty.
        AppTestSupport.serverOutOfReach();
        SellUsedActivity sell = Robolectric.buildActivity(SellUsedActivity.class).setup().get();
        sell.findViewById(R.id.sellused_addr_content).performClick();   // nothing typed yet
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.box_btn_ok).performClick();
        assertEquals("", text(sell, R.id.sellused_addr_content));

        AppointCraftActivity appoint = Robolectric.buildActivity(AppointCraftActivity.class).setup().get();
        appoint.findViewById(R.id.appointcraft_apparea).performClick();
        // The booking screen's picker is a dialog; idling lets it show before OK is tapped.
        AppTestSupport.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.box_btn_ok).performClick();
        assertEquals("", text(appoint, R.id.appointcraft_apparea));
    }

    @Test
    public void regionsWithoutCitiesOrAreas() throws Exception {
        // Edits the first province and its first city in the live store. The try/finally puts both
        // arrays back, even on failure.
        JsonObject guangdong = ((JsonArray) backEnd.store().data("regions")).get(0).getAsJsonObject();
        JsonArray cities = guangdong.getAsJsonArray("cities");
        JsonObject guangzhou = cities.get(0).getAsJsonObject();
        JsonArray areas = guangzhou.getAsJsonArray("areas");
        try {
            synchronized (backEnd.store()) {
                // With the city's areas emptied, both pickers give province and city only.
                guangzhou.add("areas", new JsonArray());
            }
            String[] city = pickedRegions();
            assertEquals("广东省广州市", city[0]);
            assertEquals("广东省广州市", city[1]);
            synchronized (backEnd.store()) {
                // With the province's cities emptied, both pickers give the province alone.
                guangdong.add("cities", new JsonArray());
            }
            String[] province = pickedRegions();
            assertEquals("广东省", province[0]);
            assertEquals("广东省", province[1]);
        } finally {
            synchronized (backEnd.store()) {
                guangzhou.add("areas", areas);
                guangdong.add("cities", cities);
            }
        }
    }

    @Test
    public void craftsmanLookupAnswers() throws Exception {
        // no craftsman chosen: the server's reason is shown
        Robolectric.buildActivity(AppointCraftActivity.class).setup();
        AppTestSupport.waitUntil("refusal", () -> "没有这位匠人".equals(ShadowToast.getTextOfLatestToast()));

        // a lookup answered without a craftsman: the page stays without the craftsman block and no error
        com.sun.net.httpserver.HttpServer bare = com.sun.net.httpserver.HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        bare.createContext("/artisanAuth", ex -> {
            byte[] body = "{\"status\":\"0\",\"msg\":\"查询成功\",\"result\":null}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        bare.start();
        try {
            // Points quanefen.server at the bare server, so the screen built next sends its lookup
            // there; stop(0) in the finally shuts the bare server down.
            System.setProperty("quanefen.server", "http://127.0.0.1:" + bare.getAddress().getPort());
            // The toast count is taken before the screen is built; an equal count afterward means
            // the null result raised no error toast.
            int toasts = ShadowToast.shownToastCount();
            AppointCraftActivity appoint = Robolectric.buildActivity(AppointCraftActivity.class).setup().get();
            // The loading dialog is dismissed when the lookup answers; after that the craftsman
            // block must be hidden.
            AppTestSupport.waitUntil("lookup", () -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals(toasts, ShadowToast.shownToastCount());
            assertEquals(View.GONE, appoint.findViewById(R.id.appointcraft_craftlayout).getVisibility());
        } finally {
            bare.stop(0);
        }
    }

    @Test
    public void topicPageBackKeyAfterTheStartPageMoved() {
        String topic = "https://www.shop.example/selectedTopics/topicsdetails5";
        SpecialDetailActivity detail = Robolectric.buildActivity(SpecialDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SpecialDetailActivity.class).putExtra("contentUrl", topic)).setup().get();
        shadowOf((WebView) detail.findViewById(R.id.webView)).pushEntryToHistory(topic + "/");   // the site added a slash
        // The page's current entry differs from the start address only by a trailing slash. Back
        // must still finish the screen instead of stepping back in the page's history.
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void formsRejectEmptyOrMalformedFields() throws Exception {
        // booking form: nothing filled, then a short phone for the code
        SubscribeServiceActivity book = Robolectric.buildActivity(SubscribeServiceActivity.class).setup().get();
        // With nothing filled, commit shows the empty-fields toast. A seven-digit phone is refused
        // before any code is sent.
        book.findViewById(R.id.subscribe_commit_but).performClick();
        assertEquals("重要信息不能为空", ShadowToast.getTextOfLatestToast());
        type(book, R.id.subscribe_phone, "1360000");
        book.findViewById(R.id.subscribe_getcode_but).performClick();
        assertEquals("输入的手机号不正确", ShadowToast.getTextOfLatestToast());

        // address form: no consignee, then a malformed phone
        com.quanefen.app.activity.NewAddressActivity address =
                Robolectric.buildActivity(com.quanefen.app.activity.NewAddressActivity.class).setup().get();
        // The address form checks the consignee first, then the phone; a short phone is refused
        // and the form stays open.
        address.findViewById(R.id.btn_newaddress_save).performClick();
        assertEquals("收件人为空！", ShadowToast.getTextOfLatestToast());
        type(address, R.id.edt_consigneeName, "李四");
        type(address, R.id.edt_phoneNum, "1390000");
        address.findViewById(R.id.btn_newaddress_save).performClick();
        assertEquals("手机号填写有误！", ShadowToast.getTextOfLatestToast());
        assertFalse(address.isFinishing());

        // sell-used forms: a malformed phone at the start, nothing chosen on the form
        SellUsedStartActivity start = Robolectric.buildActivity(SellUsedStartActivity.class).setup().get();
        // Eleven digits are not enough: this number is refused at the start screen.
        type(start, R.id.sellused_start_phone, "12345678901");
        start.findViewById(R.id.sellused_start_bt).performClick();
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
        // Lets the start screen's posted work run before the next screen is built.
        AppTestSupport.idle();
        SellUsedActivity sell = Robolectric.buildActivity(SellUsedActivity.class).setup().get();
        // With no material chosen, commit shows a toast and never shows the progress layer, so no
        // request is sent.
        sell.findViewById(R.id.sellused_commit).performClick();
        assertEquals("请选择木料材质", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, sell.findViewById(R.id.sellused_progresslayout).getVisibility());
    }
}
