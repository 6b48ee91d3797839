// Stand-in for TopOn's (AnyThink) CustomNativeAd: the content of one native ad as the mediated
// network serves it. Texts and urls are the placement's creative.
package com.anythink.nativead.unitgroup.api;

import android.graphics.Bitmap;
import android.view.View;

import java.util.Collections;
import java.util.List;

public class CustomNativeAd {
    private final String placementId;
    private final String creativeUrl;

    public CustomNativeAd(String placementId) {
        this.placementId = placementId;
        creativeUrl = "https://creative.anythink.invalid/" + placementId + "/";
    }

    public String getTitle() {
        return "Ad " + placementId;
    }

    public String getDescriptionText() {
        return "Native ad of placement " + placementId;
    }

    public String getCallToActionText() {
        return "Open";
    }

    public String getIconImageUrl() {
        return creativeUrl + "icon.png";
    }

    public String getMainImageUrl() {
        return creativeUrl + "main.png";
    }

    public String getAdChoiceIconUrl() {
        return creativeUrl + "adchoice.png";
    }

    public List<String> getImageUrlList() {
        return Collections.singletonList(getMainImageUrl());
    }

    public String getAdFrom() {
        return "Advertiser of " + placementId;
    }

    /** An image ad: the network supplies no icon or media view of its own. */
    public View getAdIconView() {
        return null;
    }

    public View getAdMediaView(Object... args) {
        return null;
    }

    public Bitmap getAdLogo() {
        return null;
    }

    /**
     * Always 4.5 in this stub; the real class returns the rating the network supplied.
     */
    public Double getStarRating() {
        return 4.5;
    }

    public boolean isNativeExpress() {
        return false;
    }
}
