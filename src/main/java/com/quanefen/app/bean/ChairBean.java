package com.quanefen.app.bean;

import com.quanefen.app.bean.newbean.GooddetailsBean;

/**
 * 商品详情 (sixChair)，与 GooddetailsBean 同一结构
 */
public class ChairBean extends GooddetailsBean {
}
