/*
 * Base callback that SDKDYB.onDestroy forwards to; subclasses override onDestroy, which otherwise
 * does nothing.
 */
package com.dorrivan.integrate.adapter;

/**
 * 游戏Activity生命周期回调，默认不做处理
 */
public class ActivityListenerAdapter {

    public void onDestroy() {
    }
}
