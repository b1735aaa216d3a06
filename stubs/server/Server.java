/*
 * Replacement back end (stand-in for the app's server): an HTTP server on a loopback port that
 * answers every path the app calls, by path alone, from one in-memory Store seeded from
 * stubs/server/seed.json. Start: Server.start(port, seedPath) (port 0 = a free one), or run
 * main(port [seedPath]) alone.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class Server {
    /** One path's answer: a JsonElement (sent as JSON), a String (HTML) or a Raw body. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A body with its own content type (images). */
    static final class Raw {
        final String type;
        final byte[] body;

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    public static final String DEFAULT_SEED = "stubs/server/seed.json";
    /** A 1x1 PNG, the answer for any image path that was not uploaded. */
    static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    private final HttpServer http;
    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();

    private Server(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        HomeRoutes.register(routes, store);
        UserRoutes.register(routes, store);
        AddressRoutes.register(routes, store);
        ServiceRoutes.register(routes, store);
        CatalogRoutes.register(routes, store);
        ShopGoodsRoutes.register(routes, store);
        CartOrderRoutes.register(routes, store);
    }

    public static Server start(int port, String seedPath) throws IOException {
        Store store = Store.load(seedPath);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final Server server = new Server(http, store);
        http.createContext("/", server::serve);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "replacement-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The live data, for a test that wants to look at or change what the server holds. */
    public Store store() {
        return store;
    }

    public static void main(String[] args) throws IOException {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? args[1] : DEFAULT_SEED);
        System.out.println("replacement server on http://127.0.0.1:" + s.port());
    }

    private Handler find(String path) {
        Handler h = routes.get(path);
        if (h == null && path.endsWith(".html")) {
            h = routes.get("*.html");
        }
        if (h == null && path.matches(".*\\.(jpg|jpeg|png|gif|webp)$")) {
            h = r -> {
                byte[] b = store.uploads.get(r.path.substring(1));
                return new Raw(r.path.endsWith(".png") || b == null ? "image/png" : "image/jpeg", b == null ? PNG : b);
            };
        }
        return h;
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        Object out;
        try {
            Req r = Req.parse(ex.getRequestURI(), ex.getRequestHeaders().getFirst("Content-Type"),
                    readAll(ex.getRequestBody()));
            Handler h = find(r.path);
            if (h == null) {
                code = 404;
                out = Json.err("404", "没有这个接口: " + r.path);
            } else {
                synchronized (store) {
                    out = h.handle(r);
                }
            }
        } catch (Exception e) {
            code = 500;
            out = Json.err("500", "服务器错误: " + e);
        }
        String type = "application/json; charset=utf-8";
        byte[] body;
        if (out instanceof Raw) {
            type = ((Raw) out).type;
            body = ((Raw) out).body;
        } else if (out instanceof String) {
            type = "text/html; charset=utf-8";
            body = ((String) out).getBytes(StandardCharsets.UTF_8);
        } else {
            body = Json.GSON.toJson((JsonElement) (out == null ? new JsonObject() : out)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bo.write(buf, 0, n);
        }
        return bo.toByteArray();
    }
}
