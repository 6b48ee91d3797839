/*
 * Supplies an IUnion whose every method is inert: each isSupport query answers false, getBindInfo
 * answers an empty array, and every login, pay, bind, parameter and lifecycle callback has an
 * empty body. With no state and no side effects, its methods can be called in any order, any
 * number of times, with no setup first.
 */
package com.zenvovel.asdk.core.plugins.union.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.zenvovel.asdk.core.plugins.analytics.entity.EventData;
import com.zenvovel.asdk.core.plugins.analytics.entity.RoleInfo;
import com.zenvovel.asdk.core.plugins.union.entity.BindUserInfo;
import com.zenvovel.asdk.core.plugins.union.entity.OrderInfo;
import com.zenvovel.asdk.core.plugins.union.entity.PreOrderResult;

import org.json.JSONArray;
import org.json.JSONObject;

public class DefaultUnion implements IUnion {
    @Override
    public boolean isSupportExitDialog() {
        // Matches exit below, whose body is empty, so a false answer here fits the absence of any
        // exit behaviour.
        return false;
    }

    @Override
    public void exit(Activity activity) {

    }

    /**
     * All four arguments, preOrderResult included, are ignored; no payment starts and no result is
     * reported back.
     */
    @Override
    public void pay(Activity activity, OrderInfo data, RoleInfo roleInfo, PreOrderResult preOrderResult) {

    }

    @Override
    public void submitRoleInfoByEvent(EventData eventData) {

    }

    @Override
    public boolean isSupportBind() {
        return false;
    }

    @Override
    public void bind(int bindType) {
    }

    @Override
    public BindUserInfo[] getBindInfo() {
        // A new zero-length array instead of null, so a caller can iterate the result without a
        // null check.
        return new BindUserInfo[0];
    }

    @Override
    public boolean isSupportUserCenter() {
        return false;
    }

    @Override
    public void enterUserCenter(Activity activity) {

    }

    @Override
    public boolean isSupportFreeLogin() {
        return false;
    }

    @Override
    public void freeLogin(Activity activity) {

    }

    /**
     * This hook and the lifecycle hooks after it take whatever the host forwards and drop it;
     * nothing is recorded between calls.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onApplicationOnCreate(Application application) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onTerminate(Application application) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onAttachBaseContext(Context context) {

    }

    @Override
    public void onCreate(Activity activity) {

    }

    /**
     * Both setParam overloads discard their input, so no configuration is kept for later calls.
     */
    @Override
    public void setParam(JSONArray data) {

    }

    @Override
    public void setParam(JSONObject data) {

    }

    @Override
    public void logout(Activity activity) {

    }

    @Override
    public void login(Activity activity) {

    }
}
