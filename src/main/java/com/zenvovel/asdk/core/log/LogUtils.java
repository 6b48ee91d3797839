package com.zenvovel.asdk.core.log;

import android.util.Log;

import com.zenvovel.asdk.core.config.AppParamsHelper;

/**
 * SDK log output under one tag. Debug and info lines are written only when appInfo's logDebug is
 * on; errors are always written.
 */
public class LogUtils {
    private static final String TAG = "ZenvovelSdk";

    public static void d(String msg) {
        // Debug and info depend on the flag held by AppParamsHelper at the time of each call.
        if (AppParamsHelper.getInstance().isLogDebug()) {
            // String.valueOf writes a null message as "null".
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        if (AppParamsHelper.getInstance().isLogDebug()) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * Writes exactly as e does.
     */
    public static void printE(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
