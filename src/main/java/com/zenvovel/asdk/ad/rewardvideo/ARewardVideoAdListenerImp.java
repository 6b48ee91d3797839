/*
 * Wraps another reward-video listener and passes every callback on to it unchanged. Before the
 * play-start, play-end and click callbacks reach it, analytics events are sent, built from the ad
 * info's map. The wrapped listener is set once in the constructor and is called without a null
 * check, so it must not be null.
 */
package com.zenvovel.asdk.ad.rewardvideo;

import com.zenvovel.asdk.core.plugins.AnalyticsHelper;
import com.zenvovel.asdk.core.plugins.ad.entity.AAdError;
import com.zenvovel.asdk.core.plugins.ad.entity.AAdInfo;
import com.zenvovel.asdk.core.plugins.ad.listener.ARewardVideoAdListener;

public class ARewardVideoAdListenerImp implements ARewardVideoAdListener {
    private ARewardVideoAdListener aRewardVideoAdListener;

    public ARewardVideoAdListenerImp(ARewardVideoAdListener aRewardVideoAdListener) {
        this.aRewardVideoAdListener = aRewardVideoAdListener;
    }


    @Override
    public void onRewardedVideoAdLoaded() {
        aRewardVideoAdListener.onRewardedVideoAdLoaded();
    }

    @Override
    public void onRewardedVideoAdFailed(AAdError aAdError) {
        aRewardVideoAdListener.onRewardedVideoAdFailed(aAdError);
    }

    @Override
    public void onRewardedVideoAdPlayStart(AAdInfo aAdInfo) {
        // A null ad info is sent to analytics as a null map instead of being dereferenced.
        // Analytics runs before the wrapped listener, so the event is recorded even if that
        // listener throws.
        AnalyticsHelper.onAdEvent("ad_view",aAdInfo == null ? null : aAdInfo.toMap());
        AnalyticsHelper.onRewardVideoAdShow(aAdInfo == null ? null : aAdInfo.toMap());
        aRewardVideoAdListener.onRewardedVideoAdPlayStart(aAdInfo);
    }

    @Override
    public void onRewardedVideoAdPlayEnd(AAdInfo aAdInfo) {
        // Completion is reported twice: as the generic ad_complete event and through the dedicated
        // watch-complete hook.
        AnalyticsHelper.onAdEvent("ad_complete",aAdInfo == null ? null : aAdInfo.toMap());
        AnalyticsHelper.onRewardVideoAdWatchComplete(aAdInfo == null ? null : aAdInfo.toMap());
        aRewardVideoAdListener.onRewardedVideoAdPlayEnd(aAdInfo);
    }

    @Override
    public void onRewardedVideoAdPlayFailed(AAdError aAdError, AAdInfo aAdInfo) {
        aRewardVideoAdListener.onRewardedVideoAdPlayFailed(aAdError, aAdInfo);
    }

    @Override
    public void onReward(AAdInfo aAdInfo) {
        aRewardVideoAdListener.onReward(aAdInfo);
    }

    @Override
    public void onRewardedVideoAdClosed(AAdInfo aAdInfo) {
        aRewardVideoAdListener.onRewardedVideoAdClosed(aAdInfo);
    }

    @Override
    public void onRewardedVideoAdPlayClicked(AAdInfo aAdInfo) {
        // A click is logged under the ad_download event name. Unlike start and end, it calls no
        // reward-video-specific analytics hook.
        AnalyticsHelper.onAdEvent("ad_download",aAdInfo == null ? null : aAdInfo.toMap());
        aRewardVideoAdListener.onRewardedVideoAdPlayClicked(aAdInfo);
    }
}
