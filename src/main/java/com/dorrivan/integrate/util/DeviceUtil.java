/*
 * Reads device and package details through platform services: manifest meta-data, a device
 * identifier, versionName, the Wi-Fi MAC address and ANDROID_ID. Lookups that fail with
 * NameNotFoundException return null or an empty string instead of throwing. getDeviceId falls back
 * to getAndroidId when the phone identifier is refused.
 */
package com.dorrivan.integrate.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class DeviceUtil {

    /**
     * 读取Application的meta-data，没有时返回null
     */
    public static String getMetaData(Context context, String name) {
        try {
            // Meta-data is filled in only when GET_META_DATA is requested, and the Bundle is still
            // null when the application declares none, hence the null check.
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // getString returns null for a missing name or a non-string value, so callers must
            // handle null on every path.
            return metaData == null ? null : metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 设备号，无权限读取IMEI时用ANDROID_ID
     */
    public static String getDeviceId(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Only a SecurityException triggers the fallback; a null identifier from the service
            // is returned as null.
            return tm.getDeviceId();
        } catch (SecurityException e) {
            return getAndroidId(context);
        }
    }

    /**
     * 软件版本号versionName
     */
    public static String getVersion(Context context) {
        try {
            // Flags 0 requests no extra package data; versionName is null if the manifest sets
            // none.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // The empty string here differs from getMetaData's null on the same failure, so
            // callers check each one its own way.
            return "";
        }
    }

    public static String getLocalMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Uses the application context to get the Wi-Fi service, and the address is returned
        // exactly as WifiInfo reports it.
        return wifi.getConnectionInfo().getMacAddress();
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
