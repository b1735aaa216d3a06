/*
 * Replacement back end (stand-in for the app's server): shops and goods: a shop's details, the
 * goods lists (filtered, sorted and paged from the store: mulCommodityPlus, mulCommodity with
 * keyword search) and the goods page (busById, busByskuId, ApiDatas orderdetail and sixChair).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Store.intOf;
import static server.Store.stringOf;

final class ShopGoodsRoutes {
    private ShopGoodsRoutes() {
    }

    static String sort(Req r) {
        return r.param("price").equals("1") ? "price1" : r.param("price").equals("2") ? "price2" : r.param("sales").equals("1") ? "sales" : "";
    }

    static List<JsonObject> items(Store st, List<JsonObject> goods) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : goods) {
            l.add(st.item(g));
        }
        return l;
    }

    /** The goods page's answer (GooddetailsBean): the goods, each SKU (the asked one first) with its images and properties. */
    static JsonObject detail(Store st, JsonObject g, int firstSku) {
        if (g == null) {
            return Json.err("1", "商品不存在");
        }
        String shopName = stringOf(st.shop(intOf(g, "shop")), "name");
        List<JsonObject> skus = new ArrayList<>();
        for (JsonElement e : g.getAsJsonArray("skus")) {
            JsonObject s = e.getAsJsonObject();
            int skuId = intOf(s, "id");
            JsonArray imgs = new JsonArray();
            List<String> paths = Store.strings(g.get("images"));
            for (String p : paths) {
                imgs.add(Json.object("img_url", p, "address", "1", "platform_name", shopName, "spu_id", intOf(g, "id")));
            }
            imgs.add(Json.object("img_url", paths.get(0).replace(".jpg", "_d.jpg"), "address", "2", "platform_name", shopName, "spu_id", intOf(g, "id")));
            imgs.add(Json.object("img_url", paths.get(0).replace(".jpg", "_q.jpg"), "address", "4", "platform_name", shopName, "spu_id", intOf(g, "id")));
            JsonArray props = new JsonArray();
            Object[] pv = {Store.SIZE, stringOf(s, "size"), Store.WOOD, st.propertyValue(intOf(g, "wood")), Store.COLOR, stringOf(g, "color"),
                    Store.CRAFT, st.propertyValue(intOf(g, "craft")), Store.STYLE, st.propertyValue(intOf(g, "style")), Store.ORIGIN, stringOf(g, "origin")};
            for (int i = 0; i < pv.length; i += 2) {
                props.add(Json.object("property_id", pv[i], "property_value", pv[i + 1], "product_sku_id", skuId));
            }
            skus.add(skuId == firstSku ? 0 : skus.size(), Json.object("id", skuId, "product_spu_id", intOf(g, "id"), "price", stringOf(s, "price"), "preprice", stringOf(g, "preprice"),
                    "image1", Store.image1(g), "image3", stringOf(g, "badge"), "product_sku_img", imgs, "product_sku_detail", props));
        }
        return Json.ok(Json.object("id", intOf(g, "id"), "bus_user_id", intOf(g, "shop"), "title", stringOf(g, "title"), "product_sku", Json.array(skus)));
    }

    static void register(Map<String, Server.Handler> m, Store st) {
        m.put("/commodity_2/busUserByid", r -> {
            JsonObject s = st.shop(r.intParam("user_id", 0));
            return s == null ? Json.err("1", "店铺不存在") : Json.ok(st.shopOut(s));
        });
        // Filtered goods (valuesId, see Store.findGoods) of one shop (user_id) or all; no match at all → result null.
        m.put("/commodity_2/mulCommodityPlus", r -> {
            List<JsonObject> l = st.findGoods(r.intParam("user_id", 0), r.param("valuesId"), "", false, sort(r));
            return l.isEmpty() ? Json.ok("暂无商品", null) : Json.ok(Json.page(items(st, l), r.intParam("pageNumber", 1), r.intParam("pageSize", 10)));
        });
        // Goods by shop (user_id), recommend flag and keyword (title), sorted by sales or price.
        m.put("/commodity_2/mulCommodity", r -> {
            List<JsonObject> l = st.findGoods(r.intParam("user_id", 0), "", r.param("title"), r.param("recommend").equals("1"), sort(r));
            return Json.ok(Json.page(items(st, l), r.intParam("pageNumber", 1), r.intParam("pageSize", 10)));
        });
        m.put("/commodity_2/busById", r -> detail(st, st.goods(r.intParam("spu_id", 0)), 0));
        m.put("/app/orderdetail", r -> detail(st, st.goods(r.intParam("id", 0)), 0));
        m.put("/app/sixChair", r -> detail(st, st.goods(r.intParam("id", 0)), 0));
        m.put("/commodity_2/busByskuId", r -> detail(st, st.goodsOfSku(r.intParam("sku_id", 0)), r.intParam("sku_id", 0)));
    }
}
