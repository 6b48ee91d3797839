// Stand-in for TopOn's (AnyThink) ATNativeAdRenderer: the app's renderer that builds the ad view
// and fills it with the ad's content.
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;

public interface ATNativeAdRenderer<T extends CustomNativeAd> {
    View createView(Context context, int networkFirmId);

    void renderAdView(View view, T ad);
}
