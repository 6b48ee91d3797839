/*
 * Wraps a caller's interstitial listener, forwarding each callback to it; the click, show and
 * close callbacks first report an analytics event built from the ad info. The other five callbacks
 * pass straight through.
 */
package com.zenvovel.asdk.ad.interstitial;

import com.zenvovel.asdk.core.plugins.AnalyticsHelper;
import com.zenvovel.asdk.core.plugins.ad.entity.AAdError;
import com.zenvovel.asdk.core.plugins.ad.entity.AAdInfo;
import com.zenvovel.asdk.core.plugins.ad.listener.AInterstitialListener;

public class AInterstitialListenerImp implements AInterstitialListener {

    /**
     * Not checked for null, so a null delegate raises a NullPointerException on the first
     * forwarded callback.
     */
    private AInterstitialListener aInterstitialListener;

    public AInterstitialListenerImp(AInterstitialListener aInterstitialListener) {
        this.aInterstitialListener = aInterstitialListener;
    }

    @Override
    public void onInterstitialAdLoaded() {
        aInterstitialListener.onInterstitialAdLoaded();
    }

    @Override
    public void onInterstitialAdLoadFail(AAdError aAdError) {
        aInterstitialListener.onInterstitialAdLoadFail(aAdError);
    }

    @Override
    public void onInterstitialAdClicked(AAdInfo aAdInfo) {
        // The event is sent before the delegate runs, so it is recorded even if the delegate
        // throws; a null ad info sends the event with a null map instead of failing.
        AnalyticsHelper.onAdEvent("ad_i_download",  null==aAdInfo?null:aAdInfo.toMap());
        aInterstitialListener.onInterstitialAdClicked(aAdInfo);
    }

    @Override
    public void onInterstitialAdShow(AAdInfo aAdInfo) {
        AnalyticsHelper.onAdEvent("ad_i_view",  null==aAdInfo?null:aAdInfo.toMap());
        aInterstitialListener.onInterstitialAdShow(aAdInfo);
    }

    @Override
    public void onInterstitialAdClose(AAdInfo aAdInfo) {
        // Close is reported under its own event name, separate from the view event sent on show.
        AnalyticsHelper.onAdEvent("ad_i_complete",  null==aAdInfo?null:aAdInfo.toMap());
        aInterstitialListener.onInterstitialAdClose(aAdInfo);
    }

    @Override
    public void onInterstitialAdVideoStart(AAdInfo aAdInfo) {
        aInterstitialListener.onInterstitialAdVideoStart(aAdInfo);
    }

    @Override
    public void onInterstitialAdVideoEnd(AAdInfo aAdInfo) {
        aInterstitialListener.onInterstitialAdVideoEnd(aAdInfo);
    }

    @Override
    public void onInterstitialAdVideoError(AAdError aAdError) {
        aInterstitialListener.onInterstitialAdVideoError(aAdError);
    }
}
