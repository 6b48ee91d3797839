/*
 * Plain mutable holder for one native ad's content: image URLs, text, views, a logo bitmap, a star
 * rating and a native-express flag. There is no constructor logic, so every field starts as null
 * or false until its setter runs, and each getter returns exactly what was set.
 */
package com.zenvovel.asdk.core.plugins.ad.entity;

import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

/**
 * Content of one native ad, handed to ANativeAdListener.renderAdView so the game can fill its own
 * layout.
 */
public class ANativeAd {
    private String iconImageUrl;
    private String adChoiceIconUrl;
    /**
     * Views are held as given, not copied or inflated here, so getAdIconView returns the same View
     * object the setter received.
     */
    private View adIconView;
    private View adMediaView;
    private String mainImageUrl;
    private String title;
    private String descriptionText;
    private String callToActionText;
    private String adFrom;
    /**
     * The logo arrives as a ready Bitmap rather than a URL like the other images, so it can be
     * drawn directly.
     */
    private Bitmap adLogo;
    /**
     * The setter keeps the caller's list itself, so changes made to that list after setting are
     * visible through getImageUrlList.
     */
    private List<String> imageUrlList;
    /**
     * Boxed, so a missing rating stays null and can be told apart from a rating of 0.0.
     */
    private Double starRating;
    /**
     * Defaults to false when never set.
     */
    private boolean nativeExpress;

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    public String getAdChoiceIconUrl() {
        return adChoiceIconUrl;
    }

    public void setAdChoiceIconUrl(String adChoiceIconUrl) {
        this.adChoiceIconUrl = adChoiceIconUrl;
    }

    public View getAdIconView() {
        return adIconView;
    }

    public void setAdIconView(View adIconView) {
        this.adIconView = adIconView;
    }

    public View getAdMediaView() {
        return adMediaView;
    }

    public void setAdMediaView(View adMediaView) {
        this.adMediaView = adMediaView;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }

    public String getCallToActionText() {
        return callToActionText;
    }

    public void setCallToActionText(String callToActionText) {
        this.callToActionText = callToActionText;
    }

    public String getAdFrom() {
        return adFrom;
    }

    public void setAdFrom(String adFrom) {
        this.adFrom = adFrom;
    }

    public Bitmap getAdLogo() {
        return adLogo;
    }

    public void setAdLogo(Bitmap adLogo) {
        this.adLogo = adLogo;
    }

    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    public void setImageUrlList(List<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public Double getStarRating() {
        return starRating;
    }

    public void setStarRating(Double starRating) {
        this.starRating = starRating;
    }

    public boolean isNativeExpress() {
        return nativeExpress;
    }

    public void setNativeExpress(boolean nativeExpress) {
        this.nativeExpress = nativeExpress;
    }

    /**
     * Lists every field for logging. Strings are wrapped in quotes, so a null title prints as
     * title='null', while the views, the bitmap and the list print through their own toString.
     */
    @Override
    public String toString() {
        return "ANativeAd{" +
                "iconImageUrl='" + iconImageUrl + '\'' +
                ", adChoiceIconUrl='" + adChoiceIconUrl + '\'' +
                ", adIconView=" + adIconView +
                ", adMediaView=" + adMediaView +
                ", mainImageUrl='" + mainImageUrl + '\'' +
                ", title='" + title + '\'' +
                ", descriptionText='" + descriptionText + '\'' +
                ", callToActionText='" + callToActionText + '\'' +
                ", adFrom='" + adFrom + '\'' +
                ", adLogo=" + adLogo +
                ", imageUrlList=" + imageUrlList +
                ", starRating=" + starRating +
                ", nativeExpress=" + nativeExpress +
                '}';
    }
}
