/*
 * One shared instance owns the four managers and the parsed appInfo. init loads the config, feeds
 * appId, appKey and the appInfo flags into AppParamsHelper, sets up the network, device, handler,
 * MSA and crash helpers, sends stored crash logs, then swaps in any plugin managers found and
 * passes each its config section. Every lifecycle method after that calls the four managers in one
 * fixed order: union, tracker, ad, function.
 */
package com.zenvovel.asdk.core.plugins;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.zenvovel.asdk.core.config.AppConfigInfo;
import com.zenvovel.asdk.core.config.AppConfigUtils;
import com.zenvovel.asdk.core.config.AppInfo;
import com.zenvovel.asdk.core.config.AppParamsHelper;
import com.zenvovel.asdk.core.crash.CrashHandler;
import com.zenvovel.asdk.core.log.LogUtils;
import com.zenvovel.asdk.core.msa.MiitHelper;
import com.zenvovel.asdk.core.net.NetHelper;
import com.zenvovel.asdk.core.plugins.ad.api.DefaultAdManager;
import com.zenvovel.asdk.core.plugins.analytics.api.DefaultTrackerManager;
import com.zenvovel.asdk.core.plugins.analytics.api.ITrackerManager;
import com.zenvovel.asdk.core.plugins.function.api.DefaultFunctionManager;
import com.zenvovel.asdk.core.plugins.union.api.DefaultUnionManager;
import com.zenvovel.asdk.core.plugins.union.api.IUnionManager;
import com.zenvovel.asdk.core.util.AppMsgHelper;
import com.zenvovel.asdk.core.util.HandlerHelper;

/**
 * Reads the SDK config, sets up the core helpers and the plugin managers, and hands every
 * lifecycle call to the union, tracker, ad and function managers. The tracker, ad and function
 * managers are found by class name, as MiitHelper finds its implementation; when one is absent,
 * its Default* manager, which does nothing, takes its place.
 */
public class PluginManager {
    /**
     * Looked up with Class.forName; a renamed or absent class raises no error, it only leaves the
     * Default* manager in place.
     */
    private static final String TRACKER_MANAGER = "com.zenvovel.asdk.analytics.TrackerManager";
    private static final String AD_MANAGER = "com.zenvovel.asdk.ad.AdManager";
    private static final String FUNCTION_MANAGER = "com.zenvovel.asdk.function.FunctionManager";

    /**
     * Stays null without a config or without its appInfo section; isZenvovelSdkFramework relies on
     * that.
     */
    private AppInfo appInfo;
    /**
     * init never reassigns this one, so in this class the union manager is always
     * DefaultUnionManager.
     */
    private IUnionManager unionManager = new DefaultUnionManager();
    private ITrackerManager trackerManager = new DefaultTrackerManager();
    /**
     * Typed as the Default* classes, so a found plugin must extend them; otherwise the assignment
     * in init throws ClassCastException, because the unchecked cast inside findManager checks
     * nothing.
     */
    private DefaultAdManager adManager = new DefaultAdManager();
    private DefaultFunctionManager functionManager = new DefaultFunctionManager();

    private PluginManager() {
    }

    /**
     * The holder class loads on the first getInstance call, so class initialisation creates the
     * single instance lazily and thread-safely.
     */
    private static class PluginManagerHolder {
        private static final PluginManager instance = new PluginManager();
    }

    public static PluginManager getInstance() {
        return PluginManagerHolder.instance;
    }

    /**
     * appId and appKey come from the caller; every other parameter comes from the config's
     * appInfo.
     */
    public void init(Context context, int appId, String appKey) {
        AppConfigInfo configInfo = AppConfigUtils.getAppConfig(context);
        appInfo = configInfo == null ? null : configInfo.getAppInfo();
        // A blank AppInfo is used when there is no config, so every flag below reads as 0, false
        // or null.
        AppInfo info = appInfo == null ? new AppInfo() : appInfo;
        AppParamsHelper.getInstance().initAppParams(new AppParamsHelper.AppParamsCreator()
                .appId(appId)
                .appKey(appKey)
                .subAppId(info.getSubAppId())
                .channel(info.getChannel())
                .analyticChannel(info.getAnalyticChannel())
                .debug(info.isDebug())
                .logDebug(info.isLogDebug())
                .subPackId(info.getSubPackId())
                .create());
        // NetHelper gets the debug and oversea flags before CrashHandler runs, since
        // uploadCrashLog sends the saved crash records to the server.
        NetHelper.getInstance().init(context).setDebug(info.isDebug()).setOversea(info.isOversea());
        AppMsgHelper.getInstance().init(context);
        HandlerHelper.getInstance().init();
        MiitHelper.getInstance().init(context);
        CrashHandler.getInstance().init(context);
        CrashHandler.getInstance().uploadCrashLog();

        // Plugins are looked up only after the helpers above exist, so their getInstance can
        // already use them.
        trackerManager = findManager(TRACKER_MANAGER, trackerManager);
        adManager = findManager(AD_MANAGER, adManager);
        functionManager = findManager(FUNCTION_MANAGER, functionManager);
        // Without a config no manager gets setParam, and each keeps whatever defaults it has.
        if (configInfo != null) {
            unionManager.setParam(configInfo.getChannelParams());
            trackerManager.setParam(configInfo.getTrackerParams());
            adManager.setParam(configInfo.getAdParams());
            functionManager.setParam(configInfo.getFunctionParams());
        }
    }

