/*
 * Builds, only once, the Retrofit instance that serves ApiDatas. Response bodies are parsed with
 * Gson, calls are wrapped as RxJava2 Observables, and every request first passes an OkHttp
 * interceptor that may send it to a rewritten URL.
 */
package com.quanefen.app.apis;

import com.quanefen.app.utils.net.OkHttpClientManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit（Gson转换、RxJava2的Observable），接口见ApiDatas
 */
public class RetrofitManager {
    /**
     * Retrofit rejects a base URL that does not end in "/". The relative paths in ApiDatas are
     * resolved against this value.
     */
    public static final String BASE_URL = "https://www.shop.example/";

    /**
     * Built lazily and then shared. Because getDefault is synchronized, two threads cannot build
     * it twice.
     */
    private static Retrofit mRetrofit;

    /**
     * http.ApiManager 也用它
     */
    public static synchronized Retrofit getDefault() {
        if (mRetrofit == null) {
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(getClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }

    /**
     * 每个请求发出前按服务器设置改写地址（OkHttpClientManager.rewrite）
     */
    private static OkHttpClient getClient() {
        // Only getDefault calls this, so the single Retrofit instance owns the only client made
        // here.
        return new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        String url = request.url().toString();
                        String rewritten = OkHttpClientManager.rewrite(url);
                        // The request is rebuilt only when the rewrite changed the URL; otherwise
                        // the original request goes on unchanged.
                        if (!url.equals(rewritten)) {
                            request = request.newBuilder().url(rewritten).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
    }
}
