/*
 * Exercises the address screens against the replacement server: listing, adding, editing,
 * defaulting and deleting addresses of the seeded user 138, forms filled from a passed
 * AddressBean, refusals when the region, the login or the network is missing, choosing the
 * delivery address of a buy-now order, and the shop map screen. setUp starts a server and logs in,
 * and tearDown lets late replies land so they cannot leak into the next test. Expectations are
 * read from backEnd.store() under its lock, and extra records are added or removed through post,
 * which talks to the server as a separate client. RecyclerView rows are reached by forcing a
 * measure and layout at a fixed size.
 */
package com.quanefen.app;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quanefen.app.activity.ChangeAddressActivity;
import com.quanefen.app.bean.AddressBean;
import com.quanefen.app.bean.newbean.LoginBean;
import com.quanefen.app.activity.NewAddressActivity;
import com.quanefen.app.activity.newactivity.AddressManagerActivity;
import com.quanefen.app.view.widget.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.quanefen.app.activity.gaodemap.GaodemapActivity;
import com.quanefen.app.activity.map.RouteActivity;
import com.quanefen.app.activity.newactivity.CreateOrdeForDetailsActivity;
import com.quanefen.app.activity.newactivity.PayInterfaceActivity;
import com.quanefen.app.activity.newactivity.SelectAddressManagerActivity;
import com.quanefen.app.utils.Utils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Addresses: manage them, pick one for an order, a shop on the map. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {
    /**
     * Handle on this test's server, used to read the addresses, goods and orders it stores.
     */
    private server.Server backEnd;

    @Before
    public void setUp() throws Exception {
        backEnd = AppTestSupport.startServer();
        LoginBean.getInstance().clean();   // the stored user id lives in this test's preferences
        // Every test starts logged in as the seeded user with id 138.
        AppTestSupport.logIn("13800000138", "abc123");
    }

    /** Late answers (the buy-now screen asks for its default address on create and on resume) land before the next test. */
    @After
    public void tearDown() throws Exception {
        // Waits for late answers so that they are applied in this test and not during the next
        // one.
        AppTestSupport.settle();
    }

    /** The addresses the server holds for the seeded user (id 138). */
    private List<JsonObject> addresses() {
        // A fresh list on every call, so callers see the store as it is now.
        List<JsonObject> l = new ArrayList<>();
        // Locked on the store because the server's threads change it while the test reads.
        synchronized (backEnd.store()) {
            for (JsonElement e : (JsonArray) backEnd.store().data("addresses")) {
                if (e.getAsJsonObject().get("cus_user_id").getAsInt() == 138) {
                    l.add(e.getAsJsonObject());
                }
            }
        }
        return l;
    }

    /**
     * Finds an address of user 138 by consignee name; the first match wins.
     */
    private JsonObject address(String name) {
        for (JsonObject a : addresses()) {
            if (a.get("cus_name").getAsString().equals(name)) {
                return a;
            }
        }
        // Null when no address has that name; callers that dereference it expect the address to
        // exist.
        return null;
    }

    /** Posts a form to the replacement server as another client would (test set-up only). */
    private static String post(String path, String form) throws Exception {
        // No request method is set; setDoOutput(true) makes HttpURLConnection send a POST.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("quanefen.server") + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The reply body is returned whole; an error status makes getInputStream throw, which
        // fails the set-up step.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Measures and lays out the list at 1080 by 4000 px so that rows get view holders; without a
     * layout pass the lookup finds none.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Each call lays out again, so rows are found even after the adapter has reloaded.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Scans the rows by consignee name, laying the list out for each row; a missing name fails the
     * test.
     */
    private static int rowOf(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (((TextView) row(list, i).findViewById(R.id.text_user_name)).getText().toString().equals(name)) {
                return i;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * WheelView keeps its items in a private field named data, read here through reflection.
     */
    @SuppressWarnings("unchecked")
    private static List<String> wheel(View picker, int id) {
        return (List<String>) ReflectionHelpers.getField(picker.findViewById(id), "data");
    }

    /** Taps the row below the middle of a wheel, as a finger would. */
    private static void tapNextRow(WheelView wheel) {
        // About 40 dp below the wheel's middle, the next row: with a height of 400 px and a
        // density of 2 the tap lands at y = 280.
        float y = wheel.getHeight() / 2f + wheel.getResources().getDisplayMetrics().density * 40;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // A down and an up at one point 50 ms apart form a tap, not a fling.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** Opens the region picker of an address form, moves the province wheel one down and confirms. */
    private static String pickSecondProvince(android.app.Activity form) throws Exception {
        // the user is in the name field (Robolectric's getCurrentFocus answers what the test sets)
        shadowOf(form).setCurrentFocus(form.findViewById(R.id.edt_consigneeName));
        // The region row opens the picker popup over the form.
        form.findViewById(R.id.rlt_open_address).performClick();
        final View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The wheels fill from server answers; a filled county wheel means all three have loaded.
        AppTestSupport.waitUntil("region wheels", () -> wheel(picker, R.id.county).size() > 0);
        // Moving the province wheel reloads the city and county wheels for the new province.
        tapNextRow((WheelView) picker.findViewById(R.id.province));
        // The new city and county lists must arrive before OK is pressed, otherwise the old
        // selection would be written.
        AppTestSupport.waitUntil("cities of the second province",
                () -> wheel(picker, R.id.city).contains("杭州市") && wheel(picker, R.id.county).contains("西湖区"));
        // OK writes the joined province, city and county into the location field, which is
        // returned.
        picker.findViewById(R.id.box_btn_ok).performClick();
        return ((TextView) form.findViewById(R.id.text_address_location)).getText().toString();
    }

    /**
     * Same contact and phone on every form; only the street detail differs.
     */
    private static void fill(Activity form, String detail) {
        ((EditText) form.findViewById(R.id.edt_consigneeName)).setText("李四");
        ((EditText) form.findViewById(R.id.edt_phoneNum)).setText("13900000139");
        ((EditText) form.findViewById(R.id.edt_detailedAddress)).setText(detail);
    }

    /** Taps save and waits for the form to say why it stays open. */
    private static void saveRefused(Activity form, String toast) throws Exception {
        // Saves, then waits until the expected toast is the latest one and checks the form is
        // still open.
        form.findViewById(R.id.btn_newaddress_save).performClick();
        AppTestSupport.waitUntil(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
    }

    @Test
    public void manageAddresses() throws Exception {
        // The controller is kept so the list screen can be paused and resumed around the child
        // screens it opens.
        ActivityController<AddressManagerActivity> manager = Robolectric.buildActivity(AddressManagerActivity.class).setup();
        final RecyclerView list = manager.get().findViewById(R.id.recyview_address_manager);
        final int before = addresses().size();
        // The first load must show every address the server holds for user 138.
        AppTestSupport.waitUntil("address list", () -> list.getAdapter().getItemCount() == before);

        // add one, as the default, with the region from the wheels
        manager.get().findViewById(R.id.text_newAddress).performClick();
        // Pausing as the add screen covers the list; the resume afterwards makes the list load
        // again.
        manager.pause();
        NewAddressActivity add = Robolectric.buildActivity(NewAddressActivity.class,
                AppTestSupport.nextStarted(NewAddressActivity.class)).setup().get();
        // One step down the province wheel gives this province, city and county.
        assertEquals("浙江省杭州市西湖区", pickSecondProvince(add));
        ((EditText) add.findViewById(R.id.edt_consigneeName)).setText("李四");
        ((EditText) add.findViewById(R.id.edt_phoneNum)).setText("13900000139");
        ((EditText) add.findViewById(R.id.edt_detailedAddress)).setText("文三路2号");
        // The toggle marks the new address as the default before saving.
        add.findViewById(R.id.img_defaultBtn).performClick();
        add.findViewById(R.id.btn_newaddress_save).performClick();
        AppTestSupport.waitUntil("saved", add::isFinishing);
        // Resuming reloads the list, which now has one more row.
        manager.resume();
        AppTestSupport.waitUntil("new row", () -> list.getAdapter().getItemCount() == before + 1);
        // Rows are found by name because the list order is not known in advance.
        int added = rowOf(list, "李四");
        assertEquals("13900000139", ((TextView) row(list, added).findViewById(R.id.text_user_phonenum)).getText().toString());
        assertEquals("浙江省杭州市西湖区文三路2号", ((TextView) row(list, added).findViewById(R.id.text_user_address)).getText().toString());
        // The new default shows the default label in its row.
        assertEquals("默认地址", ((TextView) row(list, added).findViewById(R.id.text_default_address)).getText().toString());

        // edit it
        row(list, added).findViewById(R.id.rl_change_address).performClick();
        // Same pause and resume pattern as for adding.
        manager.pause();
        ChangeAddressActivity change = Robolectric.buildActivity(ChangeAddressActivity.class,
                AppTestSupport.nextStarted(ChangeAddressActivity.class)).setup().get();
        // The change form must have a region or it refuses to save, so one is picked again.
        pickSecondProvince(change);
        ((EditText) change.findViewById(R.id.edt_consigneeName)).setText("李四");
        ((EditText) change.findViewById(R.id.edt_phoneNum)).setText("13900000139");
        ((EditText) change.findViewById(R.id.edt_detailedAddress)).setText("文三路8号");
        change.findViewById(R.id.btn_newaddress_save).performClick();
        AppTestSupport.waitUntil("changed", change::isFinishing);
        manager.resume();
        AppTestSupport.waitUntil("changed row", () -> ((TextView) row(list, rowOf(list, "李四"))
                .findViewById(R.id.text_user_address)).getText().toString().endsWith("文三路8号"));

        // make the first one the default again
        row(list, rowOf(list, "张三")).findViewById(R.id.img_set_default).performClick();
        // The server sets acquiesce to 1 on the chosen default; address returns the current record
        // on every poll.
        AppTestSupport.waitUntil("default set", () -> address("张三").get("acquiesce").getAsInt() == 1);
        // the list reloads 2 s after the answer arrives: move the clock while waiting for it
        AppTestSupport.waitUntil("default shown", () -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return ((TextView) row(list, rowOf(list, "张三")).findViewById(R.id.text_default_address))
                    .getText().toString().equals("默认地址");
        });

        // delete the added one through the confirm dialog
        row(list, rowOf(list, "李四")).findViewById(R.id.rl_delete_address).performClick();
        // The delete button opens a confirm dialog; only confirming sends the request.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.btn_sureDelete).performClick();
        AppTestSupport.waitUntil("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server already has the original count back once the success toast shows.
        assertEquals(before, addresses().size());
        // The list reloads after a 2 s delay, so the main looper's clock is moved forward by that
        // much.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppTestSupport.waitUntil("row gone", () -> list.getAdapter().getItemCount() == before);
        assertFalse(confirm.isShowing());
    }

    @Test
    public void anAddressGivenToTheFormsFillsThem() throws Exception {
        // AddressBean fields are set through reflection; only name, mobile and street are given.
        AddressBean given = new AddressBean();
        ReflectionHelpers.setField(given, "name", "李四");
        ReflectionHelpers.setField(given, "mobile", "13900000139");
        ReflectionHelpers.setField(given, "address", "文三路2号");
        // Both the new and the change form take an address through the "AddressBean" extra and
        // prefill their fields from it.
        for (Class<? extends Activity> c : Arrays.asList(NewAddressActivity.class, ChangeAddressActivity.class)) {
            Activity form = Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c)
                    .putExtra("AddressBean", given)).setup().get();
            // The three fields joined must equal name, mobile and street in that order.
            assertEquals("李四13900000139文三路2号", text(form, R.id.edt_consigneeName) + text(form, R.id.edt_phoneNum)
                    + text(form, R.id.edt_detailedAddress));
        }
    }

    @Test
    public void anAddressIsSavedOnlyWithARegionAndWhenTheServerAgrees() throws Exception {
        // the region lists cannot load: saving asks for a region, the picker opens with no field
        // focused and its OK does nothing
        AppTestSupport.serverOutOfReach();
        // The same refusals are checked on both forms while the server is unreachable.
        for (Class<? extends Activity> c : Arrays.asList(NewAddressActivity.class, ChangeAddressActivity.class)) {
            // Toasts from the previous form are cleared so that an old one cannot satisfy the
            // check.
            ShadowToast.reset();
            Activity form = Robolectric.buildActivity(c).setup().get();
            fill(form, "文三路2号");
            form.findViewById(R.id.btn_newaddress_save).performClick();
            // Saving without a region is refused on the device at once.
            assertEquals("请选择所在地区！", ShadowToast.getTextOfLatestToast());
            form.findViewById(R.id.rlt_open_address).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.box_btn_ok).performClick();
            // With no wheel data, OK leaves the location field empty.
            assertEquals("", text(form, R.id.text_address_location));
        }

        // the server refuses the change of an address deleted meanwhile, then the network is gone
        AppTestSupport.startServer();
        // An address created directly on the server; its id is read from the result object of the
        // reply.
        String id = new org.json.JSONObject(post("/customer/addCusAddressForApp", "cus_user_id=138&cus_name=x&cus_mobile=13700000137"
                + "&province_value=p&city_value=c&address=a")).getJSONObject("result").getString("id");
        // The change form edits the address whose id arrives in the "addressID" extra.
        ChangeAddressActivity change = Robolectric.buildActivity(ChangeAddressActivity.class,
                new Intent().putExtra("addressID", id)).setup().get();
        pickSecondProvince(change);
        fill(change, "文三路8号");
        // Deleted behind the form's back, so the server refuses the later change.
        post("/customer/deleteAddress", "id=" + id);
        saveRefused(change, "地址不存在");
        AppTestSupport.serverOutOfReach();
        // With the server unreachable, the same save ends in the network toast and the form stays
        // open.
        saveRefused(change, "网络无法访问，请检查网络连接");

        // a new address after logging out elsewhere, then without the network
        AppTestSupport.startServer();
        // Removing the stored user id from the preferences acts as a logout made elsewhere.
        Utils.RemoveValue(RuntimeEnvironment.getApplication(), "UserId");
        NewAddressActivity add = Robolectric.buildActivity(NewAddressActivity.class).setup().get();
        pickSecondProvince(add);
        fill(add, "文三路2号");
        // The new form checks for the user id before sending, so it asks the user to log in.
        saveRefused(add, "请先登录");
        AppTestSupport.serverOutOfReach();
        saveRefused(add, "网络无法访问，请检查网络连接");
        // The server is restarted so tearDown's settle and later tests have it.
        AppTestSupport.startServer();
    }

    @Test
    public void pickTheDeliveryAddressForAnOrder() throws Exception {
        // The form values are percent-encoded because post writes the body unchanged; acquiesce=0
        // keeps the seeded default in place.
        post("/customer/addCusAddressForApp", "cus_user_id=138&cus_name=%E7%8E%8B%E4%BA%94&cus_mobile=13700000137"
                + "&province_value=%E6%B5%99%E6%B1%9F%E7%9C%81&city_value=%E9%87%91%E5%8D%8E%E5%B8%82"
                + "&area_value=%E4%B8%9C%E9%98%B3%E5%B8%82&address=%E5%B7%A5%E5%9D%8A3%E5%8F%B7&acquiesce=0");
        // Read back from the store to know the id the server gave it.
        final JsonObject picked = address("王五");
        // "buy now" on a goods page, as NewShopGoodsDetailActivity starts the order screen
        Intent buy = new Intent(RuntimeEnvironment.getApplication(), CreateOrdeForDetailsActivity.class)
                .putExtra("busCommodityId", 56401).putExtra("commodityName", "红木雕花三人沙发")
                .putExtra("commodityImgUrl", "http://img.mall.example/goods/564_1.jpg")
                .putExtra("commodityPrice", "12800.00").putExtra("bus_user_id", 33);
        // The controller is kept so the order screen can be paused, stopped, restarted and resumed
        // around the picker.
        ActivityController<CreateOrdeForDetailsActivity> order = Robolectric.buildActivity(CreateOrdeForDetailsActivity.class, buy).setup();
        final CreateOrdeForDetailsActivity screen = order.get();
        // The last address whose acquiesce is 1 is taken as the default; the test needs one to
        // exist.
        JsonObject defaultAddress = null;
        for (JsonObject a : addresses()) {
            defaultAddress = a.get("acquiesce").getAsInt() == 1 ? a : defaultAddress;
        }
        // The screen shows province, city, area and street joined with no separators.
        final String byDefault = defaultAddress.get("province_value").getAsString() + defaultAddress.get("city_value").getAsString()
                + defaultAddress.get("area_value").getAsString() + defaultAddress.get("address").getAsString();
        AppTestSupport.waitUntil("default address", () -> text(screen, R.id.text_confirmpay_address).equals(byDefault));
        AppTestSupport.settle(); // the screen asks on create and again on resume; both answers are in before the user picks

        screen.findViewById(R.id.adressgunali).performClick();
        // The picker is started for a result; its Intent is taken so that the answer can be
        // delivered back to the order screen.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Pause and stop as the picker covers the order screen.
        order.pause().stop();
        SelectAddressManagerActivity select = Robolectric.buildActivity(SelectAddressManagerActivity.class, pick).setup().get();
        final RecyclerView list = select.findViewById(R.id.rv_selectadress);
        final int count = addresses().size();
        AppTestSupport.waitUntil("address rows", () -> list.getAdapter().getItemCount() == count);
        View row = row(list, rowOf(list, "王五"));
        // Only the default row shows the default marker; the newly posted one does not.
        assertEquals(View.VISIBLE, row(list, rowOf(list, defaultAddress.get("cus_name").getAsString())).findViewById(R.id.txet_moren).getVisibility());
        assertTrue(row.findViewById(R.id.txet_moren).getVisibility() != View.VISIBLE);
        row.findViewById(R.id.ll_selectadress).performClick();
        assertTrue(select.isFinishing());
        // Picking a row finishes the picker with result code 1001 and the chosen address in the
        // result Intent.
        assertEquals(1001, shadowOf(select).getResultCode());

        // The picker's code and Intent are handed to the order screen as its activity result.
        shadowOf(screen).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // Restart and resume as the picker closes; a resume that asks for the default again must
        // not override the pick.
        order.restart().resume();
        for (int i = 0; i < 20; i++) {   // any answer still on its way would land now
            AppTestSupport.idle();
            Thread.sleep(20);
        }
        assertEquals("王五13700000137", text(screen, R.id.text_name_phonenum));
        assertEquals("浙江省金华市东阳市工坊3号", text(screen, R.id.text_confirmpay_address));

        // the order goes out with the picked address
        screen.findViewById(R.id.text_confirmpaybtn).performClick();
        AppTestSupport.nextStarted(PayInterfaceActivity.class);
        // The newest order in the store is the one just placed.
        JsonArray orders = (JsonArray) backEnd.store().data("orders");
        JsonObject last = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals(picked.get("id").getAsInt(), last.get("cus_address_id").getAsInt());
        // The posted address is removed again so the user's addresses are as seeded.
        post("/customer/deleteAddress", "id=" + picked.get("id").getAsInt());
    }

    @Test
    public void aShopOnTheMap() throws Exception {
        // as NewShopHomeActivity opens it from the shop's address
        Intent shop = new Intent(RuntimeEnvironment.getApplication(), GaodemapActivity.class)
                .putExtra("address", "示例街").putExtra("addressinfo", "示例市示例区示例路示例街");
        // The two extras fill the name and detail lines of the screen.
        GaodemapActivity map = Robolectric.buildActivity(GaodemapActivity.class, shop).setup().get();
        assertEquals("示例街", text(map, R.id.address));
        assertEquals("示例市示例区示例路示例街", text(map, R.id.addressinfo));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());   // the permission tip
        // one system prompt asks for all three permissions (a second one while it is open is cancelled)
        Intent ask = shadowOf(map).getNextStartedActivityForResult().intent;
        // The request Intent lists the three permissions in the order the screen asks for them.
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));

        // The nearby button only shows a coming-soon toast.
        map.findViewById(R.id.zhoubian).performClick();
        assertEquals("敬请期待!", ShadowToast.getTextOfLatestToast());

        // no location fix here: the route screen opens and says so
        map.findViewById(R.id.lookrood).performClick();
        RouteActivity route = Robolectric.buildActivity(RouteActivity.class, AppTestSupport.nextStarted(RouteActivity.class)).setup().get();
        // Without a location fix the route screen opens and shows the failure text in place of a
        // distance.
        assertEquals("定位失败，无法显示路线", text(route, R.id.route_distance));

        // the choice of map app
        map.findViewById(R.id.openothermap).performClick();
        android.widget.PopupWindow choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(choice.isShowing());
        assertEquals("打开高德地图", ((TextView) choice.getContentView().findViewById(R.id.map_gaode)).getText().toString());
        TextView baidu = choice.getContentView().findViewById(R.id.map_baidu);
        assertEquals("打开百度地图", baidu.getText().toString());
        baidu.performClick();
        // Choosing the other map app starts an Intent aimed at that app's package.
        Intent other = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", other.getPackage());
        // The data must start with the exact direction URI the popup builds.
        assertTrue(other.getDataString().startsWith("baidumap://map/direction?destination=latlng:39.876102,116.310661"));
        assertFalse(choice.isShowing());

        // AMap is not installed: one try to open it, one toast
        map.findViewById(R.id.openothermap).performClick();
        // From here an Intent no installed app can handle throws, as on a device without that app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        int toasts = ShadowToast.shownToastCount();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.map_gaode).performClick();
        // Exactly one toast is added, so the failed start is reported once and not retried.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("请安装高德地图！", ShadowToast.getTextOfLatestToast());
    }
}
