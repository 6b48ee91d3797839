// Stand-in for TopOn's (AnyThink) ATInterstitial: loads one interstitial for a placement (an empty
// placement id fails) and shows it full screen; callbacks arrive on the main thread.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.common.AdScreen;
import com.anythink.core.common.FullScreenAd;

public class ATInterstitial extends FullScreenAd {

    private ATInterstitialListener listener;

    /**
     * This stub ignores the context, which TopOn's ATInterstitial takes for its ad requests.
     */
    public ATInterstitial(Context context, String placementId) {
        super(placementId, "Interstitial");
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLoadResult(AdError error) {
        if (listener == null) {
            return;
        }
        if (error != null) {
            listener.onInterstitialAdLoadFail(error);
        } else {
            listener.onInterstitialAdLoaded();
        }
    }

    public void show(Activity activity) {
        show(activity, "");
    }

    /** Shows the loaded ad once; without one nothing is shown. */
    public void show(Activity activity, String scenario) {
        if (!takeReady()) {
            return;
        }
        ATAdInfo info = new ATAdInfo(placementId, "Interstitial", scenario);
        AdScreen screen = new AdScreen(activity, "Interstitial " + placementId, new AdScreen.Callback() {
            @Override
            public void onClick() {
                if (listener != null) {
                    listener.onInterstitialAdClicked(info);
                }
            }

            @Override
            public void onClose() {
                if (listener != null) {
                    listener.onInterstitialAdClose(info);
                }
            }
        });
        screen.show();
        MAIN.post(() -> {
            if (listener != null) {
                listener.onInterstitialAdShow(info);
            }
        });
    }
}
