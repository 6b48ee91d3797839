/*
 * Every hook has an empty body, so a subclass overrides only what it needs and callers can invoke
 * any method on any plugin without checking support.
 */
package com.zenvovel.asdk.core.plugins.ad.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.zenvovel.asdk.core.plugins.ad.listener.ABannerListener;
import com.zenvovel.asdk.core.plugins.ad.listener.AInterstitialListener;
import com.zenvovel.asdk.core.plugins.ad.listener.ANativeAdListener;
import com.zenvovel.asdk.core.plugins.ad.listener.ARewardVideoAdListener;
import com.zenvovel.asdk.core.plugins.ad.listener.ASplashAdListener;

import java.util.Map;

import org.json.JSONObject;

/**
 * Base class of the ad plugins that AdManager creates from the config by class name. Every method
 * does nothing; a plugin overrides the formats and lifecycle calls it supports.
 */
public class DefaultAd implements IAd {

    /**
     * Receives the plugin's own config object; the base stores nothing.
     */
    public void setParam(JSONObject param) {
    }

    /**
     * An unsupported splash leaves aSplashAdListener without any callback, since nothing calls it
     * here.
     */
    public void showSplashAd(Activity activity, ViewGroup viewGroup, ASplashAdListener aSplashAdListener) {
    }

    public void showInterstitialAd(AInterstitialListener aInterstitialListener) {
    }

    /**
     * The scene overload does not forward to the one above, so a plugin that overrides only the
     * short form ignores calls that carry a scene.
     */
    public void showInterstitialAd(AInterstitialListener aInterstitialListener, String scene) {
    }

    public void showBannerAd(ViewGroup viewGroup, ABannerListener aBannerListener) {
    }

    /**
     * The base ignores userId and customData; the form with scene is a separate hook.
     */
    public void showRewardVideoAd(Activity activity, ARewardVideoAdListener aRewardVideoAdListener, String userId, String customData) {
    }

    public void showRewardVideoAd(Activity activity, ARewardVideoAdListener aRewardVideoAdListener, String userId, String customData, String scene) {
    }

    public void loadNativeAd(Activity activity, int layout, ANativeAdListener aNativeAdListener) {
    }

    /**
     * The extra map is ignored here like every other argument.
     */
    public void loadNativeAd(Activity activity, int layout, ANativeAdListener aNativeAdListener, Map<String, Object> extra) {
    }

    /**
     * The lifecycle hooks below come from IAd; manager-level calls such as onTerminate and
     * onConfigurationChanged have no counterpart in this class.
     */
    @Override
    public void onAttachBaseContext(Context context) {
    }

    @Override
    public void onApplicationOnCreate(Application application) {
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    /**
     * Gets every activity result routed to it, so an overriding plugin checks requestCode itself.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
