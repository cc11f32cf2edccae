/*
 * Answers two connectivity questions from ConnectivityManager: whether any network is connected
 * and whether the Wi-Fi network is connected.
 */
package com.dorrivan.integrate.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtil {

    /**
     * 是否有可用网络
     */
    public static boolean isNetworkConnect(Context context) {
        // getActiveNetworkInfo is null when there is no default network, and that counts as not
        // connected; the offline login test relies on this by clearing it.
        NetworkInfo info = getConnectivityManager(context).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 是否连接WIFI
     */
    public static boolean isWifiConnect(Context context) {
        // Looks at the Wi-Fi network only, whether or not it is the active one.
        NetworkInfo info = getConnectivityManager(context).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    private static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
