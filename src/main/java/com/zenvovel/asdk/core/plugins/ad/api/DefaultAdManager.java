/*
 * Gives the core a complete ad manager API with empty bodies, so calls through PluginManager run
 * the same way whether the ad module is present or not; a real manager must extend this class to
 * be accepted by PluginManager.
 */
package com.zenvovel.asdk.core.plugins.ad.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.ViewGroup;

import com.zenvovel.asdk.core.plugins.ad.listener.ABannerListener;
import com.zenvovel.asdk.core.plugins.ad.listener.AInterstitialListener;
import com.zenvovel.asdk.core.plugins.ad.listener.ANativeAdListener;
import com.zenvovel.asdk.core.plugins.ad.listener.ARewardVideoAdListener;
import com.zenvovel.asdk.core.plugins.ad.listener.ASplashAdListener;

import java.util.Map;

import org.json.JSONArray;

/**
 * Ad manager in which every method does nothing. PluginManager falls back to it when the ad
 * module is absent, so every lifecycle call and ad request routed here is dropped.
 */
public class DefaultAdManager {

    /**
     * Receives the config's whole ad list as a JSONArray, while each DefaultAd plugin's setParam
     * takes one JSONObject.
     */
    public void setParam(JSONArray adConfig) {
    }

    public void onAttachBaseContext(Context context) {
    }

    public void onApplicationOnCreate(Application application) {
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * onTerminate and onConfigurationChanged exist here but not on DefaultAd.
     */
    public void onTerminate(Application application) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * No listener is ever called here, so a caller waiting on aSplashAdListener hears nothing; the
     * same holds for every show and load method below.
     */
    public void showSplashAd(Activity activity, ViewGroup viewGroup, ASplashAdListener aSplashAdListener) {
    }

    public void showInterstitialAd(AInterstitialListener aInterstitialAdListener) {
    }

    public void showInterstitialAd(AInterstitialListener aInterstitialAdListener, String scene) {
    }

    public void showBannerAd(ViewGroup viewGroup, ABannerListener aBannerListener) {
    }

    /**
     * userId, customData and scene are dropped along with the request.
     */
    public void showRewardVideoAd(Activity activity, ARewardVideoAdListener aRewardVideoAdListener, String userId, String customData) {
    }

    public void showRewardVideoAd(Activity activity, ARewardVideoAdListener aRewardVideoAdListener, String userId, String customData, String scene) {
    }

    public void loadNativeAd(Activity activity, int layout, ANativeAdListener aNativeAdListener) {
    }

    /**
     * The extra map is ignored too; a real manager overrides this overload separately from the
     * three-argument one.
     */
    public void loadNativeAd(Activity activity, int layout, ANativeAdListener aNativeAdListener, Map<String, Object> extra) {
    }
}
