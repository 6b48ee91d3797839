/*
 * Plugs the box SDK into the default function set. setParam registers this object as
 * FunctionManager's current box function, and each other override forwards its arguments to the
 * matching ZenvovelBoxSdk call before running the DefaultFunction version, so the box SDK always
 * acts first.
 */
package com.zenvovel.asdk.functionsdk.archlybox;

import android.app.Activity;

import com.zenvovel.asdk.box.ZenvovelBoxSdk;
import com.zenvovel.asdk.core.log.LogUtils;
import com.zenvovel.asdk.core.plugins.function.api.DefaultFunction;
import com.zenvovel.asdk.function.FunctionManager;

import java.util.Map;

import org.json.JSONObject;

/**
 * Each override calls ZenvovelBoxSdk first, then the default implementation.
 */
public class ZenvovelBoxFunction extends DefaultFunction {
    
    @Override
    public void setParam(JSONObject param) {
        LogUtils.d("setParam");
        // Registration happens before super.setParam, so the manager already points at this
        // instance while the default handles the parameters.
        FunctionManager.getInstance()
                       .setCurBoxFunction(this);
        super.setParam(param);
    }
    
    @Override
    public void setPlayerId(String playerId) {
        ZenvovelBoxSdk.setPlayerId(playerId);
        super.setPlayerId(playerId);
    }
    
    @Override
    public void showGameBox(Activity activity) {
        ZenvovelBoxSdk.showBox(activity);
        super.showGameBox(activity);
    }
    
    @Override
    public void withdrawal(Activity activity) {
        ZenvovelBoxSdk.withdrawal(activity);
        super.withdrawal(activity);
    }
    
    @Override
    public void bindAccountReq(Activity activity, Map<String, Object> params, String state) {
        ZenvovelBoxSdk.bindAccountReq(activity, params, state);
        super.bindAccountReq(activity, params, state);
    }
    
    @Override
    public void onDestroy(Activity activity) {
        // Box SDK state is cleared before the default teardown runs for the activity.
        ZenvovelBoxSdk.clear();
        super.onDestroy(activity);
    }
}
