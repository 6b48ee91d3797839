/*
 * Wraps a caller's native ad listener and forwards every callback to it; only a click also reports
 * an analytics event, built from the ad info, before forwarding. Rendering, load, impression,
 * video and dislike callbacks pass straight through.
 */
package com.zenvovel.asdk.ad.nativead;

import android.view.View;

import com.zenvovel.asdk.core.plugins.AnalyticsHelper;
import com.zenvovel.asdk.core.plugins.ad.entity.AAdError;
import com.zenvovel.asdk.core.plugins.ad.entity.AAdInfo;
import com.zenvovel.asdk.core.plugins.ad.entity.ANativeAd;
import com.zenvovel.asdk.core.plugins.ad.listener.ANativeAdListener;

public class ANativeAdListenerImp implements ANativeAdListener {

    /**
     * Not checked for null; a null delegate raises a NullPointerException on the first callback.
     */
    private ANativeAdListener aNativeAdListener;

    public ANativeAdListenerImp(ANativeAdListener aNativeAdListener) {
        this.aNativeAdListener = aNativeAdListener;
    }

    @Override
    public void renderAdView(View view, ANativeAd aNativeAd) {
        aNativeAdListener.renderAdView(view, aNativeAd);
    }

    @Override
    public void onAdLoaded(View view) {
        aNativeAdListener.onAdLoaded(view);
    }

    @Override
    public void onNativeAdLoadedFailed(AAdError aAdError) {
        aNativeAdListener.onNativeAdLoadedFailed(aAdError);
    }

    @Override
    public void onAdImpressed(View view, AAdInfo aAdInfo) {
        // Impressions are forwarded without an analytics event, unlike interstitial shows.
        aNativeAdListener.onAdImpressed(view, aAdInfo);
    }

    @Override
    public void onAdClicked(View view, AAdInfo aAdInfo) {
        // Sent before forwarding, so it is recorded even if the delegate throws; null ad info
        // yields a null map rather than an exception.
        AnalyticsHelper.onAdEvent("ad_feed_download",  null==aAdInfo?null:aAdInfo.toMap());
        aNativeAdListener.onAdClicked(view, aAdInfo);
    }

    @Override
    public void onAdVideoStart(View view) {
        aNativeAdListener.onAdVideoStart(view);
    }

    @Override
    public void onAdVideoEnd(View view) {
        aNativeAdListener.onAdVideoEnd(view);
    }

    @Override
    public void onAdVideoProgress(View view, int progress) {
        aNativeAdListener.onAdVideoProgress(view, progress);
    }

    @Override
    public void onAdDislikeButtonClick(View view, AAdInfo aAdInfo) {
        aNativeAdListener.onAdDislikeButtonClick(view, aAdInfo);
    }
}
