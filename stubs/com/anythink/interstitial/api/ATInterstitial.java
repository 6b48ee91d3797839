// Stand-in for TopOn's (AnyThink) ATInterstitial: loads one interstitial for a placement (an empty
// placement id fails) and shows it full screen; callbacks arrive on the main thread.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.common.AdScreen;

public class ATInterstitial {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String placementId;
    private ATInterstitialListener listener;
    private boolean loading;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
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
            AdError error = AdError.checkPlacement("Interstitial", placementId);
            ready = error == null;
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onInterstitialAdLoadFail(error);
            } else {
                listener.onInterstitialAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        show(activity, "");
    }

    /** Shows the loaded ad once; without one nothing is shown. */
    public void show(Activity activity, String scenario) {
        if (!ready) {
            Log.w("anythink", "Interstitial " + placementId + " is not ready");
            return;
        }
        ready = false;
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
