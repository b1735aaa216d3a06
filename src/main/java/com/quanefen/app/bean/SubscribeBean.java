package com.quanefen.app.bean;

/**
 * 预约服务的短信验证码
 */
public class SubscribeBean extends BaseResult<String> {

    /**
     * msg : 验证码已发送
     * result : 验证码
     */
}
