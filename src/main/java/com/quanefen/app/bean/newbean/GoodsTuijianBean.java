package com.quanefen.app.bean.newbean;

/**
 * 首页推荐商品 (mulCommodity)，与 ShopAllShopBean 同一结构
 */
public class GoodsTuijianBean extends ShopAllShopBean {
}
