// Stand-in for TopOn's (AnyThink) ATSDK, the ad SDK's entry point: keeps the app id and key it is
// initialised with and the network-log switch.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {
    static final String TAG = "anythink";

    private static String appId;
    private static String appKey;
    private static boolean networkLogDebug;

    public static void integrationChecking(Context context) {
        Log.i(TAG, "integration checking for " + context.getPackageName());
    }

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
        log("init appId=" + appId + " with " + (appKey == null || appKey.isEmpty() ? "no" : "an") + " app key");
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    /** Ad requests log through here, only while the network log is switched on. */
    static void log(String msg) {
        if (networkLogDebug) {
            Log.d(TAG, msg);
        }
    }
}
