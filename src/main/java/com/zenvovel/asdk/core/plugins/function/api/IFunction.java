package com.zenvovel.asdk.core.plugins.function.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

/**
 * A function plugin as FunctionManager and FunctionHelper drive it: the lifecycle calls the
 * manager fans out, and the box calls routed to the current box function.
 */
public interface IFunction {

    void onAttachBaseContext(Context base);

    void onApplicationOnCreate(Application application);

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    /**
     * The calls below go to the current box function only, not to every plugin as the lifecycle
     * calls do.
     */
    void setPlayerId(String playerId);

    void showGameBox(Activity activity);

    void withdrawal(Activity activity);

    /**
     * Takes the Activity along with the params, unlike the manager's bindAccountReq, which has
     * none.
     */
    void bindAccountReq(Activity activity, Map<String, Object> params, String state);
}
