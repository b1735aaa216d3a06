/*
 * Holds one hot-sale category entry: int title, url and pid, set by the constructor but publicly
 * writable.
 */
package com.quanefen.app.bean;

/**
 * 热卖分类
 */
public class HotSaleBean {

    public HotSaleBean(int title, String url, int pid) {
        this.title = title;
        this.url = url;
        this.pid = pid;
    }

    public int pid;
    
    public  int title;
    
    public  String url;
}
