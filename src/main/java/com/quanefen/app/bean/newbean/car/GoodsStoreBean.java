/*
 * Holds a response that nests in three levels: the outer object with status, result and msg;
 * ResultBean, whose list is a list of lists of ListBean store records; and ListTwoBean items kept
 * in each ListBean's listTwo. Every class is plain state with a getter and a setter per field and
 * no other logic, so nothing here checks, converts or fills in values. With no constructors,
 * object fields start as null and the int and long fields start at zero until a setter runs.
 * Getters hand back the stored objects themselves, and setters store exactly what they are given.
 */
package com.quanefen.app.bean.newbean.car;

import java.util.List;

/**
 * Top level of the structure. result is the only route to the store records, so code calling
 * getResult().getList() must handle a null result when setResult was never called or was given
 * null.
 */
public class GoodsStoreBean {

    /**
     * status is a String here, while ListBean keeps its own status as Object; the two are
     * unrelated fields that hold different types.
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

    /**
     * May return null; nothing in this class creates a default ResultBean.
     */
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

    public static class ResultBean {
        /**
         * Two levels of lists: the outer list groups inner lists, and each inner list holds
         * ListBean records. For example, with an outer list of two inner lists holding three and
         * one records, getList().get(1).get(0) reaches the fourth record overall, and
         * getList().get(1).get(1) throws IndexOutOfBoundsException.
         */
        private List<List<ListBean>> list;

        /**
         * Returns the stored list itself, not a copy, so adding to or removing from the returned
         * lists changes this bean.
         */
        public List<List<ListBean>> getList() {
            return list;
        }

        /**
         * Stores the reference as given, including null; after setList(null), getList().get(...)
         * throws NullPointerException.
         */
        public void setList(List<List<ListBean>> list) {
            this.list = list;
        }

        /**
         * One store record. Many fields are typed Object, which accepts any value, so code that
         * reads them must check the runtime type, for example with instanceof, before casting. The
         * int fields cannot be null, so a value that was never set reads as 0 and looks the same
         * as a real 0.
         */
        public static class ListBean {

            private int id;
            private String name;
            private Object en_name;
            private String linkman_name;
            private String linkman_mobile;
            private Object linkman_email;
            private String loginname;
            private String password;
            private Object shop_imgurl;
            private Object auth_token;
            private Object ios_device_token;
            private Object android_device_token;
            private Object device_token;
            /**
             * province_key and city_key are int, but district_key is a String, so the three keys
             * cannot be compared or combined without converting one side.
             */
            private int province_key;
            private String province_value;
            private int city_key;
            private String city_value;
            private String district_key;
            private String district_value;
            private Object wx_openid;
            private Object wx_access_token;
            private Object wx_expires_in;
            private Object wx_refresh_token;
            private Object wx_scope;
            private Object wx_unionid;
            /**
             * Object here, unlike the String status of the outer class, so getStatus on a record
             * and getStatus on the response return different types.
             */
            private Object status;
            private String remarks;
            private String bus_shop_signs;
            private Object bus_shop_banner;
            private String bus_shop_details;
            /**
             * attention, popularity, overdue_time, recommend and order are plain ints with no
             * range checks; any int, including a negative one, can be stored.
             */
            private int attention;
            private int popularity;
            private int overdue_time;
            private String business_hours;
            private String note_information;
            private String background;
            private String picture_title;
            private String picture_titleurl;
            private String business_type;
            private String business_diagram;
            /**
             * recommend is an int in this class but a String in ListTwoBean, so a value moved
             * between the two needs a conversion.
             */
            private int recommend;
            private int order;
            /**
             * Object, so a count stored here may arrive as any numeric or other type and must be
             * checked before arithmetic.
             */
            private Object spu_count;
            /**
             * The element type is unknown (List<?>), so items read from it come back as Object,
             * and the setter accepts a list of any element type.
             */
            private List<?> bus_shop_img;
            /**
             * Each record owns its own listTwo, which stays null until setListTwo is called, so
             * iterating getListTwo() without a null check throws NullPointerException.
             */
            private List<ListTwoBean> listTwo;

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

