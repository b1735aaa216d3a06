/*
 * Retrofit interface declaring two form-encoded POST calls, each emitting a single BaseResult
 * through an RxJava Flowable. addArtisan submits qualification details for the account given by
 * aId, and artisanAuth reads that account's authentication record back as a CraftBean.
 */
package com.quanefen.app.http;

import com.quanefen.app.activity.newactivity.appointcraft.CraftBean;
import com.quanefen.app.bean.BaseResult;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

interface ApiService {
    /**
     * 提交资质材料
     */
    @FormUrlEncoded
    @POST("addArtisan")
    Flowable<BaseResult<String>> addArtisan(
            @Field("aId") int aId,
            @Field("name") String name,
            @Field("phone") String phone,
            @Field("addr") String addr,
            @Field("type") String type,
            @Field("price") String price,
            @Field("remark") String remark
    );

    /**
     * 查询认证信息
     */
    @FormUrlEncoded
    @POST("artisanAuth")
    Flowable<BaseResult<CraftBean>> artisanAuth(
            @Field("aId") int aId
    );
}
