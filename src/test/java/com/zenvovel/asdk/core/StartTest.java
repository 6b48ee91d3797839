/*
 * Checks the state already in place when each test starts: app parameters matching the base
 * class's constants, the network Accept header and base URL, the plugin and tracker managers, and
 * the ad manager. It also checks that a config file that cannot be read gives null, and that
 * HandlerHelper's thread handler runs posted work off the main looper.
 */
package com.zenvovel.asdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.zenvovel.asdk.SdkTestBase;
import com.zenvovel.asdk.ad.AdManager;
import com.zenvovel.asdk.analytics.TrackerManager;
import com.zenvovel.asdk.core.config.AppConfigUtils;
import com.zenvovel.asdk.core.config.AppParamsHelper;
import com.zenvovel.asdk.core.net.NetHelper;
import com.zenvovel.asdk.core.plugins.PluginManager;
import com.zenvovel.asdk.core.util.HandlerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ZenvovelCore.init reads the shipped config and sets the SDK up from it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends SdkTestBase {

    @Test
    public void initSetsAppParamsNetworkFlagsAndManagers() {
        // APP_ID and APP_KEY come from the base class and must match the shipped config for these
        // checks to hold.
        AppParamsHelper params = AppParamsHelper.getInstance();
        assertEquals(APP_ID, params.getAppId());
        assertEquals(APP_KEY, params.getAppKey());
        assertEquals(1, params.getChannel());
        assertTrue(params.isLogDebug());
        assertFalse(params.isDebug());
        // debug and oversea are off in the shipped appInfo: the plain framework URL and Accept
        assertEquals("application/vnd.sdkstage.v1+json", NetHelper.getInstance().getAccept());
        assertNotNull(NetHelper.getInstance().getFrameworkBaseUrl());
        assertFalse(PluginManager.getInstance().isZenvovelSdkFramework());
        assertTrue(PluginManager.getInstance().getTrackerManager() instanceof TrackerManager);
        assertNotNull(AdManager.getInstance());
    }

    @Test
    public void configThatCannotBeReadGivesNull() {
        // The config file name is global state, so the finally block restores it; otherwise every
        // later read would find no config.
        AppConfigUtils.setAppConfigFileName("absent_config.json");
        try {
            assertNull(AppConfigUtils.getAppConfig(app));
        } finally {
            AppConfigUtils.setAppConfigFileName("zenvovel_asdk_config.json");
        }
    }

    @Test
    public void threadHandlerRunsPostedWorkOnItsOwnThread() {
        // The handler appears asynchronously after init, so the test waits for it to become
        // non-null before posting.
        HandlerHelper.getInstance().init();
        await(() -> HandlerHelper.getInstance().getThreadHandler() != null);
        Looper[] ranOn = new Looper[1];
        // Records the looper of the thread that runs the task; assertNotSame then proves it is not
        // the main looper.
        HandlerHelper.getInstance().getThreadHandler().post(() -> ranOn[0] = Looper.myLooper());
        await(() -> ranOn[0] != null);
        assertNotSame(Looper.getMainLooper(), ranOn[0]);
    }
}
