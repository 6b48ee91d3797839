// Stand-in for TopOn's (AnyThink) ATRewardVideoAd: loads one rewarded video for a placement (an
// empty placement id fails; a load with no listener still readies the ad) and plays it full
// screen: play start, VIDEO_MS later play end and the reward, then the close button closes it.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.common.AdScreen;
import com.anythink.core.common.FullScreenAd;

public class ATRewardVideoAd extends FullScreenAd {
    public static final long VIDEO_MS = 15000;

    private ATRewardVideoListener listener;
    private String userId;
    private String customData;

    public ATRewardVideoAd(Context context, String placementId) {
        super(placementId, "RewardedVideo");
    }

    /** Who is rewarded and with what: the SDK reports both with the reward. */
    public void setUserData(String userId, String customData) {
        this.userId = userId;
        this.customData = customData;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLoadResult(AdError error) {
        if (listener == null) {
            return;
        }
        if (error != null) {
            listener.onRewardedVideoAdFailed(error);
        } else {
            listener.onRewardedVideoAdLoaded();
        }
    }

    /** Plays the loaded ad once; without one nothing plays. */
    public void show(Activity activity, String scenario) {
        if (!takeReady()) {
            return;
        }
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
