/*
 * Replacement back end (stand-in for the app's server): one request's path and parameters, read
 * from the query string and from a form-encoded or multipart POST body (files kept apart).
 */
package server;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Req {
    final String path;
    final Map<String, String> params = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();

    private Req(String path) {
        this.path = path;
    }

    static Req parse(URI uri, String contentType, byte[] body) throws UnsupportedEncodingException {
        Req r = new Req(uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath());
        r.form(uri.getRawQuery());
        String ct = contentType == null ? "" : contentType.toLowerCase();
        if (ct.startsWith("multipart/")) {
            r.multipart(contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""), body);
        } else if (body.length > 0) {
            r.form(new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    private void form(String s) throws UnsupportedEncodingException {
        if (s == null) {
            return;
        }
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) {
                continue;
            }
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            String v = i < 0 ? "" : kv.substring(i + 1);
            params.put(dec(k), dec(v));
        }
    }

    private static String dec(String s) throws UnsupportedEncodingException {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILE = Pattern.compile("filename=\"([^\"]*)\"");

    private void multipart(String boundary, byte[] body) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (part.startsWith("--") || head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            Matcher n = NAME.matcher(headers);
            if (!n.find()) {
                continue;
            }
            Matcher f = FILE.matcher(headers);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (f.find()) {
                files.put(n.group(1), bytes);
                params.put(n.group(1), f.group(1));
            } else {
                params.put(n.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    /** The trimmed value, "" when absent; the text "null" (a Java null put in a form) counts as absent. */
    String param(String k) {
        String v = params.get(k);
        return v == null || v.trim().equals("null") ? "" : v.trim();
    }

    int intParam(String k, int def) {
        try {
            return Integer.parseInt(param(k));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The user a request names (cus_user_id, user_id or id), or null when none is registered under it. */
    com.google.gson.JsonObject user(Store st, String k) {
        return st.find("users", "id", intParam(k, 0));
    }
}
