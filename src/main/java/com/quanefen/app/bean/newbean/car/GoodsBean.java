/*
 * A cart line that keeps only what the cart shows and edits: row id, name, image url, wood type,
 * size, price text and quantity. It also has a checked flag that setChecked flips as the user
 * selects lines.
 */
package com.quanefen.app.bean.newbean.car;

/**
 * 购物车的一行：一件商品。值取自购物车应答 subListN 的各行。店铺 id、商品 id、spu id、状态和编辑状态
 * 也会传入，但购物车不读取它们，所以不保存。
 */
public class GoodsBean {

    /**
     * 购物车行的 id
     */
    private int id;
    private String commodity_name;
    private String url;
    private String wood_type_value;
    private String size;
    /**
     * Price stays text, as received in the cart row.
     */
    private String price;
    /**
     * Has no setter, so changing a line's quantity means building a new GoodsBean.
     */
    private int number;
    private boolean isChecked;

    /**
     * Arguments are positional and many share a type (six ints, five Strings), so swapping two of
     * them, such as id and spu_id, still compiles but stores the wrong value.
     */
    public GoodsBean(int bus_user_id, int bus_commodity_id, int spu_id, int id, String commodity_name,
                     String url, String wood_type_value, String size, String price, int number,
                     int goodsStatus, boolean isChecked, boolean isEditing) {
        this.id = id;
        this.commodity_name = commodity_name;
        this.url = url;
        this.wood_type_value = wood_type_value;
        this.size = size;
        this.price = price;
        this.number = number;
        this.isChecked = isChecked;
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

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
