/*
 * A mutable event object filled through setters. type stays 0 unless setType is called, so set it
 * before handing the event on.
 */
package com.quanefen.app.bean;

/**
 * 底部弹窗选中的一项：name为选中的文字，type区分是哪个弹窗（1为木料）
 */
public class MessageEvent {
    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
