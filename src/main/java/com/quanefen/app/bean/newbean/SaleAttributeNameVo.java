/*
 * One attribute group of the filter dialog, made of a name and a list of SaleAttributeVo values.
 */
package com.quanefen.app.bean.newbean;

import java.util.List;

/**
 * 筛选弹窗的一组属性 (名称和它的值)
 */
public class SaleAttributeNameVo {

    private String name;
    private List<SaleAttributeVo> saleVo;
    private boolean nameIsChecked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SaleAttributeVo> getSaleVo() {
        return saleVo;
    }

    /**
     * The list reference is stored as given, so later changes the caller makes to that list show
     * here too.
     */
    public void setSaleVo(List<SaleAttributeVo> saleVo) {
        this.saleVo = saleVo;
    }

    public void setNameIsChecked(boolean nameIsChecked) {
        this.nameIsChecked = nameIsChecked;
    }
}
