/*
 * Drives each ad format (splash, interstitial, rewarded video, banner and native) through
 * ZenvovelAd on the Robolectric main looper. It checks the listener callbacks in order, the
 * AAdInfo they carry, and the records sent to AppsFlyer and AdsTrackManager. Each listener is a
 * dynamic proxy that appends the callback's name to events and its arguments to args, and the
 * helpers look up the first callback with a given name. The SDK's state outlives each test, so
 * tests idle the looper or play ads to the end to leave no pending timers.
 */
package com.zenvovel.asdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.splashad.api.ATSplashAd;
import com.valretix.tool.adtrack.AdsTrackManager;
import com.zenvovel.asdk.SdkTestBase;
import com.zenvovel.asdk.ZenvovelAd;
import com.zenvovel.asdk.adsdk.topon.TopOnAd;
import com.zenvovel.asdk.core.plugins.ad.entity.AAdInfo;
import com.zenvovel.asdk.core.plugins.ad.entity.ANativeAd;
import com.zenvovel.asdk.core.plugins.ad.listener.ABannerListener;
import com.zenvovel.asdk.core.plugins.ad.listener.AInterstitialListener;
import com.zenvovel.asdk.core.plugins.ad.listener.ANativeAdListener;
import com.zenvovel.asdk.core.plugins.ad.listener.ARewardVideoAdListener;
import com.zenvovel.asdk.core.plugins.ad.listener.ASplashAdListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Each ad format through ZenvovelAd, AdManager and TopOnAd on the TopOn stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ZenvovelAdTest extends SdkTestBase {
    /** Each listener callback in order: its name, then its arguments. */
    private final List<String> events = new ArrayList<>();
    /**
     * Holds the arguments of each callback at the same index as its name in events. A call with no
     * arguments stores an empty array.
     */
    private final List<Object[]> args = new ArrayList<>();
    /**
     * Splash: the timer ticks five times, starting at 5000 ms, and the dismissal then removes the
     * view. A TopOnAd whose params lack a splash placement reports onNoAdError and adds nothing.
     */
    @Test
    public void splashPlaysInItsContainerAndAnEmptyPlacementHasNoAd() throws Exception {
        FrameLayout container = new FrameLayout(activity);
        ZenvovelAd.showSplashAd(activity, container, listener(ASplashAdListener.class));
        idleMain();
        assertEquals(1, container.getChildCount());
        // Advancing the clock by the full splash length runs every tick and the dismissal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ATSplashAd.SPLASH_MS));

        assertEquals(Arrays.asList("onAdLoaded", "onAdShow", "onAdTick", "onAdTick", "onAdTick", "onAdTick",
                "onAdTick", "onAdDismiss"), events);
        assertEquals(5000L, arg("onAdTick")[0]);
        assertEquals(0, container.getChildCount());
        assertAd(info("onAdDismiss"), "b_splash_1", "Splash");

        // a TopOn plugin configured without a splash placement
        TopOnAd noSplash = new TopOnAd();
        noSplash.setParam(new JSONObject().put("appId", "a1"));
        // Clears the first part's callbacks so the next assertion sees only the second splash.
        reset();
        noSplash.showSplashAd(activity, container, listener(ASplashAdListener.class));
        idleMain();
        assertEquals(Collections.singletonList("onNoAdError"), events);
        assertEquals(0, container.getChildCount());
    }

    /**
     * Interstitial: a show made while the load started by onCreate is still pending only reports
     * the load. The next show opens a Dialog whose first content child is the ad and whose
     * closeButton closes it.
     */
    @Test
    public void interstitialLoadsFirstThenShowsWithItsSceneAndReportsToTrackers() {
        // still loading (onCreate started it): nothing shows, the load reports instead
        ZenvovelAd.showInterstitialAd(listener(AInterstitialListener.class));
        idleMain();
        assertEquals(Collections.singletonList("onInterstitialAdLoaded"), events);

        reset();
        ZenvovelAd.showInterstitialAd(listener(AInterstitialListener.class), "level_3");
        idleMain();
        Dialog screen = ShadowDialog.getLatestDialog();
        ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0).performClick();
        screen.findViewById(android.R.id.closeButton).performClick();

        // the next ad is requested as soon as one shows
        assertEquals(Arrays.asList("onInterstitialAdShow", "onInterstitialAdLoaded", "onInterstitialAdClicked",
                "onInterstitialAdClose"), events);
        Map<String, Object> ad = info("onInterstitialAdShow");
        assertAd(ad, "b_inter_1", "Interstitial");
        // The scene passed to the show comes back in the ad info as a_scenarioId.
        assertEquals("level_3", ad.get("a_scenarioId"));
        assertEquals(Arrays.asList("ad_i_view", "ad_i_download", "ad_i_complete"), afNames());
        // The first AppsFlyer event, ad_i_view, carries exactly the ad info map.
        assertEquals(ad, afValues(0));
    }

    /**
     * Rewarded video: the close button stays hidden until VIDEO_MS of play has elapsed. A full run
     * records play end and reward, then the close, then the reload.
     */
    @Test
    public void rewardVideoPlaysRewardsAndClosesThroughBothOverloads() {
        // Runs pending main-looper work, such as the ad load, before the first show.
        idleMain();
        ZenvovelAd.showRewardVideoAd(activity, listener(ARewardVideoAdListener.class), "user_1", "gold=10");
        idleMain();
        Dialog screen = ShadowDialog.getLatestDialog();
        ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0).performClick();
        View close = screen.findViewById(android.R.id.closeButton);
        assertEquals(View.GONE, close.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ATRewardVideoAd.VIDEO_MS));
        close.performClick();
        idleMain();

        // closing reloads, so the next show finds an ad ready
        assertEquals(Arrays.asList("onRewardedVideoAdPlayStart", "onRewardedVideoAdPlayClicked",
                "onRewardedVideoAdPlayEnd", "onReward", "onRewardedVideoAdClosed", "onRewardedVideoAdLoaded"), events);
        Map<String, Object> ad = info("onReward");
        assertAd(ad, "b_reward_1", "RewardedVideo");
        assertEquals(Arrays.asList("ad_view", "af_ad_view", "ad_download", "ad_complete", "af_ad_click"), afNames());
        // Index 3 is ad_complete, whose values equal the reward's ad info.
        assertEquals(ad, afValues(3));
        // watch complete reaches ChuangLiang as an ad click of a rewarded video (type 1)
        List<AdsTrackManager.Call> cl = AdsTrackManager.getInstance().getCalls();
        // Only the last AdsTrackManager call is checked, the one made for the completed watch.
        AdsTrackManager.Call click = cl.get(cl.size() - 1);
        assertEquals("adClickEvent", click.method);
        // TopOn network 8 (GDT) is ChuangLiang platform 1
        assertEquals(8, ad.get("a_networkFirmId"));
        assertEquals(1, click.args.get(0));
        assertEquals(1, click.args.get(1));

        reset();
        ZenvovelAd.showRewardVideoAd(activity, listener(ARewardVideoAdListener.class), "user_1", "gold=10", "boss");
        idleMain();
        // The overload with a scene plays at once, because the close reloaded an ad; so far only
        // play start has fired.
        assertEquals(Collections.singletonList("onRewardedVideoAdPlayStart"), events);
        assertEquals("boss", info("onRewardedVideoAdPlayStart").get("a_scenarioId"));
        // play it out, so no timer of this ad outlives the test
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ATRewardVideoAd.VIDEO_MS));
        ShadowDialog.getLatestDialog().findViewById(android.R.id.closeButton).performClick();
    }

    /**
     * Banner: the view is added to the container when it loads and removed again by its own
     * closeButton.
     */
    @Test
    public void bannerLandsInTheContainerAndCloseRemovesIt() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ZenvovelAd.showBannerAd(container, listener(ABannerListener.class));
        idleMain();
        assertEquals(1, container.getChildCount());
        View banner = container.getChildAt(0);
        banner.performClick();
        banner.findViewById(android.R.id.closeButton).performClick();

        assertEquals(Arrays.asList("onBannerLoaded", "onBannerShow", "onBannerClicked", "onBannerClose"), events);
        assertAd(info("onBannerClose"), "b_banner_1", "Banner");
        assertEquals(0, container.getChildCount());
    }

    /**
     * Native: the SDK inflates the game's layout and passes it with the ad content to
     * renderAdView. It then wraps that view in the ad view given to onAdLoaded, and the key_height
     * setting of 200 becomes the inflated view's height.
     */
    @Test
    public void nativeAdRendersTheGameLayoutAndReportsClicks() {
        ZenvovelAd.loadNativeAd(activity, android.R.layout.simple_list_item_1, listener(ANativeAdListener.class),
                Collections.singletonMap("key_height", 200));
        idleMain();

        assertEquals(Arrays.asList("renderAdView", "onAdLoaded"), events);
        View rendered = (View) arg("renderAdView")[0];
        ANativeAd content = (ANativeAd) arg("renderAdView")[1];
        View adView = (View) arg("onAdLoaded")[0];
        assertTrue(rendered instanceof TextView);
        assertSame(adView, rendered.getParent());
        assertEquals(200, rendered.getLayoutParams().height);
        assertTrue(content.getTitle().contains("b_native_1"));

        // The impression fires only once the ad view is attached and the looper runs.
        activity.setContentView(adView);
        idleMain();
        rendered.performClick();
        assertEquals(Arrays.asList("renderAdView", "onAdLoaded", "onAdImpressed", "onAdClicked"), events);
        Map<String, Object> ad = info("onAdClicked");
        assertAd(ad, "b_native_1", "Native");
        assertEquals(Collections.singletonList("ad_feed_download"), afNames());
        assertEquals(ad, afValues(0));
    }

    /**
     * Every ad info must name its TopOn placement and format and carry a positive network firm id.
     */
    private static void assertAd(Map<String, Object> ad, String placementId, String format) {
        assertEquals(placementId, ad.get("a_topOnPlacementId"));
        assertEquals(format, ad.get("a_topOnAdFormat"));
        assertTrue((Integer) ad.get("a_networkFirmId") > 0);
    }

    /** A listener of the given type that records every callback. */
    private <T> T listener(Class<T> type) {
        // Object methods are answered locally, with identity equals, identity hash and the type
        // name for toString, so they are neither recorded nor answered with null.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, a) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == a[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getName();
            }
            events.add(method.getName());
            args.add(a == null ? new Object[0] : a);
            return null;
        }));
    }

    private void reset() {
        events.clear();
        args.clear();
    }

    /** The arguments of the first such callback. */
    private Object[] arg(String event) {
        // indexOf gives -1 for a missing name, so args.get throws rather than returning null.
        return args.get(events.indexOf(event));
    }

    /**
     * Converts the first AAdInfo argument of the first such callback to its map, and fails the
     * test when there is none.
     */
    private Map<String, Object> info(String event) {
        for (Object a : arg(event)) {
            if (a instanceof AAdInfo) {
                return ((AAdInfo) a).toMap();
            }
        }
        throw new AssertionError(event + " has no ad info");
    }

    /**
     * The index counts from this test's first AppsFlyer event, not from the first of the whole
     * run.
     */
    private Map<String, Object> afValues(int index) {
        return afEvents().get(index).values;
    }
}
