/*
 * Plugs the AnyThink (TopOn) ad SDK into the app's DefaultAd plugin interface. setParam has to run
 * first: it reads the app credentials and per-format placement ids from JSON.
 * onApplicationOnCreate uses the credentials to initialise ATSDK, and onCreate uses the ids to
 * build long-lived banner, interstitial and reward video helpers. The show and load methods hand
 * work to those helpers, while splash and native ads get a fresh helper on every call; most then
 * also call the superclass method. The lifecycle overrides only forward to DefaultAd.
 */
package com.zenvovel.asdk.adsdk.topon;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.ViewGroup;

import com.anythink.core.api.ATSDK;
import com.zenvovel.asdk.core.config.AppParamsHelper;
import com.zenvovel.asdk.core.plugins.ad.api.DefaultAd;
import com.zenvovel.asdk.core.plugins.ad.listener.ABannerListener;
import com.zenvovel.asdk.core.plugins.ad.listener.AInterstitialListener;
import com.zenvovel.asdk.core.plugins.ad.listener.ANativeAdListener;
import com.zenvovel.asdk.core.plugins.ad.listener.ARewardVideoAdListener;
import com.zenvovel.asdk.core.plugins.ad.listener.ASplashAdListener;

import java.util.Map;

import org.json.JSONObject;

public class TopOnAd extends DefaultAd {


    /**
     * All credential and placement fields are filled by setParam; a key absent from the JSON
     * yields optString's default rather than null.
     */
    private String appId;
    private String appKey;
    private String splashId;
    private String bannerId;
    private String interstitialId;
    private String rewardVideoId;
    private String nativeId;

    /**
     * These helpers are created in onCreate, so the show methods that use them depend on onCreate
     * having run first; before that the fields are null.
     */
    private RewardVideoAdHelper rewardVideoAdHelper;
    private InterstitialAdHelper interstitialAdHelper;
    private BannerAdHelper bannerAdHelper;


    @Override
    public void onApplicationOnCreate(Application application) {
        // Order matters: ATSDK.init reads appId and appKey, so setParam must already have been
        // called when the Application's onCreate reaches this method.
        ATSDK.integrationChecking(application);
        ATSDK.init(application, appId, appKey);
        // The ad SDK's network logging follows the app-wide log debug flag from AppParamsHelper.
        ATSDK.setNetworkLogDebug(AppParamsHelper.getInstance().isLogDebug());
        super.onApplicationOnCreate(application);
    }

    @Override
    public void onCreate(Activity activity) {
        //预加载
        bannerAdHelper = new BannerAdHelper(activity, bannerId);
        // The interstitial helper is only constructed here; of the three helpers, only the reward
        // video one gets an explicit load() call in onCreate.
        interstitialAdHelper = new InterstitialAdHelper(activity, interstitialId);
        rewardVideoAdHelper = new RewardVideoAdHelper(activity, rewardVideoId);
        rewardVideoAdHelper.load();
        super.onCreate(activity);
    }



    @Override
    public void setParam(JSONObject param) {
        // With null input every id keeps its previous value (null on first use) and super.setParam
        // is skipped.
        if(param==null){
            Log.e(TopOnAd.class.getSimpleName(),"param is null");
            return;
        }
        appId = param.optString("appId");
        appKey = param.optString("appKey");
        splashId = param.optString("splashId");
        bannerId = param.optString("bannerId");
        interstitialId = param.optString("interstitialId");
        rewardVideoId = param.optString("rewardVideoId");
        nativeId = param.optString("nativeId");
        super.setParam(param);
    }
    @Override
    public void showSplashAd(Activity activity, ViewGroup viewGroup, ASplashAdListener aSplashAdListener) {
        // A new SplashAdHelper is made on each call and reads splashId at call time, so no splash
        // object is kept between calls.
        new SplashAdHelper(splashId).show(activity,viewGroup,aSplashAdListener);
        super.showSplashAd(activity, viewGroup, aSplashAdListener);
    }

    @Override
    public void showInterstitialAd(AInterstitialListener aInterstitialListener) {
        interstitialAdHelper.show(aInterstitialListener);
        super.showInterstitialAd(aInterstitialListener);
    }

    @Override
    public void showInterstitialAd(AInterstitialListener aInterstitialListener, String scene) {
        // This scene overload gives the scene to the helper and, unlike the one-argument form,
        // does not call the superclass method.
        interstitialAdHelper.show(aInterstitialListener,scene);
    }

    @Override
    public void showBannerAd(ViewGroup viewGroup, ABannerListener aBannerListener) {
        bannerAdHelper.show(viewGroup,aBannerListener);
        super.showBannerAd(viewGroup, aBannerListener);
    }

    @Override
    public void showRewardVideoAd(Activity activity, ARewardVideoAdListener aRewardVideoAdListener, String userId, String customData) {
        // The chained setters put the user id, custom data and listener on the helper created in
        // onCreate before show runs.
        rewardVideoAdHelper.setUserData(userId,customData).setListener(aRewardVideoAdListener).show(activity);
        super.showRewardVideoAd(activity, aRewardVideoAdListener, userId, customData);
    }

    @Override
    public void showRewardVideoAd(Activity activity, ARewardVideoAdListener aRewardVideoAdListener, String userId, String customData, String scene) {
        rewardVideoAdHelper.setUserData(userId,customData).setListener(aRewardVideoAdListener).show(activity,scene);
        super.showRewardVideoAd(activity, aRewardVideoAdListener, userId, customData, scene);
    }

    @Override
    public void loadNativeAd( Activity activity,int layout, ANativeAdListener aNativeAdListener) {
        // Native ads are not preloaded. Each call creates a helper for the requested layout.
        new NativeAdHelper(activity,layout,nativeId,aNativeAdListener).load();
        super.loadNativeAd(activity,layout,aNativeAdListener);
    }
    @Override
    public void loadNativeAd( Activity activity,int layout, ANativeAdListener aNativeAdListener,Map<String,Object> config) {
        // The config map goes only to NativeAdHelper.load; the superclass gets the three-argument
        // call without it.
        new NativeAdHelper(activity,layout,nativeId,aNativeAdListener).load(config);
        super.loadNativeAd(activity,layout,aNativeAdListener);
    }

    /**
     * None of these lifecycle overrides touches the ad helpers; each only forwards to DefaultAd.
     */
    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
    }
}
