/*
 * Tracks selected cart items as a list of SelectedCommodityBean behind a lazily created shared
 * instance, matched only by commodity ID: add appends without checking duplicates, remove drops
 * the first match, isContents scans for any, and cleanArr empties the list.
 */
package com.quanefen.app.bean;

import java.util.ArrayList;

/**
 * 已选中的车ID
 */
public class SelectShopCarBean {

    /**
     * Static, so every instance shares one list, created on the first getArrayList call.
     */
    private static ArrayList<SelectedCommodityBean> goods_list;

    public static SelectShopCarBean instents;

    public static SelectShopCarBean getInstents() {
        if (instents == null) {
            instents = new SelectShopCarBean();
        }
        return instents;
    }

    public void setArrayList() {
    }

    public ArrayList<SelectedCommodityBean> getArrayList() {
        if (goods_list == null) {
            goods_list = new ArrayList<>();
        }
        return goods_list;
    }

    /**
     * Clears in place, so references already taken from getArrayList see the empty list; before
     * the list exists this does nothing.
     */
    public void cleanArr(){
        if (goods_list != null) {
            goods_list.clear();
        }
    }

    public void addSelectedCommodityBean(SelectedCommodityBean selectedCommodityBean) {
        getArrayList().add(selectedCommodityBean);
    }


    public void removeSelectedCommodityBean(String commodity_id) {
        ArrayList<SelectedCommodityBean> beans = getArrayList();
        for (int i = 0; i < beans.size(); i++) {
            if (commodity_id.equals(beans.get(i).getCommodity_id())) {
                getArrayList().remove(i);
                break;
            }
        }
    }


    public int getCount() {
        return getArrayList().size();
    }


    public boolean isContents(String commodity_id) {

        ArrayList<SelectedCommodityBean> beans = getArrayList();
        for (int i = 0; i < beans.size(); i++) {
            if (commodity_id.equals(beans.get(i).getCommodity_id())) {

                return true;
            }
        }

        return false;
    }

}
