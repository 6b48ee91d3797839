package com.zenvovel.asdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.appsflyer.AppsFlyerLib;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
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
    private int afMark;

    @Before
    public void startSdk() {
        // The static app is the once-only guard. init comes first, then attachBaseContext before
        // onApplicationCreate, as the platform orders them.
        if (app == null) {
            app = RuntimeEnvironment.getApplication();
            ZenvovelCore.init(app, APP_ID, APP_KEY);
            ZenvovelCore.attachBaseContext(app);
            ZenvovelCore.onApplicationCreate(app);
        }
        // setup() takes the Activity through create, start and resume before the SDK's onCreate
        // sees it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZenvovelCore.onCreate(activity);
        // The mark is taken after onCreate, so earlier tests' events and this one's startup events
        // are left out. A test that calls onCreate twice more sees two c_start, not three.
        afMark = AppsFlyerLib.getInstance().getTrackedEvents().size();
    }

    /** The AppsFlyer events tracked since this test's activity was created, oldest first. */
    protected List<AppsFlyerLib.TrackedEvent> afEvents() {
        List<AppsFlyerLib.TrackedEvent> all = AppsFlyerLib.getInstance().getTrackedEvents();
        // This is a view of the shared list, and tracking more events invalidates it. Call again
        // rather than keep it.
        return all.subList(afMark, all.size());
    }

    protected List<String> afNames() {
        List<String> names = new ArrayList<>();
        for (AppsFlyerLib.TrackedEvent e : afEvents()) {
            names.add(e.name);
        }
        return names;
    }

    protected static void idleMain() {
        // Runs only the tasks due now; delayed ones need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits up to 10 s for work on OkHttp's or the SDK's threads, running the main looper. */
    protected static void await(BooleanSupplier cond) {
        // Uses a wall-clock deadline because the other threads run in real time, unlike the paused
        // main looper.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            idleMain();
            if (cond.getAsBoolean()) {
                return;
            }
            try {
                // The short sleep lets the other threads make progress between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met within 10 s");
    }
}
