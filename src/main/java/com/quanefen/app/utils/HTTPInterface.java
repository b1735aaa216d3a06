/*
 * Holds the app's server endpoint URLs as static string constants. Each endpoint is LOCAL_HOST
 * joined with a relative path, so changing the host changes every endpoint except IMAGE_HOST,
 * which is a separate absolute host for images. OUTLOGIN, FINDPROVINCE, PP_USERLIST, ZM_PPLIST and
 * NEWORDERLIST already end in a question mark, so callers append query parameters directly after
 * them. PROPERTYVALUE and SCREENVALUE share the path name propertyValue but sit under different
 * prefixes, commodity_2 and commodity_3. These are compile-time constants that Java inlines into
 * the classes using them, so editing a value requires recompiling those callers.
 */
package com.quanefen.app.utils;

/**
 * 接口页面地址
 */
public class HTTPInterface {
    /**
     * The host ends in a slash and every relative path is written without a leading one, so each
     * joined URL has exactly one slash between host and path; a path that gained a leading slash
     * would produce a double slash. This host uses https, while IMAGE_HOST uses http.
     */
    public static final String LOCAL_HOST = "https://www.shop.example/";
    // 首页欢迎图
    public static final String HOME_LIST_BANNAR = LOCAL_HOST
            + "banner/bannerList";
    // 首页专题
    public static final String HOME_SPECIAL = LOCAL_HOST + "specialList";

    // 注册
    public static final String REGISTER = LOCAL_HOST + "register";

    // 用户登录
    public static final String USER_LOGIN = LOCAL_HOST + "login";
    // 获取手机验证码
    public static final String SENDSMS = LOCAL_HOST + "sendSMS";

    // 注销登录
    public static final String OUTLOGIN = LOCAL_HOST + "logoutforApp?";

    // 获取用户信息
    public static final String USER_INFO = LOCAL_HOST + "customer/mobile_user";
    // 首页所有最新资讯
    public static final String NEWS_HMJ = LOCAL_HOST + "hm/findHmNews";
    // 修改昵称
    public static final String CHANGE_NICKENAME = LOCAL_HOST
            + "customer/updateUser";
    // 上传头像至七牛
    public static final String UPLOAD_HEADPIC_Qiniu = LOCAL_HOST
            + "uploadQiniu";
    // 上传头像
    public static final String UPLOAD_HEADPIC = LOCAL_HOST
            + "customer/updateUserHeadUrl";
    // 添加浏览记录
    public static final String ADD_BROWSINGHISTORY = LOCAL_HOST
            + "commodity/addBrowsingHistory";

    // 添加搜索历史
    public static final String ADD_SEARCH_HISTORY = LOCAL_HOST
            + "commodity/addSearchHistory";

    // 清空搜索记录
    public static final String CLEAR_SEARCH_HISTORY = LOCAL_HOST
            + "commodity/deleteSearchHistory";

    // 浏览记录
    public static final String LOOK_BROWSINGHISTORY = LOCAL_HOST
            + "commodity/browsing_history";

    // 搜索记录
    public static final String SEARCH_HISTORY = LOCAL_HOST
            + "commodity/search_history";

    // 获取所有省份
    public static final String FINDPROVINCE = LOCAL_HOST
            + "customer/findProvinceforApp?";

    // 获取城市
    public static final String FINDCITY = LOCAL_HOST
            + "customer/findCity";

    // 获取区口
    public static final String FINDAREA = LOCAL_HOST
            + "customer/findArea";

    // 添加新地址
    public static final String NEW_ADDRESS = LOCAL_HOST
            + "customer/addCusAddressForApp";

    // 获取默认地址
    public static final String FIND_DEFAULTADDRESS = LOCAL_HOST
            + "customer/findOneByCusId";
    // 获取该用户下的所有地址
    public static final String FIND_ADDRESS = LOCAL_HOST
            + "customer/findcusIdAddress";

    // 修改地址
    public static final String UPDATE_ADDRESS = LOCAL_HOST
            + "customer/updateAddressForApp";

    // 删除地址
    public static final String DELETE_ADDRESS = LOCAL_HOST
            + "customer/deleteAddress";

    // 把某个地址设置为默认
    public static final String SETTINGS_DEFAULE_ADDRESS = LOCAL_HOST
            + "customer/updateAcquiesce";

    // 广告
    public static final String ADVER = LOCAL_HOST
            + "Advertising";

    // 根据skuId获取商品里面的对象
    public static final String BUSBYSKUID = LOCAL_HOST
            + "commodity_2/busByskuId";

    // 根据商品的ID获取该所有信息
    public static final String BUSBYID = LOCAL_HOST
            + "commodity_2/busById";

    //与此商品相关推荐同一类型(后台随机推荐)
    public static final String RECOMMEND_BUS = LOCAL_HOST
            + "commodity_2/recommendBus";

    //验证账号是否存在
    public static final String FINDPWD = LOCAL_HOST
            + "customer/forgetPwdForApp";

    //忘记密码发送验证码
    public static final String FINDPWD_SENDSMS = LOCAL_HOST
            + "customer/sendSMSforForget";

    //添加收藏
    public static final String ADD_COLLECTION = LOCAL_HOST
            + "genraisecollection/addCollectionforApp";

