/*
 * Holds a three-level tree of plain data with no logic. The outer object keeps status, msg and one
 * ResultBean, and ResultBean keeps the shop's text fields, two int fields and a list of
 * BusShopImgBean entries. Nothing is computed or checked, so each getter returns exactly what its
 * setter last stored. When no setter ran, a getter returns the Java default: null for every
 * String, object and list, and 0 for each int. A caller reaching an image entry must test
 * getResult() and getBus_shop_img() for null at each step, and setters may run in any order.
 */
package com.quanefen.app.bean.newbean;

import java.util.List;

public class ShopDetailBean {

    /**
     * status is a String, not a number or boolean, so any success test must compare text, and an
     * unset status reads as null.
     */
    private String status;
    private ResultBean result;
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
     * Static nested class, so it can be built without an outer ShopDetailBean instance; it is
     * attached only by setResult.
     */
    public static class ResultBean {

        /**
         * id and attention are the only int fields here; unset they read as 0, which cannot be
         * told apart from a stored 0.
         */
        private int id;
        private String name;
        private String linkman_name;
        private String linkman_mobile;
        private String shop_imgurl;
        private String province_value;
        private String city_value;
        private String district_value;
        private String remarks;
        private String bus_shop_signs;
        private String bus_shop_banner;
        private String bus_shop_details;
        private int attention;
        /**
         * popularity and spu_count are stored as Strings, not ints, so any code doing arithmetic
         * on them must parse them first and handle null or non-numeric text.
         */
        private String popularity;
        private String spu_count;
        private String business_hours;
        private String note_information;
        private String background;
        private String picture_title;
        private String picture_titleurl;
        /**
         * The list is kept by reference: setBus_shop_img stores the caller's list without copying,
         * and getBus_shop_img returns that same object, so adding or removing entries through
         * either reference changes what this bean holds.
         */
        private List<BusShopImgBean> bus_shop_img;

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

        public String getShop_imgurl() {
            return shop_imgurl;
        }

        public void setShop_imgurl(String shop_imgurl) {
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

        public String getBus_shop_banner() {
            return bus_shop_banner;
        }

        public void setBus_shop_banner(String bus_shop_banner) {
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

        public String getPopularity() {
            return popularity;
        }

        public void setPopularity(String popularity) {
            this.popularity = popularity;
        }

        public String getSpu_count() {
            return spu_count;
        }

        public void setSpu_count(String spu_count) {
            this.spu_count = spu_count;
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

        /**
         * Returns null when no list was set, which differs from an empty list, so loops over it
         * need a null check first.
         */
        public List<BusShopImgBean> getBus_shop_img() {
            return bus_shop_img;
        }

        public void setBus_shop_img(List<BusShopImgBean> bus_shop_img) {
            this.bus_shop_img = bus_shop_img;
        }

        /**
         * One entry of bus_shop_img; like ResultBean it is static, so entries can be created and
         * filled on their own before being put into a list.
         */
        public static class BusShopImgBean {

            /**
             * id, bus_user_id and spu_id are ints that read as 0 until set; nothing here ties
             * bus_user_id or spu_id to the enclosing ResultBean's id.
             */
            private int id;
            private int bus_user_id;
            private int spu_id;
            private String img_url;
            private String address;
            private String address_name;
            /**
             * add_time is kept as raw text with no parsing or format check here, so ordering
             * entries by time requires the caller to parse it.
             */
            private String add_time;
            /**
             * master_img is stored as a String, so any check on it must compare text, and an unset
             * value reads as null.
             */
            private String master_img;
            /**
             * platform and platform_name are separate fields with no link enforced between them,
             * so setting one leaves the other unchanged.
             */
            private String platform;
            private String platform_name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getBus_user_id() {
                return bus_user_id;
            }

            public void setBus_user_id(int bus_user_id) {
                this.bus_user_id = bus_user_id;
            }

            public int getSpu_id() {
                return spu_id;
            }

            public void setSpu_id(int spu_id) {
                this.spu_id = spu_id;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAddress_name() {
                return address_name;
            }

            public void setAddress_name(String address_name) {
                this.address_name = address_name;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getMaster_img() {
                return master_img;
            }

            public void setMaster_img(String master_img) {
                this.master_img = master_img;
            }

            public String getPlatform() {
                return platform;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public String getPlatform_name() {
                return platform_name;
            }

            public void setPlatform_name(String platform_name) {
                this.platform_name = platform_name;
            }
        }
    }
}
