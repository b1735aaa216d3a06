/*
 * Shape of the launch-advert response: a list whose rows carry an image URL and the isforce flag.
 */
package com.quanefen.app.bean;

import java.util.List;

/**
 * 启动页广告
 */
public class AdvertBean {

    /**
     * status : 0
     * result : [{"isforce":1,"imgurl":"网址"}]
     */

    private List<ResultBean> result;

    /**
     * Null or empty when no advert is sent, so check it before reading the first row.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * 1 = 显示广告页
         */
        private int isforce;
        private String imgurl;

        /**
         * Returns 0 when isforce is absent, which the flag's rule reads as no advert page.
         */
        public int getIsforce() {
            return isforce;
        }

        public String getImgurl() {
            return imgurl;
        }
    }
}
