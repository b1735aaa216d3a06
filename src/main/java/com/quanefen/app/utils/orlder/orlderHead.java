/*
 * Immutable head row: the constructor stores the shop title and status text in final fields and
 * passes the caller's type code to BaseMulDataModel, and the getters return those values.
 */
package com.quanefen.app.utils.orlder;

/**
 * The head row of an order: the shop (brand) name, shown as the title, and the order's status text.
 */
public class orlderHead extends BaseMulDataModel {
    private final String title;
    private final String status_value;

    public orlderHead(String title, String status_value, int type) {
        super(type);
        this.title = title;
        this.status_value = status_value;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus_value() {
        return status_value;
    }
}
