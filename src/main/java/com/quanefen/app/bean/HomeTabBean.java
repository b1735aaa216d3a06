/*
 * Goods list returned by the home-tab, special-price and second-hand endpoints: a msg plus
 * result.list, whose rows hold id, bus_user_id, title and image1.
 */
package com.quanefen.app.bean;

import java.util.List;

/**
 * 首页分类标签下的商品列表
 */
public class HomeTabBean {

    /**
     * msg : 查询成功
     * result : {"list":[{"id":1,"bus_user_id":4,"title":"标题","image1":"路径"}]}
     */

    private String msg;
    /**
     * Both result and its list can be null when absent, so check each level while walking
     * getResult().getList().
     */
    private ResultBean result;

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * id and bus_user_id are separate numeric keys, and both read 0 when missing.
             */
            private int id;
            private int bus_user_id;
            private String title;
            private String image1;

            public int getId() {
                return id;
            }

            public int getBus_user_id() {
                return bus_user_id;
            }

            public String getTitle() {
                return title;
            }

            public String getImage1() {
                return image1;
            }
        }
    }
}
