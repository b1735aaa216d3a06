/*
 * Guess-you-like response: result holds pageTotal and rows that reuse the goods detail fields and
 * add a price.
 */
package com.quanefen.app.bean.newbean;

import java.util.List;

/**
 * 猜你喜欢
 */
public class GuessYouLikeBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int pageTotal;
        private List<ListBean> list;

        public int getPageTotal() {
            return pageTotal;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A goods row like GooddetailsBean's result (id, bus_user_id, title, product_sku) plus
         * its price.
         */
        public static class ListBean extends GooddetailsBean.ResultBean {

            /**
             * Gson rejects a class that declares a field with the same name as an inherited one.
             * New fields here must therefore avoid id, bus_user_id, title and product_sku.
             */
            private String price;

            public String getPrice() {
                return price;
            }
        }
    }
}
