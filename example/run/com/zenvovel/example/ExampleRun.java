package com.zenvovel.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.appsflyer.AppsFlyerLib;
import com.valretix.tool.adtrack.AdsTrackManager;
import com.zenvovel.asdk.core.plugins.ad.entity.AAdInfo;
import com.zenvovel.asdk.core.plugins.ad.listener.ARewardVideoAdListener;
import com.zenvovel.asdk.core.plugins.function.listener.ShareListener;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the example game under Robolectric, its host here, against the stand-in server, playing
 * the player's part, and prints what came back. Run: see README, "Example".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameApp.class)
public class ExampleRun {

    @Test
    public void playTheGame() throws Exception {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();

        System.out.println("== reward video");
        game.playRewardVideo("player_1", "gold=10", (ARewardVideoAdListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{ARewardVideoAdListener.class},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() != Object.class) {
                        Object info = args == null ? "" : args[0] instanceof AAdInfo
                                ? ((AAdInfo) args[0]).toMap().get("a_topOnPlacementId") : Arrays.toString(args);
                        System.out.println("  ad callback " + method.getName() + " " + info);
                    }
                    return null;
                }));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog adScreen = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ATRewardVideoAd.VIDEO_MS));
        adScreen.findViewById(android.R.id.closeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== level up");
        game.reportLevelUp("role_7", 12);

        System.out.println("== events the trackers were given");
        for (AppsFlyerLib.TrackedEvent event : AppsFlyerLib.getInstance().getTrackedEvents()) {
            System.out.println("  AppsFlyer " + event.name + " " + event.values);
        }
        for (AdsTrackManager.Call call : AdsTrackManager.getInstance().getCalls()) {
            System.out.println("  ChuangLiang " + call.method + " " + call.args);
        }

        System.out.println("== share");
        game.shareScore("I reached level 12!", new ShareListener() {
            @Override
            public void onSuccess() {
                System.out.println("  share success");
            }

            @Override
            public void onFail(int errorCode, String message) {
                System.out.println("  share failed " + errorCode + " " + message);
            }

            @Override
            public void onCancel() {
                System.out.println("  share cancelled");
            }
        });
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        System.out.println("  clipboard: " + clipboard.getPrimaryClip().getItemAt(0).getText());

        System.out.println("== game box");
        game.openGameBox();
        Intent box = null;
        for (int i = 0; i < 500 && box == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            box = shadowOf(game).getNextStartedActivity();
            Thread.sleep(20);
        }
        Activity screen = Robolectric.buildActivity(
                Class.forName(box.getComponent().getClassName()).asSubclass(Activity.class), box).create().get();
        WebView page = (WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("  box screen: " + box.getComponent().getClassName()
                + " loading " + shadowOf(page).getLastLoadedUrl());
    }
}
