/*
 * Sends every request through one lazily created OkHttp 2 client. Each public method builds a
 * Request whose URL goes through rewrite, then either executes it on the caller's thread (getSync)
 * or enqueues it through deliveryResult. deliveryResult reads the body on OkHttp's worker thread
 * and converts it according to the type the callback recorded. The send helpers then post the
 * outcome to a main-looper Handler. The singleton's client, handler and Gson instance are shared
 * by all calls.
 */
package com.quanefen.app.utils.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.util.Map;

/**
 * OkHttp 2 的封装：异步GET、表单POST、文件上传，以及一个阻塞的GET。
 * 回调都在主线程执行；HTTP错误、网络错误和解析错误都交给onError。
 * <p>
 * 系统属性 quanefen.server（如 http://127.0.0.1:8123）设置后，每个请求都发到这个地址，
 * 路径和参数不变；没设置时地址不变。RetrofitManager 用同一个 rewrite。
 */
public class OkHttpClientManager {
    /**
     * The property is read again on every request, so setting or clearing it affects the next call
     * without recreating anything.
     */
    public static final String SERVER_PROPERTY = "quanefen.server";

    /**
     * Assigned only in getInstance, on first use, and never reset.
     */
    private static OkHttpClientManager mInstance;
    private final OkHttpClient mOkHttpClient;
    /**
     * Built on the main looper rather than the constructing thread's looper, so the singleton
     * works even when a background thread touches it first.
     */
    private final Handler mDelivery;
    private final Gson mGson;

    private OkHttpClientManager() {
        mOkHttpClient = new OkHttpClient();
        mDelivery = new Handler(Looper.getMainLooper());
        mGson = new Gson();
    }

