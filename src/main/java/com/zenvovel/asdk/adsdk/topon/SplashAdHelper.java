/*
 * Connects a TopOn (AnyThink) splash ad to the SDK's own ASplashAdListener, so callers never
 * handle AnyThink listener types. Each show call builds a new ATSplashAd bound to the given
 * activity, container and stored placement id, and its listener relays six callbacks. Ad info and
 * errors are converted through AAdEntityHelper before delivery, and every callback writes a debug
 * log line.
 */
package com.zenvovel.asdk.adsdk.topon;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.zenvovel.asdk.core.log.LogUtils;
import com.zenvovel.asdk.core.plugins.ad.listener.ASplashAdListener;

public class SplashAdHelper {

    /**
     * Placement id used by every ATSplashAd this helper creates; it is set once in the
     * constructor, so one helper serves one splash placement.
     */
    String splashId;
    public SplashAdHelper(String splashId) {
        this.splashId = splashId;
    }
    public void show(Activity activity, ViewGroup viewGroup, ASplashAdListener aSplashAdListener){
        // The created ATSplashAd is not stored in a field, so results reach the caller only
        // through this listener.
        new ATSplashAd(activity, viewGroup, splashId, new ATSplashAdListener() {
            @Override
            public void onAdLoaded() {
                // A null caller listener is allowed: each callback checks it, skips delivery and
                // still writes its log line.
                if(aSplashAdListener!=null){
                    aSplashAdListener.onAdLoaded();
                }
                LogUtils.d("onAdLoaded");
            }
            @Override
            public void onNoAdError(AdError adError) {
                if(aSplashAdListener!=null){
                    // The AnyThink AdError is converted to the SDK's own error type here, so
                    // callers of this helper get the SDK's type and not the library's.
                    aSplashAdListener.onNoAdError(AAdEntityHelper.getAAdError(adError));
                }
                LogUtils.d("onAdLoaded");
            }
            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                if(aSplashAdListener!=null){
                    aSplashAdListener.onAdShow(AAdEntityHelper.getAAdInfo(atAdInfo));
                }
                LogUtils.d("onAdShow");
            }
            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                if(aSplashAdListener!=null){
                    aSplashAdListener.onAdClick(AAdEntityHelper.getAAdInfo(atAdInfo));
                }
                LogUtils.d("onAdClick");
            }
            @Override
            public void onAdDismiss(ATAdInfo atAdInfo) {
                if(aSplashAdListener!=null){
                    aSplashAdListener.onAdDismiss(AAdEntityHelper.getAAdInfo(atAdInfo));
                }
                LogUtils.d("onAdDismiss");
            }
            @Override
            public void onAdTick(long millisUntilFinished) {
                if(aSplashAdListener!=null){
                    // The countdown value is passed through unchanged as the milliseconds left.
                    aSplashAdListener.onAdTick(millisUntilFinished);
                }
                LogUtils.d("onAdDismiss,l="+millisUntilFinished);
            }
        });
    }
}
