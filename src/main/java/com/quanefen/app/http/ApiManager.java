/*
 * A lazily built singleton holding the one ApiService that the default Retrofit of RetrofitManager
 * creates. artisanAuth and addArtisan pass their arguments straight to that service and return its
 * Flowable unchanged.
 */
package com.quanefen.app.http;

import com.quanefen.app.activity.newactivity.appointcraft.CraftBean;
import com.quanefen.app.apis.RetrofitManager;
import com.quanefen.app.bean.BaseResult;

import io.reactivex.Flowable;

/**
 * 匠人接口（ApiService）的入口，用RetrofitManager的Retrofit
 */
public class ApiManager {

    private static ApiManager mInstance;
    private final ApiService mApiService;

    private ApiManager() {
        mApiService = RetrofitManager.getDefault().create(ApiService.class);
    }

    /**
     * synchronized so two threads that call at the same moment can't each build an instance and a
     * service.
     */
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
