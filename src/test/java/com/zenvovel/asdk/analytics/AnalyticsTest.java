/*
 * Checks how ZenvovelAnalytics and ZenvovelCore turn game events into AppsFlyer events and
 * AdsTrackManager calls. It also covers the AppsFlyer start-up with device ids and the plist
 * report of installed apps. Each test sees only its own records: SdkTestBase marks the AppsFlyer
 * log after creating the activity, mark() marks the AdsTrackManager log, and the af and clCalls
 * helpers read from those marks. Small factory helpers build events from RoleInfo and parameter
 * maps, and map() builds the expected values.
 */
package com.zenvovel.asdk.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;


import com.appsflyer.AppsFlyerLib;
import com.valretix.tool.adtrack.AdsTrackManager;
import com.zenvovel.asdk.SdkTestBase;
import com.zenvovel.asdk.ZenvovelAnalytics;
import com.zenvovel.asdk.ZenvovelCore;
import com.zenvovel.asdk.core.config.AppInfo;
import com.zenvovel.asdk.core.msa.MiitHelper;
import com.zenvovel.asdk.core.plugins.PluginManager;
import com.zenvovel.asdk.core.plugins.analytics.entity.EventData;
import com.zenvovel.asdk.core.plugins.analytics.entity.RoleInfo;
import com.zenvovel.asdk.core.util.AppMsgHelper;
import com.zenvovel.asdk.core.util.DeviceInfoUtil;
import com.zenvovel.asdk.core.util.GsonHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest extends SdkTestBase {
    /**
     * The AdsTrackManager call count when the test body starts.
     */
    private int clMark;

    @Before
    public void mark() {
        clMark = AdsTrackManager.getInstance().getCalls().size();
    }

    /**
     * Each game event reaches AppsFlyer under its own name and keys, but only registration, enter
     * game and level up reach AdsTrackManager. The role level travels to AppsFlyer as the string
     * "12" and to AdsTrackManager as the int 12.
     */
    @Test
    public void gameEventsReachBothTrackers() {
        ZenvovelAnalytics.onGameRegistration(event(role("r-42", "7"), null));
        ZenvovelAnalytics.onEnterGame(event(role("r-42", "7"), null));
        ZenvovelAnalytics.onLevelUp(event(role("r-42", "12"), null));
        ZenvovelAnalytics.onTutorialCompleted(event(null, map("completedId", "t3")));
        ZenvovelAnalytics.onAchievementUnlock(event(null, map("unlockId", "a9")));

        assertEquals(Arrays.asList("af_complete_registration", "af_login", "af_level_achieved",
                "af_tutorial_completion", "af_achievement_unlocked"), afNames());
        assertEquals(map("af_registration_method", "game_register"), af("af_complete_registration"));
        // Enter game sends af_login with no value map at all.
        assertNull(af("af_login"));
        assertEquals(map("af_level", "12"), af("af_level_achieved"));
        assertEquals(map("af_success", true, "af_tutorial_id", "t3"), af("af_tutorial_completion"));
        assertEquals(map("af_description", "a9"), af("af_achievement_unlocked"));

        // ChuangLiang: create_role with the role id, login, level_up with the level as an int
        assertEquals(Arrays.asList(
                Arrays.asList("customEvent", "create_role", map("id", "r-42")),
                Arrays.asList("login", "", "mobile", true),
                Arrays.asList("customEvent", "level_up", map("level", 12))), clCalls());
    }

    /**
     * A missing RoleInfo still sends the AppsFlyer events, with an empty map for the level, but
     * makes no AdsTrackManager call.
     */
    @Test
    public void roleEventsWithoutRoleSkipChuangLiang() {
        ZenvovelAnalytics.onGameRegistration(event(null, null));
        ZenvovelAnalytics.onLevelUp(event(null, null));

        assertEquals(Arrays.asList("af_complete_registration", "af_level_achieved"), afNames());
        assertEquals(map(), af("af_level_achieved"));
        assertTrue(clCalls().isEmpty());
    }

    /**
     * Amounts arrive in cents, so 648 becomes 6.48 and 50 becomes 0.5 in AppsFlyer. Each payment
     * sends af_purchase and then c_pay_ plus the product id, with the same values under c_ keys.
     */
    @Test
    public void paySuccessConvertsCentsAndRoundsSmallChuangLiangPurchase() {
        ZenvovelAnalytics.onPaySuccess(event(null, pay(648, "gem_648")));
        ZenvovelAnalytics.onPaySuccess(event(null, pay(50, "gem_50")));

        assertEquals(Arrays.asList("af_purchase", "c_pay_gem_648", "af_purchase", "c_pay_gem_50"), afNames());
        assertEquals(map("af_revenue", 6.48, "af_price", 6.48, "af_currency", "CNY", "af_quantity", 1,
                "af_content_id", "gem_648", "af_content", "648 gems"), af("af_purchase"));
        assertEquals(map("c_amount", 6.48, "c_price", 6.48, "c_currency_code", "CNY", "c_num", 1,
                "c_product_id", "gem_648", "c_product_name", "648 gems"), af("c_pay_gem_648"));
        assertEquals(0.5, af("c_pay_gem_50").get("c_amount"));
        // ChuangLiang's purchase takes units; a positive amount under one unit counts as 1
        assertEquals(Arrays.asList(
                Arrays.asList("purchase", "", 6.48f, true),
                Arrays.asList("purchase", "", 1f, true)), clCalls());
    }

    /**
     * With zenvovelSdkFramework set in AppInfo, a payment reaches neither tracker, while enter
     * game still reaches both.
     */
    @Test
    public void paySuccessReachesNoTrackerUnderSdkFramework() throws Exception {
        // Swaps PluginManager's private appInfo, by reflection, for one parsed from JSON with only
        // that flag set.
        Field appInfo = PluginManager.class.getDeclaredField("appInfo");
        appInfo.setAccessible(true);
        Object shipped = appInfo.get(PluginManager.getInstance());
        appInfo.set(PluginManager.getInstance(),
                GsonHelper.getGson().fromJson("{\"zenvovelSdkFramework\":true}", AppInfo.class));
        try {
            ZenvovelAnalytics.onPaySuccess(event(null, pay(648, "gem_648")));
            ZenvovelAnalytics.onEnterGame(event(role("r-42", "7"), null));
        } finally {
            // Restores the original AppInfo even on failure, because PluginManager is a singleton
            // shared with every later test in the JVM.
            appInfo.set(PluginManager.getInstance(), shipped);
        }
        assertEquals(Arrays.asList("af_login"), afNames());
        assertEquals(Arrays.asList(Arrays.asList("login", "", "mobile", true)), clCalls());
    }

    /**
     * Two more onCreate calls give two c_start events and two pairs of setChannel and init, but no
     * new plist. The plist was sent before this test's mark, so it is searched for in the full
     * AppsFlyer log.
     */
    @Test
    public void activityCreateSendsPlistOnceAndCStartEachTime() {
        ZenvovelCore.onCreate(activity);
        ZenvovelCore.onCreate(activity);

        assertEquals(Arrays.asList("c_start", "c_start"), afNames());
        Map<String, Object> plist = null;
        for (AppsFlyerLib.TrackedEvent e : AppsFlyerLib.getInstance().getTrackedEvents()) {
            if (e.name.equals("plist")) {
                // Keeps the last plist event of the whole run.
                plist = e.values;
            }
        }
        assertEquals(map("plist", AppMsgHelper.getInstance().getPlist(), "version", "v2"), plist);
        // ChuangLiang sets the configured channel and app key on every Activity
        List<Object> setup = Arrays.asList(Arrays.asList("setChannel", "1001", activity),
                Arrays.asList("init", activity, "zenvovel-cl-app-key"));
        List<Object> twice = new ArrayList<>(setup);
        twice.addAll(setup);
        assertEquals(twice, clCalls());
    }

    /**
     * A package with a MAIN and LAUNCHER activity, registered through Robolectric's package
     * manager, must appear in getPlist with its package name as id.
     */
    @Test
    public void plistListsUserInstalledLauncherApps() {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.othergame";
        shadowOf(app.getPackageManager()).installPackage(game);
        ComponentName main = new ComponentName(game.packageName, game.packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);

        String plist = GsonHelper.getGson().toJson(DeviceInfoUtil.getPlist(app));
        assertTrue(plist, plist.contains("\"id\":\"com.example.othergame\""));
    }

    /**
     * Tracking starts asynchronously, so the test waits until AppsFlyer reports tracking. It then
     * checks the OAID, the dev key, the customer user id and the AppsFlyer UID the SDK gave it.
     */
    @Test
    public void appsFlyerStartsTrackingWithTheDeviceIds() {
        AppsFlyerLib af = AppsFlyerLib.getInstance();
        await(af::isTracking);
        String oaid = MiitHelper.getInstance().getOaid();
        // An OAID must have been obtained before it can be compared.
        assertFalse(oaid == null || oaid.isEmpty());
        assertEquals(oaid, af.getOaid());
        assertEquals("zenvovel-af-dev-key", af.getDevKey());
        assertEquals(AppMsgHelper.getInstance().getInstallId(), af.getCustomerUserId());
        assertEquals(af.getAppsFlyerUID(app), AppMsgHelper.getInstance().getAppsFlyerUID());
    }

    /** The values of this test's first AppsFlyer event with that name. */
    private Map<String, Object> af(String name) {
        for (AppsFlyerLib.TrackedEvent e : afEvents()) {
            if (e.name.equals(name)) {
                return e.values;
            }
        }
        fail("no AppsFlyer event " + name);
        // Unreachable, because fail throws, but required for the method to compile.
        return null;
    }

    /** This test's ChuangLiang calls other than lifecycle ones, as [method, args...]. */
    private List<Object> clCalls() {
        List<Object> calls = new ArrayList<>();
        List<AdsTrackManager.Call> all = AdsTrackManager.getInstance().getCalls();
        for (AdsTrackManager.Call c : all.subList(clMark, all.size())) {
            // Lifecycle calls, whose names start with "on", are dropped so the list holds only
            // tracking calls.
            if (!c.method.startsWith("on")) {
                List<Object> call = new ArrayList<>();
                call.add(c.method);
                call.addAll(c.args);
                calls.add(call);
            }
        }
        return calls;
    }

    /**
     * Either part may be null, as the tests without a role or without parameters need.
     */
    private static EventData event(RoleInfo roleInfo, Map<String, Object> params) {
        EventData eventData = new EventData();
        eventData.setRoleInfo(roleInfo);
        eventData.setEventParams(params);
        return eventData;
    }

    private static RoleInfo role(String id, String level) {
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setRoleId(id);
        roleInfo.setRoleLevel(level);
        return roleInfo;
    }

    /**
     * Uses the same cents value for amount and price and names the product after it, so 648 gives
     * "648 gems".
     */
    private static Map<String, Object> pay(int cents, String productId) {
        return map("currency_amount", cents, "product_price", cents, "currency_type", "CNY",
                "product_num", 1, "product_id", productId, "product_name", cents + " gems");
    }

    /**
     * Builds a map from alternating keys and values, so map("a", 1, "b", 2) holds a=1 and b=2. An
     * odd count throws on the last key, and a non-String key throws ClassCastException.
     */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }
}
