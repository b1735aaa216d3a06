/*
 * Replacement back end (stand-in for the app's server): the JSON answers shared by every route:
 * the status/msg/result envelope, object building and paging.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;

final class Json {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {
    }

    static JsonElement tree(Object v) {
        return v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v);
    }

    /** {k1: v1, k2: v2, …} */
    static JsonObject object(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], tree(kv[i + 1]));
        }
        return o;
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o);
        }
        return a;
    }

    static JsonObject ok(String msg, Object result) {
        return object("status", "0", "msg", msg, "result", result);
    }

    static JsonObject ok(Object result) {
        return ok("查询成功", result);
    }

    static JsonObject err(String status, String msg) {
        return object("status", status, "msg", msg, "result", "");
    }

    /** One page (1-based) of items: {list, totalRow (the true count), pageTotal}. */
    static JsonObject page(List<JsonObject> all, int page, int size) {
        size = size <= 0 ? 10 : size;
        page = page <= 0 ? 1 : page;
        int from = Math.min(all.size(), (page - 1) * size);
        return object("list", array(all.subList(from, Math.min(all.size(), from + size))), "totalRow", all.size(),
                "pageTotal", (all.size() + size - 1) / size);
    }
}
