// Stand-in for TopOn's (AnyThink) ATSplashAd: created with its container, it loads a splash for the
// placement (an empty placement id gives onNoAdError) and shows it there, counting down a tick a
// second for SPLASH_MS; it is dismissed when the count ends or the skip button
// (android.R.id.closeButton) is tapped. Tapping the ad is a click.
package com.anythink.splashad.api;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATSplashAd {
    public static final long SPLASH_MS = 5000;
    private static final long TICK_MS = 1000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Activity activity;
    private final ViewGroup container;
    private final String placementId;
    private final ATSplashAdListener listener;
    private FrameLayout splashView;
    private ATAdInfo info;
    private boolean dismissed;

    public ATSplashAd(Activity activity, ViewGroup container, String placementId, ATSplashAdListener listener) {
        this.activity = activity;
        this.container = container;
        this.placementId = placementId;
        this.listener = listener;
        MAIN.post(this::load);
    }

    private void load() {
        AdError error = AdError.checkPlacement("Splash", placementId);
        if (error != null) {
            listener.onNoAdError(error);
            return;
        }
        listener.onAdLoaded();
        info = new ATAdInfo(placementId, "Splash", "");
        splashView = new FrameLayout(activity);
        splashView.setBackgroundColor(Color.rgb(67, 160, 71));
        splashView.setOnClickListener(v -> listener.onAdClick(info));
        TextView skip = new TextView(activity);
        skip.setId(android.R.id.closeButton);
        skip.setText("Skip");
        skip.setOnClickListener(v -> dismiss());
        splashView.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        container.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow(info);
        tick(SPLASH_MS);
    }

    private void tick(long millisUntilFinished) {
        if (dismissed) {
            return;
        }
        if (millisUntilFinished <= 0) {
            dismiss();
            return;
        }
        listener.onAdTick(millisUntilFinished);
        MAIN.postDelayed(() -> tick(millisUntilFinished - TICK_MS), TICK_MS);
    }

    private void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        container.removeView(splashView);
        listener.onAdDismiss(info);
    }
}
