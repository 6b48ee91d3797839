/*
 * Wraps a caller's banner listener and forwards each of its seven callbacks to it unchanged, with
 * no extra work in between.
 */
package com.zenvovel.asdk.ad.banner;

import com.zenvovel.asdk.core.plugins.ad.entity.AAdError;
import com.zenvovel.asdk.core.plugins.ad.entity.AAdInfo;
import com.zenvovel.asdk.core.plugins.ad.listener.ABannerListener;

public class ABannerListenerImp implements ABannerListener {

    /**
     * Not checked for null, so a null delegate raises a NullPointerException at the first
     * callback.
     */
    private ABannerListener aBannerListener;

    public ABannerListenerImp(ABannerListener aBannerListener) {
        this.aBannerListener = aBannerListener;
    }

    @Override
    public void onBannerLoaded() {
        aBannerListener.onBannerLoaded();
    }

    @Override
    public void onBannerFailed(AAdError aAdError) {
        aBannerListener.onBannerFailed(aAdError);
    }

    @Override
    public void onBannerClicked(AAdInfo aAdInfo) {
        aBannerListener.onBannerClicked(aAdInfo);
    }

    @Override
    public void onBannerShow(AAdInfo aAdInfo) {
        aBannerListener.onBannerShow(aAdInfo);
    }

    @Override
    public void onBannerClose(AAdInfo aAdInfo) {
        aBannerListener.onBannerClose(aAdInfo);
    }

    /**
     * Auto-refresh results go through their own pair of callbacks, separate from the initial load
     * and failure callbacks.
     */
    @Override
    public void onBannerAutoRefreshed(AAdInfo aAdInfo) {
        aBannerListener.onBannerAutoRefreshed(aAdInfo);
    }

    @Override
    public void onBannerAutoRefreshFail(AAdError aAdError) {
        aBannerListener.onBannerAutoRefreshFail(aAdError);
    }
}
