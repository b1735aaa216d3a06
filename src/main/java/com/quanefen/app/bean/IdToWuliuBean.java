/*
 * Tracking data for one order: a list of rows, each with exp_no, name and exp_code.
 */
package com.quanefen.app.bean;

import java.util.List;

/**
 * 订单对应的物流单号
 */
public class IdToWuliuBean {

    private List<ResultBean> result;

    /**
     * Null when no result is sent. Because result is a list, one response can carry several rows.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String exp_no;
        private String name;
        private String exp_code;

        public String getExp_no() {
            return exp_no;
        }

        public String getName() {
            return name;
        }

        public String getExp_code() {
            return exp_code;
        }
    }
}
