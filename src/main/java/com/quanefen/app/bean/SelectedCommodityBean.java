/*
 * Describes one selected cart item: commodity id, price, default cover image, cart row id and a
 * checked flag. Strings start empty, price at 0.00 and the flag false, so an unset item returns
 * non-null values until a setter passes null.
 */
package com.quanefen.app.bean;

/**
 * 已选中的车ID
 */
public class SelectedCommodityBean {

    private String commodity_id = "";

    private double price =0.00;

    private String default_cover = "";

    /**
     * shopCarId is separate from commodity_id; SelectShopCarBean matches items by commodity_id
     * only.
     */
    private String shopCarId="";


    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(String commodity_id) {
        this.commodity_id = commodity_id;
    }

    public String getDefault_cover() {
        return default_cover;
    }

    public void setShopCarId(String shopCarId) {
        this.shopCarId = shopCarId;
    }
    public String getShopCarId() {
        return shopCarId;
    }
    public void setDefault_cover(String default_cover) {
        this.default_cover = default_cover;
    }

    private boolean isCheck =false;


    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

}
