/*
 * News list response: a status text and a result array of articles, each with a title, content
 * text, update time, image URL and content link.
 */
package com.quanefen.app.bean.newbean;

import java.util.List;

/**
 * 资讯列表
 */
public class NewListBean {

    private String status;
    private List<ResultBean> result;

    public String getStatus() {
        return status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String title;
        private String content;
        /**
         * 毫秒时间戳
         */
        private String updatetime;
        private String imgurl;
        private String contenturl;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        /**
         * Returned as text. For example, Long.parseLong("1000") gives 1000 ms, one second after
         * the epoch.
         */
        public String getUpdatetime() {
            return updatetime;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getContenturl() {
            return contenturl;
        }
    }
}
