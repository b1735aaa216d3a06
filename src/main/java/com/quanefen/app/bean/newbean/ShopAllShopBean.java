/*
 * Maps the product-list reply. The reply has a status string and a result. The result holds
 * totalRow and a page of ListBean rows, and each row carries the shop user id, spu id, title,
 * price text and two image paths.
 */
package com.quanefen.app.bean.newbean;

import java.util.List;

/**
 * 商品列表 (mulCommodity)
 */
public class ShopAllShopBean {

    /**
     * status : 0
     * result : {"totalRow":1,"list":[{"bus_user_id":4,"product_spu_id":1,"title":"标题","price":"100.00","image1":"路径","image3":""}]}
     */

    private String status;
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * A plain int, so it stays 0 when never assigned and can't be told apart from a real count
         * of 0.
         */
        private int totalRow;
        /**
         * Stays null when never assigned, so a caller that iterates it must check for null first.
         */
        private List<ListBean> list;

        public int getTotalRow() {
            return totalRow;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int bus_user_id;
            private int product_spu_id;
            private String title;
            /**
             * Kept as text such as "100.00", not as a number; BigDecimalUtil.formatPrice can bring
             * such text to two decimals.
             */
            private String price;
            /**
             * Paired with image3, whose null or empty value the field comment explains.
             */
            private String image1;
            /**
             * null or "" = 无活动图片
             */
            private String image3;

            public int getBus_user_id() {
                return bus_user_id;
            }

            public int getProduct_spu_id() {
                return product_spu_id;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getImage1() {
                return image1;
            }

            public String getImage3() {
                return image3;
            }
        }
    }
}
