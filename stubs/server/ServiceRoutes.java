/*
 * Replacement back end (stand-in for the app's server): services: craftsmen (details and booking
 * through ApiService artisanAuth/addArtisan), furniture-service booking (ApiDatas subscribe_code,
 * subscribe_submit), selling used furniture (materials, types, photo upload, the offer).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import static server.Store.intOf;
import static server.Store.stringOf;

final class ServiceRoutes {
    private ServiceRoutes() {
    }

    static JsonArray materials(Store st, String key) {
        JsonArray a = new JsonArray();
        for (String s : Store.strings(st.data(key))) {
            a.add(Json.object("material", s));
        }
        return a;
    }

    static void register(Map<String, Server.Handler> m, Store st) {
        m.put("/artisanAuth", r -> {
            JsonObject a = st.find("artisans", "id", r.intParam("aId", -1));
            return a == null ? Json.object("status", "1", "msg", "没有这位匠人", "result", null) : Json.ok(a);
        });
        m.put("/addArtisan", r -> {
            if (st.find("artisans", "id", r.intParam("aId", -1)) == null) {
                return Json.err("1", "没有这位匠人");
            } else if (r.param("name").isEmpty()) {
                return Json.err("2", "请填写姓名");
            } else if (!r.param("phone").matches(UserRoutes.PHONE)) {
                return Json.err("3", "手机号码格式不正确");
            } else if (r.param("addr").isEmpty() || r.param("type").isEmpty()) {
                return Json.err("4", "请选择地区和类型");
            }
            JsonObject b = Json.object("id", st.next("artisanBookings", 1));
            for (String k : new String[]{"aId", "name", "phone", "addr", "type", "price", "remark"}) {
                b.addProperty(k, r.param(k));
            }
            st.arr("artisanBookings").add(b);
            return Json.ok("提交成功", "" + intOf(b, "id"));
        });

        m.put("/TypeMaterial", r -> Json.ok(materials(st, "usedTypes")));
        m.put("/TextureMaterial", r -> Json.ok(materials(st, "usedMaterials")));
        m.put("/uploadQiniu", r -> {
            byte[] pic = r.files.get("pic");
            if (pic == null || pic.length == 0) {
                return Json.err("1", "没有收到图片");
            }
            String name = "upload/" + st.next("uploads", 1) + ".jpg";
            st.uploads.put(name, pic);
            return Json.ok("上传成功", Json.object("img_url", name));
        });
        m.put("/addSecondhandFurniture", r -> {
            if (!Store.strings(st.data("usedMaterials")).contains(r.param("wood_material"))) {
                return Json.err("1", "请选择材质");
            } else if (!Store.strings(st.data("usedTypes")).contains(r.param("type_furniture"))) {
                return Json.err("2", "请选择类型");
            } else if (r.param("name").isEmpty()) {
                return Json.err("3", "请填写姓名");
            } else if (!r.param("phone").matches(UserRoutes.PHONE)) {
                return Json.err("4", "手机号码格式不正确");
            } else if (r.param("location").isEmpty()) {
                return Json.err("5", "请选择所在地区");
            }
            JsonObject o = Json.object("id", st.next("usedOffers", 1));
            for (String k : new String[]{"wood_material", "type_furniture", "name", "phone", "location", "image_url"}) {
                o.addProperty(k, r.param(k));
            }
            st.arr("usedOffers").add(o);
            return Json.ok("提交成功", "" + intOf(o, "id"));
        });

        m.put("/app/subscribe_code", r -> r.param("phone").matches(UserRoutes.PHONE)
                ? UserRoutes.sms(st, r.param("phone"), "验证码已发送") : Json.err("1", "手机号码格式不正确"));
        m.put("/app/subscribe_submit", r -> {
            JsonObject codes = st.root.getAsJsonObject("smsCodes");
            List<String> known = Store.strings(st.data("serviceTypes"));
            if (r.param("name").isEmpty()) {
                return Json.err("1", "请填写姓名");
            } else if (!r.param("phone").matches(UserRoutes.PHONE)) {
                return Json.err("2", "手机号码格式不正确");
            } else if (codes == null || !stringOf(codes, r.param("phone")).equals(r.param("code"))) {
                return Json.err("3", "验证码错误");
            } else if (r.param("type").isEmpty()) {
                return Json.err("4", "请选择服务类型");
            }
            for (String t : r.param("type").split("\\s+")) {
                if (!known.contains(t)) {
                    return Json.err("4", "没有这种服务类型: " + t);
                }
            }
            JsonObject o = Json.object("id", st.next("subscriptions", 1));
            for (String k : new String[]{"name", "phone", "type", "description", "img1", "img2", "img3", "img4", "img5"}) {
                o.addProperty(k, r.param(k));
            }
            st.arr("subscriptions").add(o);
            return Json.ok("提交成功", "" + intOf(o, "id"));
        });
    }
}
