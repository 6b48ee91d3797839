/*
 * Static facade for analytics: the two setters hand identifiers to the AppMsgHelper singleton, and
 * every other method forwards its EventData, SdkUserInfo or key-and-map argument unchanged to the
 * method of the same name on the TrackerManager singleton. Nothing is stored or checked in this
 * class, so whether an identifier must be set before events are reported depends on those
 * singletons.
 */
package com.zenvovel.asdk;

import com.zenvovel.asdk.analytics.TrackerManager;
import com.zenvovel.asdk.core.plugins.analytics.entity.EventData;
import com.zenvovel.asdk.core.plugins.analytics.entity.SdkUserInfo;
import com.zenvovel.asdk.core.util.AppMsgHelper;

import java.util.Map;

/**
 * 数据上报
 */
public class ZenvovelAnalytics {


    /**
     * 设置AppsFlyerUID
     */
    public static void setAppsFlyerUID(String uid) {
        // The uid is forwarded even when null or empty.
        AppMsgHelper.getInstance().setAppsFlyerUID(uid);
    }

    /**
     * 设置FireBase appInstanceId
     */
    public static void setFireBaseAppInstanceId(String appInstanceId) {
        // The public name spells FireBase while the helper method spells Firebase; the value
        // passes through unchanged.
        AppMsgHelper.getInstance().setFirebaseAppInstanceId(appInstanceId);
    }

    /**
     * 游戏注册
     */
    public static void onGameRegistration(EventData eventData) {
        TrackerManager.getInstance().onGameRegistration(eventData);
    }

    /**
     * 游戏进入
     */
    public static void onEnterGame(EventData eventData) {
        TrackerManager.getInstance().onEnterGame(eventData);
    }

    /**
     * 游戏升级
     */
    public static void onLevelUp(EventData eventData) {
        TrackerManager.getInstance().onLevelUp(eventData);
    }

    /**
     * 游戏教程完成
     */
    public static void onTutorialCompleted(EventData eventData) {
        TrackerManager.getInstance().onTutorialCompleted(eventData);
    }

    /**
     * 游戏成就完成
     */
    public static void onAchievementUnlock(EventData eventData) {
        TrackerManager.getInstance().onAchievementUnlock(eventData);
    }

    /**
     * 游戏支付成功
     */
    public static void onPaySuccess(EventData eventData) {
        TrackerManager.getInstance().onPaySuccess(eventData);
    }

    /**
     * 游戏支付请求
     */
    public static void onPayRequest(EventData eventData) {
        TrackerManager.getInstance().onPayRequest(eventData);
    }

    /**
     * 自定义事件
     */
    public static void onEvent(EventData eventData) {
        TrackerManager.getInstance().onEvent(eventData);
    }

    /**
     * Sdk 注册
     */
    public static void onSdkRegistration(SdkUserInfo userInfo) {
        TrackerManager.getInstance().onSdkRegistration(userInfo);
    }

    /**
     * Sdk 登录
     */
    public static void onSdkLogin(SdkUserInfo userInfo) {
        TrackerManager.getInstance().onSdkLogin(userInfo);
    }

    /**
     * Neither the key nor the map is inspected here; both go to TrackerManager exactly as
     * received.
     */
    public static void onAFEvent(String key, Map<String, Object> map) {
        TrackerManager.getInstance().onAFEvent(key, map);

    }

    /**
     * Forwards in the same way as onAFEvent, but to TrackerManager.onAdEvent.
     */
    public static void onAdEvent(String key, Map<String, Object> map) {
        TrackerManager.getInstance().onAdEvent(key, map);
    }


    /**
     * 上报激励视频展示
     */
    public static void onRewardVideoAdShow(Map<String, Object> map) {
        // The map is passed on as given, so its contents are whatever the caller built.
        TrackerManager.getInstance().onRewardVideoAdShow(map);
    }

    /**
     * 上报激励视频观看完成数据上报
     */
    public static void onRewardVideoAdWatchComplete(Map<String, Object> map) {
        TrackerManager.getInstance().onRewardVideoAdWatchComplete(map);
    }


}
