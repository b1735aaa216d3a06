/*
 * Pairs one address ID with a checked flag, which start as an empty string and false until their
 * setters run.
 */
package com.quanefen.app.bean;

/**
 * 选择中的地址ID
 */
public class AddressIdBean {

    private String addressID = "";

    public String getAddressID() {
        return addressID;
    }

    public void setAddressID(String addressID) {
        this.addressID = addressID;
    }

    private boolean isCheck = false;


    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

}
