/*
 * Declares the function manager's calls with empty bodies: lifecycle and configuration hooks,
 * account binding, withdrawal, share and game-box calls. It implements no interface and keeps no
 * state, so every argument, including null, is accepted and discarded.
 */
package com.zenvovel.asdk.core.plugins.function.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.zenvovel.asdk.core.plugins.function.entity.GridItem;
import com.zenvovel.asdk.core.plugins.function.entity.ShareItem;
import com.zenvovel.asdk.core.plugins.function.entity.ShareParams;

import java.util.Map;

import org.json.JSONArray;

/**
 * Function manager in which every method does nothing. PluginManager falls back to it when the
 * function package is absent, so every call routed here is dropped.
 */
public class DefaultFunctionManager {

    /**
     * Ignores the config array, so none of its entries reaches a DefaultFunction.setParam.
     */
    public void setParam(JSONArray paramsArr) {
    }

    public void onAttachBaseContext(Context base) {
    }

    public void onApplicationOnCreate(Application application) {
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onTerminate(Application application) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void bindAccount(Activity activity, int platform, String state) {
    }

    /**
     * Takes a result map and a state but no Activity, unlike IFunction.bindAccountReq; here both
     * are discarded.
     */
    public void bindAccountReq(Map<String, Object> resultMap, String state) {
    }

    public void withdrawal(Activity activity) {
    }

    /**
     * Registered items are not kept, so nothing added here or through addShareItem can be shown or
     * run later.
     */
    public void addBindAccountItem(GridItem item) {
    }

    public void addShareItem(ShareItem shareItem) {
    }

    /**
     * No ShareItem is held to call, so shareParams never reaches any ShareCallback.
     */
    public void share(Activity activity, ShareParams shareParams) {
    }

    /**
     * The function is not stored, so later showGameBox and withdrawal calls have no box function
     * to forward to.
     */
    public void setCurBoxFunction(IFunction function) {
    }

    public void setPlayerId(String playerId) {
    }

    public void showGameBox(Activity activity) {
    }
}
