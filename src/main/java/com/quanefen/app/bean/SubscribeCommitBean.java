package com.quanefen.app.bean;

/**
 * 预约提交结果。result 只用于日志，任何 JSON 值都可以。
 */
public class SubscribeCommitBean extends BaseResult<Object> {
}
