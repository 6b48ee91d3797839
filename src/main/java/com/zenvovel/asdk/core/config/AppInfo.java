/*
 * Holds the flags of the config's appInfo section; nothing in the class sets a field, so a key
 * absent from the config leaves its field at 0, false or null, and each getter returns that value
 * unchanged.
 */
package com.zenvovel.asdk.core.config;

/**
 * The config's "appInfo" section, read by Gson. appId and appKey come from ZenvovelCore.init.
 */
public class AppInfo {
    private int subAppId;
    private int channel;
    private int analyticChannel;
    private boolean debug;
    private boolean logDebug;
    private boolean oversea;
    /**
     * May be null when the config omits it; PluginManager passes it on to AppParamsHelper as is.
     */
    private String subPackId;
    private boolean zenvovelSdkFramework;

    public int getSubAppId() {
        return subAppId;
    }

    public int getChannel() {
        return channel;
    }

    public int getAnalyticChannel() {
        return analyticChannel;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isLogDebug() {
        return logDebug;
    }

    public boolean isOversea() {
        return oversea;
    }

    public String getSubPackId() {
        return subPackId;
    }

    public boolean isZenvovelSdkFramework() {
        return zenvovelSdkFramework;
    }
}
