/*
 * Parsed shape of the address-list response: a result array of rows, each with an id, cus_name,
 * cus_mobile, three region values, an address line and the acquiesce flag.
 */
package com.quanefen.app.bean;

import java.util.List;

/**
 * 收货地址列表
 */
public class AdressBean {

    /**
     * status : 0
     * result : [{"id":1,"cus_name":"","cus_mobile":"","province_value":"","city_value":"","area_value":"","address":"","acquiesce":1}]
     */

    private List<ResultBean> result;

    /**
     * Null when the response has no result key. The sample's status key has no field here and is
     * dropped during parsing.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * An int, so a row with no id key reads as 0.
         */
        private int id;
        private String cus_name;
        private String cus_mobile;
        private String province_value;
        private String city_value;
        private String area_value;
        private String address;
        /**
         * 1 = 默认地址
         */
        private int acquiesce;

        public int getId() {
            return id;
        }

        public String getCus_name() {
            return cus_name;
        }

        public String getCus_mobile() {
            return cus_mobile;
        }

        public String getProvince_value() {
            return province_value;
        }

        public String getCity_value() {
            return city_value;
        }

        public String getArea_value() {
            return area_value;
        }

        public String getAddress() {
            return address;
        }

        /**
         * Returns 0 when the key is missing, so such a row does not count as the default address.
         */
        public int getAcquiesce() {
            return acquiesce;
        }
    }
}
