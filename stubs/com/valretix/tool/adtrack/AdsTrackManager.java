// Stand-in for the ChuangLiang ad-tracking SDK's com.valretix.tool.adtrack.AdsTrackManager: records
// everything it is told (setup, channel, events) so a test can read it.
package com.valretix.tool.adtrack;

import android.app.Activity;
import android.app.Application;

import com.valretix.tool.adtrack.info.GDTInfo;
import com.valretix.tool.adtrack.info.ToutiaoInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Keeps, in one process-wide instance, the channel, the app key and whether Toutiao and GDT
 * reporting passed their parameter check, and logs each setup, lifecycle and event call with its
 * arguments in call order, for a test to read back through getCalls.
 */
public class AdsTrackManager {
    private static final AdsTrackManager instance = new AdsTrackManager();

    /** One call made on the manager: its method name and arguments. */
    public static final class Call {
        public final String method;
        public final List<Object> args;

        Call(String method, Object... args) {
            this.method = method;
            this.args = Collections.unmodifiableList(Arrays.asList(args));
        }
    }

    private boolean toutiaoEnabled;
    private boolean gdtEnabled;
    private String channel;
    private String appKey;
    private final List<Call> calls = new ArrayList<>();

    public static AdsTrackManager getInstance() {
        return instance;
    }

    /**
     * Application setup. Toutiao and GDT reporting each turn on only when their info is given and
     * passes isParamCheck.
     */
    public static void onApplicationOnCreate(Application application, ToutiaoInfo toutiaoInfo, GDTInfo gdtInfo, String oaid) {
        instance.toutiaoEnabled = toutiaoInfo != null && toutiaoInfo.isParamCheck();
        instance.gdtEnabled = gdtInfo != null && gdtInfo.isParamCheck();
        instance.record("onApplicationOnCreate", application, toutiaoInfo, gdtInfo, oaid);
    }

    public void setChannel(String channel, Activity activity) {
        this.channel = channel;
        record("setChannel", channel, activity);
    }

    public void init(Activity activity, String appKey) {
        this.appKey = appKey;
        record("init", activity, appKey);
    }

    public void login(String playId, String method, boolean success) {
        record("login", playId, method, success);
    }

    public void customEvent(String eventName, Map<String, Object> extras) {
        record("customEvent", eventName, extras);
    }

    public void purchase(String playId, float amount, boolean success) {
        record("purchase", playId, amount, success);
    }

    public void adClickEvent(int platform, int adType) {
        record("adClickEvent", platform, adType);
    }

    public void onResume() {
        record("onResume");
    }

    public void onPause() {
        record("onPause");
    }

    public void onDestory() {
        record("onDestory");
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        record("onRequestPermissionsResult", activity, requestCode, permissions, grantResults);
    }

    private void record(String method, Object... args) {
        synchronized (calls) {
            calls.add(new Call(method, args));
        }
    }

    public boolean isToutiaoEnabled() {
        return toutiaoEnabled;
    }

    public boolean isGdtEnabled() {
        return gdtEnabled;
    }

    public String getChannel() {
        return channel;
    }

    public String getAppKey() {
        return appKey;
    }

    /** The calls made so far, oldest first. */
    public List<Call> getCalls() {
        synchronized (calls) {
            // A copy taken under the lock, so later calls never change a list already returned.
            return Collections.unmodifiableList(new ArrayList<>(calls));
        }
    }
}
