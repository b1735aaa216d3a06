/*
 * Generic response envelope whose result type is chosen through T. Compare status as text, for
 * example "0".equals(getStatus()), which also copes with a null status.
 */
package com.quanefen.app.bean;

/**
 * 接口返回的通用外层：status为"0"表示成功
 */
public class BaseResult<T> {
    private String status;
    private String msg;
    private T result;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }
}
