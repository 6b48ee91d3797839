/*
 * Keeps the app's launch parameters in one lazily created singleton. Callers fill an
 * AppParamsCreator through chained setters and pass it to initAppParams, which copies every value
 * onto the singleton. setSubChannel can be called separately, and getChannel then joins it onto
 * the base channel. initAppParams never changes the sub-channel, so the two can be called in
 * either order.
 */
package com.zenvovel.asdk.core.config;

import android.text.TextUtils;

import com.zenvovel.asdk.core.log.LogUtils;
import com.zenvovel.asdk.core.util.NumberUtil;

public class AppParamsHelper {

    private int appId;
    private int subAppId;
    private int channel;
    private String appKey;
    /**
     * Empty means no sub-channel, and getChannel then returns the plain channel.
     */
    private String subChannel = "";
    /**
     * Both flags stay false until initAppParams supplies values.
     */
    private boolean debug = false;
    private boolean logDebug = false;
    private int analyticChannel;
    //子渠道包名
    private String subPackId;

    private AppParamsHelper() {
    }

    public static AppParamsHelper getInstance() {
        return AppParamsHelperHolder.instance;
    }

    public void initAppParams(AppParamsCreator appParamsCreator) {
        // Writes through the holder's instance, which is the same object as this because the
        // private constructor is only called by the holder.
        AppParamsHelperHolder.instance.appId = appParamsCreator.appId;
        AppParamsHelperHolder.instance.subAppId = appParamsCreator.subAppId;
        AppParamsHelperHolder.instance.channel = appParamsCreator.channel;
        AppParamsHelperHolder.instance.appKey = appParamsCreator.appKey;
        AppParamsHelperHolder.instance.analyticChannel = appParamsCreator.analyticChannel;
        AppParamsHelperHolder.instance.debug = appParamsCreator.debug;
        AppParamsHelperHolder.instance.logDebug = appParamsCreator.logDebug;
        AppParamsHelperHolder.instance.subPackId = appParamsCreator.subPackId;
    }

    public int getAppId() {
        return appId;
    }

    public int getSubAppId() {
        return subAppId;
    }

    public int getChannel() {
        if (TextUtils.isEmpty(AppParamsHelperHolder.instance.subChannel)) {
            return AppParamsHelperHolder.instance.channel;
        } else {
            // Joins the decimal digits rather than adding: channel 1001 with subChannel 5 gives
            // "10015", which is then parsed back into a number.
            String newChannel = AppParamsHelperHolder.instance.channel + AppParamsHelperHolder.instance.subChannel;
            return NumberUtil.parseInteger(newChannel);
        }
    }

    public void setSubChannel(int subChannel) {
        LogUtils.d("subChannel=" + subChannel);
        // Stored as text so that the empty default can mean unset while any int, including 0,
        // counts as set.
        this.subChannel = "" + subChannel;
    }

    public int getAnalyticChannel() {
        return analyticChannel;
    }

    public String getAppKey() {
        return appKey;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isLogDebug() {
        return logDebug;
    }

    public String getSubPackId() {
        return subPackId;
    }

    private static class AppParamsHelperHolder {
        /**
         * The holder class is only loaded on the first getInstance call, so the instance is
         * created then, once.
         */
        private static final AppParamsHelper instance = new AppParamsHelper();
    }

    public static final class AppParamsCreator {
        private int appId;
        private int subAppId;
        private int channel;
        private String appKey;
        private int analyticChannel;
        private boolean debug;
        private boolean logDebug;
        private String subPackId;

        public AppParamsCreator appId(int appId) {
            this.appId = appId;
            return this;
        }

        public AppParamsCreator subAppId(int subAppId) {
            this.subAppId = subAppId;
            return this;
        }

        public AppParamsCreator channel(int channel) {
            this.channel = channel;
            return this;
        }

        public AppParamsCreator appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public AppParamsCreator analyticChannel(int analyticChannel) {
            this.analyticChannel = analyticChannel;
            return this;
        }

        public AppParamsCreator debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public AppParamsCreator logDebug(boolean logDebug) {
            this.logDebug = logDebug;
            return this;
        }

        public AppParamsCreator subPackId(String subPackId){
            this.subPackId = subPackId;
            return this;
        }

        /**
         * Returns the same builder; initAppParams copies its fields, so setter calls made after
         * init do not reach the helper.
         */
        public AppParamsCreator create() {
            return this;
        }
    }
}
