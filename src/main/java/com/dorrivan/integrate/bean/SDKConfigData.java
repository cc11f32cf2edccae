/*
 * Read-only view over the loaded settings; getValue is a plain Properties lookup, so a missing key
 * gives null rather than a default.
 */
package com.dorrivan.integrate.bean;

import java.util.Properties;

/**
 * dyb_config.properties中的配置
 */
public class SDKConfigData {

    private Properties configs;

    public SDKConfigData(Properties configs) {
        this.configs = configs;
    }

    public String getValue(String key) {
        return configs.getProperty(key);
    }
}
