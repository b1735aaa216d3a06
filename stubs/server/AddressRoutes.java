/*
 * Replacement back end (stand-in for the app's server): provinces, cities and areas, and each
 * user's delivery addresses (list, add, change, default flag, delete, the default one).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import static server.Store.intOf;
import static server.Store.stringOf;

final class AddressRoutes {
    private AddressRoutes() {
    }

    /** The children list (cities or areas) of the region with this id, searched through the tree. */
    static JsonArray children(JsonArray level, String id, String key) {
        for (JsonElement e : level) {
            JsonObject o = e.getAsJsonObject();
            if (stringOf(o, "id").equals(id)) {
                return o.getAsJsonArray(key);
            }
            JsonArray deeper = o.has("cities") ? children(o.getAsJsonArray("cities"), id, key) : null;
            if (deeper != null) {
                return deeper;
            }
        }
        return null;
    }

    static JsonArray named(JsonArray list, String name, String id) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            out.add(Json.object(name, stringOf(e.getAsJsonObject(), "name"), id, stringOf(e.getAsJsonObject(), "id")));
        }
        return out;
    }

    static void makeDefault(Store st, int user, int id) {
        for (JsonObject a : st.where("addresses", a -> intOf(a, "cus_user_id") == user)) {
            a.addProperty("acquiesce", intOf(a, "id") == id ? 1 : 0);
        }
    }

    /** Checks and copies the address fields of a request into a; null when they are fine, else the error. */
    static JsonObject fill(Req r, JsonObject a) {
        if (r.param("cus_name").isEmpty()) {
            return Json.err("2", "请填写收货人");
        } else if (!r.param("cus_mobile").matches(UserRoutes.PHONE)) {
            return Json.err("3", "手机号码格式不正确");
        } else if (r.param("province_value").isEmpty() || r.param("city_value").isEmpty()) {
            return Json.err("4", "请选择所在地区");
        } else if (r.param("address").isEmpty()) {
            return Json.err("5", "请填写详细地址");
        }
        for (String k : new String[]{"cus_name", "cus_mobile", "province_value", "city_value", "area_value", "address"}) {
            a.addProperty(k, r.param(k));
        }
        a.addProperty("postcode", r.param("postcode"));
        return null;
    }

    static void register(Map<String, Server.Handler> m, Store st) {
        JsonArray regions = st.arr("regions");
        m.put("/customer/findProvinceforApp", r -> Json.ok(named(regions, "province", "provinceid")));
        m.put("/customer/findCity", r -> {
            JsonArray c = children(regions, r.param("provinceid"), "cities");
            return c == null ? Json.err("1", "没有这个省份") : Json.ok(named(c, "city", "cityid"));
        });
        m.put("/customer/findArea", r -> {
            JsonArray c = children(regions, r.param("cityid"), "areas");
            return c == null ? Json.err("1", "没有这个城市") : Json.ok(named(c, "area", "areaid"));
        });

        m.put("/customer/findcusIdAddress", r -> {
            if (r.user(st, "cus_user_id") == null) {
                return Json.err("1", "用户不存在");
            }
            return Json.ok(Json.array(st.where("addresses", a -> intOf(a, "cus_user_id") == r.intParam("cus_user_id", 0))));
        });
        m.put("/customer/addCusAddressForApp", r -> {
            int user = r.intParam("cus_user_id", 0);
            if (r.user(st, "cus_user_id") == null) {
                return Json.err("1", "请先登录");
            }
            JsonObject a = Json.object("id", 0, "cus_user_id", user, "acquiesce", 0);
            JsonObject bad = fill(r, a);
            if (bad != null) {
                return bad;
            }
            a.addProperty("id", st.next("addresses", 1));
            boolean first = st.where("addresses", x -> intOf(x, "cus_user_id") == user).isEmpty();
            st.arr("addresses").add(a);
            if (first || r.param("acquiesce").equals("1")) {
                makeDefault(st, user, intOf(a, "id"));
            }
            return Json.ok("添加成功", a);
        });
        m.put("/customer/updateAddressForApp", r -> {
            JsonObject a = st.find("addresses", "id", r.intParam("id", 0));
            if (a == null || intOf(a, "cus_user_id") != r.intParam("cus_user_id", 0)) {
                return Json.err("1", "地址不存在");
            }
            JsonObject bad = fill(r, a);
            if (bad != null) {
                return bad;
            }
            if (r.param("acquiesce").equals("1")) {
                makeDefault(st, intOf(a, "cus_user_id"), intOf(a, "id"));
            }
            return Json.ok("修改成功", a);
        });
        m.put("/customer/updateAcquiesce", r -> {
            JsonObject a = st.find("addresses", "id", r.intParam("id", 0));
            if (a == null || intOf(a, "cus_user_id") != r.intParam("cus_user_id", 0)) {
                return Json.err("1", "地址不存在");
            }
            makeDefault(st, intOf(a, "cus_user_id"), intOf(a, "id"));
            return Json.ok("设置成功", a);
        });
        m.put("/customer/deleteAddress", r -> {
            JsonObject a = st.find("addresses", "id", r.intParam("id", 0));
            if (a == null) {
                return Json.err("1", "地址不存在");
            }
            st.removeWhere("addresses", x -> intOf(x, "id") == intOf(a, "id"));
            List<JsonObject> rest = st.where("addresses", x -> intOf(x, "cus_user_id") == intOf(a, "cus_user_id"));
            if (intOf(a, "acquiesce") == 1 && !rest.isEmpty()) {
                makeDefault(st, intOf(a, "cus_user_id"), intOf(rest.get(0), "id"));
            }
            return Json.ok("删除成功", "");
        });
        m.put("/customer/findOneByCusId", r -> {
            JsonObject a = st.defaultAddress(r.intParam("cus_user_id", 0));
            return a == null ? Json.err("1", "没有默认地址") : Json.ok(a);
        });
    }
}
