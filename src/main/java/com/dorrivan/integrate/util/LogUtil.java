/*
 * Thin wrappers that log info, debug and error messages under the single ConstantUtil.TAG, which
 * the tests search through ShadowLog.
 */
package com.dorrivan.integrate.util;

import android.util.Log;

public class LogUtil {

    public static void i(String msg) {
        Log.i(ConstantUtil.TAG, msg);
    }

    public static void d(String msg) {
        Log.d(ConstantUtil.TAG, msg);
    }

    public static void e(String msg) {
        Log.e(ConstantUtil.TAG, msg);
    }
}
