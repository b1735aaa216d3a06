package com.quanefen.app.bean.newbean;

import com.quanefen.app.bean.BaseResult;

/**
 * 签到和积分
 */
public class QDBean extends BaseResult<String> {

    /**
     * status : 0
     * msg : 已签到
     * result : 积分
     */
}
