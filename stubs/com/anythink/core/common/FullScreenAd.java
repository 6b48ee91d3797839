// Part of the TopOn (AnyThink) stand-in: loading and readiness shared by the full-screen formats
// (interstitial, rewarded video). A load while one is running joins it; a load with no listener
// still readies the ad; results arrive on the main thread.
package com.anythink.core.common;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.anythink.core.api.AdError;

public abstract class FullScreenAd {
    protected static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String placementId;
    private final String format;
    private boolean loading;
    private boolean ready;

    protected FullScreenAd(String placementId, String format) {
        this.placementId = placementId;
        this.format = format;
    }

    public void load() {
        if (loading) {
            return;
        }
        loading = true;
        MAIN.post(() -> {
            loading = false;
            AdError error = AdError.checkPlacement(format, placementId);
            ready = error == null;
            onLoadResult(error);
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    /** Uses up the loaded ad for one show; false, with a warning, when none is ready. */
    protected boolean takeReady() {
        if (!ready) {
            Log.w("anythink", format + " " + placementId + " is not ready");
            return false;
        }
        ready = false;
        return true;
    }

    /** The load's result: error is null on success. */
    protected abstract void onLoadResult(AdError error);
}
