/*
 * One selectable furniture type. The name is fixed when the object is constructed, while flag can
 * be changed through setFlag.
 */
package com.quanefen.app.bean;

/**
 * 预约服务的家具类型，flag 为是否选中
 */
public class SubscribeTypeBean {

    private String name;
    private boolean flag;

    public SubscribeTypeBean(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public boolean isFlag() {
        return flag;
    }

    /**
     * Only the selection changes after construction; name has no setter.
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
