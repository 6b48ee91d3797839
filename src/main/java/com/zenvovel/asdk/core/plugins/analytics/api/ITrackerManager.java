/*
 * Mirrors ITracker method for method, with the same names, parameters and void returns, so an
 * implementation can pass each call on to its trackers unchanged. Because nothing is returned, a
 * caller learns nothing about which trackers handled a call.
 */
package com.zenvovel.asdk.core.plugins.analytics.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.zenvovel.asdk.core.plugins.analytics.entity.EventData;
import com.zenvovel.asdk.core.plugins.analytics.entity.SdkPaySuccess;
import com.zenvovel.asdk.core.plugins.analytics.entity.SdkUserInfo;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;


/**
 * Hands analytics events and lifecycle calls to every configured tracker.
 */
public interface ITrackerManager {
    /**
     * Android calls attachBaseContext before Application onCreate, which is the reverse of the
     * order declared here, so an implementation must not assume declaration order.
     */
    void onApplicationOnCreate(Application application);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onAttachBaseContext(Context context);

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onRestart(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Intent intent);

    void onConfigurationChanged(Configuration newConfig);

    void onSdkRegistration(SdkUserInfo sdkUserInfo);

    void onSdkLogin(SdkUserInfo sdkUserInfo);

    void onEnterGame(EventData eventData);

    void onEvent(EventData eventData);

    void onLevelUp(EventData eventData);

    void onGameRegistration(EventData eventData);

    void onPaySuccess(EventData eventData);

    /**
     * Takes a list, so several SdkPaySuccess entries can arrive in one call, unlike onPaySuccess,
     * which takes a single EventData.
     */
    void onPaySuccessForSdk(List<SdkPaySuccess> reportDataList);

    void onPayRequest(EventData eventData);

    void onTutorialCompleted(EventData eventData);

    void onAchievementUnlock(EventData eventData);

    void onLogoutSuccess(SdkUserInfo sdkUserInfo);

    void onExit();

    void onTerminate(Application application);

    void onAFEvent(String eventName, Map<String, Object> eventValue);

    void onAFConversionDataSuccess(String eventName, Map<String, Object> conversionData);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    /**
     * Takes a JSONArray, while setParam(JSONObject) takes a single object; the compiler picks the
     * overload from the argument's static type.
     */
    void setParam(JSONArray paramsArr);

    void setParam(JSONObject params);

    void onRewardVideoAdShow(Map<String, Object> eventValue);

    void onRewardVideoAdWatchComplete(Map<String, Object> eventValue);

    /**
     * The only ad hook that carries an event type string; the reward-video hooks above take only
     * the value map.
     */
    void onAdEvent(String eventType, Map<String, Object> eventValue);
}
