package com.zenvovel.asdk.adsdk.topon;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.zenvovel.asdk.core.log.LogUtils;
import com.zenvovel.asdk.core.plugins.ad.listener.ABannerListener;

/**
 * Holds one banner view per helper. The view is created and its load started in the constructor,
 * before any listener exists.
 */
public class BannerAdHelper {

    private Activity activity;
    private ATBannerView mBannerView;
    private String bannerId;
    /**
     * Loading starts immediately, so onBannerLoaded may fire before show() sets a listener; that
     * event is then dropped by the null checks.
     */
    public BannerAdHelper(Activity activity,String bannerId){
        this.bannerId = bannerId;
        this.activity = activity;
        initBanner();
    }

    /**
     * Set only by show(). It stays null until then, which is why every callback checks it.
     */
    private ABannerListener aBannerListener;

    private void initBanner(){
        mBannerView = new ATBannerView(activity);
        //Ad Placement id
        mBannerView.setUnitId(bannerId);

        //Set listener
        mBannerView.setBannerAdListener(new ATBannerListener() {
            /**
             * Trigger this callback when banner Ad resources load successfully.
             */
            @Override
            public void onBannerLoaded() {
                //Ad is ready for display
                LogUtils.d("onBannerLoaded");
                if (aBannerListener != null){
                    aBannerListener.onBannerLoaded();
                }
            }

            /**
             * Trigger this callback when banner Ad resources load failed.
             * @param adError error detail
             */
            @Override
            public void onBannerFailed(AdError adError) {
                // adError is dereferenced for logging before the listener check, so a null error
                // would throw here.
                LogUtils.d("onBannerFailed,"+adError.getCode()+",msg"+adError.getDesc());
                if (aBannerListener != null){
                    aBannerListener.onBannerFailed(AAdEntityHelper.getAAdError(adError));
                }
            }

            /**
             * Trigger this callback every time when Ad was clicked.
             * @param adInfo detail info of the offer whose Ad was clicked.
             */
            @Override
            public void onBannerClicked(ATAdInfo adInfo) {
                LogUtils.d("onBannerClicked");
                if (aBannerListener != null){
                    aBannerListener.onBannerClicked(AAdEntityHelper.getAAdInfo(adInfo));
                }
            }

            /**
             * Trigger this callback when the banner Ad is shown.
             * @param adInfo detail info of the offer whose banner Ad was shown.
             */
            @Override
            public void onBannerShow(ATAdInfo adInfo) {
                LogUtils.d("onBannerShow");
                if (aBannerListener != null){
                    aBannerListener.onBannerShow(AAdEntityHelper.getAAdInfo(adInfo));
                }
            }

            /**
             * Trigger this callback when the current banner Ad is closed; the view is then removed.
             * @param adInfo detail info of the offer whose Ad was closed.
             */
            @Override
            public void onBannerClose(ATAdInfo adInfo) {
                LogUtils.d("onBannerClose");
                if (aBannerListener != null){
                    aBannerListener.onBannerClose(AAdEntityHelper.getAAdInfo(adInfo));
                }
                // After the listener is told, the view is removed from its container; a later
                // show() can attach it again.
                close();
            }

            /**
             * Trigger this callback when the banner has been auto refreshed.
             */
            @Override
            public void onBannerAutoRefreshed(ATAdInfo adInfo) {
                LogUtils.d("onBannerAutoRefreshed");
                if (aBannerListener != null){
                    aBannerListener.onBannerAutoRefreshed(AAdEntityHelper.getAAdInfo(adInfo));
                }
            }

            /**
             * Trigger this callback when the banner auto refresh failed.
             */
            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                LogUtils.d("onBannerAutoRefreshFail");
                if (aBannerListener != null){
                    aBannerListener.onBannerAutoRefreshFail(AAdEntityHelper.getAAdError(adError));
                }
            }
        });

        //Initiate banner Ad load
        mBannerView.loadAd();
    }

    public void show(ViewGroup adContainer,ABannerListener aBannerListener){
        LogUtils.d("show");
        this.aBannerListener = aBannerListener;
        // Already in this container, so return rather than add it twice. The listener has still
        // been replaced above. Showing in a different container requires close() first, because a
        // view that has a parent cannot be added elsewhere.
        if (mBannerView.getParent() == adContainer){
            return;
        }

        // A null container only stores the listener; nothing is shown.
        if (adContainer != null){
            adContainer.addView(mBannerView);
        }
    }

    /**
     * Does nothing when the view has no parent, so repeated calls are harmless.
     */
    public void close(){
        LogUtils.d("close");
        if (mBannerView != null){
            ViewGroup adContainer = (ViewGroup)mBannerView.getParent();
            if (adContainer != null){
                adContainer.removeView(mBannerView);
            }
        }
    }
}
