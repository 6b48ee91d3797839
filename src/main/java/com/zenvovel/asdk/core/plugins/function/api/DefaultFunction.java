/*
 * Implements each IFunction method with an empty body and adds setParam, which IFunction lacks, so
 * config can be passed only through a reference typed as DefaultFunction or a subclass.
 */
package com.zenvovel.asdk.core.plugins.function.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

import org.json.JSONObject;

/**
 * Base IFunction whose hooks all do nothing, so a function plugin overrides only what it handles.
 * FunctionManager creates subclasses by class name and hands each its config entry through
 * setParam.
 */
public class DefaultFunction implements IFunction {

    /**
     * Not an override: IFunction has no setParam, so a caller holding only an IFunction cannot
     * reach it. The default ignores params, including null.
     */
    public void setParam(JSONObject params) {
    }

    @Override
    public void onAttachBaseContext(Context base) {
    }

    @Override
    public void onApplicationOnCreate(Application application) {
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * Ignores the id, so a subclass that needs the player id has to override this.
     */
    @Override
    public void setPlayerId(String playerId) {
    }

    @Override
    public void showGameBox(Activity activity) {
    }

    @Override
    public void withdrawal(Activity activity) {
    }

    /**
     * Drops the request; nothing is called back with params or state unless a subclass overrides
     * this.
     */
    @Override
    public void bindAccountReq(Activity activity, Map<String, Object> params, String state) {
    }
}
