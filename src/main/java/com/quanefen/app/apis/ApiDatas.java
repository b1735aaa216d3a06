/*
 * Declares the shop's HTTP endpoints as Retrofit methods. Each returns an RxJava2 Observable that
 * sends its request only once subscribed, then emits one parsed bean or an error. Query arguments
 * become URL parameters in the order they are declared. subscribe_submit is the only POST and
 * sends its ten values as form fields. Every argument is a String, so the caller must turn numbers
 * such as page and pageSize into text first. A null argument makes Retrofit leave that parameter
 * out, which is how unused img slots can be skipped.
 */
package com.quanefen.app.apis;

import com.quanefen.app.bean.BannerBean;
import com.quanefen.app.bean.HomeTabBean;
import com.quanefen.app.bean.SubscribeBean;
import com.quanefen.app.bean.SubscribeCommitBean;
import com.quanefen.app.bean.newbean.GooddetailsBean;
import com.quanefen.app.bean.newbean.QDBean;
import com.quanefen.app.bean.newbean.car.GoodsStoreBean;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit接口。路径相对于 RetrofitManager.BASE_URL，都在 app/ 下。
 */
public interface ApiDatas {
    /**
     * 首页轮播图
     */
    @GET("app/home_banner")
    Observable<BannerBean> home_banner(@Query("type") String type);

    /**
     * 首页分类（卧室、餐厅、书房、客厅）的商品
     */
    @GET("app/hometabdata1")
    Observable<HomeTabBean> hometabdata1(@Query("page") String page, @Query("pageSize") String pageSize, @Query("id") String id);

    /**
     * This overload sends only page and pageSize, which is the same request the three-argument
     * form makes when id is null.
     */
    @GET("app/hometabdata2")
    Observable<HomeTabBean> hometabdata2(@Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * Shares its path with the overload above. For example, page "1", pageSize "10" and id "3"
     * give app/hometabdata2?page=1&pageSize=10&id=3.
     */
    @GET("app/hometabdata2")
    Observable<HomeTabBean> hometabdata2(@Query("page") String page, @Query("pageSize") String pageSize, @Query("id") String id);

    /**
     * 特价
     */
    @GET("app/Special")
    Observable<HomeTabBean> Special(@Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * 推荐店铺及其商品
     */
    @GET("app/goodsstore")
    Observable<GoodsStoreBean> goodsstore(@Query("ids") String ids);

    /**
     * 二手
     */
    @GET("app/twoheaddata")
    Observable<HomeTabBean> twoheaddata(@Query("page") String page, @Query("pageSize") String pageSize, @Query("type") String type);

    /**
     * 签到
     */
    @GET("app/qd")
    Observable<QDBean> qd(@Query("user_id") String user_id);

    /**
     * 签到后获取积分
     */
    @GET("app/hqjf")
    Observable<QDBean> hqjf(@Query("user_id") String user_id);

    /**
     * 查询积分
     */
    @GET("app/cxjf")
    Observable<QDBean> cxjf(@Query("user_id") String user_id);

    /**
     * 商品详情
     */
    @GET("app/orderdetail")
    Observable<GooddetailsBean> orderdetail(@Query("id") String id);

    /**
     * Declares the same GooddetailsBean result as orderdetail, so this endpoint's JSON must have
     * that bean's shape.
     */
    @GET("app/sixChair")
    Observable<GooddetailsBean> sixChair(@Query("id") String id);

    /**
     * 预约服务：获取短信验证码
     */
    @GET("app/subscribe_code")
    Observable<SubscribeBean> subscribe_code(@Query("phone") String phone);

    /**
     * 预约服务：提交
     */
    @FormUrlEncoded
    @POST("app/subscribe_submit")
    Observable<SubscribeCommitBean> subscribe_submit(@Field("name") String name,
                                                     @Field("phone") String phone,
                                                     @Field("code") String code,
                                                     @Field("type") String type,
                                                     @Field("description") String description,
                                                     @Field("img1") String img1,
                                                     @Field("img2") String img2,
                                                     @Field("img3") String img3,
                                                     @Field("img4") String img4,
                                                     @Field("img5") String img5);
}
