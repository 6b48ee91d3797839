/*
 * Stores an app ID, channel and debug flag as given, and validates only the app ID.
 */
package com.valretix.tool.adtrack.info;

import android.text.TextUtils;

public class ToutiaoInfo {
    public String appid;
    public String channel;
    public boolean isDebug;

    public ToutiaoInfo(String appId, String channel, boolean isDebug) {
        this.appid = appId;
        this.channel = channel;
        this.isDebug = isDebug;
    }

    public boolean isParamCheck(){
        // A null or empty appid fails, while an empty channel still passes.
        return !TextUtils.isEmpty(appid);
    }
}
