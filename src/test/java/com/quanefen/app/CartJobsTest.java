/*
 * Drives the cart, ordering and payment screens end to end against the shared test server,
 * checking both what the screens show and what the server stored. In setUp each test logs in the
 * seeded user and empties that user's cart. The tests then seed data straight over HTTP through
 * call(), work the UI with Robolectric, and read results back from the server's in-memory store
 * through cartRows and orderByTradeNo. tearDown waits for requests still in flight, so their
 * answers do not land in the next test. Helpers such as row and item force a layout, so list
 * children exist before they are read or tapped.
 */
package com.quanefen.app;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanefen.app.activity.MainActivity;
import com.quanefen.app.adapter.CreateOrderAdapter;
import com.quanefen.app.bean.SelectShopCarBean;
import com.quanefen.app.bean.newbean.LoginBean;
import com.quanefen.app.activity.newactivity.CreateOrdeForDetailsActivity;
import com.quanefen.app.activity.newactivity.CreateOrderActivity;
import com.quanefen.app.activity.newactivity.NewWaitDeliverGoodsActivity;
import com.quanefen.app.activity.newactivity.PayInterfaceActivity;
import com.quanefen.app.activity.newactivity.PaymentSuccessActivity;
import com.quanefen.app.fragment.NewShopCarFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import cn.beecloud.BCPay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart tab, ordering from the cart and buying now, paying. */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {
    /**
     * The seeded user's id. It is sent as cus_user_id in every direct call and matched against
     * stored cart rows.
     */
    private static final int USER = 138;
    private server.Server backEnd;

    @Before
    public void setUp() throws Exception {
        backEnd = AppTestSupport.startServer();
        LoginBean.getInstance().clean(); // logIn waits for the login flag, left set by an earlier test
        AppTestSupport.logIn("13800000138", "abc123");
        // the seeded user's cart starts empty in each test (no ids: the whole cart)
        call("/customer/deleteAllCusShoppingcart", "cus_user_id", "" + USER);
    }

    /** Late answers (the buy-now screen asks for its default address on create and on resume) land before the next test. */
    @After
    public void tearDown() throws Exception {
        AppTestSupport.settle();
    }

    /** The cart tab (with its selection and total rule): goods by store, select goods / a store / all, delete, empty checkout refused. */
    @Test
    public void cartTabSelectsTotalsAndDeletes() throws Exception {
        addToCart(56901, 2); // 长方凳 680.00 ×2, 东阳木艺馆
        addToCart(58001, 1); // 北欧白橡木餐桌 2980.00, 北欧简居
        // openCart returns once at least one store is listed. Stores are group rows with their
        // goods following them, so positions 0 to 3 are store, goods, store, goods.
        MainActivity main = openCart();
        ExpandableListView list = main.findViewById(R.id.id_elv_listview);
        TextView total = main.findViewById(R.id.id_tv_totalPrice);
        TextView checkout = main.findViewById(R.id.id_tv_totalCount_jiesuan);
        CheckBox all = main.findViewById(R.id.id_cb_select_all);
        assertEquals("东阳木艺馆", text(row(list, 0), R.id.cart_store_name));
        assertEquals("长方凳", text(row(list, 1), R.id.cart_goods_name));
        assertEquals("x2", text(row(list, 1), R.id.cart_goods_number));
        assertEquals("北欧简居", text(row(list, 2), R.id.cart_store_name));
        assertEquals("北欧白橡木餐桌", text(row(list, 3), R.id.cart_goods_name));

        // Nothing is selected yet, so checkout must refuse with a toast and start nothing.
        checkout.performClick();
        AppTestSupport.idle(); // ButterKnife takes the next click only after its posted re-enable
        assertEquals("请选择需要购买的商品", ShadowToast.getTextOfLatestToast());
        // started drains the started list, so the later nextStarted calls see only newer starts.
        assertFalse(started(CreateOrderActivity.class));

        // one goods line: its store (holding only it) becomes checked; price × number
        row(list, 1).findViewById(R.id.cart_goods_check).performClick();
        // Worked: 680.00 × 2 = 1360.0. The 2 in the checkout label counts pieces, not lines.
        assertEquals("1360.0", total.getText().toString());
        assertEquals("结算(2)", checkout.getText().toString());
        assertTrue(((CheckBox) row(list, 0).findViewById(R.id.cart_store_check)).isChecked());
        assertFalse(all.isChecked());
        // a whole store: now every store is checked, so is "all"
        row(list, 2).findViewById(R.id.cart_store_check).performClick();
        // Worked: 1360.0 + 2980.00 = 4340.0, and 2 + 1 = 3 pieces.
        assertEquals("4340.0", total.getText().toString());
        assertEquals("结算(3)", checkout.getText().toString());
        assertTrue(all.isChecked());
        // Unchecking all drops every selection, so the total and the count go back to zero.
        all.performClick();
        assertEquals("0.0", total.getText().toString());
        assertEquals("结算(0)", checkout.getText().toString());

        // edit mode, check the table, delete it: gone on the server and from the list
        main.findViewById(R.id.tv_edit_all).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_ll_editing_all_state).getVisibility());
        // Position 3 is the table under the second store; deleting it leaves one store group.
        row(list, 3).findViewById(R.id.cart_goods_check).performClick();
        main.findViewById(R.id.id_tv_delete_all).performClick();
        // The list shrinks only once the server has answered, so the test waits on the group count
        // rather than checking at once.
        AppTestSupport.waitUntil("deletion", () -> list.getExpandableListAdapter().getGroupCount() == 1);
        // Checked against the server's stored cart, not only the screen.
        assertEquals(1, cartRows());
        assertEquals("长方凳", text(row(list, 1), R.id.cart_goods_name));

        // the tab's view made anew (detached, attached): the cart loads again
        Fragment cart = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            cart = f instanceof NewShopCarFragment ? f : cart;
        }
        // commitNow runs each transaction at once, so the view is destroyed and rebuilt before the
        // next line.
        main.getSupportFragmentManager().beginTransaction().detach(cart).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(cart).commitNow();
        // The rebuilt view holds a new list, so the earlier list reference would not see the
        // reload.
        ExpandableListView again = cart.getView().findViewById(R.id.id_elv_listview);
        AppTestSupport.waitUntil("cart again", () -> again.getExpandableListAdapter().getGroupCount() == 1);
    }

    /** Order from the cart and buy now, both with the default address; both orders on the server. */
    @Test
    public void ordersFromCartAndBuyNow() throws Exception {
        addToCart(56901, 2);
        MainActivity main = openCart();
        main.findViewById(R.id.id_cb_select_all).performClick();
        main.findViewById(R.id.id_tv_totalCount_jiesuan).performClick();
        Intent toOrder = AppTestSupport.nextStarted(CreateOrderActivity.class);
        // The cart total goes to the order screen as a string extra: 680.00 × 2 gives 1360.0.
        assertEquals("1360.0", toOrder.getStringExtra("shopCarTotal"));

        CreateOrderActivity order = Robolectric.buildActivity(CreateOrderActivity.class, toOrder).setup().get();
        RecyclerView items = order.findViewById(R.id.reyview_createorder);
        // The default address and the goods rows come from separate answers, so the wait covers
        // both.
        AppTestSupport.waitUntil("address and goods", () -> "张三\t13800000138".equals(text(order, R.id.text_name_phonenum))
                && items.getAdapter().getItemCount() == 1);
        // R.string.total as the cart formats it, read back through BigDecimalUtil
        assertEquals("¥1360.00", text(order, R.id.tv_confirmpay_amount));
        // the row's total is held once in the selection, however often the rows are bound
        ((CreateOrderAdapter) items.getAdapter()).search();
        // Binding row 0 again after search() must not add a second entry to the SelectShopCarBean
        // selection.
        item(items, 0);
        assertEquals(1, SelectShopCarBean.getInstents().getCount());
        // Confirming creates the order on the server and opens the payment screen with the order's
        // trade number.
        order.findViewById(R.id.text_confirmpaybtn).performClick();
        Intent toPay = AppTestSupport.nextStarted(PayInterfaceActivity.class);
        // The trade number links the payment intent to the stored order.
        JsonObject created = orderByTradeNo(toPay.getStringExtra("out_trade_no"));
        assertEquals("待支付", created.get("status_value").getAsString());
        assertEquals("1360.00", created.get("total_money").getAsString());
        assertEquals(defaultAddressId(), created.get("cus_address_id").getAsInt());
        assertEquals("1360.0", toPay.getStringExtra("payment"));
        // Ordering from the cart also removes those rows from the user's cart on the server.
        assertEquals(0, cartRows());
        assertTrue(order.isFinishing());

        // buy now, as the goods page starts it, with the default address
        Intent buy = new Intent(RuntimeEnvironment.getApplication(), CreateOrdeForDetailsActivity.class)
                .putExtra("busCommodityId", 59101).putExtra("commodityName", "胡桃木床头柜")
                .putExtra("commodityImgUrl", "http://img.mall.example/goods/591.jpg").putExtra("commodityPrice", "960.00")
                .putExtra("bus_user_id", 3);
        // The extras match what the goods page puts in; the order below is expected at this sku's
        // 960.00.
        CreateOrdeForDetailsActivity buyNow = Robolectric.buildActivity(CreateOrdeForDetailsActivity.class, buy).setup().get();
        AppTestSupport.waitUntil("default address", () -> "张三\t13800000138".equals(text(buyNow, R.id.text_name_phonenum)));
        buyNow.findViewById(R.id.text_confirmpaybtn).performClick();
        toPay = AppTestSupport.nextStarted(PayInterfaceActivity.class);
        created = orderByTradeNo(toPay.getStringExtra("out_trade_no"));
        assertEquals(defaultAddressId(), created.get("cus_address_id").getAsInt());
        assertEquals("960.00", created.get("total_money").getAsString());
        // Buy now passes payment as 960.00, while the cart path passed 1360.0; both forms are
        // checked exactly.
        assertEquals("960.00", toPay.getStringExtra("payment"));
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
    }

    /** An address picked on the cart's order screen stays when the screen resumes and goes out with the order. */
    @Test
    public void cartOrderKeepsAPickedAddress() throws Exception {
        addToCart(56901, 1);
        // A second address added straight on the server. Its id is read from result.id and deleted
        // again at the end of the test.
        int picked = call("/customer/addCusAddressForApp", "cus_user_id", "" + USER, "cus_name", "王五", "cus_mobile", "13700000137",
                "province_value", "浙江省", "city_value", "杭州市", "area_value", "西湖区", "address", "文三路2号")
                .getAsJsonObject("result").get("id").getAsInt();
        MainActivity main = openCart();
        main.findViewById(R.id.id_cb_select_all).performClick();
        main.findViewById(R.id.id_tv_totalCount_jiesuan).performClick();
        ActivityController<CreateOrderActivity> order = Robolectric.buildActivity(CreateOrderActivity.class,
                AppTestSupport.nextStarted(CreateOrderActivity.class)).setup();
        AppTestSupport.waitUntil("default address", () -> "张三\t13800000138".equals(text(order.get(), R.id.text_name_phonenum)));
        AppTestSupport.settle(); // the screen asks on create and again on resume; both answers are in before the user picks
        // the picker (SelectAddressManagerActivity) answers with the other address; the screen resumes
        order.get().findViewById(R.id.adressgunali).performClick();
        // Only the picker's intent is taken. The picker itself is never run; its answer is
        // delivered directly with receiveResult.
        Intent pick = shadowOf(order.get()).getNextStartedActivityForResult().intent;
        // Pausing and stopping first copies leaving the screen for the picker, so the restart and
        // resume below run the same address request that could overwrite the pick.
        order.pause().stop();
        // The extras are keyed as the picker's answer: name and phone joined together, the full
        // address, and the id as a string.
        shadowOf(order.get()).receiveResult(pick, 1001, new Intent().putExtra("namenum", "王五13700000137")
                .putExtra("adress", "浙江省杭州市西湖区文三路2号").putExtra("addressid", "" + picked));
        order.restart().resume();
        // This is the local settle: it idles for a fixed 300 ms rather than waiting for the
        // client's queue to empty. Any late default-address answer would therefore show up and
        // overwrite the pick before the assertion.
        settle();
        assertEquals("王五13700000137", text(order.get(), R.id.text_name_phonenum));
        order.get().findViewById(R.id.text_confirmpaybtn).performClick();
        JsonObject created = orderByTradeNo(AppTestSupport.nextStarted(PayInterfaceActivity.class).getStringExtra("out_trade_no"));
        // The address is removed before asserting, so a failing assertion does not leave it behind
        // for later tests.
        call("/customer/deleteAddress", "id", "" + picked);
        assertEquals(picked, created.get("cus_address_id").getAsInt());
    }

    /** Not paid keeps the order unpaid; a paid answer shows PaymentSuccessActivity and its links. */
    @Test
    public void paysAnOrder() throws Exception {
        // The order is created directly on the server, so this test starts straight at the payment
        // screen.
        JsonObject payment = call("/commodity_3/createOrderBydetail", "cus_user_id", "" + USER, "cus_address_id", "" + defaultAddressId(),
                "sku_id", "59101", "count", "1", "remarks", "").getAsJsonObject("result");
        String tradeNo = payment.get("out_trade_no").getAsString();
        Intent toPay = new Intent(RuntimeEnvironment.getApplication(), PayInterfaceActivity.class)
                .putExtra("ordertitle", payment.get("title").getAsString()).putExtra("payment", "960.00").putExtra("out_trade_no", tradeNo);
        PayInterfaceActivity pay = Robolectric.buildActivity(PayInterfaceActivity.class, toPay).setup().get();
        ListView methods = pay.findViewById(R.id.payMethod);

        // Alipay: the billing stand-in answers not paid; the user sees nothing new
        tapRow(methods, 1);
        AppTestSupport.idle();
        assertFalse(started(PaymentSuccessActivity.class));
        assertFalse(pay.isFinishing());
        assertEquals("待支付", orderByTradeNo(tradeNo).get("status_value").getAsString());
        // WeChat counts as not installed
        tapRow(methods, 0);
        assertEquals("您尚未安装微信或者安装的微信版本不支持", ShadowToast.getTextOfLatestToast());

        // Makes the next payment answer come back as paid.
        BCPay.setNextPaymentPaidForTest();
        tapRow(methods, 0);
        // The paid answer moves on to the success screen and finishes the payment screen.
        Intent success = AppTestSupport.nextStarted(PaymentSuccessActivity.class);
        assertTrue(pay.isFinishing());
        assertEquals("微信", success.getStringExtra("paymentway"));
        // Nothing in the app tells the server of a payment: the order stays as the app's calls left it.
        assertEquals("待支付", orderByTradeNo(tradeNo).get("status_value").getAsString());

        // Built from the intent the payment screen sent, so it shows the payment way and amount
        // passed along.
        PaymentSuccessActivity done = Robolectric.buildActivity(PaymentSuccessActivity.class, success).setup().get();
        assertEquals("微信", text(done, R.id.tv_aps_way));
        assertEquals("960.00", text(done, R.id.tv_aps_money));
        done.findViewById(R.id.tv_aps_see).performClick();
        // Only the start is checked; the intent itself is not read.
        AppTestSupport.nextStarted(NewWaitDeliverGoodsActivity.class);
        // A fresh screen for each link, because each tap finishes the screen it was made on.
        for (int link : new int[]{R.id.tv_aps_return, R.id.tv_right}) {
            done = Robolectric.buildActivity(PaymentSuccessActivity.class, success).setup().get();
            done.findViewById(link).performClick();
            // Both links return to MainActivity with the flag extra set to loginflag.
            assertEquals("loginflag", AppTestSupport.nextStarted(MainActivity.class).getStringExtra("flag"));
            assertTrue(done.isFinishing());
        }
    }

    // ---- helpers ----

    /** Opens the main screen and its cart tab, and waits for both cart loads (create and resume). */
    private static MainActivity openCart() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_home_shopCar).performClick();
        ExpandableListView list = main.findViewById(R.id.id_elv_listview);
        // A counter held in an array, so the anonymous observer can change it.
        final int[] loads = new int[1];
        list.getExpandableListAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                loads[0]++;
            }
        });
        // Two changes are expected, one from the load on create and one on resume. Waiting for
        // only the first could read a list that the second load then replaces.
        AppTestSupport.waitUntil("cart", () -> loads[0] >= 2 && list.getExpandableListAdapter().getGroupCount() > 0);
        return main;
    }

    /** Whether the app started an activity of this class since the last look (drains the started list). */
    static boolean started(Class<?> activity) {
        boolean found = false;
        // Reads until the queue is empty, so a later call sees only newer starts.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            found |= i.getComponent() != null && i.getComponent().getClassName().equals(activity.getName());
        }
        return found;
    }

    private static View row(AbsListView list, int position) {
        // An exact 1080 × 10000 measure and layout makes the list create child views for the rows
        // that fit. The child index is the position minus the first visible position, and rows
        // that did not fit come back null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static void tapRow(ListView list, int position) {
        // The row position doubles as the item id here.
        list.performItemClick(row(list, position), position, position);
    }

    static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        // findViewHolderForAdapterPosition depends on the layout above and yields no holder for
        // rows that were not laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets answers to requests already sent arrive (to see that nothing overwrites what is shown). */
    static void settle() throws Exception {
        // Idles for a fixed 300 ms, unlike AppTestSupport.settle, which waits on the client's call
        // counts. The final idle runs anything posted during the last sleep.
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            AppTestSupport.idle();
            Thread.sleep(20);
        }
        AppTestSupport.idle();
    }

    private void addToCart(int sku, int number) throws Exception {
        // These tests treat a status of "0" as success.
        assertEquals("0", call("/commodity_2/addCusShoppingcart", "cus_user_id", "" + USER, "sku_id", "" + sku,
                "number", "" + number).get("status").getAsString());
    }

    private int cartRows() {
        int n = 0;
        // Counts straight from the server's stored cart data, leaving out other users' rows.
        for (JsonElement c : backEnd.store().data("cart").getAsJsonArray()) {
            n += c.getAsJsonObject().get("cus_user_id").getAsInt() == USER ? 1 : 0;
        }
        return n;
    }

    private int defaultAddressId() throws Exception {
        // The default address is whatever findOneByCusId returns for the user.
        return call("/customer/findOneByCusId", "cus_user_id", "" + USER).getAsJsonObject("result").get("id").getAsInt();
    }

    private JsonObject orderByTradeNo(String tradeNo) {
        for (JsonElement o : backEnd.store().data("orders").getAsJsonArray()) {
            if (o.getAsJsonObject().get("out_trade_no").getAsString().equals(tradeNo)) {
                return o.getAsJsonObject();
            }
        }
        // A missing trade number fails the test instead of returning null.
        throw new AssertionError("no order " + tradeNo);
    }

    /** Posts a form straight to the replacement server (test setup) and returns its JSON answer. */
    static JsonObject call(String path, String... keysAndValues) throws Exception {
        StringBuilder form = new StringBuilder();
        // Arguments alternate key and value. Only the values are URL-encoded; keys go in as
        // written.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        // Reads the server property at call time, so it follows whatever startServer or
        // serverOutOfReach last set.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("quanefen.server") + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // getInputStream throws on an HTTP error status, so a failing call fails the test.
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        // The answer must parse as a JSON object, or the call fails.
        return JsonParser.parseString(new String(body.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
