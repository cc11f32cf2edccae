/*
 * Outcomes the game receives from the SDK; SDKHelper routes each channel result to the matching
 * method of the listener that SDKDYB holds.
 */
package com.dorrivan.integrate.api;

import com.dorrivan.integrate.bean.LoginResult;

/**
 * 游戏设置的SDK回调监听
 */
public interface ISDKListener {

    void onInitSuccess();

    void onInitFail();

    void onLoginSuccess(LoginResult result);

    void onLoginFail();

    void onLogout();

    void onExitFail();
}
