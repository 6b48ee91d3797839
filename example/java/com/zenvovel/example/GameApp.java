package com.zenvovel.example;

import android.app.Application;
import android.content.Context;

import com.zenvovel.asdk.ZenvovelCore;

/**
 * A game's Application: starts the SDK with the game's app id and key and hands it the
 * Application's lifecycle.
 */
public class GameApp extends Application {
    public static final int APP_ID = 2001;
    public static final String APP_KEY = "example-game-key";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ZenvovelCore.init(this, APP_ID, APP_KEY);
        ZenvovelCore.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ZenvovelCore.onApplicationCreate(this);
    }
}
