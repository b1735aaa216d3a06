/*
 * Immutable foot row of an order. The constructor copies its arguments into final fields and
 * passes the caller's type code up to BaseMulDataModel; the getters only read the fields back.
 */
package com.quanefen.app.utils.orlder;

/**
 * The foot row of an order: its id, the number of goods lines, the total, the creation time, the
 * status text, the delivery address id and the buyer's remarks. The order number and status key
 * are passed in as well, but no list reads them back, so they are not kept.
 */
public class orlderFlod extends BaseMulDataModel {
    private final int order_id;
    private final int count;
    private final String total;
    private final String create_time;
    private final String status_value;
    private final int cus_address_id;
    private final String remarks;

    /**
     * Callers pass ten positional arguments with the type last; several String parameters sit side
     * by side, so swapping two of them, such as total and create_time, still compiles.
     */
    public orlderFlod(int order_id, int count, String total, String order_no, String create_time,
                      String status_value, int cus_address_id, String remarks, String status_key, int type) {
        // The type is supplied by the caller, not fixed here, so a row built with a different code
        // is treated by adapters as that other row type.
        super(type);
        this.order_id = order_id;
        this.count = count;
        this.total = total;
        this.create_time = create_time;
        this.status_value = status_value;
        this.cus_address_id = cus_address_id;
        this.remarks = remarks;
    }

    public int getOrder_id() {
        return order_id;
    }

    public int getCount() {
        return count;
    }

    public String getTotal() {
        return total;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getStatus_value() {
        return status_value;
    }

    public int getCus_address_id() {
        return cus_address_id;
    }

    public String getRemarks() {
        return remarks;
    }
}
