/*
 * Wraps a splash-ad listener and passes each of its six callbacks, countdown tick included, to it
 * unchanged, adding no behaviour of its own. The wrapped listener is stored once in the
 * constructor and is called without a null check, so it must not be null.
 */
package com.zenvovel.asdk.ad.splash;

import com.zenvovel.asdk.core.plugins.ad.entity.AAdError;
import com.zenvovel.asdk.core.plugins.ad.entity.AAdInfo;
import com.zenvovel.asdk.core.plugins.ad.listener.ASplashAdListener;

public class ASplashAdListenerImp implements ASplashAdListener {

    private ASplashAdListener aSplashAdListener;

    public ASplashAdListenerImp(ASplashAdListener aSplashAdListener){

        this.aSplashAdListener = aSplashAdListener;
    }
    @Override
    public void onAdLoaded() {
        aSplashAdListener.onAdLoaded();
    }

    @Override
    public void onNoAdError(AAdError aAdError) {
        aSplashAdListener.onNoAdError(aAdError);
    }

    @Override
    public void onAdShow(AAdInfo aAdInfo) {
        aSplashAdListener.onAdShow(aAdInfo);
    }

    @Override
    public void onAdClick(AAdInfo aAdInfo) {
        aSplashAdListener.onAdClick(aAdInfo);
    }

    @Override
    public void onAdDismiss(AAdInfo aAdInfo) {
        aSplashAdListener.onAdDismiss(aAdInfo);
    }

    @Override
    public void onAdTick(long millisUntilFinished) {
        // millisUntilFinished is passed on exactly as received, with no rounding or unit
        // conversion here.
        aSplashAdListener.onAdTick(millisUntilFinished);
    }
}
