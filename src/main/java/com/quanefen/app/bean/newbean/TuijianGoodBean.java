/*
 * Maps the home-page recommendation reply. result.bus_user is one object that mixes a brand's
 * fields with one product's fields. result.details is a list of property rows that reuse
 * GooddetailsBean's ProductSkuDetailBean type, so the same row-reading code works for both
 * replies.
 */
package com.quanefen.app.bean.newbean;

import java.util.List;

/**
 * 首页推荐品牌和它的一件商品
 */
public class TuijianGoodBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * Stays null when the reply has no bus_user, and getBus_user then returns null.
         */
        private BusUserBean bus_user;
        /**
         * The same property rows as GooddetailsBean's product_sku_detail (8 = 材质, 10 = 产地).
         */
        private List<GooddetailsBean.ResultBean.ProductSkuBean.ProductSkuDetailBean> details;

        public BusUserBean getBus_user() {
            return bus_user;
        }

        /**
         * Returns the stored list itself and not a copy, so a caller's changes alter this bean; it
         * is null when never assigned.
         */
        public List<GooddetailsBean.ResultBean.ProductSkuBean.ProductSkuDetailBean> getDetails() {
            return details;
        }

        /**
         * 品牌 (name, bus_shop_signs, bus_shop_details, picture_titleurl) 和商品 (id, title, image1, product_spu_id)
         */
        public static class BusUserBean {

            /**
             * id, bus_user_id and product_spu_id are three separate ints, and each stays 0 when
             * never assigned, so 0 can't be told apart from a real id of 0.
             */
            private int id;
            private int bus_user_id;
            private int product_spu_id;
            private String name;
            private String bus_shop_signs;
            private String bus_shop_details;
            private String picture_titleurl;
            /**
             * These are plain strings with no formatting; an image field may hold a path rather
             * than a full URL, as the sample in ShopAllShopBean shows for image1.
             */
            private String title;
            private String image1;

            public int getId() {
                return id;
            }

            public int getBus_user_id() {
                return bus_user_id;
            }

            public int getProduct_spu_id() {
                return product_spu_id;
            }

            public String getName() {
                return name;
            }

            public String getBus_shop_signs() {
                return bus_shop_signs;
            }

            public String getBus_shop_details() {
                return bus_shop_details;
            }

            public String getPicture_titleurl() {
                return picture_titleurl;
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
