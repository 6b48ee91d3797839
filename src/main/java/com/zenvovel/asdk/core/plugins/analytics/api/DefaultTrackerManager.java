/*
 * Implements ITrackerManager with an empty body for each callback, giving a manager that accepts
 * every lifecycle, account, payment, game-progress, ad and parameter call and discards it. It
 * keeps no state, so calls may arrive in any order and any argument, including null, is ignored
 * without error. A subclass can override just the callbacks it wants to act on.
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

public class DefaultTrackerManager implements ITrackerManager {

    @Override
    public void onApplicationOnCreate(Application application) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onAttachBaseContext(Context context) {
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }


    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onSdkRegistration(SdkUserInfo sdkUserInfo) {
    }

    @Override
    public void onSdkLogin(SdkUserInfo sdkUserInfo) {
    }

    @Override
    public void onEnterGame(EventData eventData) {
    }

    @Override
    public void onEvent(EventData eventData) {
    }

    @Override
    public void onLevelUp(EventData eventData) {
    }

    @Override
    public void onGameRegistration(EventData eventData) {
    }

    @Override
    public void onPaySuccess(EventData eventData) {
    }

    /**
     * The list is never read, so a null or empty list is accepted the same as a full one.
     */
    @Override
    public void onPaySuccessForSdk(List<SdkPaySuccess> reportDataList) {
    }

    @Override
    public void onPayRequest(EventData eventData) {
    }

    @Override
    public void onTutorialCompleted(EventData eventData) {
    }

    @Override
    public void onAchievementUnlock(EventData eventData) {
    }

    @Override
    public void onLogoutSuccess(SdkUserInfo sdkUserInfo) {
    }

    @Override
    public void onExit() {
    }

    @Override
    public void onTerminate(Application application) {
    }

    /**
     * The event name and value map are discarded; neither is copied or retained.
     */
    @Override
    public void onAFEvent(String eventName, Map<String, Object> eventValue) {
    }

    @Override
    public void onAFConversionDataSuccess(String eventName, Map<String, Object> conversionData) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * Both setParam overloads ignore their argument, so parameters passed here are neither stored
     * nor applied.
     */
    @Override
    public void setParam(JSONArray paramsArr) {
    }

    @Override
    public void setParam(JSONObject params) {
    }

    @Override
    public void onRewardVideoAdShow(Map<String, Object> eventValue) {
    }

    @Override
    public void onRewardVideoAdWatchComplete(Map<String, Object> eventValue) {
    }

    /**
     * Unlike DefaultTracker.onAdEvent, there is no empty-type check and no switch here; a null or
     * empty eventType is silently discarded along with eventValue.
     */
    @Override
    public void onAdEvent(String eventType, Map<String, Object> eventValue) {
    }
}
