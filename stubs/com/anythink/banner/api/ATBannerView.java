// Stand-in for TopOn's (AnyThink) ATBannerView: a view that loads a banner for its placement (an
// empty placement id fails) and shows it each time it is on screen; tapping it is a click and its
// close button (android.R.id.closeButton) closes the banner.
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATBannerView extends FrameLayout {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private String placementId;
    private ATBannerListener listener;
    private boolean loaded;
    private ATAdInfo info;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setUnitId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing is requested over the network here: the load posts to the main looper and draws a
     * placeholder view, where TopOn's banner view fetches a real ad.
     */
    public void loadAd() {
        MAIN.post(() -> {
            AdError error = AdError.checkPlacement("Banner", placementId);
            if (error != null) {
                if (listener != null) {
                    listener.onBannerFailed(error);
                }
                return;
            }
            loaded = true;
            removeAllViews();
            setBackgroundColor(Color.rgb(251, 140, 0));
            setOnClickListener(v -> {
                if (listener != null) {
                    listener.onBannerClicked(info);
                }
            });
            TextView close = new TextView(getContext());
            close.setId(android.R.id.closeButton);
            close.setText("Close");
            close.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onBannerClose(info);
                }
            });
            addView(close, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            if (listener != null) {
                listener.onBannerLoaded();
            }
            if (isAttachedToWindow()) {
                shown();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) {
            shown();
        }
    }

    private void shown() {
        info = new ATAdInfo(placementId, "Banner", "");
        if (listener != null) {
            listener.onBannerShow(info);
        }
    }
}
