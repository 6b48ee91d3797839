/*
 * Interstitial ad callbacks: a successful load passes no data and a failed one passes an AAdError,
 * while show, click, close and video start, end or error pass the ad's AAdInfo or an AAdError.
 */
package com.zenvovel.asdk.core.plugins.ad.listener;

import com.zenvovel.asdk.core.plugins.ad.entity.AAdError;
import com.zenvovel.asdk.core.plugins.ad.entity.AAdInfo;

public interface AInterstitialListener {

    void onInterstitialAdLoaded();

    void onInterstitialAdLoadFail(AAdError aAdError);

    void onInterstitialAdClicked(AAdInfo aAdInfo);

    void onInterstitialAdShow(AAdInfo aAdInfo);

    void onInterstitialAdClose(AAdInfo aAdInfo);

    void onInterstitialAdVideoStart(AAdInfo aAdInfo);

    void onInterstitialAdVideoEnd(AAdInfo aAdInfo);

    void onInterstitialAdVideoError(AAdError aAdError);
}
