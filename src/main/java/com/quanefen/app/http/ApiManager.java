package com.quanefen.app.http;

import com.quanefen.app.activity.newactivity.appointcraft.CraftBean;
import com.quanefen.app.apis.RetrofitManager;
import com.quanefen.app.bean.BaseResult;

import io.reactivex.Flowable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 匠人接口（ApiService）的入口
 */
public class ApiManager {
    public static final String BASE_URL = "http://www.shop.example/";

    private static ApiManager mInstance;
    private final ApiService mApiService;

    private ApiManager() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(RetrofitManager.getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        mApiService = retrofit.create(ApiService.class);
    }

    public static synchronized ApiManager getInstance() {
        if (mInstance == null) {
            mInstance = new ApiManager();
        }
        return mInstance;
    }

    /**
     * 查询认证信息
     */
    public Flowable<BaseResult<CraftBean>> artisanAuth(int aId) {
        return mApiService.artisanAuth(aId);
    }

    /**
     * 提交预约
     */
    public Flowable<BaseResult<String>> addArtisan(int aId, String name, String phone, String addr, String type, String price, String remark) {
        return mApiService.addArtisan(aId, name, phone, addr, type, price, remark);
    }
}
