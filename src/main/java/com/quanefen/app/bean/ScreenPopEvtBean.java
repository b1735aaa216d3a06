/*
 * Carries the filter choices from a screening popup: material, brand, stock, price range and a
 * price section id, all plain strings. Every field starts as an empty string, so an unset filter
 * reads as "" rather than null.
 */
package com.quanefen.app.bean;

/**
 * 筛选弹窗数据实例
 */
public class ScreenPopEvtBean {

    private String materialValue = "";
    private String brandValue = "";


    public String getMaterialValue() {
        return materialValue;
    }

    public void setMaterialValue(String materialValue) {
        this.materialValue = materialValue;
    }

    public String getBrandValue() {
        return brandValue;
    }

    public void setBrandValue(String brandValue) {
        this.brandValue = brandValue;
    }
    
    // 是否有货
    private String stock="";

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    // 价格区间
    private String preprice="";

    public String getPreprice() {
        return preprice;
    }

    public void setPreprice(String preprice) {
        this.preprice = preprice;
    }


    /**
     * Stored separately from preprice; setting one does not change the other.
     */
    private String price_section_id = "";

    public String getPrice_section_id() {
        return price_section_id;
    }

    public void setPrice_section_id(String price_section_id) {
        this.price_section_id = price_section_id;
    }


}
