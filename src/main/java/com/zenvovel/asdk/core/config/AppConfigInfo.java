package com.zenvovel.asdk.core.config;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The sections of assets/zenvovel_asdk_config.json as AppConfigUtils reads them.
 */
public class AppConfigInfo {
    private AppInfo appInfo;
    private JSONObject channelParams;
    private JSONArray trackerParams;
    private JSONArray adParams;
    private JSONArray functionParams;

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public JSONObject getChannelParams() {
        return channelParams;
    }

    public void setChannelParams(JSONObject channelParams) {
        this.channelParams = channelParams;
    }

    public JSONArray getTrackerParams() {
        return trackerParams;
    }

    public void setTrackerParams(JSONArray trackerParams) {
        this.trackerParams = trackerParams;
    }

    public JSONArray getAdParams() {
        return adParams;
    }

    public void setAdParams(JSONArray adParams) {
        this.adParams = adParams;
    }

    public JSONArray getFunctionParams() {
        return functionParams;
    }

    public void setFunctionParams(JSONArray functionParams) {
        this.functionParams = functionParams;
    }
}
