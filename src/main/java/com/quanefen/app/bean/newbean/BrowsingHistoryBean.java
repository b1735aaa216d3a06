/*
 * Browsing history response: a status, then result with totalRow and rows of viewed goods, each
 * carrying bus_commodity_id, bus_user_id, name, price and b_img1.
 */
package com.quanefen.app.bean.newbean;

import java.util.List;

/**
 * 浏览记录
 */
public class BrowsingHistoryBean {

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
         * totalRow is kept exactly as sent and is never checked against list.size(); it reads 0
         * when missing.
         */
        private int totalRow;
        private List<ListBean> list;

        public int getTotalRow() {
            return totalRow;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int bus_commodity_id;
            private int bus_user_id;
            private String name;
            /**
             * The price is kept as the text that was sent, so parse it before any arithmetic or
             * comparison.
             */
            private String price;
            private String b_img1;

            public int getBus_commodity_id() {
                return bus_commodity_id;
            }

            public int getBus_user_id() {
                return bus_user_id;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getB_img1() {
                return b_img1;
            }
        }
    }
}
