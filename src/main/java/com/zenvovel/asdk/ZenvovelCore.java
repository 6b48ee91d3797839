package com.zenvovel.asdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.zenvovel.asdk.core.plugins.PluginManager;

/**
 * SDK入口类
 */
public class ZenvovelCore {

    /**
     * 初始化
     */
    public static void init(Context context, int appId, String appKey) {
        // appId and appKey are forwarded unchanged to the PluginManager singleton.
        PluginManager.getInstance().init(context, appId, appKey);
    }

    /**
     * 设置Context
     */
    public static void attachBaseContext(Context base) {
        // This is meant for the host Application's attachBaseContext, which runs before
        // onApplicationCreate.
        PluginManager.getInstance().onAttachBaseContext(base);
    }

    /**
     * Application onCreate入口
     */
    public static void onApplicationCreate(Application app) {
        // Every lifecycle hook below forwards to PluginManager with the same Activity or
        // Application it receives.
        PluginManager.getInstance().onApplicationOnCreate(app);
    }

    /**
     * Application onTerminate
     * 程序结束时触发
     * 仅供模拟器调试使用,这个API并不会被真机执行
     * 如果希望在程序终止时执行一些清理工作，如保存数据内容等。建议在此执行相应操作
     * 但是不能保证一定会在程序终止时被运行
     */
    public static void onTerminate(Application app) {
        // Since this may never run, nothing that must persist should depend on it.
        PluginManager.getInstance().onTerminate(app);
    }

    /**
     * 切换横竖屏
     */
    public static void onConfigurationChanged(Configuration configuration) {
        // Only the new Configuration is passed; no Activity is attached.
        PluginManager.getInstance().onConfigurationChanged(configuration);
    }

    /**
     * Activity onCreate入口
     */
    public static void onCreate(Activity activity) {
        PluginManager.getInstance().onCreate(activity);
    }

    /**
     * 页面被启动
     */
    public static void onStart(Activity activity) {
        PluginManager.getInstance().onStart(activity);
    }


    /**
     * 页面被复用
     */
    public static void onRestart(Activity activity) {
        PluginManager.getInstance().onRestart(activity);
    }

    /**
     * 页面可见
     */
    public static void onResume(Activity activity) {
        PluginManager.getInstance().onResume(activity);
    }

    /**
     * 页面被暂停
     */
    public static void onPause(Activity activity) {
        PluginManager.getInstance().onPause(activity);
    }

    /**
     * 页面停止
     */
    public static void onStop(Activity activity) {
        PluginManager.getInstance().onStop(activity);
    }

    /**
     * Activity onDestroy
     * 页面销毁
     */
    public static void onDestroy(Activity activity) {
        PluginManager.getInstance().onDestroy(activity);
    }


    /**
     * onActivityResult
     * 在Activity中requestCode的范围不要大于65535, 否则可能会导致requestPermission方法中raise java.lang.IllegalArgumentException
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // The arguments are forwarded unchanged, so the requestCode limit above still applies.
        PluginManager.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * onNewIntent
     * 页面复用 新的intent
     */
    public static void onNewIntent(Intent intent) {
        // Unlike the other Activity hooks, this passes only the Intent.
        PluginManager.getInstance().onNewIntent(intent);
    }


    /**
     * 权限回调
     *
     * @param requestCode  requestCode 请求码
     * @param permissions  permissions 需要申请的权限
     * @param grantResults 权限请求结果
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // The permissions and grantResults arrays are passed through as received.
        PluginManager.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }


}
