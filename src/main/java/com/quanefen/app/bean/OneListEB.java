/*
 * Single shared holder for one selected list entry: a chick flag plus id, value, classid and
 * img_url strings, reached through getInstance. Every caller of getInstance gets the same object,
 * so a value set in one place is read everywhere until overwritten.
 */
package com.quanefen.app.bean;

public class OneListEB {

    /**
     * Package-visible, so code in this package can read or replace it without going through
     * getInstance.
     */
    static OneListEB instance;

    public static OneListEB getInstance() {
        if (null == instance) {
            instance = new OneListEB();
        }
        return instance;
    }

    private boolean chick;

    public boolean isChick() {
        return chick;
    }

    public void setChick(boolean chick) {
        this.chick = chick;
    }

    private String id = "";

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    private String value = "";

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }


    private String classid = "";

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    private String img_url = "";

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }


}
