/*
 * Static entry points for showing or loading ads: each method wraps the caller's listener in a
 * matching Imp wrapper and forwards every other argument unchanged to the AdManager singleton. No
 * method keeps state or checks its arguments, so null handling and threading come from AdManager
 * and the wrappers. Overloads differ only in the extra scene or params value they pass through.
 */
package com.zenvovel.asdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.zenvovel.asdk.ad.AdManager;
import com.zenvovel.asdk.ad.banner.ABannerListenerImp;
import com.zenvovel.asdk.ad.interstitial.AInterstitialListenerImp;
import com.zenvovel.asdk.ad.nativead.ANativeAdListenerImp;
import com.zenvovel.asdk.ad.rewardvideo.ARewardVideoAdListenerImp;
import com.zenvovel.asdk.ad.splash.ASplashAdListenerImp;
import com.zenvovel.asdk.core.plugins.ad.listener.ABannerListener;
import com.zenvovel.asdk.core.plugins.ad.listener.AInterstitialListener;
import com.zenvovel.asdk.core.plugins.ad.listener.ANativeAdListener;
import com.zenvovel.asdk.core.plugins.ad.listener.ARewardVideoAdListener;
import com.zenvovel.asdk.core.plugins.ad.listener.ASplashAdListener;

import java.util.Map;

/**
 * 广告SDK入口
 */
public class ZenvovelAd {



    /**
     * 开屏广告
     */
    public static void showSplashAd(Activity activity, ViewGroup container, ASplashAdListener listener) {
        // A new wrapper is built on every call, so one listener passed twice reaches AdManager as
        // two distinct wrapper objects.
        AdManager.getInstance().showSplashAd(activity, container, new ASplashAdListenerImp(listener));
    }


    /**
     * 插屏广告
     */
    public static void showInterstitialAd(AInterstitialListener listener) {
        // Without a scene, the interstitial shows with none.
        AdManager.getInstance().showInterstitialAd(new AInterstitialListenerImp(listener));
    }


    /**
     * 插屏广告
     *
     * @param scene 广告场景
     */
    public static void showInterstitialAd(AInterstitialListener listener, String scene) {
        // A null scene is forwarded as given; it does not fall back to the overload without a
        // scene.
        AdManager.getInstance().showInterstitialAd(new AInterstitialListenerImp(listener), scene);
    }

    /**
     * 激励视频
     */
    public static void showRewardVideoAd(Activity activity, ARewardVideoAdListener listener, String userId, String customData) {
        // userId and customData are handed over without any check, null or empty included.
        AdManager.getInstance().showRewardVideoAd(activity, new ARewardVideoAdListenerImp(listener), userId, customData);
    }


    /**
     * Same as the four-argument overload, with the scene passed through unchanged.
     */
    public static void showRewardVideoAd(Activity activity, ARewardVideoAdListener listener, String userId, String customData, String scene) {
        AdManager.getInstance().showRewardVideoAd(activity, new ARewardVideoAdListenerImp(listener), userId, customData, scene);
    }

    /**
     * The container goes straight to AdManager; unlike the splash and reward calls, no Activity is
     * taken.
     */
    public static void showBannerAd(ViewGroup container, ABannerListener listener) {
        AdManager.getInstance().showBannerAd(container, new ABannerListenerImp(listener));
    }


    /**
     * NativeAd
     *
     * @param layout 广告布局
     */
    public static void loadNativeAd(Activity activity, int layout, ANativeAdListener listener) {
        // layout is forwarded unchanged, and the result arrives only through the wrapped
        // listener.
        AdManager.getInstance().loadNativeAd(activity, layout, new ANativeAdListenerImp(listener));
    }


    /**
     * The params map is passed through without being read or copied here.
     */
    public static void loadNativeAd(Activity activity, int layout, ANativeAdListener listener, Map<String, Object> params) {
        AdManager.getInstance().loadNativeAd(activity, layout, new ANativeAdListenerImp(listener), params);
    }


}
