// Stand-in for TopOn's (AnyThink) ATNativeAdView: the container a native ad renders into; the ad
// counts as impressed once this view is on screen.
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

public class ATNativeAdView extends FrameLayout {
    private NativeAd nativeAd;

    public ATNativeAdView(Context context) {
        super(context);
    }

    void bind(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (nativeAd != null) {
            nativeAd.onViewAttached(this);
        }
    }
}
