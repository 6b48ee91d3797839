/*
 * Supplies the layout and content of a native ad view for NativeAdHelper. createView inflates the
 * caller's layout once and returns that same View on later calls, detaching it from any previous
 * parent first. renderAdView copies the library's ad fields into an ANativeAd and makes the
 * rendered view the only click target. It leaves filling the layout to the ANativeAdListener.
 * getClickView returns the live list that renderAdView rewrites.
 */
package com.zenvovel.asdk.adsdk.topon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.zenvovel.asdk.core.log.LogUtils;
import com.zenvovel.asdk.core.plugins.ad.entity.ANativeAd;
import com.zenvovel.asdk.core.plugins.ad.listener.ANativeAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告View的生成类
 */
public class NativeAdRender implements ATNativeAdRenderer<CustomNativeAd> {
    private Context mContext;
    //开发者自己的广告View
    private View mDevelopView;
    /**
     * Shared with the caller through getClickView. After any render it holds exactly one view, the
     * one rendered most recently.
     */
    private List<View> mClickView = new ArrayList<>();
    private ANativeAdListener aNativeAdListener;
    /**
     * Layout resource id from the constructor. createView inflates this one rather than the layout
     * argument the library passes in.
     */
    private int layout;
    public NativeAdRender(Context context,int layout,ANativeAdListener aNativeAdListener) {
        mContext = context;
        this.layout  = layout;
        this.aNativeAdListener = aNativeAdListener;
    }
    //生成广告布局的方法。
    @Override
    public View createView(Context context, int layout) {
        // Inflated once per renderer with a null root, so the root element's layout params from
        // the XML are not applied here.
        if(null == mDevelopView) {
            //创建开发者自己的广告view。
            mDevelopView  = LayoutInflater.from(context).inflate(this.layout, null);
        }
        // A View can have only one parent, so the cached view is removed from its old container
        // before it is returned to be added again.
        if (mDevelopView.getParent() != null) {
            ((ViewGroup)mDevelopView.getParent()).removeView(mDevelopView);
        }
        return mDevelopView;
    }
    /**
     * 将CustomNativeAd的内容转成ANativeAd，交给监听器渲染，并把整个view设为可点击区域
     */
    @Override
    public void renderAdView(View view, CustomNativeAd customNativeAd) {


        ANativeAd adEntity = new ANativeAd();
        adEntity.setIconImageUrl(customNativeAd.getIconImageUrl());
        adEntity.setAdChoiceIconUrl(customNativeAd.getAdChoiceIconUrl());
        adEntity.setAdIconView(customNativeAd.getAdIconView());
        adEntity.setAdMediaView(customNativeAd.getAdMediaView());
        adEntity.setMainImageUrl(customNativeAd.getMainImageUrl());
        adEntity.setTitle(customNativeAd.getTitle());
        adEntity.setDescriptionText(customNativeAd.getDescriptionText());
        adEntity.setCallToActionText(customNativeAd.getCallToActionText());
        adEntity.setAdFrom(customNativeAd.getAdFrom());
        adEntity.setAdLogo(customNativeAd.getAdLogo());
        adEntity.setImageUrlList(customNativeAd.getImageUrlList());
        adEntity.setStarRating(customNativeAd.getStarRating());
        adEntity.setNativeExpress(customNativeAd.isNativeExpress());
        LogUtils.d("CustomNativeAd->aNativeAd:"+adEntity.toString());
        // Clearing first keeps a single entry even when the same renderer renders several times.
        mClickView.clear();
        mClickView.add(view);


        // The listener binds the title, images and other fields into the inflated layout; this
        // class only extracts them.
        aNativeAdListener.renderAdView(view,adEntity);
    }

    //提供可点击区域
    public List<View> getClickView() {
        // Returns the internal list itself, so the caller sees later changes made by renderAdView.
        return mClickView;
    }

}
