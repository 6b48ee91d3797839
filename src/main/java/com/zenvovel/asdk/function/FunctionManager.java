/*
 * Singleton that builds a map of plugins from a JSON array of descriptors. It delegates sharing,
 * account binding, withdrawal, game box and player id calls to a FunctionHelper. onCreate records
 * the Activity that bindAccountReq uses later. onDestroy clears the helper's registered items and
 * forgets that Activity when it is the one being destroyed.
 */
package com.zenvovel.asdk.function;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenvovel.asdk.core.log.LogUtils;
import com.zenvovel.asdk.core.plugins.function.api.DefaultFunction;
import com.zenvovel.asdk.core.plugins.function.api.DefaultFunctionManager;
import com.zenvovel.asdk.core.plugins.function.api.IFunction;
import com.zenvovel.asdk.core.plugins.function.entity.GridItem;
import com.zenvovel.asdk.core.plugins.function.entity.ShareItem;
import com.zenvovel.asdk.core.plugins.function.entity.ShareParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads function plugins from configuration and fans every lifecycle callback out to them.
 * setParam must run before any lifecycle method, because functionMap is null until then.
 */
public class FunctionManager extends DefaultFunctionManager {
    private FunctionManager() {}
    /**
     * Its item lists and box function last across Activities. onDestroy empties only the item
     * lists.
     */
    private FunctionHelper functionHelper = new FunctionHelper();
    private static final class FunctionManagerHolder{
        private static final FunctionManager instance = new FunctionManager();
    }

    public static FunctionManager getInstance() {
        return FunctionManagerHolder.instance;
    }


    private Activity activity;
    /**
     * Keyed by class name, so two descriptors naming the same class leave one instance, built from
     * the later one. HashMap iteration order is unspecified, so plugins are not called in array
     * order.
     */
    private Map<String, IFunction> functionMap;
    @Override
    public void setParam(JSONArray paramsArr) {
        // Each call replaces the whole map, which drops plugins loaded by an earlier call.
        functionMap = new HashMap<>();
        String className = null;
        DefaultFunction function;
        JSONObject itemObject;
        // A null array leaves the map empty, and an empty array loops zero times.
        if(paramsArr == null || paramsArr.length() < 0){

        }else{
            for (int i = 0; i < paramsArr.length(); i++) {
                function = null;
                // A failure in one entry is printed and only that entry is skipped; the other
                // entries still load. Failures include a missing className, an unknown class, no
                // usable no-arg constructor, a class that is not a DefaultFunction, or an
                // exception thrown by its setParam.
                try {
                    itemObject = paramsArr.getJSONObject(i);
                    className = itemObject.getString("className");
                    if(TextUtils.isEmpty(className)) continue;
                    Class functionClass = Class.forName(className);
                    function = (DefaultFunction) functionClass.newInstance();
                    // Each plugin receives its whole descriptor object, className included.
                    function.setParam(itemObject);
                } catch (Exception e) {
                    e.printStackTrace();
                    function = null;
                }
                if(function != null && !TextUtils.isEmpty(className)){
                    functionMap.put(className,function);
                }
            }
        }
        LogUtils.d("setParam");
    }

    public Activity getActivity() {
        return activity;
    }

    // ==================== function ===================
    @Override
    public void bindAccount(Activity activity, int platform,String state) {
        functionHelper.bindAccount(activity,platform,state);
    }

    @Override
    public void bindAccountReq(Map<String, Object> resultMap, String state) {
        // Uses the Activity stored by onCreate, because this path has no Activity of its own.
        // Before onCreate, or once that Activity is destroyed, it passes null.
        functionHelper.bindAccountReq(activity,resultMap,state);
    }

    @Override
    public void withdrawal(Activity activity) {
        functionHelper.withdrawal(activity);
    }
    @Override
    public void addBindAccountItem(GridItem item) {
        functionHelper.addBindAccountItem(item);
    }

    @Override
    public void addShareItem(ShareItem shareItem) {
        functionHelper.addShareItem(shareItem);
    }

    @Override
    public void share(Activity activity, ShareParams shareParams) {
        functionHelper.share(activity,shareParams);
    }


    @Override
    public void setCurBoxFunction(IFunction function) {
        functionHelper.setCurBoxFunction(function);
    }

    @Override
    public void setPlayerId(String playerId) {
        functionHelper.setPlayerId(playerId);
    }

    @Override
    public void showGameBox(Activity activity) {
        functionHelper.showGameBox(activity);
    }

    // ================== define function =======================
    @Override
    public void onApplicationOnCreate(Application application) {
        for (IFunction function : functionMap.values())
            function.onApplicationOnCreate(application);
    }

    @Override
    public void onAttachBaseContext(Context base) {
        for (IFunction function : functionMap.values()) {
            function.onAttachBaseContext(base);
        }
    }

    @Override
    public void onResume(Activity activity) {
        for (IFunction function : functionMap.values()) {
            function.onResume(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        for (IFunction function : functionMap.values()) {
            function.onStop(activity);
        }
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        for (IFunction function : functionMap.values()) {
            function.onRequestPermissionsResult(activity,requestCode,permissions,grantResults);
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (IFunction function : functionMap.values()) {
            function.onActivityResult(activity,requestCode,resultCode,data);
        }
    }

    @Override
    public void onCreate(Activity activity) {
        // Stored before the plugins are notified, so a plugin that triggers bindAccountReq from
        // its own onCreate already sees this Activity.
        this.activity = activity;
        for (IFunction function : functionMap.values()) {
            function.onCreate(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        // Runs for every destroyed Activity, even one other than the stored Activity. Until items
        // are added again, share reports -100 and bindAccount reports error code 1.
        functionHelper.clear();
        // Compared by reference, so destroying some other Activity keeps the stored one.
        if (this.activity == activity) {
            this.activity = null;
        }
        for (IFunction function : functionMap.values()) {
            function.onDestroy(activity);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        for (IFunction function : functionMap.values()) {
            function.onNewIntent(intent);
        }
    }

    @Override
    public void onPause(Activity activity) {
        for (IFunction function : functionMap.values()) {
            function.onPause(activity);
        }
    }

    @Override
    public void onStart(Activity activity) {
        for (IFunction function : functionMap.values()) {
            function.onStart(activity);
        }
    }

    @Override
    public void onRestart(Activity activity) {
        for (IFunction function : functionMap.values()) {
            function.onRestart(activity);
        }
    }


}
