package com.quanefen.app.bean;

/**
 * 注册结果 (status, msg, result)
 */
public class RegisterBean extends BaseResult<Object> {
}
