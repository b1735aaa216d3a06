/*
 * Keeps chosen addresses as a list of AddressIdBean behind a lazily created shared instance,
 * matched only by address ID: add appends without checking duplicates, remove drops the first
 * match, isContents scans for any.
 */
package com.quanefen.app.bean;

import java.util.ArrayList;

/**
 * 已选地址ID集合
 */
public class SelectAddressIdBean {

    /**
     * Static, so every instance shares this one list; it is created on the first getArrayList
     * call.
     */
    private static ArrayList<AddressIdBean> address_list;

    public static SelectAddressIdBean instents;

    public static SelectAddressIdBean getInstents() {
        if (instents == null) {
            instents = new SelectAddressIdBean();
        }
        return instents;
    }

    public void setArrayList() {
    }

    public ArrayList<AddressIdBean> getArrayList() {
        if (address_list == null) {
            address_list = new ArrayList<>();
        }
        return address_list;
    }





    public void addSelectedAddressIdBean(AddressIdBean addressIdBean) {
        getArrayList().add(addressIdBean);
    }


    /**
     * From IDs A, B, A, removing A leaves B, A, so isContents(A) stays true; a null address_id
     * throws NullPointerException.
     */
    public void removeSelectedAddressIdBean(String address_id) {
        ArrayList<AddressIdBean> beans = getArrayList();
        for (int i = 0; i < beans.size(); i++) {
            if (address_id.equals(beans.get(i).getAddressID())) {
                getArrayList().remove(i);
                break;
            }
        }
    }


    public int getCount() {
        return getArrayList().size();
    }


    /**
     * Matches by address ID. address_id must not be null.
     */
    public boolean isContents(String address_id) {

        ArrayList<AddressIdBean> beans = getArrayList();
        for (int i = 0; i < beans.size(); i++) {
            if (address_id.equals(beans.get(i).getAddressID())) {
                return true;
            }
        }

        return false;
    }

}
