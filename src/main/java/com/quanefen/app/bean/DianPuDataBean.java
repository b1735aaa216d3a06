/*
 * Data holder for a shop's detail response: status and msg at the top, and a single ResultBean
 * with the shop's name, region, sign text, images, counters, contact fields and display texts.
 * Nothing is parsed or validated here; each getter returns exactly what the matching setter last
 * stored. Field names follow the keys of the sample response below, underscores included, so any
 * code that matches fields to keys by name depends on them staying unchanged.
 */
package com.quanefen.app.bean;

import java.util.List;

public class DianPuDataBean {

    /**
     * status : 1
     * result : {"id":4,"name":"铺一","shop_imgurl":null,"province_value":"河北省","city_value":"石家庄市","district_value":"裕华区","remarks":"","bus_shop_signs":"呵呵","bus_shop_banner":null,"bus_shop_details":null,"attention":1,"popularity":0,"background":"网址","picture_title":"网址","picture_titleurl":"标题","business_hours":"营业时间","note_information":"提示信息","spu_count":10,"bus_shop_img":[]}
     */

    private String status;
    /**
     * Holds one shop object rather than a list; it stays null until setResult is called, so
     * getResult().getName() needs a null check first.
     */
    private ResultBean result;
    /**
     * msg has no entry in the sample above and is null until set.
     */
    private String msg;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * One shop's fields; int fields default to 0, so a missing attention, popularity or spu_count
     * cannot be told apart from a real 0, while String and Object fields default to null.
     */
    public static class ResultBean {
        /**
         * id : 4
         * name : 铺一
         * shop_imgurl : null
         * province_value : 河北省
         * city_value : 石家庄市
         * district_value : 裕华区
         * remarks :
         * bus_shop_signs : 呵呵
         * bus_shop_banner : null
         * bus_shop_details : null
         * attention : 1
         * popularity : 0
         * background : 网址
         * picture_title : 网址
         * picture_titleurl : 标题
         * business_hours : 营业时间
         * note_information : 提示信息
         * spu_count : 10
         * bus_shop_img : []
         */

        private int id;
        private String name;
        /**
         * Typed Object, so a caller reading it must check or cast the runtime type before use; the
         * sample shows null here.
         */
        private Object shop_imgurl;
        private String province_value;
        private String city_value;
        private String district_value;
        /**
         * remarks is an empty string in the sample, which differs from the null it holds before
         * setRemarks runs.
         */
        private String remarks;
        private String bus_shop_signs;
        /**
         * Also typed Object with null in the sample, so an absent banner comes back as null, not
         * as an empty string.
         */
        private Object bus_shop_banner;
        private String bus_shop_details;
        /**
         * attention and popularity are plain ints copied as given; no range is checked, so
         * negative values are stored unchanged.
         */
        private int attention;
        private int popularity;
        /**
         * linkman_name and linkman_mobile have no entry in the sample above and stay null until
         * set.
         */
        private String linkman_name;
        private String linkman_mobile;
        private String background;
        /**
         * picture_title and picture_titleurl are independent strings; nothing here ties one to the
         * other.
         */
        private String picture_title;
        private String picture_titleurl;
        private String business_hours;
        private String note_information;
        /**
         * spu_count is stored as given and is not checked against the size of any list in this
         * class.
         */
        private int spu_count;
        /**
         * Wildcard element type: getBus_shop_img hands back elements only as Object, and nothing
         * but null can be added through that reference; the sample shows an empty list.
         */
        private List<?> bus_shop_img;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLinkman_name() {
            return linkman_name;
        }

        public void setLinkman_name(String linkman_name) {
            this.linkman_name = linkman_name;
        }

        public String getLinkman_mobile() {
            return linkman_mobile;
        }

        public void setLinkman_mobile(String linkman_mobile) {
            this.linkman_mobile = linkman_mobile;
        }

        public Object getShop_imgurl() {
            return shop_imgurl;
        }

        public void setShop_imgurl(Object shop_imgurl) {
            this.shop_imgurl = shop_imgurl;
        }

        public String getProvince_value() {
            return province_value;
        }

        public void setProvince_value(String province_value) {
            this.province_value = province_value;
        }

        public String getCity_value() {
            return city_value;
        }

        public void setCity_value(String city_value) {
            this.city_value = city_value;
        }

        public String getDistrict_value() {
            return district_value;
        }

        public void setDistrict_value(String district_value) {
            this.district_value = district_value;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getBus_shop_signs() {
            return bus_shop_signs;
        }

        public void setBus_shop_signs(String bus_shop_signs) {
            this.bus_shop_signs = bus_shop_signs;
        }

        public Object getBus_shop_banner() {
            return bus_shop_banner;
        }

        public void setBus_shop_banner(Object bus_shop_banner) {
            this.bus_shop_banner = bus_shop_banner;
        }

        public String getBus_shop_details() {
            return bus_shop_details;
        }

        public void setBus_shop_details(String bus_shop_details) {
            this.bus_shop_details = bus_shop_details;
        }

        public int getAttention() {
            return attention;
        }

        public void setAttention(int attention) {
            this.attention = attention;
        }

        public int getPopularity() {
            return popularity;
        }

        public void setPopularity(int popularity) {
            this.popularity = popularity;
        }

        public String getBusiness_hours() {
            return business_hours;
        }

        public void setBusiness_hours(String business_hours) {
            this.business_hours = business_hours;
        }

        public String getNote_information() {
            return note_information;
        }

        public void setNote_information(String note_information) {
            this.note_information = note_information;
        }

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public String getPicture_title() {
            return picture_title;
        }

        public void setPicture_title(String picture_title) {
            this.picture_title = picture_title;
        }

        public String getPicture_titleurl() {
            return picture_titleurl;
        }

        public void setPicture_titleurl(String picture_titleurl) {
            this.picture_titleurl = picture_titleurl;
        }

        public int getSpu_count() {
            return spu_count;
        }

        public void setSpu_count(int spu_count) {
            this.spu_count = spu_count;
        }

        public List<?> getBus_shop_img() {
            return bus_shop_img;
        }

        public void setBus_shop_img(List<?> bus_shop_img) {
            this.bus_shop_img = bus_shop_img;
        }
    }
}
