/*
 * Rewarded video callbacks, from load through play and reward to close.
 */
package com.zenvovel.asdk.core.plugins.ad.listener;

import com.zenvovel.asdk.core.plugins.ad.entity.AAdError;
import com.zenvovel.asdk.core.plugins.ad.entity.AAdInfo;

public interface ARewardVideoAdListener {

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailed(AAdError aAdError);

    void onRewardedVideoAdPlayStart(AAdInfo aAdInfo);

    void onRewardedVideoAdPlayEnd(AAdInfo aAdInfo);

    /**
     * Gets both the error and the ad's info, so a failed play can still be tied to its ad.
     */
    void onRewardedVideoAdPlayFailed(AAdError aAdError, AAdInfo aAdInfo);

    void onReward(AAdInfo aAdInfo);

    void onRewardedVideoAdClosed(AAdInfo aAdInfo);

    void onRewardedVideoAdPlayClicked(AAdInfo aAdInfo);
}
