/*
 * Loads native ads for one placement and hands each one to an ANativeAdListener as a view that is
 * already built. The constructor only registers the network listener; nothing is requested until
 * load is called. When a load succeeds, the ad is rendered into a new ATNativeAdView through a new
 * NativeAdRender built from the caller's layout. The view is then prepared for clicks and passed
 * to onAdLoaded. After that, impression, click and video events are relayed to the same listener.
 * A load failure is converted with AAdEntityHelper and reported through onNativeAdLoadedFailed.
 */
package com.zenvovel.asdk.adsdk.topon;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.zenvovel.asdk.core.log.LogUtils;
import com.zenvovel.asdk.core.plugins.ad.listener.ANativeAdListener;

import java.util.Map;

public class NativeAdHelper {
    /**
     * The load callback below reads this field, and that callback runs only after the constructor
     * has assigned it.
     */
    ATNative atNative;
    public NativeAdHelper(Activity activity, int layout, String placementId, ANativeAdListener aNativeAdListener) {
        atNative = new ATNative(activity, placementId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                //当信息流广告加载完成时回调该方法
                LogUtils.d("onNativeAdLoaded");
                final NativeAd nativeAd = atNative.getNativeAd();
                //广告对象有可能会为null
                if (nativeAd == null) {
                    // A missing ad triggers a new request instead of any listener callback. The
                    // listener hears nothing until a later request succeeds or fails.
                    atNative.makeAdRequest();
                    LogUtils.d("renderAdView,nativeAd == null,return");
                    return;
                }
                // Each loaded ad gets its own view and renderer, so a later load does not reuse
                // the view handed out earlier.
                final ATNativeAdView atNativeAdView = new ATNativeAdView(activity);
                NativeAdRender adRender = new NativeAdRender(activity,layout, aNativeAdListener);
                //将广告内容填充到atNativeAdView中
                nativeAd.renderAdView(atNativeAdView, adRender);
                // This runs after renderAdView, because the renderer's click-view list is filled
                // while the ad is rendered.
                nativeAd.prepare(atNativeAdView, adRender.getClickView(), null);

                // The listener receives the view already rendered and prepared. The event listener
                // is attached to the same ad object right after this.
                aNativeAdListener.onAdLoaded(atNativeAdView);

                //为nativeAd设置用户点击或展示监听器
                nativeAd.setNativeEventListener(new ATNativeEventListener() {
                    @Override
                    public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                        //该广告展示时会回调该方法
                        LogUtils.d("onAdImpressed:");
                        aNativeAdListener.onAdImpressed(view,AAdEntityHelper.getAAdInfo(entity));
                    }

                    @Override
                    public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                        //该广告被点击时会回调该方法
                        LogUtils.d("onAdClicked");
                        aNativeAdListener.onAdClicked(view,AAdEntityHelper.getAAdInfo(entity));
                    }

                    @Override
                    public void onAdVideoStart(ATNativeAdView view) {
                        //视频广告播放器的播放回调方法，播放时回调
                        LogUtils.d("onAdVideoStart");
                        aNativeAdListener.onAdVideoStart(view);
                    }

                    @Override
                    public void onAdVideoEnd(ATNativeAdView view) {
                        //视频广告播放器的播放回调方法，播放结束时回调
                        aNativeAdListener.onAdVideoEnd(view);
                        LogUtils.d("onAdVideoEnd");
                    }

                    @Override
                    public void onAdVideoProgress(ATNativeAdView view, int progress) {
                        //视频广告播放器的播放回调方法，播放过程中回调
                        LogUtils.d("onAdVideoProgress");
                        aNativeAdListener.onAdVideoProgress(view,progress);
                    }
                });
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                //广告加载失败
                LogUtils.d("onNativeAdLoadFail");
                // The error is printed and then converted. The listener is called without a null
                // check here and in every other callback, so the constructor needs a non-null
                // listener.
                adError.printStackTrace();
                aNativeAdListener.onNativeAdLoadedFailed(AAdEntityHelper.getAAdError(adError));
            }
        });
    }

    public void load() {
        atNative.makeAdRequest();
    }

    /**
     * The local extra map is set on the native object before the request is made, so this request
     * carries it.
     */
    public void load(Map<String, Object> localExtra) {
        atNative.setLocalExtra(localExtra);
        atNative.makeAdRequest();
    }
}
