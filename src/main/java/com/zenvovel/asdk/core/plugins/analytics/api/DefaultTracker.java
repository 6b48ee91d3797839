/*
 * Supplies an empty implementation of the ITracker callbacks (activity and application lifecycle,
 * account, payment, game progress, reward-video and ad events, parameter setup) so that a concrete
 * tracker can extend it and override only the hooks it needs. The one method with logic is
 * onAdEvent: it rejects a null or empty event type with an error log, and otherwise forwards to
 * reportAdEvent only while adEventSwitch is true. Since reportAdEvent is empty and the switch
 * starts false, nothing is reported until a subclass both turns on the switch and overrides
 * reportAdEvent.
 */
package com.zenvovel.asdk.core.plugins.analytics.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.zenvovel.asdk.core.log.LogUtils;
import com.zenvovel.asdk.core.plugins.analytics.entity.EventData;
import com.zenvovel.asdk.core.plugins.analytics.entity.SdkPaySuccess;
import com.zenvovel.asdk.core.plugins.analytics.entity.SdkUserInfo;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DefaultTracker implements ITracker {
    /**
     * Gate for ad-event forwarding; it starts false and nothing in this class sets it, so a
     * subclass must turn it on for onAdEvent to reach reportAdEvent.
     */
    protected boolean adEventSwitch = false;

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

    @Override
    public void onAFEvent(String eventName, Map<String, Object> eventValue) {
    }

    @Override
    public void onAFConversionDataSuccess(String eventName, Map<String, Object> conversionData) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /**
     * Permission results are dropped; grantResults is not inspected, so arrays of unequal or zero
     * length cause no error.
     */
    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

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

    @Override
    public void onAdEvent(String eventType, Map<String, Object> eventValue) {
        // TextUtils.isEmpty is true for both null and "", so either value is logged and dropped
        // before the switch is checked; eventValue is not checked and may be null when forwarded.
        if (TextUtils.isEmpty(eventType)) {
            LogUtils.e("eventType is empty,return");
            return;
        }
        if (adEventSwitch) {
            reportAdEvent(eventType, eventValue);
        }
    }

    /**
     * Hook for sending one ad event; it receives an eventType already known to be non-empty and
     * the map exactly as passed to onAdEvent, and does nothing unless overridden.
     */
    public void reportAdEvent(String eventType, Map<String, Object> eventValue) {
    }
}
