/*
 * Carries one address as a read-only Serializable object, so it can be put into an Intent extra
 * and read back whole on another screen.
 */
package com.quanefen.app.bean;

import java.io.Serializable;

/**
 * 地址信息，经 Intent 的 "AddressBean" 传给地址编辑页
 */
public class AddressBean implements Serializable {

    private String name;
    private String mobile;
    private String address;
    private String province;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }
}
