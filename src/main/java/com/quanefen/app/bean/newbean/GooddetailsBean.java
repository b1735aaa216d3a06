/*
 * Goods detail response, also declared for the sixChair endpoint. It holds a msg and a result
 * goods with its SKUs, and each SKU holds prices, images and a list of property values. The nested
 * types follow the JSON nesting exactly. Every list is null when its key is absent, and every int
 * reads 0.
 */
package com.quanefen.app.bean.newbean;

import java.util.List;

/**
 * 商品详情
 */
public class GooddetailsBean {

    /**
     * status : 0
     * msg : 查询成功
     * result : {"id":1,"bus_user_id":4,"title":"标题","product_sku":[{"id":1,"product_spu_id":1,"image1":"路径","image3":"","price":"100.00","preprice":"120.00","product_sku_img":[{"img_url":"路径","address":"1","platform_name":"平台"}],"product_sku_detail":[{"product_sku_id":1,"property_id":8,"property_value":"材质"}]}]}
     */

    private String msg;
    /**
     * The sample's status key has no field here, so it is dropped during parsing.
     */
    private ResultBean result;

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int id;
        private int bus_user_id;
        private String title;
        /**
         * In the sample, each SKU's product_spu_id equals the result's id (1), which ties the SKUs
         * to this goods.
         */
        private List<ProductSkuBean> product_sku;

        public int getId() {
            return id;
        }

        public int getBus_user_id() {
            return bus_user_id;
        }

        public String getTitle() {
            return title;
        }

        public List<ProductSkuBean> getProduct_sku() {
            return product_sku;
        }

        public static class ProductSkuBean {

            private int id;
            private int product_spu_id;
            private String image1;
            /**
             * null or "" = 无活动图片
             */
            private String image3;
            /**
             * price and preprice are decimal text, for example "100.00" and "120.00". Parse both
             * before comparing them, because string order is not numeric order.
             */
            private String price;
            private String preprice;
            /**
             * Images of this SKU, each tagged by address as described on its type.
             */
            private List<ProductSkuImgBean> product_sku_img;
            /**
             * Each detail row gives one property of this SKU. In the sample its product_sku_id (1)
             * equals the SKU's id.
             */
            private List<ProductSkuDetailBean> product_sku_detail;

            public int getId() {
                return id;
            }

            public int getProduct_spu_id() {
                return product_spu_id;
            }

            public String getImage1() {
                return image1;
            }

            public String getImage3() {
                return image3;
            }

            public String getPrice() {
                return price;
            }

            public String getPreprice() {
                return preprice;
            }

            public List<ProductSkuImgBean> getProduct_sku_img() {
                return product_sku_img;
            }

            public List<ProductSkuDetailBean> getProduct_sku_detail() {
                return product_sku_detail;
            }

            /**
             * The same image row as ShopDetailBean's BusShopImgBean. address "1" = 轮播图,
             * "2" = 详情图, "4" = 品质图.
             */
            public static class ProductSkuImgBean extends ShopDetailBean.ResultBean.BusShopImgBean {
            }

            public static class ProductSkuDetailBean {

                private int product_sku_id;
                /**
                 * 8 = 材质, 10 = 产地, 12 = 规格, 15 = 工艺, 17 = 风格, 18 = 颜色
                 */
                private int property_id;
                private String property_value;

                public int getProduct_sku_id() {
                    return product_sku_id;
                }

                /**
                 * Returns 0 when the key is missing, which matches none of the listed property
                 * ids.
                 */
                public int getProperty_id() {
                    return property_id;
                }

                public String getProperty_value() {
                    return property_value;
                }
            }
        }
    }
}
