// Stand-in for the AppsFlyer SDK's com.appsflyer.AppsFlyerLib (attribution service): keeps the dev
// key, ids and every tracked event so a test can read them; the uid and first launch are per install.
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {
    private static final String PREFS = "appsflyer-data";
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    /** One trackEvent call: its name and values (null when none were given). */
    public static final class TrackedEvent {
        public final String name;
        public final Map<String, Object> values;

        TrackedEvent(String name, Map<String, Object> values) {
            this.name = name;
            this.values = values == null ? null : new HashMap<>(values);
        }
    }

    private String uid;
    private String devKey;
    private String customerUserId;
    private String oaid;
    private boolean debugLog;
    private boolean collectOaid = true;
    private boolean tracking;
    private AppsFlyerConversionListener conversionListener;
    private final List<TrackedEvent> events = new ArrayList<>();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    /** A uid made on first use and kept for the install: "<first use millis>-<random>". */
    public synchronized String getAppsFlyerUID(Context context) {
        if (uid == null) {
            SharedPreferences sp = prefs(context);
            uid = sp.getString("uid", null);
            if (uid == null) {
                uid = System.currentTimeMillis() + "-" + Math.abs(UUID.randomUUID().getLeastSignificantBits());
                sp.edit().putString("uid", uid).apply();
            }
        }
        return uid;
    }

    public void setDebugLog(boolean debugLog) {
        this.debugLog = debugLog;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    public void setCollectOaid(boolean collectOaid) {
        this.collectOaid = collectOaid;
    }

    public void setOaidData(String oaid) {
        this.oaid = oaid;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        this.conversionListener = listener;
        return this;
    }

    /**
     * Starts tracking: without a dev key the listener hears of the failure; otherwise it gets this
     * install's conversion data, with is_first_launch true only on the install's first start.
     */
    public void startTracking(Context context) {
        if (devKey == null || devKey.isEmpty()) {
            if (conversionListener != null) {
                conversionListener.onConversionDataFail("dev key is empty");
            }
            return;
        }
        tracking = true;
        SharedPreferences sp = prefs(context);
        boolean firstLaunch = !sp.contains("install_time");
        if (firstLaunch) {
            sp.edit().putLong("install_time", System.currentTimeMillis()).apply();
        }
        // Always organic in this stub; the real AppsFlyerLib reports the attribution that
        // AppsFlyer's servers return.
        Map<String, Object> data = new HashMap<>();
        data.put("af_status", "Organic");
        data.put("af_message", "organic install");
        data.put("install_time", sp.getLong("install_time", 0));
        data.put("is_first_launch", firstLaunch);
        data.put("af_id", getAppsFlyerUID(context));
        if (conversionListener != null) {
            conversionListener.onConversionDataSuccess(data);
        }
    }

    /**
     * This stub only records the event; the real AppsFlyerLib sends it to AppsFlyer's servers.
     */
    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        synchronized (events) {
            events.add(new TrackedEvent(eventName, eventValues));
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getDevKey() {
        return devKey;
    }

    public String getCustomerUserId() {
        return customerUserId;
    }

    public String getOaid() {
        return oaid;
    }

    public boolean isTracking() {
        return tracking;
    }

    /** The events tracked so far, oldest first. */
    public List<TrackedEvent> getTrackedEvents() {
        synchronized (events) {
            return Collections.unmodifiableList(new ArrayList<>(events));
        }
    }
}
