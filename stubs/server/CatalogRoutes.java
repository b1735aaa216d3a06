/*
 * Replacement back end (stand-in for the app's server): the catalogue around the goods lists:
 * categories and their children, the filter groups, furniture types, brands (the shops), hot
 * words, and each user's search history, collection and browsing history.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static server.Store.intOf;
import static server.Store.stringOf;

final class CatalogRoutes {
    /** The goods-detail property id of each filter group. */
    private static final Object[] GROUP_PROPERTY = {"fengge", Store.STYLE, "jiage", 0, "gongyi", Store.CRAFT, "muzhi", Store.WOOD};

    private CatalogRoutes() {
    }

    static JsonObject category(JsonObject c) {
        return Json.object("id", intOf(c, "id"), "value", stringOf(c, "value"), "img_url", stringOf(c, "img_url"), "parent_id", intOf(c, "parent"));
    }

    /** The rows of a user's list (newest first), or null when the user is unknown. */
    static List<JsonObject> mine(Store st, String list, Req r) {
        if (r.user(st, "cus_user_id") == null) {
            return null;
        }
        List<JsonObject> l = st.where(list, o -> intOf(o, "cus_user_id") == r.intParam("cus_user_id", 0));
        java.util.Collections.reverse(l);
        return l;
    }

    static void register(Map<String, Server.Handler> m, Store st) {
        m.put("/commodity_2/propertyValue", r -> {
            if (r.intParam("property_id", 16) != 16) {
                return Json.err("1", "没有这个属性");
            }
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : st.all("categories")) {
                l.add(category(c));
            }
            return Json.ok(Json.array(l));
        });
        m.put("/commodity_3/shortList", r -> {
            JsonObject parent = st.category(r.intParam("parent_id", 0));
            List<JsonObject> l = new ArrayList<>();
            if (parent != null && parent.has("children")) {
                for (JsonElement c : parent.getAsJsonArray("children")) {
                    l.add(category(c.getAsJsonObject()));
                }
            }
            return Json.ok(Json.page(l, r.intParam("pageIndex", 1), r.intParam("pageSize", 10)));
        });
        m.put("/commodity_3/propertyValue", r -> {
            JsonObject groups = new JsonObject();
            for (int i = 0; i < GROUP_PROPERTY.length; i += 2) {
                JsonArray a = new JsonArray();
                for (JsonElement v : st.data("filters").getAsJsonObject().getAsJsonArray((String) GROUP_PROPERTY[i])) {
                    a.add(Json.object("id", intOf(v.getAsJsonObject(), "id"), "product_property_id", GROUP_PROPERTY[i + 1],
                            "value", stringOf(v.getAsJsonObject(), "value"), "property_type", 1, "parent_id", 0, "img_url", ""));
                }
                groups.add((String) GROUP_PROPERTY[i], a);
            }
            return Json.ok(Json.object("list", groups, "shaixuan", ""));
        });
        // Furniture types: the children of a category (valuesId), or the types a shop sells (bus_user_id).
        m.put("/commodity_3/furnitureShortList", r -> {
            int shop = r.intParam("bus_user_id", 0);
            Set<Integer> ids = new TreeSet<>();
            for (JsonObject g : st.all("goods")) {
                if ((shop == 0 || intOf(g, "shop") == shop)
                        && (!r.params.containsKey("valuesId") || intOf(st.category(intOf(g, "cat")), "parent") == r.intParam("valuesId", 0))) {
                    ids.add(intOf(g, "cat"));
                }
            }
            if (r.params.containsKey("valuesId") && st.category(r.intParam("valuesId", 0)) != null) {
                for (JsonElement c : st.category(r.intParam("valuesId", 0)).getAsJsonArray("children")) {
                    ids.add(intOf(c.getAsJsonObject(), "id"));
                }
            }
            List<JsonObject> l = new ArrayList<>();
            for (int id : ids) {
                l.add(Json.object("property_value", stringOf(st.category(id), "value"), "property_value_id", id));
            }
            return Json.ok(Json.array(l));
        });
        m.put("/commodity_2/userList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject s : st.all("shops")) {
                l.add(st.shopOut(s));
            }
            return Json.ok(Json.page(l, r.intParam("pageIndex", 1), r.intParam("pageSize", 10)));
        });

        m.put("/commodity_3/dicHotWord", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (String w : Store.strings(st.data("hotWords"))) {
                l.add(Json.object("name", w));
            }
            return Json.ok(Json.array(l));
        });
        m.put("/commodity/search_history", r -> {
            List<JsonObject> l = mine(st, "searches", r);
            return Json.ok(Json.page(l == null ? new ArrayList<>() : l, r.intParam("history_pageIndex", 1), r.intParam("history_pageSize", 8)));
        });
        m.put("/commodity/addSearchHistory", r -> {
            if (r.user(st, "cus_user_id") == null) {
                return Json.err("1", "请先登录");
            } else if (r.param("context").isEmpty()) {
                return Json.err("2", "搜索内容为空");
            }
            st.removeWhere("searches", o -> intOf(o, "cus_user_id") == r.intParam("cus_user_id", 0) && stringOf(o, "context").equals(r.param("context")));
            st.arr("searches").add(Json.object("cus_user_id", r.intParam("cus_user_id", 0), "context", r.param("context")));
            return Json.ok("添加成功", "");
        });
        m.put("/commodity/deleteSearchHistory", r -> {
            if (r.user(st, "cus_user_id") == null) {
                return Json.err("1", "请先登录");
            }
            st.removeWhere("searches", o -> intOf(o, "cus_user_id") == r.intParam("cus_user_id", 0));
            return Json.ok("清除成功", "");
        });

        m.put("/genraisecollection/addCollectionforApp", r -> add(st, "collections", r, "收藏成功"));
        m.put("/genraisecollection/collectionList", r -> {
            List<JsonObject> l = mine(st, "collections", r);
            if (l == null) {
                return Json.err("1", "请先登录");
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : l) {
                JsonObject g = st.goods(intOf(c, "spu_id"));
                out.add(Json.object("bus_commodity_name", stringOf(g, "title"), "bus_commodity_price", stringOf(g, "price"), "img", stringOf(c, "imgUrl"),
                        "bus_commodity_id", intOf(g, "id"), "bus_user_id", intOf(g, "shop")));
            }
            return Json.ok(Json.page(out, r.intParam("pageIndex", 1), r.intParam("pageSize", 10)));
        });
        m.put("/commodity/addBrowsingHistory", r -> add(st, "history", r, "添加成功"));
        m.put("/commodity/browsing_history", r -> {
            List<JsonObject> l = mine(st, "history", r);
            if (l == null) {
                return Json.err("1", "请先登录");
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : l) {
                JsonObject g = st.goods(intOf(c, "spu_id"));
                out.add(Json.object("name", stringOf(g, "title"), "price", stringOf(g, "price"), "b_img1", stringOf(c, "imgUrl"),
                        "bus_commodity_id", intOf(g, "id"), "bus_user_id", intOf(g, "shop")));
            }
            return Json.ok(Json.page(out, r.intParam("history_pageIndex", 1), r.intParam("history_pageSize", 5)));
        });
    }

    /** Adds a goods to a user's collection (once) or browsing history (moved to the front). */
    static JsonObject add(Store st, String list, Req r, String msg) {
        int user = r.intParam("cus_user_id", 0), spu = r.intParam("spu_id", 0);
        if (r.user(st, "cus_user_id") == null) {
            return Json.err("1", "请先登录");
        }
        JsonObject g = st.goods(spu);
        if (g == null) {
            return Json.err("2", "商品不存在");
        }
        boolean had = !st.where(list, o -> intOf(o, "cus_user_id") == user && intOf(o, "spu_id") == spu).isEmpty();
        if (had && list.equals("collections")) {
            return Json.err("3", "已收藏");
        }
        st.removeWhere(list, o -> intOf(o, "cus_user_id") == user && intOf(o, "spu_id") == spu);
        String img = r.param("imgUrl").isEmpty() ? Store.image1(g) : r.param("imgUrl");
        st.arr(list).add(Json.object("cus_user_id", user, "spu_id", spu, "imgUrl", img, "time", System.currentTimeMillis()));
        return Json.ok(msg, "");
    }
}
