package com.quanefen.app.bean.newbean.car;

/**
 * 购物车的一组：一个店铺。值取自购物车应答 subListN 的第一行。
 */
public class StoreBean {

    private int bus_user_id;
    private String name;
    private String bus_shop_signs;
    private boolean isChecked;
    private boolean isEditing;

    public StoreBean(int bus_user_id, String name, String bus_shop_signs, boolean isChecked, boolean isEditing) {
        this.bus_user_id = bus_user_id;
        this.name = name;
        this.bus_shop_signs = bus_shop_signs;
        this.isChecked = isChecked;
        this.isEditing = isEditing;
    }

    public int getBus_user_id() {
        return bus_user_id;
    }

    public String getName() {
        return name;
    }

    public String getBus_shop_signs() {
        return bus_shop_signs;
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
