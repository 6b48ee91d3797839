/*
 * Wraps one rewarded-video placement with chained setup calls. Construct it with an activity and
 * placement id, optionally call setUserData and setListener, then load and show. setListener
 * installs a library listener that converts each event through AAdEntityHelper. It relays each
 * event to the caller's ARewardVideoAdListener and skips the relay when that listener is null.
 * Closing an ad starts a new load automatically, so a later show normally finds one ready. show
 * plays only an ad that is already loaded. Otherwise it starts a load and displays nothing, and
 * the caller must call show again after the loaded callback.
 */
package com.zenvovel.asdk.adsdk.topon;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.zenvovel.asdk.core.plugins.ad.listener.ARewardVideoAdListener;

public class RewardVideoAdHelper {

    private ATRewardVideoAd mRewardVideoAd;

    /**
     * The activity is used only to create the ad object and is not kept. Construction starts no
     * load, so load or show must be called.
     */
    public RewardVideoAdHelper(Activity activity, String rewardVideoId){

        //Instantiate Rewarded Video Ad object
        mRewardVideoAd = new ATRewardVideoAd(activity, rewardVideoId);

    }

    /**
     * Returns this so calls can be chained. The call is skipped only if the ad object is null.
     */
    public RewardVideoAdHelper setUserData(String userId, String customData) {
        if (mRewardVideoAd != null) {
            mRewardVideoAd.setUserData(userId, customData);
        }
        return this;
    }

    /**
     * ad 监听
     */
    public RewardVideoAdHelper setListener(ARewardVideoAdListener rewardVideoAdListener) {
        // Each call installs a new adapter bound to the given listener. A null listener is
        // accepted, and then every relay is skipped, but the reload on close still happens.
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                //Ad loaded.
                if (rewardVideoAdListener != null){
                    rewardVideoAdListener.onRewardedVideoAdLoaded();
                }

            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                //Ad failed to load.
                if (rewardVideoAdListener != null){
                    rewardVideoAdListener.onRewardedVideoAdFailed(AAdEntityHelper.getAAdError(adError));
                }

            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                //Rewarded Ad is showing.
                if (rewardVideoAdListener != null){
                    rewardVideoAdListener.onRewardedVideoAdPlayStart(AAdEntityHelper.getAAdInfo(atAdInfo));
                }
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                //Rewarded Ad video is end.
                if (rewardVideoAdListener != null){
                    rewardVideoAdListener.onRewardedVideoAdPlayEnd(AAdEntityHelper.getAAdInfo(atAdInfo));
                }
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                //Rewarded Ad failed to show.
                if (rewardVideoAdListener != null){
                    rewardVideoAdListener.onRewardedVideoAdPlayFailed(AAdEntityHelper.getAAdError(adError),AAdEntityHelper.getAAdInfo(atAdInfo));
                }
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                //Rewarded Ad closed.
                if (rewardVideoAdListener != null){
                    rewardVideoAdListener.onRewardedVideoAdClosed(AAdEntityHelper.getAAdInfo(atAdInfo));
                }
                //Reload the rewarded ad

                if (mRewardVideoAd != null) {
                    // The reload starts after the caller has been told about the close, so the
                    // next ad gets ready without the caller calling load.
                    mRewardVideoAd.load();
                }
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                //Rewarded Ad rewarded.
                if (rewardVideoAdListener != null){
                    rewardVideoAdListener.onReward(AAdEntityHelper.getAAdInfo(atAdInfo));
                }
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                //Rewarded Ad is clicked.
                if (rewardVideoAdListener != null){
                    rewardVideoAdListener.onRewardedVideoAdPlayClicked(AAdEntityHelper.getAAdInfo(atAdInfo));
                }
            }
        });
        return this;
    }

    /**
     * 加载广告
     */
    public void load(){
        // The outcome arrives only through the listener callbacks, so setListener should be called
        // first to see it.
        mRewardVideoAd.load();
    }


    /**
     * 播放广告
     */
    public void show(Activity activity){
        // Passes an empty scenario string to the two-argument show.
        show(activity,"");
    }

    /**
     * 播放广告，未就绪时重新加载
     *
     * @param scenario
     */
    public void show(Activity activity,String scenario) {
        // When no ad is ready, a load is started and nothing plays. The scenario is dropped, so
        // the caller must call show again, for example after onRewardedVideoAdLoaded.
        if(mRewardVideoAd.isAdReady()) {
            mRewardVideoAd.show(activity, scenario);
        }else{
            load();
        }
    }
}
