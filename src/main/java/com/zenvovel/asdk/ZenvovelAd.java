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
        // Every entry point wraps the caller's listener in its Imp adapter, so AdManager only sees
        // the wrapper.
        AdManager.getInstance().showSplashAd(activity, container, new ASplashAdListenerImp(listener));
    }


    /**
     * 插屏广告
     */
    public static void showInterstitialAd(AInterstitialListener listener) {
        // Without a placementId, AdManager picks the interstitial placement.
        AdManager.getInstance().showInterstitialAd(new AInterstitialListenerImp(listener));
    }


    /**
     * 插屏广告
     *
     * @param placementId 广告位ID
     */
    public static void showInterstitialAd(AInterstitialListener listener, String placementId) {
        AdManager.getInstance().showInterstitialAd(new AInterstitialListenerImp(listener), placementId);
    }

    /**
     * 激励视频
     */
    public static void showRewardVideoAd(Activity activity, ARewardVideoAdListener listener, String placementId, String codeId) {
        AdManager.getInstance().showRewardVideoAd(activity, new ARewardVideoAdListenerImp(listener), placementId, codeId);
    }


    /**
     * Same as the four-argument overload, with userId passed through unchanged.
     */
    public static void showRewardVideoAd(Activity activity, ARewardVideoAdListener listener, String placementId, String codeId, String userId) {
        AdManager.getInstance().showRewardVideoAd(activity, new ARewardVideoAdListenerImp(listener), placementId, codeId, userId);
    }

    /**
     * The banner is shown inside the given container. No Activity is passed.
     */
    public static void showBannerAd(ViewGroup container, ABannerListener listener) {
        AdManager.getInstance().showBannerAd(container, new ABannerListenerImp(listener));
    }


    /**
     * NativeAd
     *
     * @param adPosition 广告位
     */
    public static void loadNativeAd(Activity activity, int adPosition, ANativeAdListener listener) {
        // adPosition is forwarded unchanged, and the result arrives only through the wrapped
        // listener.
        AdManager.getInstance().loadNativeAd(activity, adPosition, new ANativeAdListenerImp(listener));
    }


    public static void loadNativeAd(Activity activity, int adPosition, ANativeAdListener listener, Map<String, Object> params) {
        // The params map is passed to AdManager as given.
        AdManager.getInstance().loadNativeAd(activity, adPosition, new ANativeAdListenerImp(listener), params);
    }


}
