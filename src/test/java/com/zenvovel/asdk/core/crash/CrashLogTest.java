/*
 * Checks the crash handler that is installed as the default uncaught-exception handler. An
 * uncaught exception is saved to internal storage as a PRE-prefixed JSON file. uploadCrashLog then
 * posts each saved file to the exception path and deletes it once the upload succeeds. When
 * uploads fail, the files stay but only the newest three are kept. clean runs before and after
 * each test, resetting the server and deleting any logs, so each test starts with none.
 */
package com.zenvovel.asdk.core.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zenvovel.asdk.SdkTestBase;
import com.zenvovel.asdk.core.util.GsonHelper;
import com.zenvovel.asdk.core.util.InternalStorageUtils;
import com.zenvovel.standin.server.FrameworkServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The CrashHandler that ZenvovelCore.init installs, and the upload init starts. */
@RunWith(RobolectricTestRunner.class)
public class CrashLogTest extends SdkTestBase {
    private static final String PRE = "ZenvovelSdkCrashLog-";
    private final FrameworkServer server = FrameworkServer.get();

    @Before
    @After
    public void clean() {
        FrameworkServer.reset();
        for (String name : crashLogs()) {
            app.deleteFile(name);
        }
    }

    @Test
    public void uncaughtExceptionIsSavedThenUploadedAndDeleted() throws Exception {
        // The handler must already be the default, or the thrown exception below would never be
        // saved.
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("boom", new ArithmeticException("root"));
        });
        // The default handler runs on the dying thread before it ends, so after join the log is
        // already written.
        thread.start();
        thread.join();

        List<String> logs = crashLogs();
        assertEquals(1, logs.size());
        // The file name is the prefix, 17 digits, then ".json".
        assertTrue(logs.get(0).matches(PRE + "\\d{17}\\.json"));
        JSONObject saved = new JSONObject(InternalStorageUtils.readStr(app, logs.get(0)));
        assertEquals("boom", saved.getString("message"));
        assertTrue(saved.getString("stack").contains("ArithmeticException: root"));

        // what init runs at the next start
        CrashHandler.getInstance().uploadCrashLog();
        await(() -> crashLogs().isEmpty());
        List<JSONObject> uploaded = server.requests(FrameworkServer.PATH_EXCEPTION);
        assertEquals(1, uploaded.size());
        // The uploaded body is exactly the saved JSON: message "boom", with the cause's text in
        // the stack.
        assertEquals(saved.toString(), uploaded.get(0).toString());
    }

    @Test
    public void failedUploadKeepsLogsAndOnlyTheNewestThreeStay() {
        // Seven logs whose 17-digit suffixes end in 1 to 7, so sorted order is also write order.
        for (int i = 1; i <= 7; i++) {
            String json = GsonHelper.getGson().toJson(new ExceptionInfo("crash " + i, "stack " + i));
            InternalStorageUtils.writeStr(app, json, PRE + "2024010100000000" + i + ".json");
        }
        FrameworkServer.fail(FrameworkServer.PATH_EXCEPTION, 500, "down");
        CrashHandler.getInstance().uploadCrashLog();
        // All seven uploads are tried and fail; trimming then leaves the three highest names, 5, 6
        // and 7.
        await(() -> server.requests(FrameworkServer.PATH_EXCEPTION).size() == 7 && crashLogs().size() == 3);
        assertEquals(Arrays.asList(PRE + "20240101000000005.json", PRE + "20240101000000006.json",
                PRE + "20240101000000007.json"), crashLogs());

        // With the server answering again, the three remaining logs upload and are deleted, which
        // gives three new requests after the reset.
        FrameworkServer.reset();
        CrashHandler.getInstance().uploadCrashLog();
        await(() -> crashLogs().isEmpty());
        assertEquals(3, server.requests(FrameworkServer.PATH_EXCEPTION).size());
    }

    /**
     * Sorted because the file listing has no guaranteed order; for equal-length digit names, text
     * order is numeric order.
     */
    private static List<String> crashLogs() {
        List<String> names = new ArrayList<>(InternalStorageUtils.getFileList(app, PRE));
        Collections.sort(names);
        return names;
    }
}
