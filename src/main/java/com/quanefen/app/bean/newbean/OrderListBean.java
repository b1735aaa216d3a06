/*
 * Order list response: result.list holds orders, and each order holds its goods rows in details.
 * Fields stay as the server sends them: money and times as text, ids and counts as ints that read
 * 0 when missing. The nesting must mirror the JSON, because each level is filled by matching key
 * names.
 */
package com.quanefen.app.bean.newbean;

import java.util.List;

/**
 * 订单列表
 */
public class OrderListBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * Null when the list key is absent, and an empty list when the array is empty.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * 一个订单 (order centre)。OrlderByCenterIdBean 的订单详情在此之上加物流和收货地址。
         */
        public static class ListBean {

            private int order_centre_id;
            private String order_centre_no;
            private String status_key;
            /**
             * 待支付、待发货、待收货 …
             */
            private String status_value;
            /**
             * The amount is text, for example "200.00". Parse it before any arithmetic instead of
             * comparing strings.
             */
            private String total_money;
            /**
             * 毫秒时间戳
             */
            private String add_time;
            /**
             * An int id that reads 0 when the order has no cus_address_id key.
             */
            private int cus_address_id;
            private String remarks;
            /**
             * Goods rows of this order; null when the key is absent.
             */
            private List<DetailsBean> details;

            public int getOrder_centre_id() {
                return order_centre_id;
            }

            public String getOrder_centre_no() {
                return order_centre_no;
            }

            public String getStatus_key() {
                return status_key;
            }

            public String getStatus_value() {
                return status_value;
            }

            public String getTotal_money() {
                return total_money;
            }

            /**
             * Parse with Long.parseLong before building a date. A missing key gives null, and
             * parseLong rejects null with a NumberFormatException.
             */
            public String getAdd_time() {
                return add_time;
            }

            public int getCus_address_id() {
                return cus_address_id;
            }

            public String getRemarks() {
                return remarks;
            }

            public List<DetailsBean> getDetails() {
                return details;
            }

            /**
             * 订单中的一件商品
             */
            public static class DetailsBean {

                private int bus_user_id;
                /**
                 * Like bus_user_id, spu_id is an int that reads 0 when missing.
                 */
                private int spu_id;
                private String brand;
                private String image;
                private String title;
                private String wood_type_value;
                private String size;
                /**
                 * price is text and number is an int that reads 0 when missing. To multiply them,
                 * parse price first: for example, "100.00" times 2 gives 200.00.
                 */
                private String price;
                private int number;

                public int getBus_user_id() {
                    return bus_user_id;
                }

                public int getSpu_id() {
                    return spu_id;
                }

                public String getBrand() {
                    return brand;
                }

                public String getImage() {
                    return image;
                }

                public String getTitle() {
                    return title;
                }

                public String getWood_type_value() {
                    return wood_type_value;
                }

                public String getSize() {
                    return size;
                }

                public String getPrice() {
                    return price;
                }

                public int getNumber() {
                    return number;
                }
            }
        }
    }
}
