/*
 * A cart shop group. It holds the shop name and two flags, checked and editing, that setChecked
 * and setEditing change as the user works on that shop.
 */
package com.quanefen.app.bean.newbean.car;

/**
 * 购物车的一组：一个店铺。值取自购物车应答 subListN 的第一行。店铺 id 和店铺标志也会传入，但购物车
 * 不读取它们，所以不保存。
 */
public class StoreBean {

    private String name;
    private boolean isChecked;
    private boolean isEditing;

    /**
     * The two booleans are positional: isChecked comes before isEditing.
     */
    public StoreBean(int bus_user_id, String name, String bus_shop_signs, boolean isChecked, boolean isEditing) {
        this.name = name;
        this.isChecked = isChecked;
        this.isEditing = isEditing;
    }

    public String getName() {
        return name;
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
