/*
 * Keeps the login state in one shared instance that is created on first use. Setters change the
 * state. clean sets isLogin back to false and nickname and head_url back to empty strings, the
 * same values a fresh instance starts with.
 */
package com.quanefen.app.bean.newbean;

/**
 * 登录状态。getInstance 返回进程内唯一的状态实例；另 new 出的实例只用作 EventBus 的登录/退出事件。
 */
public class LoginBean {

    /**
     * Created on the first getInstance call and then reused.
     */
    static LoginBean instance;

    public static LoginBean getInstance() {
        if (null == instance) {
            instance = new LoginBean();
        }
        return instance;
    }

    private boolean isLogin = false;

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    /**
     * Starts as an empty string rather than null, and stays non-null unless setNickname is given
     * null.
     */
    private String nickname = "";

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    private String head_url = "";

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    /**
     * 退出登录：回到未登录状态
     */
    public void clean() {
        isLogin = false;
        nickname = "";
        head_url = "";
    }
}
