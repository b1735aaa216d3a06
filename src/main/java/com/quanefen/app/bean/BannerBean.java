/*
 * Home banner response. Here result is a single object with exactly three image paths, not a list.
 */
package com.quanefen.app.bean;

/**
 * 首页轮播图
 */
public class BannerBean {

    /**
     * result : {"img1":"路径","img2":"路径","img3":"路径"}
     */

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String img1;
        private String img2;
        private String img3;

        /**
         * Each of the three slots is null when its key is missing from the response.
         */
        public String getImg1() {
            return img1;
        }

        public String getImg2() {
            return img2;
        }

        public String getImg3() {
            return img3;
        }
    }
}
