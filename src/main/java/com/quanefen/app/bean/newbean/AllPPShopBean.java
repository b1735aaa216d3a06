package com.quanefen.app.bean.newbean;

/**
 * 品牌商家列表 (commodity_2/userList)，与 BrandBean 同一结构
 */
public class AllPPShopBean extends BrandBean {
}
