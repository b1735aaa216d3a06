package com.quanefen.app.bean.newbean.car;

/**
 * 购物车的一行：一件商品。值取自购物车应答 subListN 的各行。
 */
public class GoodsBean {

    private int bus_user_id;
    private int bus_commodity_id;
    private int spu_id;
    /**
     * 购物车行的 id
     */
    private int id;
    private String commodity_name;
    private String url;
    private String wood_type_value;
    private String size;
    private String price;
    private int number;
    private int goodsStatus;
    private boolean isChecked;
    private boolean isEditing;

    public GoodsBean(int bus_user_id, int bus_commodity_id, int spu_id, int id, String commodity_name,
                     String url, String wood_type_value, String size, String price, int number,
                     int goodsStatus, boolean isChecked, boolean isEditing) {
        this.bus_user_id = bus_user_id;
        this.bus_commodity_id = bus_commodity_id;
        this.spu_id = spu_id;
        this.id = id;
        this.commodity_name = commodity_name;
        this.url = url;
        this.wood_type_value = wood_type_value;
        this.size = size;
        this.price = price;
        this.number = number;
        this.goodsStatus = goodsStatus;
        this.isChecked = isChecked;
        this.isEditing = isEditing;
    }

    public int getBus_user_id() {
        return bus_user_id;
    }

    public int getBus_commodity_id() {
        return bus_commodity_id;
    }

    public int getSpu_id() {
        return spu_id;
    }

    public int getId() {
        return id;
    }

    public String getCommodity_name() {
        return commodity_name;
    }

    public String getUrl() {
        return url;
    }

    public String getWood_type_value() {
        return wood_type_value;
    }

    public String getSize() {
        return size;
    }

    public String getPrice() {
        return price;
    }

    public int getNumber() {
        return number;
    }

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isEditing() {
        return isEditing;
    }

    public void setEditing(boolean editing) {
        isEditing = editing;
    }
}
