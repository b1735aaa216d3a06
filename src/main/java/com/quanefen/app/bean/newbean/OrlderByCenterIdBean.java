/*
 * Holds one order's detail reply. result.list is a single ListBean that inherits every order field
 * of OrderListBean.ResultBean.ListBean and adds posted_name, posted_order and cus_address as text.
 */
package com.quanefen.app.bean.newbean;

/**
 * 订单详情。result.list 是单个订单，不是数组。
 */
public class OrlderByCenterIdBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private ListBean list;

        public ListBean getList() {
            return list;
        }

        /**
         * The order of OrderListBean plus its delivery and address texts.
         */
        public static class ListBean extends OrderListBean.ResultBean.ListBean {

            /**
             * The three added fields have no setters and stay null when never assigned, so their
             * getters can return null.
             */
            private String posted_name;
            private String posted_order;
            private String cus_address;

            public String getPosted_name() {
                return posted_name;
            }

            public String getPosted_order() {
                return posted_order;
            }

            public String getCus_address() {
                return cus_address;
            }
        }
    }
}
