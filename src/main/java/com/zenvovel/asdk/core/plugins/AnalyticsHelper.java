package com.zenvovel.asdk.core.plugins;

import java.util.Map;

/**
 * Lets core, ad and box code report events to the configured trackers through PluginManager.
 */
public class AnalyticsHelper {

    /**
     * Before PluginManager.init, or without the analytics module, this reaches the Default
     * tracker, which drops the event.
     */
    public static void onAdEvent(String event, Map<String, Object> map) {
        PluginManager.getInstance().getTrackerManager().onAdEvent(event, map);
    }

    public static void onRewardVideoAdShow(Map<String, Object> map) {
        PluginManager.getInstance().getTrackerManager().onRewardVideoAdShow(map);
    }

    public static void onRewardVideoAdWatchComplete(Map<String, Object> map) {
        PluginManager.getInstance().getTrackerManager().onRewardVideoAdWatchComplete(map);
    }
}