    /**
     * The manager's static getInstance, or the given default when that class is absent.
     */
    @SuppressWarnings("unchecked")
    private static <T> T findManager(String className, T defaultManager) {
        try {
            // invoke(null) calls getInstance as a static, no-argument method; a missing class, a
            // missing method or an exception thrown inside getInstance all end in the catch.
            return (T) Class.forName(className).getMethod("getInstance").invoke(null);
        } catch (Exception e) {
            LogUtils.e(className + " not found, " + e);
            return defaultManager;
        }
    }

    /**
     * The config's appInfo flag; false without a config.
     */
    public boolean isZenvovelSdkFramework() {
        return appInfo != null && appInfo.isZenvovelSdkFramework();
    }

    /**
     * Read by UnionHelper and AnalyticsHelper to forward events.
     */
    public IUnionManager getUnionManager() {
        return unionManager;
    }

    /**
     * Before init this is still the DefaultTrackerManager, so events sent that early are handled
     * by it.
     */
    public ITrackerManager getTrackerManager() {
        return trackerManager;
    }

    /**
     * Each lifecycle method below calls union, tracker, ad, function in that order with no try
     * around them, so an exception in one manager stops the managers after it.
     */
    public void onAttachBaseContext(Context base) {
        unionManager.onAttachBaseContext(base);
        trackerManager.onAttachBaseContext(base);
        adManager.onAttachBaseContext(base);
        functionManager.onAttachBaseContext(base);
    }

    /**
     * Only managers installed by init receive this; a call made before init reaches the Default*
     * managers.
     */
    public void onApplicationOnCreate(Application app) {
        unionManager.onApplicationOnCreate(app);
        trackerManager.onApplicationOnCreate(app);
        adManager.onApplicationOnCreate(app);
        functionManager.onApplicationOnCreate(app);
    }

    public void onTerminate(Application app) {
        unionManager.onTerminate(app);
        trackerManager.onTerminate(app);
        adManager.onTerminate(app);
        functionManager.onTerminate(app);
    }

    public void onConfigurationChanged(Configuration configuration) {
        unionManager.onConfigurationChanged(configuration);
        trackerManager.onConfigurationChanged(configuration);
        adManager.onConfigurationChanged(configuration);
        functionManager.onConfigurationChanged(configuration);
    }

    public void onCreate(Activity activity) {
        unionManager.onCreate(activity);
        trackerManager.onCreate(activity);
        adManager.onCreate(activity);
        functionManager.onCreate(activity);
    }

    public void onStart(Activity activity) {
        unionManager.onStart(activity);
        trackerManager.onStart(activity);
        adManager.onStart(activity);
        functionManager.onStart(activity);
    }

    public void onRestart(Activity activity) {
        unionManager.onRestart(activity);
        trackerManager.onRestart(activity);
        adManager.onRestart(activity);
        functionManager.onRestart(activity);
    }

    public void onResume(Activity activity) {
        unionManager.onResume(activity);
        trackerManager.onResume(activity);
        adManager.onResume(activity);
        functionManager.onResume(activity);
    }

    public void onPause(Activity activity) {
        unionManager.onPause(activity);
        trackerManager.onPause(activity);
        adManager.onPause(activity);
        functionManager.onPause(activity);
    }

    public void onStop(Activity activity) {
        unionManager.onStop(activity);
        trackerManager.onStop(activity);
        adManager.onStop(activity);
        functionManager.onStop(activity);
    }

    public void onDestroy(Activity activity) {
        unionManager.onDestroy(activity);
        trackerManager.onDestroy(activity);
        adManager.onDestroy(activity);
        functionManager.onDestroy(activity);
    }

    /**
     * Nothing here filters by requestCode; every manager receives every result.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        unionManager.onActivityResult(activity, requestCode, resultCode, data);
        trackerManager.onActivityResult(activity, requestCode, resultCode, data);
        adManager.onActivityResult(activity, requestCode, resultCode, data);
        functionManager.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent) {
        unionManager.onNewIntent(intent);
        trackerManager.onNewIntent(intent);
        adManager.onNewIntent(intent);
        functionManager.onNewIntent(intent);
    }

    /**
     * As with onActivityResult, every manager gets every permission result.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        unionManager.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        trackerManager.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        adManager.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        functionManager.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }
}
