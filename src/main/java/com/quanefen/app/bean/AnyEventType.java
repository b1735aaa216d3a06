/*
 * Wraps one string given at construction; getUInfo returns it unchanged.
 */
package com.quanefen.app.bean;

public class AnyEventType {
    private String uInfo;

    public AnyEventType(String info){
        this.uInfo = info;
    }

    public String getUInfo() {
        return    uInfo ;
    }
}
