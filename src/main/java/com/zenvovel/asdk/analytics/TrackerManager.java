/*
 * Sends analytics and lifecycle events to every tracker plugin that the configuration registers.
 * setParam creates each tracker class named in a JSON array by reflection, configures it with its
 * own JSON object and stores it by class name. The other methods iterate over the stored trackers
 * and call the same method on each one. Game events also submit role info through UnionHelper
 * before any tracker sees them. The manager is a single shared instance reached through
 * getInstance.
 */
package com.zenvovel.asdk.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenvovel.asdk.core.plugins.PluginManager;
import com.zenvovel.asdk.core.plugins.UnionHelper;
import com.zenvovel.asdk.core.plugins.analytics.api.DefaultTracker;
import com.zenvovel.asdk.core.plugins.analytics.api.DefaultTrackerManager;
import com.zenvovel.asdk.core.plugins.analytics.entity.EventData;
import com.zenvovel.asdk.core.plugins.analytics.entity.SdkPaySuccess;
import com.zenvovel.asdk.core.plugins.analytics.entity.SdkUserInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  Tracker 统一管理
 */

public class TrackerManager extends DefaultTrackerManager {
    /**
     * The map is keyed by className, so a repeated class name in the config replaces the earlier
     * instance. Because it is a HashMap, trackers are called in no defined order.
     */
    Map<String,DefaultTracker> trackerMap = new HashMap<>();
    /**
     * The private constructor and holder class mean the one instance is created when getInstance
     * first loads TrackerHolder.
     */
    private TrackerManager(){}
    private static final class TrackerHolder{
        private static final TrackerManager instance = new TrackerManager();
    }
    public static TrackerManager getInstance(){
        return TrackerHolder.instance;
    }

    /**
     * Call this before any events: trackerMap starts empty, so earlier events reach no tracker.
     * Repeated calls add to the map rather than clearing it.
     */
    @Override
    public void setParam(JSONArray jsonArray) {
        if(jsonArray==null||jsonArray.length()<0){
        }else{
            // Each array entry is handled on its own; a broken entry drops only that tracker and
            // the loop continues.
            for(int i=0;i<jsonArray.length();i++){
                //可以多个
                DefaultTracker defaultTracker = null;
                String className = null;
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // getString throws when className is missing, and the catch turns that into a
                    // skipped entry; an empty className is skipped without an exception.
                    className = jsonObject.getString("className");
                    if(!TextUtils.isEmpty(className)){
                        // Reflection needs a no-argument constructor on the named class and a
                        // DefaultTracker subtype; otherwise the exception path discards the entry.
                        defaultTracker = (DefaultTracker) (Class.forName(className)).newInstance();
                        defaultTracker.setParam(jsonObject);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A tracker whose own setParam threw is not registered either.
                    defaultTracker = null;
                }
                // Example: entries A, "" and A register a single A, the second instance, because
                // the empty name is skipped and the duplicate key overwrites the first.
                if(defaultTracker!=null&&!TextUtils.isEmpty(className)){
                    trackerMap.put(className,defaultTracker);
                }
            }
        }
    }
    @Override
    public void onApplicationOnCreate(Application application) {
        // Loops of this plain form have no try/catch, so an exception from one tracker stops the
        // remaining trackers and propagates to the caller.
        Iterator<DefaultTracker> iterator = trackerMap.values().iterator();
        while (iterator.hasNext()){
            iterator.next().onApplicationOnCreate(application);
        }
    }

    @Override
    public void onAttachBaseContext(Context baseContext) {
        Iterator<DefaultTracker> iterator = trackerMap.values().iterator();
        while (iterator.hasNext()){
            iterator.next().onAttachBaseContext(baseContext);
        }
    }


    @Override
    public void onSdkRegistration(SdkUserInfo sdkUserInfo) {
        Iterator<DefaultTracker> iterator = trackerMap.values().iterator();
        while (iterator.hasNext()){
            iterator.next().onSdkRegistration(sdkUserInfo);
        }
    }

