package com.zenvovel.asdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Starts the SDK once per JVM as a game's Application does (the sandbox, and so every singleton,
 * is shared by all test classes), then gives each test a created Activity that the SDK has seen.
 */
public abstract class SdkTestBase {
    public static final int APP_ID = 1001;
    public static final String APP_KEY = "zenvovel-test-key";

    /** The Application the SDK was started with. */
    protected static Application app;
    protected Activity activity;

    @Before
    public void startSdk() {
        if (app == null) {
            app = RuntimeEnvironment.getApplication();
            ZenvovelCore.init(app, APP_ID, APP_KEY);
            ZenvovelCore.attachBaseContext(app);
            ZenvovelCore.onApplicationCreate(app);
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZenvovelCore.onCreate(activity);
    }

    protected static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits up to 10 s for work on OkHttp's or the SDK's threads, running the main looper. */
    protected static void await(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            idleMain();
            if (cond.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met within 10 s");
    }
}
