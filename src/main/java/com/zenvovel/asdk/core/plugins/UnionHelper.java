package com.zenvovel.asdk.core.plugins;

import com.zenvovel.asdk.core.plugins.analytics.entity.EventData;

/**
 * Lets the tracker manager hand role events to the union manager through PluginManager.
 */
public class UnionHelper {

    /**
     * Reaches whichever union manager PluginManager holds at call time.
     */
    public static void submitRoleInfoByEvent(EventData eventData) {
        PluginManager.getInstance().getUnionManager().submitRoleInfoByEvent(eventData);
    }
}