    @Override
    public void onSdkLogin(SdkUserInfo sdkUserInfo) {
        Iterator<DefaultTracker> iterator = trackerMap.values().iterator();
        while (iterator.hasNext()){
            iterator.next().onSdkLogin(sdkUserInfo);
        }
    }
    @Override
    public void onGameRegistration(EventData eventData) {
        // 联运数据
        UnionHelper.submitRoleInfoByEvent(eventData);
        // Role info is submitted before any tracker runs, so the submission still happens if a
        // tracker then throws.
        Iterator<DefaultTracker> iterator = trackerMap.values().iterator();
        while (iterator.hasNext()){
            iterator.next().onGameRegistration(eventData);
        }
    }

    @Override
    public void onLogoutSuccess(SdkUserInfo sdkUserInfo) {
        Iterator<DefaultTracker> iterator = trackerMap.values().iterator();
        while (iterator.hasNext()){
            iterator.next().onLogoutSuccess(sdkUserInfo);
        }
    }
    @Override
    public void onEnterGame(EventData eventData) {
        // 联运数据
        UnionHelper.submitRoleInfoByEvent(eventData);
        Iterator<DefaultTracker> iterator = trackerMap.values().iterator();
        while (iterator.hasNext()){
            iterator.next().onEnterGame(eventData);
        }
    }

    @Override
    public void onLevelUp(EventData eventData) {
        // 联运数据
        UnionHelper.submitRoleInfoByEvent(eventData);
        Iterator<DefaultTracker> iterator = trackerMap.values().iterator();
        while (iterator.hasNext()){
            iterator.next().onLevelUp(eventData);
        }
    }

    @Override
    public void onTutorialCompleted(EventData eventData) {
        // 联运数据
        UnionHelper.submitRoleInfoByEvent(eventData);
        Iterator<DefaultTracker> iterator = trackerMap.values().iterator();
        while (iterator.hasNext()){
            iterator.next().onTutorialCompleted(eventData);
        }
    }

    @Override
    public void onAchievementUnlock(EventData eventData) {
        // 联运数据
        UnionHelper.submitRoleInfoByEvent(eventData);
        Iterator<DefaultTracker> iterator = trackerMap.values().iterator();
        while (iterator.hasNext()){
            iterator.next().onAchievementUnlock(eventData);
        }
    }

