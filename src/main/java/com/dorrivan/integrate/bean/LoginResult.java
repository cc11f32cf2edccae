/*
 * Carries the login outcome to ISDKListener.onLoginSuccess as plain mutable fields; nothing checks
 * them, and any field left unset is null. The tests expect userId to be the server user's numeric
 * id, token to match UserManager's token, and thirdAccoutId to match UserManager's account id.
 */
package com.dorrivan.integrate.bean;

/**
 * 登录成功后回调给游戏的结果
 */
public class LoginResult {

    private String token;
    private String userId;
    private String thirdAppId;
    private String thirdAccoutId;
    private String subChannel;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getThirdAppId() {
        return thirdAppId;
    }

    public void setThirdAppId(String thirdAppId) {
        this.thirdAppId = thirdAppId;
    }

    public String getThirdAccoutId() {
        return thirdAccoutId;
    }

    public void setThirdAccoutId(String thirdAccoutId) {
        this.thirdAccoutId = thirdAccoutId;
    }

    public String getSubChannel() {
        return subChannel;
    }

    public void setSubChannel(String subChannel) {
        this.subChannel = subChannel;
    }
}
