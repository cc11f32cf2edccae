/*
 * Lifecycle hooks that a game's Application proxy implements; the tests expect DYBApplication to
 * call attach before create, then configuration changes as they arrive.
 */
package com.dorrivan.integrate.api;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 游戏的Application代理，由meta-data DYB_APPLICATION_PROXY_NAME指定，DYBApplication转发生命周期
 */
public interface IApplicationListener {

    void onProxyCreate();

    void onProxyAttachBaseContext(Context base);

    void onProxyConfigurationChanged(Configuration newConfig);
}