            public Object getEn_name() {
                return en_name;
            }

            public void setEn_name(Object en_name) {
                this.en_name = en_name;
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

            public Object getLinkman_email() {
                return linkman_email;
            }

            public void setLinkman_email(Object linkman_email) {
                this.linkman_email = linkman_email;
            }

            public String getLoginname() {
                return loginname;
            }

            public void setLoginname(String loginname) {
                this.loginname = loginname;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public Object getShop_imgurl() {
                return shop_imgurl;
            }

            public void setShop_imgurl(Object shop_imgurl) {
                this.shop_imgurl = shop_imgurl;
            }

            public Object getAuth_token() {
                return auth_token;
            }

            public void setAuth_token(Object auth_token) {
                this.auth_token = auth_token;
            }

            public Object getIos_device_token() {
                return ios_device_token;
            }

            public void setIos_device_token(Object ios_device_token) {
                this.ios_device_token = ios_device_token;
            }

            public Object getAndroid_device_token() {
                return android_device_token;
            }

            public void setAndroid_device_token(Object android_device_token) {
                this.android_device_token = android_device_token;
            }

            public Object getDevice_token() {
                return device_token;
            }

            public void setDevice_token(Object device_token) {
                this.device_token = device_token;
            }

            public int getProvince_key() {
                return province_key;
            }

            public void setProvince_key(int province_key) {
                this.province_key = province_key;
            }

            public String getProvince_value() {
                return province_value;
            }

            public void setProvince_value(String province_value) {
                this.province_value = province_value;
            }

            public int getCity_key() {
                return city_key;
            }

            public void setCity_key(int city_key) {
                this.city_key = city_key;
            }

            public String getCity_value() {
                return city_value;
            }

            public void setCity_value(String city_value) {
                this.city_value = city_value;
            }

            public String getDistrict_key() {
                return district_key;
            }

            public void setDistrict_key(String district_key) {
                this.district_key = district_key;
            }

            public String getDistrict_value() {
                return district_value;
            }

            public void setDistrict_value(String district_value) {
                this.district_value = district_value;
            }

            public Object getWx_openid() {
                return wx_openid;
            }

            public void setWx_openid(Object wx_openid) {
                this.wx_openid = wx_openid;
            }

            public Object getWx_access_token() {
                return wx_access_token;
            }

            public void setWx_access_token(Object wx_access_token) {
                this.wx_access_token = wx_access_token;
            }

            public Object getWx_expires_in() {
                return wx_expires_in;
            }

            public void setWx_expires_in(Object wx_expires_in) {
                this.wx_expires_in = wx_expires_in;
            }

            public Object getWx_refresh_token() {
                return wx_refresh_token;
            }

            public void setWx_refresh_token(Object wx_refresh_token) {
                this.wx_refresh_token = wx_refresh_token;
            }

            public Object getWx_scope() {
                return wx_scope;
            }

            public void setWx_scope(Object wx_scope) {
                this.wx_scope = wx_scope;
            }

            public Object getWx_unionid() {
                return wx_unionid;
            }

            public void setWx_unionid(Object wx_unionid) {
                this.wx_unionid = wx_unionid;
            }

            public Object getStatus() {
                return status;
            }

            public void setStatus(Object status) {
                this.status = status;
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

            public int getOverdue_time() {
                return overdue_time;
            }

            public void setOverdue_time(int overdue_time) {
                this.overdue_time = overdue_time;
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

            public String getBusiness_type() {
                return business_type;
            }

            public void setBusiness_type(String business_type) {
                this.business_type = business_type;
            }

            public String getBusiness_diagram() {
                return business_diagram;
            }

            public void setBusiness_diagram(String business_diagram) {
                this.business_diagram = business_diagram;
            }

            public int getRecommend() {
                return recommend;
            }

            public void setRecommend(int recommend) {
                this.recommend = recommend;
            }

            public int getOrder() {
                return order;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public Object getSpu_count() {
                return spu_count;
            }

            public void setSpu_count(Object spu_count) {
                this.spu_count = spu_count;
            }

            public List<?> getBus_shop_img() {
                return bus_shop_img;
            }

            public void setBus_shop_img(List<?> bus_shop_img) {
                this.bus_shop_img = bus_shop_img;
            }

            public List<ListTwoBean> getListTwo() {
                return listTwo;
            }

            /**
             * Keeps the caller's list by reference, so later changes the caller makes to that list
             * show up through getListTwo.
             */
            public void setListTwo(List<ListTwoBean> listTwo) {
                this.listTwo = listTwo;
            }

            /**
             * One item belonging to a store record. All its fields are primitives or Strings
             * except zhuanti, which is Object.
             */
            public static class ListTwoBean {

                private int id;
                private String category_code;
                private String category_name;
                private String title;
                /**
                 * price and prices are separate int fields with nothing here tying them together;
                 * neither is converted or validated, so which one is read is the caller's choice.
                 */
                private int price;
                private int bus_user_id;
                private int brand_id;
                private String item_number;
                /**
                 * add_time is the only long field in these classes; copying it into an int would
                 * overflow once the value passes Integer.MAX_VALUE (2147483647).
                 */
                private long add_time;
                private String label;
                /**
                 * A String here, whereas ListBean.recommend is an int.
                 */
                private String recommend;
                private String remarks;
                /**
                 * Object, so like the Object fields of ListBean it needs a type check before use.
                 */
                private Object zhuanti;
                /**
                 * sku_id, bus_user_id and brand_id are ints, so an id that was never set reads as
                 * 0 rather than null.
                 */
                private int sku_id;
                private String image1;
                private String image2;
                private String image3;
                private int prices;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getCategory_code() {
                    return category_code;
                }

                public void setCategory_code(String category_code) {
                    this.category_code = category_code;
                }

                public String getCategory_name() {
                    return category_name;
                }

                public void setCategory_name(String category_name) {
                    this.category_name = category_name;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public int getPrice() {
                    return price;
                }

                public void setPrice(int price) {
                    this.price = price;
                }

                public int getBus_user_id() {
                    return bus_user_id;
                }

                public void setBus_user_id(int bus_user_id) {
                    this.bus_user_id = bus_user_id;
                }

                public int getBrand_id() {
                    return brand_id;
                }

                public void setBrand_id(int brand_id) {
                    this.brand_id = brand_id;
                }

                public String getItem_number() {
                    return item_number;
                }

                public void setItem_number(String item_number) {
                    this.item_number = item_number;
                }

                public long getAdd_time() {
                    return add_time;
                }

                public void setAdd_time(long add_time) {
                    this.add_time = add_time;
                }

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public String getRecommend() {
                    return recommend;
                }

                public void setRecommend(String recommend) {
                    this.recommend = recommend;
                }

                public String getRemarks() {
                    return remarks;
                }

                public void setRemarks(String remarks) {
                    this.remarks = remarks;
                }

                public Object getZhuanti() {
                    return zhuanti;
                }

                public void setZhuanti(Object zhuanti) {
                    this.zhuanti = zhuanti;
                }

                public int getSku_id() {
                    return sku_id;
                }

                public void setSku_id(int sku_id) {
                    this.sku_id = sku_id;
                }

                /**
                 * image1, image2 and image3 are three separate String fields rather than a list,
                 * so code that shows every image must call each getter in turn, and any of them
                 * may return null.
                 */
                public String getImage1() {
                    return image1;
                }

                public void setImage1(String image1) {
                    this.image1 = image1;
                }

                public String getImage2() {
                    return image2;
                }

                public void setImage2(String image2) {
                    this.image2 = image2;
                }

                public String getImage3() {
                    return image3;
                }

                public void setImage3(String image3) {
                    this.image3 = image3;
                }

                /**
                 * Returns prices, not price; the two getters differ only by the trailing s, so
                 * swapping one for the other still compiles.
                 */
                public int getPrices() {
                    return prices;
                }

                public void setPrices(int prices) {
                    this.prices = prices;
                }
            }
        }
    }
}
