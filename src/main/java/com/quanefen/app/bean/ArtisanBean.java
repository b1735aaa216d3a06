/*
 * Data holder for an artisan list response: a status, a message and a list of ResultBean entries,
 * each giving one artisan's id, name, images, title, remarks and details link. Field names mirror
 * the keys in the sample response below, underscores included, and nothing here parses or checks
 * the values.
 */
package com.quanefen.app.bean;

import java.util.List;

public class ArtisanBean {


    /**
     * status : 1
     * msg : 获取成功
     * result : [{"id":12,"artisan_name":"大师名","artisan_img":"22","artisan_title":"类型","remarks":"备注","details_url":"网址","artisan_png":"22"},{"id":12,"artisan_name":"大师名","artisan_img":"22","artisan_title":"类型","remarks":"备注","details_url":"网址","artisan_png":"22"}]
     */

    private String status;
    /**
     * status is a String even though the sample shows 1, so compare it as text, for example
     * "1".equals(getStatus()).
     */
    private String msg;
    /**
     * Stays null until setResult is called, so callers iterating getResult should expect null as
     * well as an empty list.
     */
    private List<ResultBean> result;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One artisan entry; every String field starts null and id starts at 0, so an entry with no id
     * set reads as id 0 rather than failing.
     */
    public static class ResultBean {
        /**
         * id : 12
         * artisan_name : 大师名
         * artisan_img : 22
         * artisan_title : 类型
         * remarks : 备注
         * details_url : 网址
         * artisan_png : 22
         */

        private int id;
        private String artisan_name;
        private String artisan_img;
        private String artisan_title;
        private String remarks;
        private String details_url;
        private String artisan_png;

        public String getArtisan_png() {
            return artisan_png;
        }

        public void setArtisan_png(String artisan_png) {
            this.artisan_png = artisan_png;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getArtisan_name() {
            return artisan_name;
        }

        public void setArtisan_name(String artisan_name) {
            this.artisan_name = artisan_name;
        }

        public String getArtisan_img() {
            return artisan_img;
        }

        public void setArtisan_img(String artisan_img) {
            this.artisan_img = artisan_img;
        }

        public String getArtisan_title() {
            return artisan_title;
        }

        public void setArtisan_title(String artisan_title) {
            this.artisan_title = artisan_title;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getDetails_url() {
            return details_url;
        }

        public void setDetails_url(String details_url) {
            this.details_url = details_url;
        }
    }
}
