// Stand-in for TopOn's (AnyThink) NativeAd: one loaded native ad. It renders through the app's
// renderer (createView, then renderAdView with the ad's content), counts clicks on the views given
// to prepare and reports one impression once its ATNativeAdView is on screen.
package com.anythink.nativead.api;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.List;
import java.util.Map;

public class NativeAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final ATAdInfo info;
    private final CustomNativeAd content;
    private final Map<String, Object> localExtra;
    private ATNativeEventListener listener;
    private boolean impressed;

    NativeAd(String placementId, Map<String, Object> localExtra) {
        info = new ATAdInfo(placementId, "Native", "");
        content = new CustomNativeAd(placementId);
        this.localExtra = localExtra;
    }

    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer<CustomNativeAd> renderer) {
        View adView = renderer.createView(view.getContext(), info.getNetworkFirmId());
        view.removeAllViews();
        view.addView(adView, new FrameLayout.LayoutParams(size("key_width", ViewGroup.LayoutParams.MATCH_PARENT),
                size("key_height", ViewGroup.LayoutParams.WRAP_CONTENT)));
        renderer.renderAdView(adView, content);
    }

    private int size(String key, int otherwise) {
        Object value = localExtra.get(key);
        return value instanceof Integer ? (Integer) value : otherwise;
    }

    /**
     * @param adChoiceParams where the "AD" badge goes; null puts it at the top end
     */
    public void prepare(ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams adChoiceParams) {
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(view, info);
                }
            });
        }
        TextView badge = new TextView(view.getContext());
        badge.setText("AD");
        view.addView(badge, adChoiceParams != null ? adChoiceParams
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        view.bind(this);
        if (view.isAttachedToWindow()) {
            onViewAttached(view);
        }
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.listener = listener;
    }

    /** Seen on screen: the impression is reported once, after the current frame. */
    void onViewAttached(ATNativeAdView view) {
        MAIN.post(() -> {
            if (!impressed && listener != null) {
                impressed = true;
                listener.onAdImpressed(view, info);
            }
        });
    }
}
