/*
 * One value in a filter-dialog attribute group, with its goodsAndValId text and a checked flag.
 */
package com.quanefen.app.bean.newbean;

/**
 * 筛选弹窗的一个属性值
 */
public class SaleAttributeVo {

    private String value;
    private String goodsAndValId;
    /**
     * A Java boolean field, so it starts false until setChecked is called.
     */
    private boolean checked;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getGoodsAndValId() {
        return goodsAndValId;
    }

    public void setGoodsAndValId(String goodsAndValId) {
        this.goodsAndValId = goodsAndValId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