    @Override
    public void onPayRequest(EventData eventData) {
        // 联运数据
        UnionHelper.submitRoleInfoByEvent(eventData);
        Iterator<DefaultTracker> iterator = trackerMap.values().iterator();
        while (iterator.hasNext()){
            iterator.next().onPayRequest(eventData);
        }
    }
    @Override
    public void onPaySuccess(EventData eventData) {
        // Under the Zenvovel SDK framework, no tracker receives this event. Each tracker call is
        // wrapped, so one failing tracker does not stop the others.
        if(PluginManager.getInstance().isZenvovelSdkFramework())return;
        Iterator<DefaultTracker> iterator = trackerMap.values().iterator();
        while (iterator.hasNext()){
            try {
                iterator.next().onPaySuccess(eventData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPaySuccessForSdk(List<SdkPaySuccess> list) {
        // Unlike onPaySuccess, this SDK-level purchase list has no framework check and reaches
        // every tracker, with each call isolated by its own catch.
        Iterator<DefaultTracker> iterator = trackerMap.values().iterator();
        while (iterator.hasNext()){
            try {
                iterator.next().onPaySuccessForSdk(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }  @Override
    public void onEvent(EventData eventData) {
        // onEvent, like the lifecycle methods below, hands the same object unchanged to each
        // tracker in turn.
        Iterator<DefaultTracker> iterator = trackerMap.values().iterator();
        while (iterator.hasNext()){
            iterator.next().onEvent(eventData);
        }
    }

    @Override
    public void onExit() {
        // onExit gives each tracker a final callback but leaves trackerMap as it is, so the
        // trackers stay registered afterwards.
        Iterator<DefaultTracker> iterator = trackerMap.values().iterator();
        while (iterator.hasNext()){
            iterator.next().onExit();
        }
    }

    @Override
    public void onAFEvent(String eventName, Map<String, Object> map) {
        // Every tracker receives the same map reference, so a tracker that changes the map also
        // changes what the trackers after it see.
        Iterator<DefaultTracker> iterator = trackerMap.values().iterator();
        while (iterator.hasNext()){
            iterator.next().onAFEvent(eventName,map);
        }
    }

    @Override
    public void onAFConversionDataSuccess(String eventName, Map<String, Object> map) {
        Iterator<DefaultTracker> iterator = trackerMap.values().iterator();
        while (iterator.hasNext()){
            iterator.next().onAFConversionDataSuccess(eventName,map);
        }
    }

    @Override
    public void onAdEvent(String eventType, Map<String, Object> map) {
        Iterator<DefaultTracker> iterator = trackerMap.values().iterator();
        while (iterator.hasNext()){
            iterator.next().onAdEvent(eventType,map);
        }
    }

    @Override
    public void onRewardVideoAdShow(Map<String, Object> map) {
        Iterator<DefaultTracker> iterator = trackerMap.values().iterator();
        while (iterator.hasNext()){
            iterator.next().onRewardVideoAdShow(map);
        }
    }

    @Override
    public void onRewardVideoAdWatchComplete(Map<String, Object> map) {
        Iterator<DefaultTracker> iterator = trackerMap.values().iterator();
        while (iterator.hasNext()){
            iterator.next().onRewardVideoAdWatchComplete(map);
        }
    }

    @Override
    public void onResume(Activity activity) {
        Iterator<DefaultTracker> iterator = trackerMap.values().iterator();
        while (iterator.hasNext()){
            iterator.next().onResume(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        Iterator<DefaultTracker> iterator = trackerMap.values().iterator();
        while (iterator.hasNext()){
            iterator.next().onStop(activity);
        }
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Permission results go to every tracker whatever the requestCode; no filtering by request
        // code happens in this class.
        Iterator<DefaultTracker> iterator = trackerMap.values().iterator();
        while (iterator.hasNext()){
            iterator.next().onRequestPermissionsResult(activity,requestCode,permissions,grantResults);
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {

        // Activity results are likewise broadcast unfiltered, with requestCode and resultCode
        // passed through as received.
        Iterator<DefaultTracker> iterator = trackerMap.values().iterator();
        while (iterator.hasNext()){
            iterator.next().onActivityResult(activity,requestCode,resultCode,intent);
        }
    }

    @Override
    public void onCreate(Activity activity) {
        // Activity lifecycle calls are forwarded in whatever order the host makes them; the
        // manager keeps no lifecycle state of its own.
        Iterator<DefaultTracker> iterator = trackerMap.values().iterator();
        while (iterator.hasNext()){
            iterator.next().onCreate(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        Iterator<DefaultTracker> iterator = trackerMap.values().iterator();
        while (iterator.hasNext()){
            iterator.next().onDestroy(activity);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        Iterator<DefaultTracker> iterator = trackerMap.values().iterator();
        while (iterator.hasNext()){
            iterator.next().onNewIntent(intent);
        }
    }

    @Override
    public void onPause(Activity activity) {
        Iterator<DefaultTracker> iterator = trackerMap.values().iterator();
        while (iterator.hasNext()){
            iterator.next().onPause(activity);
        }
    }

    @Override
    public void onStart(Activity activity) {
        Iterator<DefaultTracker> iterator = trackerMap.values().iterator();
        while (iterator.hasNext()){
            iterator.next().onStart(activity);
        }
    }

    @Override
    public void onRestart(Activity activity) {
        Iterator<DefaultTracker> iterator = trackerMap.values().iterator();
        while (iterator.hasNext()){
            iterator.next().onRestart(activity);
        }
    }
}
