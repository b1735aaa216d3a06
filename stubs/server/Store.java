/*
 * Replacement back end (stand-in for the app's server): the one in-memory store. It is the seed
 * file's JSON tree, live: the seeded catalogue (shops, goods with SKUs, categories, filters,
 * regions, craftsmen, topics, news, …) plus what the requests add (users, addresses, cart rows,
 * orders, collections, histories, feedback, bookings, uploads). Goods search, filters, sorting and
 * the order states live here.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class Store {
    /** Order states: status_key → status_value (the texts the app compares). */
    static final String[][] STATES = {{"100", "待支付"}, {"104", "待发货"}, {"102", "待收货"}, {"103", "订单完成"},
            {"105", "已取消"}, {"301", "退款中"}, {"302", "已退款"}};
    /** Goods-detail property ids the app reads (8 材质, 10 产地, 12 规格, 15 工艺, 17 风格, 18 颜色). */
    static final int WOOD = 8, ORIGIN = 10, SIZE = 12, CRAFT = 15, STYLE = 17, COLOR = 18;

    final JsonObject root;
    final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();
    private final Map<Integer, JsonObject> cats = new HashMap<>();

    private Store(JsonObject root) {
        this.root = root;
        for (JsonObject c : all("categories")) {
            cats.put(intOf(c, "id"), c);
            for (JsonElement ch : c.getAsJsonArray("children")) {
                ch.getAsJsonObject().addProperty("parent", intOf(c, "id"));
                cats.put(intOf(ch.getAsJsonObject(), "id"), ch.getAsJsonObject());
            }
        }
        int maxUser = 100;
        for (JsonObject u : all("users")) {
            maxUser = Math.max(maxUser, intOf(u, "id"));
        }
        counters.put("users", maxUser + 1);
        for (JsonObject a : all("addresses")) {
            a.addProperty("id", next("addresses", 1));
            a.addProperty("cus_user_id", intOf(a, "user"));
            a.remove("user");
        }
        List<JsonObject> seeded = all("orders");
        root.add("orders", new JsonArray());
        for (JsonObject o : seeded) {
            List<int[]> items = new ArrayList<>();
            for (JsonElement it : o.getAsJsonArray("items")) {
                items.add(new int[]{intOf(it.getAsJsonObject(), "sku"), intOf(it.getAsJsonObject(), "number")});
            }
            JsonObject addr = defaultAddress(intOf(o, "user"));
            JsonObject order = createOrder(intOf(o, "user"), addr == null ? 0 : intOf(addr, "id"), items, "");
            if (o.has("exp_no")) {
                order.addProperty("exp_code", stringOf(o, "exp_code"));
                order.addProperty("exp_no", stringOf(o, "exp_no"));
            }
            setState(order, stringOf(o, "status_key"));
        }
    }

    static Store load(String path) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        return new Store(JsonParser.parseString(text).getAsJsonObject());
    }

    // ---- generic access ----

    /** The live element under a top-level key of the store (seed keys and the runtime lists). */
    public JsonElement data(String key) {
        return root.get(key);
    }

    JsonArray arr(String k) {
        if (!root.has(k)) {
            root.add(k, new JsonArray());
        }
        return root.getAsJsonArray(k);
    }

    List<JsonObject> all(String k) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(k)) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    List<JsonObject> where(String k, Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : all(k)) {
            if (p.test(o)) {
                l.add(o);
            }
        }
        return l;
    }

    JsonObject find(String k, String field, int v) {
        for (JsonObject o : all(k)) {
            if (intOf(o, field) == v) {
                return o;
            }
        }
        return null;
    }

    void removeWhere(String k, Predicate<JsonObject> p) {
        for (Iterator<JsonElement> it = arr(k).iterator(); it.hasNext(); ) {
            if (p.test(it.next().getAsJsonObject())) {
                it.remove();
            }
        }
    }

    int next(String kind, int start) {
        int n = counters.containsKey(kind) ? counters.get(kind) : start;
        counters.put(kind, n + 1);
        return n;
    }

    static int intOf(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        } catch (RuntimeException x) {
            return 0;
        }
    }

    static String stringOf(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static List<String> strings(JsonElement a) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : a.getAsJsonArray()) {
            l.add(e.getAsString());
        }
        return l;
    }

    static BigDecimal money(String s) {
        try {
            return new BigDecimal(s);
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    static String money(BigDecimal b) {
        return b.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    // ---- catalogue ----

    JsonObject goods(int id) {
        return find("goods", "id", id);
    }

    JsonObject shop(int id) {
        return find("shops", "id", id);
    }

    /** The goods that holds a SKU, or null. */
    JsonObject goodsOfSku(int skuId) {
        for (JsonObject g : all("goods")) {
            if (sku(g, skuId) != null) {
                return g;
            }
        }
        return null;
    }

    static JsonObject sku(JsonObject g, int skuId) {
        for (JsonElement s : g.getAsJsonArray("skus")) {
            if (intOf(s.getAsJsonObject(), "id") == skuId) {
                return s.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject firstSku(JsonObject g) {
        return g.getAsJsonArray("skus").get(0).getAsJsonObject();
    }

    static String image1(JsonObject g) {
        return g.getAsJsonArray("images").get(0).getAsString();
    }

    JsonObject category(int id) {
        return cats.get(id);
    }

    String propertyValue(int valueId) {
        for (Map.Entry<String, JsonElement> grp : root.getAsJsonObject("filters").entrySet()) {
            for (JsonElement v : grp.getValue().getAsJsonArray()) {
                if (intOf(v.getAsJsonObject(), "id") == valueId) {
                    return stringOf(v.getAsJsonObject(), "value");
                }
            }
        }
        return "";
    }

    /** Which filter group an id of a valuesId belongs to, or null for an unknown id. */
    private String group(int id) {
        JsonObject c = cats.get(id);
        if (c != null) {
            return c.has("parent") ? "cat2" : "cat1";
        }
        if (root.getAsJsonObject("rooms").has("" + id)) {
            return "room";
        }
        if (root.getAsJsonObject("topicTags").has("" + id)) {
            return "topic";
        }
        for (Map.Entry<String, JsonElement> grp : root.getAsJsonObject("filters").entrySet()) {
            for (JsonElement v : grp.getValue().getAsJsonArray()) {
                if (intOf(v.getAsJsonObject(), "id") == id) {
                    return grp.getKey();
                }
            }
        }
        return null;
    }

    private boolean has(JsonObject g, String group, int id) {
        switch (group) {
            case "cat1": return intOf(cats.get(intOf(g, "cat")), "parent") == id;
            case "cat2": return intOf(g, "cat") == id;
            case "room": return intOf(g, "room") == id;
            case "topic": return intOf(g, "topic") == id;
            case "fengge": return intOf(g, "style") == id;
            case "gongyi": return intOf(g, "craft") == id;
            case "muzhi": return intOf(g, "wood") == id;
            default:
                for (JsonElement v : root.getAsJsonObject("filters").getAsJsonArray("jiage")) {
                    JsonObject j = v.getAsJsonObject();
                    BigDecimal p = money(stringOf(g, "price"));
                    if (intOf(j, "id") == id) {
                        return p.compareTo(new BigDecimal(intOf(j, "min"))) >= 0 && p.compareTo(new BigDecimal(intOf(j, "max"))) < 0;
                    }
                }
                return false;
        }
    }

    /**
     * Goods of a shop (0 = all shops) that match a valuesId ("_"-joined ids: categories, rooms,
     * topics and filter values; 58 = all, 159 = sort by sales; ids of one group are alternatives,
     * groups must all match), a keyword, and the recommend flag; sorted by sort ("sales",
     * "price1" ascending, "price2" descending, else by id).
     */
    List<JsonObject> findGoods(int shop, String valuesId, String keyword, boolean recommend, String sort) {
        Map<String, List<Integer>> groups = new HashMap<>();
        for (String t : valuesId.split("_")) {
            if (t.trim().isEmpty() || t.equals("58")) {
                continue;
            }
            if (t.equals("159")) {
                sort = sort.startsWith("price") ? sort : "sales";
                continue;
            }
            int id;
            try {
                id = Integer.parseInt(t.trim());
            } catch (NumberFormatException e) {
                id = -1;
            }
            String g = group(id);
            groups.computeIfAbsent(g == null ? "unknown" : g, x -> new ArrayList<>()).add(id);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : all("goods")) {
            boolean ok = (shop == 0 || intOf(g, "shop") == shop) && (!recommend || intOf(g, "recommend") == 1)
                    && (keyword.isEmpty() || text(g).contains(keyword));
            for (Map.Entry<String, List<Integer>> e : groups.entrySet()) {
                boolean any = false;
                for (int id : e.getValue()) {
                    any |= has(g, e.getKey(), id);
                }
                ok &= any;
            }
            if (ok) {
                out.add(g);
            }
        }
        Comparator<JsonObject> c = Comparator.comparingInt(g -> intOf(g, "id"));
        if (sort.equals("sales")) {
            c = Comparator.comparingInt((JsonObject g) -> -intOf(g, "sales"));
        } else if (sort.startsWith("price")) {
            c = Comparator.comparing((JsonObject g) -> money(stringOf(g, "price")));
            c = sort.equals("price2") ? c.reversed() : c;
        }
        out.sort(c);
        return out;
    }

    /** What a keyword is searched in: title, category names, shop name. */
    private String text(JsonObject g) {
        JsonObject c = cats.get(intOf(g, "cat"));
        return stringOf(g, "title") + " " + stringOf(c, "value") + " " + stringOf(cats.get(intOf(c, "parent")), "value") + " "
                + stringOf(shop(intOf(g, "shop")), "name") + " " + propertyValue(intOf(g, "wood")) + " " + propertyValue(intOf(g, "style"));
    }

    /** A goods row as every goods list reads it (ShopAllShopBean, HomeTabBean, GoodsTuijianBean). */
    JsonObject item(JsonObject g) {
        return Json.object("id", intOf(g, "id"), "product_spu_id", intOf(g, "id"), "bus_user_id", intOf(g, "shop"), "title", stringOf(g, "title"),
                "price", stringOf(g, "price"), "preprice", stringOf(g, "preprice"), "image1", image1(g), "image3", stringOf(g, "badge"),
                "sales", intOf(g, "sales"));
    }

    /** A shop as the shop and brand answers read it (ShopDetailBean, BrandBean, GoodsStoreBean). */
    JsonObject shopOut(JsonObject s) {
        JsonObject o = s.deepCopy();
        o.remove("recommend_types");
        o.addProperty("bus_user_id", intOf(s, "id"));
        o.addProperty("recommend", strings(s.get("recommend_types")).contains("1") ? 1 : 2);
        o.addProperty("spu_count", "" + findGoods(intOf(s, "id"), "", "", false, "").size());
        return o;
    }

    // ---- users ----

    JsonObject defaultAddress(int user) {
        List<JsonObject> l = where("addresses", a -> intOf(a, "cus_user_id") == user);
        for (JsonObject a : l) {
            if (intOf(a, "acquiesce") == 1) {
                return a;
            }
        }
        return null;
    }

    // ---- orders ----

    static String stateName(String key) {
        for (String[] s : STATES) {
            if (s[0].equals(key)) {
                return s[1];
            }
        }
        return key;
    }

    void setState(JsonObject order, String key) {
        order.addProperty("status_key", key);
        order.addProperty("status_value", stateName(key));
    }

    /** A new unpaid order of the given SKUs (sku id, number); null when a SKU is unknown. */
    JsonObject createOrder(int user, int addressId, List<int[]> items, String remarks) {
        JsonArray details = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (int[] it : items) {
            JsonObject g = goodsOfSku(it[0]);
            if (g == null) {
                return null;
            }
            JsonObject sku = sku(g, it[0]);
            total = total.add(money(stringOf(sku, "price")).multiply(new BigDecimal(it[1])));
            details.add(Json.object("brand", stringOf(shop(intOf(g, "shop")), "name"), "image", image1(g), "title", stringOf(g, "title"),
                    "wood_type_value", propertyValue(intOf(g, "wood")), "size", stringOf(sku, "size"), "number", it[1],
                    "price", stringOf(sku, "price"), "bus_user_id", intOf(g, "shop"), "spu_id", intOf(g, "id"), "sku_id", it[0]));
        }
        JsonObject a = find("addresses", "id", addressId);
        int id = next("orders", 1001);
        long now = System.currentTimeMillis();
        JsonObject o = Json.object("order_centre_id", id, "order_id", id + 4000, "order_centre_no", "C" + now + id,
                "order_no", "N" + now + id, "out_trade_no", "T" + now + id, "cus_user_id", user, "cus_address_id", addressId,
                "posted_name", stringOf(a, "cus_name"), "posted_order", stringOf(a, "cus_mobile"),
                "cus_address", stringOf(a, "province_value") + stringOf(a, "city_value") + stringOf(a, "area_value") + stringOf(a, "address"),
                "total_money", money(total), "add_time", "" + now, "remarks", remarks,
                "title", stringOf(details.get(0).getAsJsonObject(), "title") + (details.size() > 1 ? "等" + details.size() + "件商品" : ""),
                "details", details);
        setState(o, "100");
        arr("orders").add(o);
        return o;
    }

    /** An order by its order_centre_id. */
    JsonObject order(int id) {
        return find("orders", "order_centre_id", id);
    }

    /** What a payment notice does (the billing stand-in's paid answer): an unpaid order becomes "待发货". */
    public boolean markPaid(String outTradeNo) {
        for (JsonObject o : all("orders")) {
            if (stringOf(o, "out_trade_no").equals(outTradeNo) && stringOf(o, "status_key").equals("100")) {
                setState(o, "104");
                return true;
            }
        }
        return false;
    }

    /** What the shop's dispatch does: a paid order gets a waybill and becomes "待收货". */
    public boolean ship(int orderCentreId) {
        JsonObject o = order(orderCentreId);
        if (o == null || !stringOf(o, "status_key").equals("104")) {
            return false;
        }
        JsonObject ex = all("express").get(0);
        o.addProperty("exp_code", stringOf(ex, "code"));
        o.addProperty("exp_no", stringOf(ex, "code") + (1000000000L + intOf(o, "order_centre_id")));
        setState(o, "102");
        return true;
    }
}
