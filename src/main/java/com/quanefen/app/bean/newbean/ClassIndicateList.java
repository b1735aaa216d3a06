/*
 * A Serializable holder of four String fields, each read and written only through its own getter
 * and setter, with no checks or derived values.
 */
package com.quanefen.app.bean.newbean;

import java.io.Serializable;

public class ClassIndicateList implements Serializable {

    private String id;
    private String imaurl;

    private String fityname;
    private String valuesId;

    public ClassIndicateList() {
    }

    /**
     * Sets only fityname and valuesId, and id and imaurl stay null until their setters run, as all
     * four do after the no-arg constructor.
     */
    public ClassIndicateList(String fityname, String valuesId) {
        this.fityname = fityname;
        this.valuesId = valuesId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImaurl() {
        return imaurl;
    }

    public void setImaurl(String imaurl) {
        this.imaurl = imaurl;
    }

    public String getFityname() {
        return fityname;
    }

    public void setFityname(String fityname) {
        this.fityname = fityname;
    }

    public String getValuesId() {
        return valuesId;
    }

    public void setValuesId(String valuesId) {
        this.valuesId = valuesId;
    }
}