    /**
     * synchronized so that two threads racing on the first call cannot create two clients.
     */
    private static synchronized OkHttpClientManager getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpClientManager();
        }
        return mInstance;
    }

    /**
     * 服务器设置：quanefen.server 设置时，把url的协议和主机换成它，保留路径和参数；否则原样返回。
     */
    public static String rewrite(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        // An empty property counts as unset, the same as a missing one.
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        int hostStart = url.indexOf("://");
        // With no scheme the host is taken to start at index 0, so a bare host:port/path is
        // handled the same way.
        hostStart = hostStart < 0 ? 0 : hostStart + 3;
        int pathStart = url.length();
        // The path starts at the earliest '/', '?' or '#' after the host; if none is found,
        // pathStart stays at the end and rest is empty.
        for (char c : new char[]{'/', '?', '#'}) {
            int i = url.indexOf(c, hostStart);
            if (i >= 0 && i < pathStart) {
                pathStart = i;
            }
        }
        String rest = url.substring(pathStart);
        // Ensures a slash between server and rest: an empty rest becomes / and a bare query ?x
        // becomes /?x.
        if (!rest.startsWith("/")) {
            rest = "/" + rest;
        }
        // Because rest always starts with a slash, dropping the server's trailing slash keeps the
        // join to a single slash.
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + rest;
    }

    /**
     * 同步GET，阻塞当前线程，不能在主线程调用
     */
    public static Response getSync(String url) throws IOException {
        // The caller owns the returned Response and must close its body; unlike the async path,
        // HTTP error statuses come back as responses instead of failures.
        Request request = new Request.Builder().url(rewrite(url)).build();
        return getInstance().mOkHttpClient.newCall(request).execute();
    }

    /**
     * 异步GET
     */
    public static void getAsyn(String url, ResultCallback callback) {
        Request request = new Request.Builder().url(rewrite(url)).build();
        getInstance().deliveryResult(callback, request);
    }

    /**
     * 异步POST，参数按表单提交；值为null的参数不提交
     */
    public static void postAsyn(String url, ResultCallback callback, Map<String, String> params) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null key is skipped as well as a null value.
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
        }
        Request request = new Request.Builder().url(rewrite(url)).post(builder.build()).build();
        getInstance().deliveryResult(callback, request);
    }

    /**
     * 异步上传一个文件（multipart/form-data），fileKey是表单字段名
     */
    public static void postAsyn(String url, ResultCallback callback, File file, String fileKey) throws IOException {
        // Checked before anything is queued, so a missing file or a directory fails at once with
        // FileNotFoundException instead of going through onError.
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException(String.valueOf(file));
        }
        String fileName = file.getName();
        // The MIME type is guessed only from the file name's extension, e.g. photo.jpg gives
        // image/jpeg; an unknown extension falls back to the generic binary type.
        String contentType = URLConnection.guessContentTypeFromName(fileName);
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        RequestBody body = new MultipartBuilder()
                .type(MultipartBuilder.FORM)
                .addFormDataPart(fileKey, fileName, RequestBody.create(MediaType.parse(contentType), file))
                .build();
        Request request = new Request.Builder().url(rewrite(url)).post(body).build();
        getInstance().deliveryResult(callback, request);
    }

    /**
     * Every outcome of the enqueued call ends in one of the two send helpers, and both do nothing
     * when the callback is null.
     */
    private void deliveryResult(final ResultCallback callback, final Request request) {
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request failedRequest, IOException e) {
                // Connection failures and timeouts arrive here with the original request.
                sendFailedCallback(failedRequest, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // The unread body is closed so the connection is released, and the status
                        // is reported as an IOException; a 404, for example, becomes "HTTP 404".
                        response.body().close();
                        sendFailedCallback(response.request(), new IOException("HTTP " + response.code()), callback);
                        return;
                    }
                    // string() reads the whole body into memory and closes it; this runs on
                    // OkHttp's background thread, never on the main thread.
                    String string = response.body().string();
                    // A null callback still drains the body; String.class is also the type
                    // recorded for a raw ResultCallback, so both get the text without Gson.
                    if (callback == null || callback.mType == String.class) {
                        sendSuccessCallback(string, callback);
                    } else {
                        // The captured type lets Gson build generic targets such as List<Item>;
                        // JSON that doesn't fit throws and is caught below.
                        sendSuccessCallback(mGson.fromJson(string, callback.mType), callback);
                    }
                } catch (Exception e) {
                    // IO while reading the body, and Gson's parse errors
                    sendFailedCallback(response.request(), e, callback);
                }
            }
        });
    }

    /**
     * Posting to the main Handler runs onError on the UI thread in a later message, never inside
     * this call.
     */
    private void sendFailedCallback(final Request request, final Exception e, final ResultCallback callback) {
        if (callback == null) {
            return;
        }
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }

    /**
     * The raw ResultCallback lets onResponse take any Object; what the object actually is depends
     * on the callback's mType in deliveryResult.
     */
    @SuppressWarnings("unchecked")
    private void sendSuccessCallback(final Object object, final ResultCallback callback) {
        if (callback == null) {
            return;
        }
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(object);
            }
        });
    }

    /**
     * 回调。T为String时得到原始的响应文字，否则用Gson把响应转成T。
     */
    public static abstract class ResultCallback<T> {
        /**
         * Set once in the constructor; deliveryResult compares it with String.class to choose
         * between raw text and Gson.
         */
        Type mType;

        /**
         * getClass() is the concrete subclass, so the type is only seen when that class directly
         * extends ResultCallback<Foo>, as in new ResultCallback<Foo>() { ... }; a class two levels
         * down is treated as raw and gets text.
         */
        public ResultCallback() {
            mType = getSuperclassTypeParameter(getClass());
        }

        static Type getSuperclassTypeParameter(Class<?> subclass) {
            Type superclass = subclass.getGenericSuperclass();
            if (!(superclass instanceof ParameterizedType)) {
                // A raw ResultCallback gets the body as text.
                return String.class;
            }
            ParameterizedType parameterized = (ParameterizedType) superclass;
            // For a plain class such as String, canonicalize returns that same Class object, which
            // is why the == String.class test in deliveryResult works.
            return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
        }

        /**
         * Runs on the main thread with either the failed request or the response's request; the
         * exception is the network IOException, an "HTTP <code>" IOException, or the read or parse
         * error.
         */
        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }
}
