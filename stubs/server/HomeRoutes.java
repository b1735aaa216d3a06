/*
 * Replacement back end (stand-in for the app's server): the start and the home page: launch
 * advert, version check, banners, the ApiDatas home lists (rooms, all, special offers, recommended
 * shops), guess-you-like, recommendations, news, craftsmen, and the web pages the app opens.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Store.intOf;
import static server.Store.stringOf;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(Map<String, Server.Handler> m, Store st) {
        m.put("/Advertising", r -> Json.ok(st.arr("adverts")));
        // The update check ("http://www.baidu.com" in the app, path "/"): the seed's latest version as
        // UpAppService reads it: version_code, download_url, title, update_msg, isforce (1 = forced).
        m.put("/", r -> Json.ok(st.data("version").getAsJsonObject().deepCopy()));
        Server.Handler banner = r -> {
            String id = r.param("bannner_id").isEmpty() ? r.param("type") : r.param("bannner_id");
            JsonObject b = st.data("banners").getAsJsonObject().getAsJsonObject(id);
            return b == null ? Json.err("1", "没有这个轮播图") : Json.ok(b);
        };
        m.put("/banner/bannerList", banner);
        m.put("/app/home_banner", banner);

        // HomeTabBean lists: rooms (id 391..394, "" = all), all goods, special offers, second-hand (type 8).
        m.put("/app/hometabdata1", r -> tab(st, st.findGoods(0, r.param("id"), "", false, ""), r));
        m.put("/app/hometabdata2", r -> tab(st, st.findGoods(0, r.param("id"), "", false, "sales"), r));
        m.put("/app/Special", r -> tab(st, st.where("goods", g -> intOf(g, "special") == 1), r));
        m.put("/app/twoheaddata", r -> tab(st, st.where("goods", g -> intOf(g, "kind") == r.intParam("type", 8)), r));

        m.put("/app/goodsstore", r -> {
            JsonArray rows = new JsonArray();
            for (int id : CartOrderRoutes.ids(r.param("ids"))) {
                JsonObject s = st.shop(id);
                if (s == null) {
                    continue;
                }
                JsonArray two = new JsonArray();
                for (JsonObject g : st.findGoods(intOf(s, "id"), "", "", false, "sales")) {
                    int price = Store.money(stringOf(g, "price")).intValue();
                    two.add(Json.object("id", intOf(g, "id"), "bus_user_id", intOf(g, "shop"), "title", stringOf(g, "title"),
                            "image1", Store.image1(g), "image3", stringOf(g, "badge"), "price", price, "prices", price,
                            "sku_id", intOf(Store.firstSku(g), "id")));
                }
                JsonArray row = new JsonArray();
                row.add(st.shopOut(s));
                row.add(Json.object("id", intOf(s, "id"), "listTwo", two));
                rows.add(row);
            }
            return Json.ok(Json.object("list", rows));
        });

        // Guess you like: goods of the categories the user browsed first, then the best sellers.
        m.put("/commodity_3/likeList", r -> {
            List<Integer> seen = new ArrayList<>();
            for (JsonObject h : st.where("history", h -> intOf(h, "cus_user_id") == r.intParam("cus_user_id", 0))) {
                seen.add(intOf(st.goods(intOf(h, "spu_id")), "cat"));
            }
            List<JsonObject> l = st.findGoods(0, "", "", false, "sales");
            l.sort((a, b) -> Boolean.compare(!seen.contains(intOf(a, "cat")), !seen.contains(intOf(b, "cat"))));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject g : l) {
                JsonObject it = st.item(g);
                JsonArray skus = new JsonArray();
                skus.add(Json.object("image1", Store.image1(g), "image3", stringOf(g, "badge")));
                it.add("product_sku", skus);
                items.add(it);
            }
            return Json.ok(Json.page(items, r.intParam("pageIndex", 1), r.intParam("pageSize", 6)));
        });

        // The recommended goods card: the best-selling recommended goods with its shop and details.
        m.put("/commodity_2/recommendBus", r -> {
            JsonObject g = st.findGoods(0, "", "", true, "sales").get(0);
            JsonObject s = st.shopOut(st.shop(intOf(g, "shop")));
            s.addProperty("image1", Store.image1(g));
            s.addProperty("title", stringOf(g, "title"));
            s.addProperty("product_spu_id", intOf(g, "id"));
            JsonArray details = new JsonArray();
            details.add(Json.object("property_id", Store.WOOD, "property_value", st.propertyValue(intOf(g, "wood"))));
            details.add(Json.object("property_id", Store.ORIGIN, "property_value", stringOf(g, "origin")));
            return Json.ok(Json.object("bus_user", s, "details", details));
        });
        // Brand lists: recommend=1 (carousel) or 2 (logo grid) picks the shops recommended that way.
        m.put("/commodity_2/recommendList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject s : st.all("shops")) {
                if (Store.strings(s.get("recommend_types")).contains(r.param("recommend"))) {
                    l.add(st.shopOut(s));
                }
            }
            return Json.ok(Json.page(l, r.intParam("pageIndex", 1), r.intParam("pageSize", 8)));
        });

        m.put("/hm/findHmNews", r -> Json.ok(Json.page(st.all("news"), r.intParam("hm_news_pageIndex", 1), r.intParam("hm_news_pageSize", 10))));
        m.put("/commodity_3/newsList", r -> {
            JsonObject n = st.find("news", "id", r.intParam("hm_news_id", -1));
            List<JsonObject> l = n == null ? st.all("news") : java.util.Collections.singletonList(n);
            return Json.ok(Json.array(l));
        });
        m.put("/Artisan", r -> Json.ok(st.arr("artisans")));

        // Web pages: agreement, share page, topics, brand stories, craftsman and news pages.
        m.put("/EULA", r -> html("用户协议", "欢迎使用本应用。注册即表示您同意本协议。"));
        m.put("/html/toapp", r -> html("下载应用", "扫码或点击下载全屋家具应用。"));
        for (JsonObject t : st.all("topics")) {
            m.put("/selectedTopics/" + stringOf(t, "path"), r -> html(stringOf(t, "title"), stringOf(t, "content")));
        }
        m.put("*.html", r -> {
            String p = r.path.substring(1);
            for (JsonObject s : st.all("shops")) {
                if (stringOf(s, "picture_titleurl").equals(p)) {
                    return html(stringOf(s, "picture_title"), stringOf(s, "name") + "：" + stringOf(s, "bus_shop_details"));
                }
            }
            for (JsonObject a : st.all("artisans")) {
                if (stringOf(a, "details_url").equals(p)) {
                    return html(stringOf(a, "artisan_name"), stringOf(a, "artisan_title") + "，" + stringOf(a, "working"));
                }
            }
            for (JsonObject n : st.all("news")) {
                if (stringOf(n, "contenturl").endsWith(r.path)) {
                    return html(stringOf(n, "title"), stringOf(n, "content"));
                }
            }
            return html("页面不存在", r.path);
        });
    }

    /** A HomeTabBean page: {status, msg, result: {list: [{id, bus_user_id, title, image1, …}], totalRow}}. */
    static JsonObject tab(Store st, List<JsonObject> goods, Req r) {
        return Json.ok(Json.page(ShopGoodsRoutes.items(st, goods), r.intParam("page", 1), r.intParam("pageSize", 20)));
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + body + "</p></body></html>";
    }
}
