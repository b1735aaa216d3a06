/*
 * Favourites response: a status plus result, which holds totalRow and rows of saved goods with
 * ids, name, price and image.
 */
package com.quanefen.app.bean.newbean;

import java.util.List;

/**
 * 我的收藏
 */
public class CollectionBean {

    private String status;
    private ResultBean result;

    /**
     * The status is text, so test it with equals rather than ==.
     */
    public String getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int totalRow;
        private List<ListBean> list;

        public int getTotalRow() {
            return totalRow;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * bus_commodity_id and bus_user_id read 0 when their keys are missing.
             */
            private int bus_commodity_id;
            private int bus_user_id;
            private String bus_commodity_name;
            /**
             * The price arrives as text, for example "100.00", so convert it before comparing or
             * summing.
             */
            private String bus_commodity_price;
            private String img;

            public int getBus_commodity_id() {
                return bus_commodity_id;
            }

            public int getBus_user_id() {
                return bus_user_id;
            }

            public String getBus_commodity_name() {
                return bus_commodity_name;
            }

            public String getBus_commodity_price() {
                return bus_commodity_price;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
