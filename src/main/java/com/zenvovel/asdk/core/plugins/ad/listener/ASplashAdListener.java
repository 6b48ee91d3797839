package com.zenvovel.asdk.core.plugins.ad.listener;

import com.zenvovel.asdk.core.plugins.ad.entity.AAdError;
import com.zenvovel.asdk.core.plugins.ad.entity.AAdInfo;

/**
 * Splash ad callbacks, in the order an ad plays: loaded, show, ticks, dismiss.
 */
public interface ASplashAdListener {

    void onAdLoaded();

    /**
     * Load failure is reported here; the interface has no separate failure callback.
     */
    void onNoAdError(AAdError aAdError);

    void onAdShow(AAdInfo aAdInfo);

    void onAdClick(AAdInfo aAdInfo);

    void onAdDismiss(AAdInfo aAdInfo);

    void onAdTick(long millisUntilFinished);
}