    //收藏列表
    public static final String FIND_COLLECTION = LOCAL_HOST
            + "genraisecollection/collectionList";

    //获取物流信息
    public static final String ORDER_TREACKS = LOCAL_HOST
            + "commodity/getOrderTraces";

    //根据购物车的ID获取所有信息
    public static final String FIND_SHOPPINGCARID = LOCAL_HOST
            + "customer/findCusShoppingcartByIds";

    //加入购物车
    public static final String ADDCUSSHOPPINGCART = LOCAL_HOST
            + "commodity_2/addCusShoppingcart";

    //清空购物车
    public static final String DELETE_SHOPCAR_ALL = LOCAL_HOST
            + "customer/deleteAllCusShoppingcart";

    // 添加签单人信息
    public static final String PP_USERLIST = LOCAL_HOST + "commodity_2/userList?";

    // 天门查询推荐人信息
    public static final String ZM_PPLIST = LOCAL_HOST + "commodity_2/recommendList?";

    // 杂件单品商品查询
    public static final String MULCOMMODITY = LOCAL_HOST + "commodity_2/mulCommodity";

    //杂件多品商品查询
    public static final String MULCOMMODITYPLUS = LOCAL_HOST + "commodity_2/mulCommodityPlus";

    //天门上传信息
    public static final String ADDSUGGEST = LOCAL_HOST + "commodity_3/addSuggest";

    //大家推荐商品列表
    public static final String NEWSLIST = LOCAL_HOST + "commodity_3/newsList";

    //有 你可能喜欢的商品
    public static final String LIKELIST = LOCAL_HOST + "commodity_3/likeList";

    //根据父菜单查询最终菜单
    public static final String DICHOTWORD = LOCAL_HOST + "commodity_3/dicHotWord";

    //收藏购物车删除商品后的商品列表
    public static final String SHORTLIST = LOCAL_HOST + "commodity_3/shortList";

    //根据属性值查询关联的数据
    public static final String PROPERTYVALUE = LOCAL_HOST + "commodity_2/propertyValue";

    //根据属性值查询关联的数据
    public static final String SCREENVALUE = LOCAL_HOST + "commodity_3/propertyValue";

    //根据属性的名来搜索商品
    public static final String FURNITURESHORTLIST = LOCAL_HOST + "commodity_3/furnitureShortList";

    //根据选中的购物车ID下单
    public static final String NEWCREATEORDERBYCART = LOCAL_HOST + "commodity_3/createOrderBycart";

    //根据选中的商品详情下单
    public static final String NEWCREATEORDERBYDETAIL = LOCAL_HOST + "commodity_3/createOrderBydetail";

    //获取我的订单(多状态查询)
    public static final String NEWORDERLIST = LOCAL_HOST + "commodity_3/orderList?";

    //根据ID获取订单详情
    public static final String NEWORDERBYID = LOCAL_HOST + "commodity_3/orderById";

    //更改订单的状态(删除制定订单)
    public static final String NEWUPDATEORDER = LOCAL_HOST + "commodity_3/updateOrder";

    //根据订单ID取消订单
    public static final String NEWCANCELORDER = LOCAL_HOST + "commodity_3/cancelOrder";

    //根据订单ID退货
    public static final String NEWCUSREFUNDBYORDERNO = LOCAL_HOST + "commodity_3/cusRefundByorderNo";

    //查询该用户下所有多状态的订单式样数
    public static final String ORDERCOUNT = LOCAL_HOST + "commodity_3/orderCount";

    //去结算,显示购物车中所有没有更新成有效的商品列表
    public static final String NEWCARTBYCUSID = LOCAL_HOST + "commodity_3/cartByCusId";

    //APP获取创克中心提供的二维码
    public static final String CREATEORDERBYCENTRE = LOCAL_HOST + "commodity_3/createOrderByCentre";

    //APP通过创克中心员工扫码获得的二维码去获取物流记录
    public static final String ExpressByDetailId = LOCAL_HOST + "commodity_3/orderBycentreId";

    //app换货界面要回复公告等信息获取接口
    public static final String ANDROIDVERSIONS = LOCAL_HOST + "commodity_3/androidVersions";

    // 图片访问域名
    public static final String IMAGE_HOST = "http://img.shop.example/";

    //播放视频获取accesstoken接口
    public static final String PLAYAUTH = LOCAL_HOST + "PlayAuth";

    //新闻资讯
    public static final String HOME_NEWSVIDEO = LOCAL_HOST + "propaganda";

    //特色工匠
    public static final String HOME_ARTISANS = LOCAL_HOST + "Artisan";

    // 二手家具审核
    public static final String OLDUSED = LOCAL_HOST + "addSecondhandFurniture";

    //取得环保材料
    public static final String TEXTUREMATERIAL = LOCAL_HOST + "TextureMaterial";

    //取得木材品种
    public static final String TYPEMATERIAL = LOCAL_HOST + "TypeMaterial";

    //精选专题列表
    public static final String SELECTSPECIAL = LOCAL_HOST + "selectedTopics/topicsindex";

    //精选专题详情
    public static final String SELECTSPECIALDETAIL = LOCAL_HOST + "selectedTopics/topicsdetails";
}
