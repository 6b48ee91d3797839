/*
 * Loads ad-network adapters by reflection from a JSON array of configs and acts as one front for
 * them. init (or setParam) builds each adapter from its className, hands it its config, and stores
 * it in adMap under that class name; the first adapter registered becomes currentAd. Lifecycle
 * callbacks then fan out to every registered adapter, while each show or load request goes only to
 * currentAd. The class is a process-wide singleton, so the map and currentAd are shared by all
 * callers, and init must run before lifecycle or ad calls have anything to reach.
 */
package com.zenvovel.asdk.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zenvovel.asdk.core.plugins.ad.api.DefaultAd;
import com.zenvovel.asdk.core.plugins.ad.api.DefaultAdManager;
import com.zenvovel.asdk.core.plugins.ad.api.IAd;
import com.zenvovel.asdk.core.plugins.ad.listener.ABannerListener;
import com.zenvovel.asdk.core.plugins.ad.listener.AInterstitialListener;
import com.zenvovel.asdk.core.plugins.ad.listener.ANativeAdListener;
import com.zenvovel.asdk.core.plugins.ad.listener.ARewardVideoAdListener;
import com.zenvovel.asdk.core.plugins.ad.listener.ASplashAdListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdManager extends DefaultAdManager {

    /**
     * The JVM initialises the holder class only when getInstance first touches it, so the single
     * AdManager is created lazily and exactly once.
     */
    private static final class InstanceHolder {
        private static final AdManager instance = new AdManager();
    }

    public static AdManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Keyed by the config's className; a later config with the same className replaces the earlier
     * entry in the map.
     */
    private Map<String, DefaultAd> adMap = new HashMap<>();
    /**
     * The adapter that every show and load call is delegated to; set only once, from the first
     * adapter registered, and null until then.
     */
    private DefaultAd currentAd;

    /**
     * Private so the holder's instance is the only one.
     */
    private AdManager() {

    }

    /**
     * Registers adapters in array order and never clears earlier ones, so calling it again adds to
     * adMap and leaves currentAd unchanged once set. Example: for configs A and B that both load,
     * adMap holds A and B and currentAd is A; if A fails, currentAd is B.
     */
    public void init(JSONArray adConfigs) {
        if(null != adConfigs && adConfigs.length() >= 0) {
            for(int i = 0; i < adConfigs.length(); ++i) {
                DefaultAd defaultAd = null;
                JSONObject adConfig = null;
                String className = null;
                try {
                    adConfig = adConfigs.getJSONObject(i);
                    // getString throws if the key is missing, which lands in the catch and skips
                    // this entry.
                    className = adConfig.getString("className");
                    if (!TextUtils.isEmpty(className)) {
                        // Needs a public no-argument constructor; a missing class, a failed
                        // construction or a class that is not a DefaultAd throws here and the
                        // entry is skipped.
                        defaultAd = (DefaultAd) Class.forName(className).newInstance();
                        defaultAd.setParam(adConfig);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // An ad whose setParam failed is not registered
                    defaultAd = null;
                }
                // Only entries that were built and configured without an exception reach the map.
                if(null != defaultAd && !TextUtils.isEmpty(className)) {
                    adMap.put(className, defaultAd);
                    if(null == currentAd) {
                        currentAd = defaultAd;
                    }
                }
            }
        }
    }

    @Override
    public void setParam(JSONArray adConfig) {
        init(adConfig);
    }

    @Override
    public void onApplicationOnCreate(Application application) {
        // Lifecycle calls go to every registered adapter, not just currentAd; HashMap iteration
        // gives no fixed order among them.
        for(IAd ad : adMap.values()) {
            ad.onApplicationOnCreate(application);
        }
    }

    @Override
    public void onAttachBaseContext(Context context) {
        for(IAd ad : adMap.values()) {
            ad.onAttachBaseContext(context);
        }
    }

    @Override
    public void onResume(Activity activity) {
        for(IAd ad : adMap.values()) {
            ad.onResume(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        for(IAd ad : adMap.values()) {
            ad.onStop(activity);
        }
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        for(IAd ad : adMap.values()) {
            ad.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for(IAd ad : adMap.values()) {
            ad.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Activity activity) {
        for(IAd ad : adMap.values()) {
            ad.onCreate(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        for(IAd ad : adMap.values()) {
            ad.onDestroy(activity);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        for(IAd ad : adMap.values()) {
            ad.onNewIntent(intent);
        }
    }

    @Override
    public void onPause(Activity activity) {
        for(IAd ad : adMap.values()) {
            ad.onPause(activity);
        }
    }

    @Override
    public void onStart(Activity activity) {
        for(IAd ad : adMap.values()) {
            ad.onStart(activity);
        }
    }

    @Override
    public void onRestart(Activity activity) {
        for(IAd ad : adMap.values()) {
            ad.onRestart(activity);
        }
    }

    @Override
    public void showSplashAd(Activity activity, ViewGroup viewGroup, ASplashAdListener aSplashAdListener) {
        // With no adapter registered, the request is dropped silently and the listener is never
        // called.
        if(null != currentAd) {
            currentAd.showSplashAd(activity, viewGroup, aSplashAdListener);
        }
    }

    @Override
    public void showInterstitialAd(AInterstitialListener aInterstitialAdListener) {
        if(null != currentAd) {
            currentAd.showInterstitialAd(aInterstitialAdListener);
        }
    }

    @Override
    public void showInterstitialAd(AInterstitialListener aInterstitialAdListener, String scene) {
        if(null != currentAd) {
            currentAd.showInterstitialAd(aInterstitialAdListener, scene);
        }
    }

    @Override
    public void showBannerAd(ViewGroup viewGroup, ABannerListener aBannerListener) {
        if(null != currentAd) {
            currentAd.showBannerAd(viewGroup, aBannerListener);
        }
    }

    @Override
    public void showRewardVideoAd(Activity activity, ARewardVideoAdListener aRewardVideoAdListener, String userId, String customData) {
        if(null != currentAd) {
            currentAd.showRewardVideoAd(activity, aRewardVideoAdListener, userId, customData);
        }
    }

    @Override
    public void showRewardVideoAd(Activity activity, ARewardVideoAdListener aRewardVideoAdListener, String userId, String customData, String scene) {
        if(null != currentAd) {
            currentAd.showRewardVideoAd(activity, aRewardVideoAdListener, userId, customData, scene);
        }
    }

    @Override
    public void loadNativeAd(Activity activity, int layout, ANativeAdListener aNativeAdListener) {
        if(null != currentAd) {
            currentAd.loadNativeAd(activity, layout, aNativeAdListener);
        }
    }

    @Override
    public void loadNativeAd(Activity activity, int layout, ANativeAdListener aNativeAdListener, Map<String, Object> extra) {
        if(null != currentAd) {
            currentAd.loadNativeAd(activity, layout, aNativeAdListener, extra);
        }
    }
}
