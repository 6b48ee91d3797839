/*
 * Manages one interstitial placement. The constructor creates the ad object and attaches a
 * listener that logs each library callback. That listener converts each event through
 * AAdEntityHelper and relays it to whichever AInterstitialListener was last passed to show. The
 * constructor then starts the first load. show either displays a ready ad or, if none is ready,
 * only starts a load and displays nothing on its own later. A new ad is requested as soon as one
 * is shown, so one is usually loading or ready for the next show call. Events that arrive before
 * the first show are only logged, because the relay field is still null.
 */
package com.zenvovel.asdk.adsdk.topon;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.zenvovel.asdk.core.log.LogUtils;
import com.zenvovel.asdk.core.plugins.ad.listener.AInterstitialListener;

public class InterstitialAdHelper {

    private Activity activity;
    private String interstitialId;
    private ATInterstitial mInterstitialAd;
    /**
     * Set by each show call and read by the library callbacks. It is null until the first show, so
     * earlier events such as the initial load result are not relayed.
     */
    private AInterstitialListener aInterstitialListener;
    public InterstitialAdHelper(Activity activity,String interstitialId){
        this.activity = activity;
        this.interstitialId = interstitialId;
        initInterstitialAd();
    }

    private void initInterstitialAd(){
        // The activity passed to the constructor is kept for the helper's lifetime and is also the
        // one show displays the ad in.
        mInterstitialAd = new ATInterstitial(activity, interstitialId);
        mInterstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                //Interstitial Ad loaded.
                LogUtils.d("onInterstitialAdLoaded");
                if (aInterstitialListener != null){
                    aInterstitialListener.onInterstitialAdLoaded();
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                LogUtils.d("onInterstitialAdLoadFail");
                if (aInterstitialListener != null){
                    aInterstitialListener.onInterstitialAdLoadFail(AAdEntityHelper.getAAdError(adError));
                }
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                //Interstitial Ad clicked.
                LogUtils.d("onInterstitialAdClicked");
                if (aInterstitialListener != null){
                    aInterstitialListener.onInterstitialAdClicked(AAdEntityHelper.getAAdInfo(atAdInfo));
                }
            }

            // The next ad is requested the moment this one is shown, before the listener hears
            // about the show.
            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                //Interstitial Ad shown.
                LogUtils.d("onInterstitialAdShow");
                //Preload the next ad
                mInterstitialAd.load();
                if (aInterstitialListener != null){
                    aInterstitialListener.onInterstitialAdShow(AAdEntityHelper.getAAdInfo(atAdInfo));
                }
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                //Interstitial Ad closed.
                LogUtils.d("onInterstitialAdClose");
                if (aInterstitialListener != null){
                    aInterstitialListener.onInterstitialAdClose(AAdEntityHelper.getAAdInfo(atAdInfo));
                }
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                LogUtils.d("onInterstitialAdVideoStart");
                if (aInterstitialListener != null){
                    aInterstitialListener.onInterstitialAdVideoStart(AAdEntityHelper.getAAdInfo(atAdInfo));
                }
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                LogUtils.d("onInterstitialAdVideoEnd");
                if (aInterstitialListener != null){
                    aInterstitialListener.onInterstitialAdVideoEnd(AAdEntityHelper.getAAdInfo(atAdInfo));
                }
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                LogUtils.d("adError:" + adError.printStackTrace());
                if (aInterstitialListener != null){
                    aInterstitialListener.onInterstitialAdVideoError(AAdEntityHelper.getAAdError(adError));
                }
            }
        });

        // The first load starts only after the listener is attached, so its result callbacks are
        // not lost.
        mInterstitialAd.load();
    }
    /**
     * The listener is stored first, even when nothing can be shown, so load results triggered by
     * this call reach it. If no ad is ready, a load starts and nothing is displayed. The caller
     * must call show again, for example after onInterstitialAdLoaded.
     */
    public void show(AInterstitialListener aInterstitialListener) {
        this.aInterstitialListener = aInterstitialListener;
        if (mInterstitialAd == null){
            LogUtils.e("show,mInterstitialAd is null,return");
            return;
        }

        if(mInterstitialAd.isAdReady()) {//isReady
            mInterstitialAd.show(activity);
        }else{
            mInterstitialAd.load();
        }
    }
    /**
     * Same flow as show(listener), but the scene is passed to the library when displaying. The
     * scene is dropped when the ad is not ready and only a load is started.
     */
    public void show(AInterstitialListener aInterstitialListener,String scene) {
        this.aInterstitialListener = aInterstitialListener;
        if (mInterstitialAd == null){
            LogUtils.e("show,mInterstitialAd is null,return");
            return;
        }

        if(mInterstitialAd.isAdReady()) {//isReady
            mInterstitialAd.show(activity,scene);
        }else{
            mInterstitialAd.load();
        }

    }
}
