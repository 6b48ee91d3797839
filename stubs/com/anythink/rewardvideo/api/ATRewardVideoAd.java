// Stand-in for TopOn's (AnyThink) ATRewardVideoAd: loads one rewarded video for a placement (an
// empty placement id fails; a load with no listener still readies the ad) and plays it full
// screen: play start, VIDEO_MS later play end and the reward, then the close button closes it.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.common.AdScreen;

public class ATRewardVideoAd {
    public static final long VIDEO_MS = 15000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String placementId;
    private ATRewardVideoListener listener;
    private String userId;
    private String customData;
    private boolean loading;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    /** Who is rewarded and with what: the SDK reports both with the reward. */
    public void setUserData(String userId, String customData) {
        this.userId = userId;
        this.customData = customData;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    /** A load while one is running joins it. */
    public void load() {
        if (loading) {
            return;
        }
        loading = true;
        MAIN.post(() -> {
            loading = false;
            AdError error = AdError.checkPlacement("RewardedVideo", placementId);
            ready = error == null;
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onRewardedVideoAdFailed(error);
            } else {
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    /** Plays the loaded ad once; without one nothing plays. */
    public void show(Activity activity, String scenario) {
        if (!ready) {
            Log.w("anythink", "RewardedVideo " + placementId + " is not ready");
            return;
        }
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId, "RewardedVideo", scenario);
        AdScreen screen = new AdScreen(activity, "RewardedVideo " + placementId, new AdScreen.Callback() {
            @Override
            public void onClick() {
                if (listener != null) {
                    listener.onRewardedVideoAdPlayClicked(info);
                }
            }

            @Override
            public void onClose() {
                if (listener != null) {
                    listener.onRewardedVideoAdClosed(info);
                }
            }
        });
        screen.setClosable(false);
        screen.show();
        MAIN.post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdPlayStart(info);
            }
        });
        MAIN.postDelayed(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdPlayEnd(info);
            }
            Log.i("anythink", "reward for user " + userId + " (" + customData + ") on " + placementId);
            if (listener != null) {
                listener.onReward(info);
            }
            screen.setClosable(true);
        }, VIDEO_MS);
    }
}
