/*
 * Drives the order screens under Robolectric against the replacement server. Before each test,
 * setUp registers a fresh user with one address and logs in. Each test creates orders through the
 * server's endpoints, moves them to paid or shipped directly in the server's store, then opens the
 * list and detail activities and checks what they show and what their buttons change in the store.
 * Orders are held as the elements find takes from the store's "orders" array, so reading a field
 * after a click shows the server's current state without another request. The tests keep in step
 * with the asynchronous loads by waiting for exact row counts or for a screen's state text.
 */
package com.quanefen.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quanefen.app.activity.OrderTrackingActivity;
import com.quanefen.app.bean.newbean.LoginBean;
import com.quanefen.app.activity.newactivity.DrawbackApplyActivity;
import com.quanefen.app.activity.newactivity.NewAllOrlderActivity;
import com.quanefen.app.activity.newactivity.NewOrderDetailActivity;
import com.quanefen.app.activity.newactivity.NewWaitDeliverGoodsActivity;
import com.quanefen.app.activity.newactivity.NewWaitForReceivingActivity;
import com.quanefen.app.activity.newactivity.NewWaitPlayActivity;
import com.quanefen.app.activity.newactivity.OrderOtherDetailActivity;
import com.quanefen.app.activity.newactivity.PayInterfaceActivity;
import com.quanefen.app.activity.newactivity.WaitDeliverGoodsDetailActivity;
import com.quanefen.app.activity.newactivity.WaitForReceivingDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.quanefen.app.CartJobsTest.call;
import static com.quanefen.app.CartJobsTest.item;
import static com.quanefen.app.CartJobsTest.settle;
import static com.quanefen.app.CartJobsTest.started;
import static com.quanefen.app.CartJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order lists and their actions, order details, refund, tracking. Each test has a fresh user. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * Handle returned by startServer. Its store holds the "orders" array that find scans and that
     * paid and shipped change.
     */
    private server.Server backEnd;
    /**
     * The id from the /register answer's result.id; it is sent as cus_user_id when adding the
     * address, finding it and creating orders.
     */
    private int user;

    @Before
    public void setUp() throws Exception {
        backEnd = AppTestSupport.startServer();
        // "137" plus eight zero-padded digits taken from nanoTime / 1000 mod 10^8. For example,
        // 123456789012345 ns → 123456789012 → 56789012 → "13756789012", eleven digits. A new
        // number each test means a new user with no orders from earlier tests.
        String phone = "137" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
        user = call("/register", "mobile", phone, "password", "abc123").getAsJsonObject("result").get("id").getAsInt();
        // This is the user's only address, so findOneByCusId in order() returns it. The detail
        // screen is expected to show its parts joined without separators.
        call("/customer/addCusAddressForApp", "cus_user_id", "" + user, "cus_name", "王五", "cus_mobile", phone,
                "province_value", "浙江省", "city_value", "杭州市", "area_value", "西湖区", "address", "文三路2号");
        LoginBean.getInstance().clean(); // logIn waits for the login flag, left set by an earlier test
        AppTestSupport.logIn(phone, "abc123");
    }

    /** Each list shows its state's orders; pay later, cancel, confirm receipt and delete reach the server and the list. */
    @Test
    public void orderListsAndTheirActions() throws Exception {
        // Creation order fixes list positions. Each order takes three rows (head, goods row,
        // footer), and lists show the newest first.
        JsonObject unpaidOrder = order(56901, 2);                 // 待支付, 1360.00
        JsonObject cancelledOrder = order(57201, 1);              // 待支付, to cancel
        JsonObject paidOrder = paid(order(59101, 1));             // 待发货
        JsonObject shippedOrder = shipped(paid(order(56501, 1))); // 待收货

        // all orders, newest first: head, one goods row, footer each
        RecyclerView all = list(open(NewAllOrlderActivity.class).get(), 12);
        // Newest first, the shipped order fills rows 0–2, the paid one 3–5, the cancelled one 6–8
        // and the unpaid one 9–11, so 12 rows in all.
        assertEquals("待收货", text(item(all, 0), R.id.text_orderstate));
        assertEquals("待发货", text(item(all, 3), R.id.text_orderstate));
        assertEquals("东阳木艺馆", text(item(all, 9), R.id.text_orldernumber));
        assertEquals("长方凳", text(item(all, 10), R.id.text_waitorder_comname));
        assertEquals("1360.00", text(item(all, 11), R.id.tv_price));
        // NewAllOrlderAdapter writes its labels and toasts as unicode escapes: compared in that same form
        assertEquals("\u53BB\u652F\u4ED8", text(item(all, 11), R.id.text_go_pay));

        // 待支付: pay later opens the pay page with the server's total; cancel reaches the server and the list
        RecyclerView waitPay = list(open(NewWaitPlayActivity.class).get(), 6);
        // With only unpaid orders listed, the to-be-cancelled order (newer) fills rows 0–2 and the
        // unpaid one 3–5. Row 5 is the unpaid order's footer.
        item(waitPay, 5).findViewById(R.id.text_go_pay).performClick();
        Intent toPay = AppTestSupport.nextStarted(PayInterfaceActivity.class);
        assertEquals("1360.00", toPay.getStringExtra("payment"));
        // The pay page must name the same out_trade_no the server gave the order, or the payment
        // would settle another order.
        assertEquals(field(unpaidOrder, "out_trade_no"), toPay.getStringExtra("out_trade_no"));
        item(waitPay, 2).findViewById(R.id.text_quxiao).performClick();
        // Cancelling takes the order out of the to-pay list: 6 rows drop to 3. Waiting for that
        // count is how the test knows the answer came back.
        list(waitPay, 3);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // Read from the live store element, this shows the cancel reached the server and not just
        // the list.
        assertEquals("已取消", field(cancelledOrder, "status_value"));

        // 待发货: paid orders, no buttons
        RecyclerView waitDeliver = list(open(NewWaitDeliverGoodsActivity.class).get(), 3);
        // The single paid order fills rows 0–2. Row 2 is its footer and row 1 its goods row.
        assertEquals("已付款", text(item(waitDeliver, 2), R.id.tv_payment));
        assertEquals("x1", text(item(waitDeliver, 1), R.id.tv_count));

        // 待收货: confirm receipt
        RecyclerView waitReceive = list(open(NewWaitForReceivingActivity.class).get(), 3);
        // On the to-receive list the footer's text_quxiao button confirms receipt; its text_go_pay
        // button opens tracking (see tracksAShipment).
        item(waitReceive, 2).findViewById(R.id.text_quxiao).performClick();
        // The confirmed order leaves this list, so the count falls from 3 to 0.
        list(waitReceive, 0);
        assertEquals("收货成功", ShadowToast.getTextOfLatestToast());
        assertEquals("订单完成", field(shippedOrder, "status_value"));

        // all orders again: the cancelled one can be deleted
        all = list(open(NewAllOrlderActivity.class).get(), 12);
        assertEquals("已取消", text(item(all, 6), R.id.text_orderstate));
        // Row 8 is the cancelled order's footer. In that state the same text_go_pay button deletes
        // instead of paying, and the list shrinks from 12 to 9.
        item(all, 8).findViewById(R.id.text_go_pay).performClick();
        list(all, 9);
        assertEquals("\u5220\u9664\u6210\u529F", ShadowToast.getTextOfLatestToast());
        // find returns null once the order is gone from the store's array.
        assertNull(find(id(cancelledOrder)));
        // Deleting one order must leave the others as they were.
        assertEquals("待发货", field(paidOrder, "status_value"));
    }

    /** From the all-orders list each state opens its detail screen, filled from the server, with its action. */
    @Test
    public void orderDetailsByState() throws Exception {
        JsonObject unpaidOrder = order(56901, 2);
        JsonObject paidOrder = paid(order(59101, 1));
        JsonObject shippedOrder = shipped(paid(order(56501, 1)));
        JsonObject cancelledOrder = order(57201, 1);
        // Cancelled on the server before the list loads, so the list shows it as cancelled from
        // the start. Newest first, the positions are: cancelled 0–2, shipped 3–5, paid 6–8, unpaid
        // 9–11.
        call("/commodity_3/cancelOrder", "order_centre_id", "" + id(cancelledOrder));
        RecyclerView all = list(open(NewAllOrlderActivity.class).get(), 12);

        // 待支付 → NewOrderDetailActivity: pay starts the pay page once, with the server's total
        item(all, 10).findViewById(R.id.orlderdetails).performClick();
        NewOrderDetailActivity unpaid = detail(NewOrderDetailActivity.class, unpaidOrder);
        assertEquals("王五", text(unpaid, R.id.tv_name));
        assertEquals("浙江省杭州市西湖区文三路2号", text(unpaid, R.id.tv_adress));
        assertEquals("东阳木艺馆", text(unpaid, R.id.text_shopname));
        assertEquals("共2件商品", text(unpaid, R.id.goodscount));
        // The unpaid order is two items at 680.00, so 2 × 680.00 = 1360.00.
        assertEquals("1360.00元", text(unpaid, R.id.zongprice));
        assertEquals("¥680.00", text(item((RecyclerView) unpaid.findViewById(R.id.rv_orlder), 0), R.id.text_waitorder_price));
        unpaid.findViewById(R.id.text_go_pay).performClick();
        assertEquals("1360.00", AppTestSupport.nextStarted(PayInterfaceActivity.class).getStringExtra("payment"));
        // After settling, no second PayInterfaceActivity start is pending, so one click started
        // the pay page exactly once.
        settle();
        assertFalse(started(PayInterfaceActivity.class));

        // 待发货 → WaitDeliverGoodsDetailActivity (its button applies for a refund; see appliesForARefund)
        item(all, 7).findViewById(R.id.orlderdetails).performClick();
        WaitDeliverGoodsDetailActivity deliver = detail(WaitDeliverGoodsDetailActivity.class, paidOrder);
        // One item of the other product: 960.00.
        assertEquals("960.00元", text(deliver, R.id.zongprice));
        assertEquals("申请退款", text(deliver, R.id.text_go_pay));

        // 待收货 → WaitForReceivingDetailActivity: confirm receipt
        item(all, 4).findViewById(R.id.orlderdetails).performClick();
        WaitForReceivingDetailActivity receive = detail(WaitForReceivingDetailActivity.class, shippedOrder);
        assertEquals("确认收货", text(receive, R.id.text_go_pay));
        receive.findViewById(R.id.text_go_pay).performClick();
        // The screen finishes only when the confirm request has answered, so the test waits on
        // isFinishing instead of checking right after the click.
        AppTestSupport.waitUntil("receipt", receive::isFinishing);
        assertEquals("收货成功", ShadowToast.getTextOfLatestToast());
        assertEquals("订单完成", field(shippedOrder, "status_value"));

        // any other state → OrderOtherDetailActivity: delete
        item(all, 1).findViewById(R.id.orlderdetails).performClick();
        OrderOtherDetailActivity other = detail(OrderOtherDetailActivity.class, cancelledOrder);
        // In the cancelled state the rlwl view is hidden.
        assertEquals(View.GONE, other.findViewById(R.id.rlwl).getVisibility());
        assertEquals("删除订单", text(other, R.id.text_go_pay));
        other.findViewById(R.id.text_go_pay).performClick();
        // Like the receipt, deletion ends the screen only after the server answers.
        AppTestSupport.waitUntil("deletion", other::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(find(id(cancelledOrder)));
    }

    /** Detail screens whose order did not load (it is gone from the server): their buttons do nothing. */
    @Test
    public void detailButtonsWithoutAnOrder() throws Exception {
        JsonObject gone = order(56501, 1);
        // Removes the same element find returned, so detail screens built with its id find nothing
        // to load.
        backEnd.store().data("orders").getAsJsonArray().remove(gone);
        WaitDeliverGoodsDetailActivity deliver = Robolectric.buildActivity(WaitDeliverGoodsDetailActivity.class,
                new Intent().putExtra("orderid", id(gone))).setup().get();
        WaitForReceivingDetailActivity receive = Robolectric.buildActivity(WaitForReceivingDetailActivity.class,
                new Intent().putExtra("orderid", id(gone))).setup().get();
        OrderOtherDetailActivity other = Robolectric.buildActivity(OrderOtherDetailActivity.class,
                new Intent().putExtra("orderid", id(gone))).setup().get();
        settle();
        started(Activity.class); // drains what the login started
        // Each click is followed by settle, so any request or start it triggers is done before the
        // next button and before the checks below.
        for (View button : new View[]{deliver.findViewById(R.id.text_go_pay), receive.findViewById(R.id.text_go_pay),
                receive.findViewById(R.id.chakanwuliu), other.findViewById(R.id.text_go_pay), other.findViewById(R.id.chakanwuliu)}) {
            button.performClick();
            settle();
        }
        // No button started a screen, and none finished its activity, while the order was missing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(receive.isFinishing() || other.isFinishing());
    }

    /** A refund for a paid order: an empty reason is refused, an application is sent. */
    @Test
    public void appliesForARefund() throws Exception {
        JsonObject paidOrder = paid(order(59101, 1));
        RecyclerView waitDeliver = list(open(NewWaitDeliverGoodsActivity.class).get(), 3);
        item(waitDeliver, 1).findViewById(R.id.orlderdetails).performClick();
        // The detail intent is taken from the list click, so the screen gets exactly the extras
        // the list supplies.
        Intent toDetail = AppTestSupport.nextStarted(WaitDeliverGoodsDetailActivity.class);
        ActivityController<WaitDeliverGoodsDetailActivity> detail = Robolectric.buildActivity(WaitDeliverGoodsDetailActivity.class, toDetail).setup();
        AppTestSupport.waitUntil("order", () -> "待发货".equals(text(detail.get(), R.id.text_orderstate)));
        detail.get().findViewById(R.id.text_go_pay).performClick();
        Intent toRefund = AppTestSupport.nextStarted(DrawbackApplyActivity.class);
        // The refund form is keyed by order_centre_no, not the numeric id the detail screens use.
        assertEquals(field(paidOrder, "order_centre_no"), toRefund.getStringExtra("order_centre_no"));
        // Pausing now and resuming after the refund is how the test makes the detail screen return
        // to the foreground, which the reload check below depends on.
        detail.pause();

        DrawbackApplyActivity refund = Robolectric.buildActivity(DrawbackApplyActivity.class, toRefund).setup().get();
        refund.findViewById(R.id.tv_right).performClick();
        // The empty-reason toast is checked after idling the main looper, so anything the tap
        // posted there has run.
        AppTestSupport.idle();
        assertEquals("意见不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) refund.findViewById(R.id.edt_tickling)).setText("尺寸不合适");
        refund.findViewById(R.id.tv_right).performClick();
        AppTestSupport.waitUntil("dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("申请已经提交,请耐心等待", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The store shows the refund: the order's state and its reason are both recorded on the
        // server.
        assertEquals("退款中", field(paidOrder, "status_value"));
        assertEquals("尺寸不合适", field(paidOrder, "refund_reason"));
        // The refund form does not finish at once. Advancing the main looper two seconds lets its
        // pending work run, after which it is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(refund.isFinishing());

        // back on the detail: it reloads, and the button now tells of the refund under way
        detail.resume();
        AppTestSupport.waitUntil("reload", () -> "退款中".equals(text(detail.get(), R.id.text_orderstate)));
        detail.get().findViewById(R.id.text_go_pay).performClick();
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        // While a refund is under way, the button shows an information dialog instead of opening a
        // second refund form.
        assertTrue(shadowOf(info).getMessage().toString().startsWith("您的订单正在申请退款中"));
        assertFalse(started(DrawbackApplyActivity.class));
        // Advances the clock again so delayed work from this dialog runs inside this test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Tracking from the list and from the detail: both name the order by order_centre_id; waybill and traces shown. */
    @Test
    public void tracksAShipment() throws Exception {
        JsonObject shippedOrder = shipped(paid(order(56501, 1)));
        RecyclerView waitReceive = list(open(NewWaitForReceivingActivity.class).get(), 3);
        // On the to-receive list, the footer's text_go_pay button opens tracking.
        item(waitReceive, 2).findViewById(R.id.text_go_pay).performClick();
        Intent fromList = AppTestSupport.nextStarted(OrderTrackingActivity.class);
        item(waitReceive, 1).findViewById(R.id.orlderdetails).performClick();
        WaitForReceivingDetailActivity detail = detail(WaitForReceivingDetailActivity.class, shippedOrder);
        detail.findViewById(R.id.chakanwuliu).performClick();
        Intent fromDetail = AppTestSupport.nextStarted(OrderTrackingActivity.class);
        // Both routes pass the order_centre_id as a string extra named orderDetailsID.
        assertEquals("" + id(shippedOrder), fromList.getStringExtra("orderDetailsID"));
        assertEquals("" + id(shippedOrder), fromDetail.getStringExtra("orderDetailsID"));

        // Each intent builds its own tracking screen, so both routes are checked against the same
        // expected waybill and traces.
        for (Intent toTracking : new Intent[]{fromList, fromDetail}) {
            OrderTrackingActivity tracking = Robolectric.buildActivity(OrderTrackingActivity.class, toTracking).setup().get();
            RecyclerView traces = tracking.findViewById(R.id.ryct_order_tracking);
            // Waits for the two traces the server holds for a shipped order; the first is expected
            // to be the dispatch note.
            AppTestSupport.waitUntil("traces", () -> traces.getAdapter().getItemCount() == 2);
            assertEquals(field(shippedOrder, "exp_no"), text(tracking, R.id.order_number));
            assertEquals("顺丰速运", text(tracking, R.id.carrier_logistics));
            assertEquals("商家已发货，快件已揽收", text(item(traces, 0), R.id.text_order_tracking_info));
            // Only the shape of the time is checked, four-digit year to seconds, since its value
            // depends on when the order was shipped.
            assertTrue(text(tracking, R.id.order_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        }
    }

    // ---- helpers ----

    private static <T extends Activity> ActivityController<T> open(Class<T> activity) {
        // setup runs create, start and resume, so the screen's first load is already requested on
        // return.
        return Robolectric.buildActivity(activity).setup();
    }

    /** The activity's order list once it holds this many rows. */
    private static RecyclerView list(Activity activity, int rows) throws Exception {
        // The to-ship list has its own RecyclerView id; every other order list here uses
        // reylerview_waitpay_order.
        RecyclerView list = activity.findViewById(
                activity instanceof NewWaitDeliverGoodsActivity ? R.id.reylerview_deliver_goods : R.id.reylerview_waitpay_order);
        return list(list, rows);
    }

    private static RecyclerView list(RecyclerView list, int rows) throws Exception {
        // Waits for this exact count, not at least it, so a shrink after cancel, receipt or delete
        // is also detected.
        AppTestSupport.waitUntil(rows + " rows", () -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    /** Builds the detail screen the app started for this order and waits until it shows the order's state. */
    private <T extends Activity> T detail(Class<T> activity, JsonObject order) throws Exception {
        // The intent must carry orderid. getIntExtra falls back to 0, so a missing extra fails the
        // equality check.
        Intent intent = AppTestSupport.nextStarted(activity);
        assertEquals(id(order), intent.getIntExtra("orderid", 0));
        T screen = Robolectric.buildActivity(activity, intent).setup().get();
        String state = field(order, "status_value");
        // The state text is compared with the store's status_value, so the screen counts as loaded
        // only once it shows what the server holds.
        AppTestSupport.waitUntil("detail", () -> state.equals(text(screen, R.id.text_orderstate)));
        return screen;
    }

    /** A new unpaid order of the user (default address), made on the server; returns the server's live order. */
    private JsonObject order(int sku, int count) throws Exception {
        // The inner call looks up the user's address id first; the order is created with that
        // address, the given SKU and count, and empty remarks.
        JsonObject answer = call("/commodity_3/createOrderBydetail", "cus_user_id", "" + user, "cus_address_id",
                "" + call("/customer/findOneByCusId", "cus_user_id", "" + user).getAsJsonObject("result").get("id").getAsInt(),
                "sku_id", "" + sku, "count", "" + count, "remarks", "");
        // Returns the element from the store's orders array, found by the id in the answer, not
        // the answer's own order object, so later reads follow server changes.
        return find(answer.getAsJsonObject("result").getAsJsonObject("order").get("order_centre_id").getAsInt());
    }

    /** What the payment notice does on the server (the app itself never tells it). */
    private JsonObject paid(JsonObject order) {
        // The test fails unless markPaid, given the order's out_trade_no, returns true.
        assertTrue(backEnd.store().markPaid(field(order, "out_trade_no")));
        return order;
    }

    /** What the shop's dispatch does on the server. */
    private JsonObject shipped(JsonObject order) {
        // Same for ship, given the order_centre_id.
        assertTrue(backEnd.store().ship(id(order)));
        return order;
    }

    private JsonObject find(int orderCentreId) {
        // Linear scan by order_centre_id; null when no order has it, which is how deletions are
        // checked.
        for (JsonElement o : backEnd.store().data("orders").getAsJsonArray()) {
            if (o.getAsJsonObject().get("order_centre_id").getAsInt() == orderCentreId) {
                return o.getAsJsonObject();
            }
        }
        return null;
    }

    private static int id(JsonObject order) {
        return order.get("order_centre_id").getAsInt();
    }

    private static String field(JsonObject order, String name) {
        return order.get(name).getAsString();
    }
}
