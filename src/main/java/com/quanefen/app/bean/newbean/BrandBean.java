/*
 * Brand shop list response: result.list holds shop rows, and every field of those rows comes from
 * the GoodsStoreBean row type they extend.
 */
package com.quanefen.app.bean.newbean;

import com.quanefen.app.bean.newbean.car.GoodsStoreBean;

import java.util.List;

/**
 * 品牌商家列表
 */
public class BrandBean {

    /**
     * status : 0
     * result : {"list":[{"id":39,"name":"品牌名","bus_shop_signs":"路径","bus_shop_details":"简介","picture_titleurl":"网址","background":"路径","business_diagram":"路径","business_type":"类型"}]}
     */

    private ResultBean result;

    /**
     * The sample's status key has no field here and is dropped during parsing. result is null when
     * the key is absent.
     */
    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * The same shop row as GoodsStoreBean's ListBean.
         */
        public static class ListBean extends GoodsStoreBean.ResultBean.ListBean {
        }
    }
}
