/*
 * Base of the order-list rows: each row fixes its type code once at construction, and adapters
 * read it through getType to choose a layout.
 */
package com.quanefen.app.utils.orlder;

/**
 * One row of an order list. getType tells the adapters which row it is: 1 the order's head (shop
 * and status), 2 one goods line, 3 the order's foot (count, total and buttons).
 */
public abstract class BaseMulDataModel {
    private final int type;

    protected BaseMulDataModel(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
