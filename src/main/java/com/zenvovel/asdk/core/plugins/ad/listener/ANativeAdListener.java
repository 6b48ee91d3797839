package com.zenvovel.asdk.core.plugins.ad.listener;

import android.view.View;

import com.zenvovel.asdk.core.plugins.ad.entity.AAdError;
import com.zenvovel.asdk.core.plugins.ad.entity.AAdInfo;
import com.zenvovel.asdk.core.plugins.ad.entity.ANativeAd;

/**
 * Native ad callbacks. renderAdView hands the game its own inflated layout with the ad's content
 * to fill in; onAdLoaded then hands over the finished ad view to place on screen.
 */
public interface ANativeAdListener {

    void renderAdView(View view, ANativeAd aNativeAd);

    /**
     * This view is the finished ad view to place on screen. It is distinct from the layout handed
     * to renderAdView for filling.
     */
    void onAdLoaded(View view);

    void onNativeAdLoadedFailed(AAdError aAdError);

    void onAdImpressed(View view, AAdInfo aAdInfo);

    void onAdClicked(View view, AAdInfo aAdInfo);

    /**
     * The video callbacks pass only the view, with no AAdInfo for the ad.
     */
    void onAdVideoStart(View view);

    void onAdVideoEnd(View view);

    void onAdVideoProgress(View view, int progress);

    void onAdDislikeButtonClick(View view, AAdInfo aAdInfo);
}
