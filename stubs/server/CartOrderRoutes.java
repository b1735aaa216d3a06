/*
 * Replacement back end (stand-in for the app's server): each user's cart and orders. Orders move
 * through the states of Store.STATES as the calls ask: created unpaid (100), paid → waiting for
 * delivery (104, by Store.markPaid: the payment notice, which the app never sends), shipped
 * (102, Store.ship: the shop's side), received (103), cancelled (105), refund applied (301); deleted ones are removed.
 * Tracking answers the waybill and its traces.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Store.intOf;
import static server.Store.stringOf;

final class CartOrderRoutes {
    private CartOrderRoutes() {
    }

    /** The ids in a list the app sends (separator not fixed: any non-digit splits). */
    static List<Integer> ids(String s) {
        List<Integer> l = new ArrayList<>();
        for (String t : s.split("\\D+")) {
            if (!t.isEmpty()) {
                l.add(Integer.parseInt(t));
            }
        }
        return l;
    }

    /** A cart row as the cart and the order screen read it. */
    static JsonObject row(Store st, JsonObject c) {
        JsonObject g = st.goods(intOf(c, "spu_id"));
        JsonObject s = st.shop(intOf(g, "shop"));
        String price = stringOf(Store.sku(g, intOf(c, "sku_id")), "price");
        return Json.object("id", intOf(c, "id"), "name", stringOf(s, "name"), "bus_shop_signs", stringOf(s, "bus_shop_signs"), "bus_user_id", intOf(s, "id"),
                "bus_commodity_id", intOf(c, "sku_id"), "spu_id", intOf(c, "spu_id"), "commodity_name", stringOf(g, "title"),
                "wood_type_value", stringOf(c, "wood_type_value"), "size", stringOf(c, "size"), "price", price, "number", intOf(c, "number"),
                "total", Store.money(Store.money(price).multiply(new java.math.BigDecimal(intOf(c, "number")))), "url", Store.image1(g));
    }

    /** The error to answer when the address an order names (cus_address_id) is not the user's, else null. */
    static JsonObject address(Store st, Req r) {
        if (r.param("cus_address_id").isEmpty()) {
            return Json.err("2", "收货地址编号为空");
        }
        JsonObject a = st.find("addresses", "id", r.intParam("cus_address_id", 0));
        if (a == null || intOf(a, "cus_user_id") != r.intParam("cus_user_id", 0)) {
            return Json.err("3", "收货地址不存在");
        }
        return null;
    }

    /** What the payment of an order reads: {title, order (with its total), out_trade_no}. */
    static JsonObject payment(JsonObject o) {
        JsonObject c = o.deepCopy();
        c.addProperty("total", stringOf(o, "total_money"));
        return Json.object("title", stringOf(o, "title"), "order", c, "out_trade_no", stringOf(o, "out_trade_no"));
    }

    static JsonObject mine(Store st, Req r) {
        JsonObject o = st.order(r.intParam("order_centre_id", 0));
        return o == null || (r.params.containsKey("cus_user_id") && intOf(o, "cus_user_id") != r.intParam("cus_user_id", 0)) ? null : o;
    }

    static void register(Map<String, Server.Handler> m, Store st) {
        m.put("/commodity_2/addCusShoppingcart", r -> {
            int user = r.intParam("cus_user_id", 0), sku = r.intParam("sku_id", 0), n = r.intParam("number", 1);
            if (r.user(st, "cus_user_id") == null) {
                return Json.err("1", "请先登录");
            }
            JsonObject g = st.goodsOfSku(sku);
            if (g == null) {
                return Json.err("2", "商品不存在");
            } else if (n < 1) {
                return Json.err("3", "数量不正确");
            }
            List<JsonObject> had = st.where("cart", c -> intOf(c, "cus_user_id") == user && intOf(c, "sku_id") == sku);
            JsonObject c = had.isEmpty() ? Json.object("id", st.next("cart", 1), "cus_user_id", user, "sku_id", sku, "spu_id", intOf(g, "id"),
                    "number", 0, "wood_type_value", r.param("wood_type_value").isEmpty() ? st.propertyValue(intOf(g, "wood")) : r.param("wood_type_value"),
                    "size", r.param("size").isEmpty() ? stringOf(Store.sku(g, sku), "size") : r.param("size")) : had.get(0);
            c.addProperty("number", intOf(c, "number") + n);
            if (had.isEmpty()) {
                st.arr("cart").add(c);
            }
            return Json.ok("添加成功", row(st, c));
        });
        // The cart by shop: result [ {subList0: [rows of one shop], subList1: …} ], or [] when empty.
        m.put("/commodity_3/cartByCusId", r -> {
            if (r.user(st, "cus_user_id") == null) {
                return Json.err("1", "请先登录");
            }
            Map<Integer, JsonArray> byShop = new LinkedHashMap<>();
            for (JsonObject c : st.where("cart", c -> intOf(c, "cus_user_id") == r.intParam("cus_user_id", 0))) {
                JsonObject row = row(st, c);
                byShop.computeIfAbsent(intOf(row, "bus_user_id"), k -> new JsonArray()).add(row);
            }
            JsonArray result = new JsonArray();
            if (!byShop.isEmpty()) {
                JsonObject groups = new JsonObject();
                for (JsonArray a : byShop.values()) {
                    groups.add("subList" + groups.size(), a);
                }
                result.add(groups);
            }
            return Json.ok(result);
        });
        m.put("/customer/deleteAllCusShoppingcart", r -> {
            int user = r.intParam("cus_user_id", 0);
            List<Integer> ids = ids(r.param("ids") + "," + r.param("id") + "," + r.param("cus_shoppingcar_id"));
            if (r.user(st, "cus_user_id") == null) {
                return Json.err("1", "请先登录");
            }
            st.removeWhere("cart", c -> intOf(c, "cus_user_id") == user && (ids.isEmpty() || ids.contains(intOf(c, "id"))));
            return Json.ok("删除成功", "");
        });
        m.put("/customer/findCusShoppingcartByIds", r -> {
            List<Integer> ids = ids(r.param("ids"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : st.where("cart", c -> ids.contains(intOf(c, "id")))) {
                l.add(row(st, c));
            }
            return Json.ok(Json.array(l));
        });

        m.put("/commodity_3/createOrderBycart", r -> {
            if (r.user(st, "cus_user_id") == null) {
                return Json.err("1", "请先登录");
            }
            JsonObject bad = address(st, r);
            if (bad != null) {
                return bad;
            }
            List<Integer> ids = ids(r.param("cus_shoppingcar_id"));
            List<JsonObject> rows = st.where("cart", c -> intOf(c, "cus_user_id") == r.intParam("cus_user_id", 0) && ids.contains(intOf(c, "id")));
            if (rows.isEmpty()) {
                return Json.err("4", "请选择商品");
            }
            List<int[]> items = new ArrayList<>();
            for (JsonObject c : rows) {
                items.add(new int[]{intOf(c, "sku_id"), intOf(c, "number")});
            }
            JsonObject o = st.createOrder(r.intParam("cus_user_id", 0), r.intParam("cus_address_id", 0), items, r.param("remarks"));
            st.removeWhere("cart", c -> rows.contains(c));
            return Json.ok("下单成功", payment(o));
        });
        m.put("/commodity_3/createOrderBydetail", r -> {
            if (r.user(st, "cus_user_id") == null) {
                return Json.err("1", "请先登录");
            }
            JsonObject bad = address(st, r);
            if (bad != null) {
                return bad;
            } else if (st.goodsOfSku(r.intParam("sku_id", 0)) == null) {
                return Json.err("4", "商品不存在");
            }
            JsonObject o = st.createOrder(r.intParam("cus_user_id", 0), r.intParam("cus_address_id", 0),
                    Collections.singletonList(new int[]{r.intParam("sku_id", 0), Math.max(1, r.intParam("count", 1))}), r.param("remarks"));
            JsonObject p = payment(o);
            p.addProperty("order_id", intOf(o, "order_id"));
            return Json.ok("下单成功", p);
        });
        // Pay an unpaid order later: a fresh trade number for the payment, the order's total.
        m.put("/commodity_3/createOrderByCentre", r -> {
            JsonObject o = mine(st, r);
            if (o == null) {
                return Json.err("1", "订单不存在");
            } else if (!stringOf(o, "status_key").equals("100")) {
                return Json.err("2", "订单不是待支付状态");
            }
            o.addProperty("out_trade_no", "T" + System.currentTimeMillis() + intOf(o, "order_centre_id"));
            return Json.ok(payment(o));
        });

        m.put("/commodity_3/orderList", r -> {
            if (r.user(st, "cus_user_id") == null) {
                return Json.err("1", "请先登录");
            }
            List<JsonObject> l = st.where("orders", o -> intOf(o, "cus_user_id") == r.intParam("cus_user_id", 0)
                    && (r.param("status_key").isEmpty() || stringOf(o, "status_key").equals(r.param("status_key"))));
            Collections.reverse(l);
            return Json.ok(Json.page(l, r.intParam("pageNumber", 1), r.intParam("pageSize", 20)));
        });
        m.put("/commodity_3/orderById", r -> {
            JsonObject o = st.order(r.intParam("order_centre_id", 0));
            return o == null ? Json.err("1", "订单不存在") : Json.ok(Json.object("list", o));
        });
        m.put("/commodity_3/orderCount", r -> {
            if (r.user(st, "cus_user_id") == null) {
                return Json.err("1", "请先登录");
            }
            List<JsonObject> l = st.where("orders", o -> intOf(o, "cus_user_id") == r.intParam("cus_user_id", 0));
            int[] n = new int[3];
            for (JsonObject o : l) {
                String k = stringOf(o, "status_key");
                n[0] += k.equals("100") ? 1 : 0;
                n[1] += k.equals("104") ? 1 : 0;
                n[2] += k.equals("102") ? 1 : 0;
            }
            return Json.ok(Json.object("totalRow", "" + n[0], "totalRow1", "" + n[1], "totalRow2", "" + n[2], "totalRow3", "" + l.size()));
        });
        m.put("/commodity_3/cancelOrder", r -> move(st, r, "100", "105", "取消成功"));
        m.put("/commodity_3/updateOrder", r -> {
            if (r.param("parameter").equals("1")) {
                return move(st, r, "102", "103", "收货成功");
            }
            JsonObject o = mine(st, r);
            if (!r.param("parameter").equals("2")) {
                return Json.err("3", "parameter 只能是1或2");
            } else if (o == null) {
                return Json.err("1", "订单不存在");
            } else if ("104 102 301".contains(stringOf(o, "status_key"))) {
                return Json.err("2", "订单进行中，不能删除");
            }
            st.removeWhere("orders", x -> x == o);
            return Json.ok("删除成功", "");
        });
        m.put("/commodity_3/cusRefundByorderNo", r -> {
            JsonObject o = null;
            for (JsonObject x : st.all("orders")) {
                o = stringOf(x, "order_centre_no").equals(r.param("order_centre_no")) ? x : o;
            }
            if (o == null) {
                return Json.err("1", "订单不存在");
            } else if (r.param("remarks").isEmpty()) {
                return Json.err("3", "请填写退款原因");
            } else if (!"104 102".contains(stringOf(o, "status_key"))) {
                return Json.err("2", "该订单不能退款");
            }
            st.setState(o, "301");
            o.addProperty("refund_reason", r.param("remarks"));
            return Json.ok("申请成功", "");
        });

        m.put("/commodity_3/orderBycentreId", r -> {
            JsonObject o = st.order(r.intParam("order_centre_id", 0));
            JsonArray a = new JsonArray();
            if (o != null && o.has("exp_no")) {
                String name = "";
                for (JsonObject e : st.all("express")) {
                    name = stringOf(e, "code").equals(stringOf(o, "exp_code")) ? stringOf(e, "name") : name;
                }
                a.add(Json.object("exp_no", stringOf(o, "exp_no"), "exp_code", stringOf(o, "exp_code"), "name", name));
            }
            return o == null ? Json.err("1", "订单不存在") : Json.ok(a);
        });
        m.put("/commodity/getOrderTraces", r -> {
            JsonObject o = null;
            for (JsonObject x : st.all("orders")) {
                o = stringOf(x, "exp_no").equals(r.param("expNo")) && !r.param("expNo").isEmpty() ? x : o;
            }
            JsonArray traces = new JsonArray();
            if (o == null) {
                return Json.ok(Json.object("State", "0", "Traces", traces));
            }
            // The traces are built from the order's add_time (one hour, two hours and, once
            // received, one day later) rather than fetched from a carrier; State is 3 when
            // received, else 2, and 0 with no traces for an unknown waybill.
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long t = Long.parseLong(stringOf(o, "add_time"));
            traces.add(Json.object("AcceptTime", f.format(new Date(t + 3600000L)), "AcceptStation", "商家已发货，快件已揽收"));
            traces.add(Json.object("AcceptTime", f.format(new Date(t + 7200000L)), "AcceptStation", "快件运输中，发往" + stringOf(o, "cus_address")));
            boolean done = stringOf(o, "status_key").equals("103");
            if (done) {
                traces.add(Json.object("AcceptTime", f.format(new Date(t + 86400000L)), "AcceptStation", "快件已签收，签收人：" + stringOf(o, "posted_name")));
            }
            return Json.ok(Json.object("State", done ? "3" : "2", "Traces", traces));
        });
    }

    static JsonObject move(Store st, Req r, String from, String to, String msg) {
        JsonObject o = mine(st, r);
        if (o == null) {
            return Json.err("1", "订单不存在");
        } else if (!stringOf(o, "status_key").equals(from)) {
            return Json.err("2", "订单当前是" + stringOf(o, "status_value") + "，不能" + msg.substring(0, 2));
        }
        st.setState(o, to);
        return Json.ok(msg, "");
    }
}
