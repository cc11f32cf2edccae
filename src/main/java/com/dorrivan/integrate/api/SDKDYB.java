/*
 * Holds the process-wide SDK state: the Application, the settings read from the
 * dyb_config.properties asset, the game's result listener and an optional activity callback.
 * getSDKParams returns null until setApplication has run. SDKHelper reads the listener back
 * through getInstance to deliver results, and onDestroy forwards to whichever callback was set
 * last.
 */
package com.dorrivan.integrate.api;

import android.app.Application;

import com.dorrivan.integrate.adapter.ActivityListenerAdapter;
import com.dorrivan.integrate.bean.SDKConfigData;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class SDKDYB {

    private static final String CONFIG_FILE = "dyb_config.properties";
    private static SDKDYB instance;
    private Application application;
    /**
     * Never null once setApplication has run, even if the asset could not be read.
     */
    private SDKConfigData sdkParams;
    private ActivityListenerAdapter activityCallback;
    private ISDKListener listener;

    public static SDKDYB getInstance() {
        if (instance == null) {
            instance = new SDKDYB();
        }
        return instance;
    }

    /**
     * 保存Application并读取assets下的配置
     */
    public void setApplication(Application application) {
        this.application = application;
        Properties configs = new Properties();
        // try-with-resources closes the asset stream whether or not loading succeeds.
        try (InputStream in = application.getAssets().open(CONFIG_FILE)) {
            configs.load(in);
        } catch (IOException e) {
            // A missing or unreadable file is only printed, so startup continues with whatever
            // keys were loaded, possibly none, and getValue returns null for the rest.
            e.printStackTrace();
        }
        sdkParams = new SDKConfigData(configs);
    }

    public SDKConfigData getSDKParams() {
        return sdkParams;
    }

    public void setActivityCallback(ActivityListenerAdapter callback) {
        this.activityCallback = callback;
    }

    /**
     * 游戏在Activity的onDestroy中调用
     */
    public void onDestroy() {
        // Without a registered callback this does nothing, so games may call it unconditionally.
        if (activityCallback != null) {
            activityCallback.onDestroy();
        }
    }

    public void setSDKListener(ISDKListener listener) {
        this.listener = listener;
    }

    public ISDKListener getSDKListener() {
        return listener;
    }
}
