/*
 * Static bridge that channel code calls with results. Each method fetches the listener from SDKDYB
 * at call time and invokes the matching callback on the caller's thread. The listener is
 * dereferenced without a check, so setSDKListener must have run before any result arrives; a
 * listener replaced later receives all subsequent results.
 */
package com.dorrivan.integrate.helper;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.LoginResult;

/**
 * 把渠道结果回调给游戏设置的监听
 */
public class SDKHelper {

    public static void initSuccess() {
        SDKDYB.getInstance().getSDKListener().onInitSuccess();
    }

    public static void initFail() {
        SDKDYB.getInstance().getSDKListener().onInitFail();
    }

    public static void loginSuccess(LoginResult result) {
        SDKDYB.getInstance().getSDKListener().onLoginSuccess(result);
    }

    public static void loginFail() {
        SDKDYB.getInstance().getSDKListener().onLoginFail();
    }

    public static void onLogout() {
        SDKDYB.getInstance().getSDKListener().onLogout();
    }

    public static void exitFail() {
        SDKDYB.getInstance().getSDKListener().onExitFail();
    }
}
