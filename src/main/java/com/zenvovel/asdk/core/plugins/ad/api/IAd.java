/*
 * Declares the callbacks an ad plugin receives, following the application and activity lifecycle
 * from base-context attachment to destruction, plus activity results, new intents and permission
 * results.
 */
package com.zenvovel.asdk.core.plugins.ad.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

/**
 * Lifecycle callbacks that AdManager forwards to every configured ad plugin.
 */
public interface IAd {

    void onAttachBaseContext(Context context);

    void onApplicationOnCreate(Application application);

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * Unlike the activity callbacks, this one gets just the Intent, so a plugin that needs the
     * Activity here has to use one it kept from an earlier call.
     */
    void onNewIntent(Intent intent);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
