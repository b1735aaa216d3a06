/*
 * Immutable goods-line row: the constructor copies the line's values into final fields and hands
 * the type code to BaseMulDataModel, and the getters return the values unchanged.
 */
package com.quanefen.app.utils.orlder;

/**
 * One goods line of an order: picture, name, wood, size and quantity, with the id of the order it
 * belongs to (getOrlderid) and that order's status text.
 */
public class orlderZhong extends BaseMulDataModel {
    private final String image;
    private final String title;
    private final String wood_type_value;
    private final String size;
    private final int orlderid;
    private final String status_value;
    private final int number;

    /**
     * Four String parameters come first in a fixed order (image, title, wood type, size), so
     * callers must keep that order; the int orlderid ties the line to its order.
     */
    public orlderZhong(String image, String title, String wood_type_value, String size, int orlderid,
                       String status_value, int number, int type) {
        super(type);
        this.image = image;
        this.title = title;
        this.wood_type_value = wood_type_value;
        this.size = size;
        this.orlderid = orlderid;
        this.status_value = status_value;
        this.number = number;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getWood_type_value() {
        return wood_type_value;
    }

    public String getSize() {
        return size;
    }

    public int getOrlderid() {
        return orlderid;
    }

    public String getStatus_value() {
        return status_value;
    }

    public int getNumber() {
        return number;
    }
}
