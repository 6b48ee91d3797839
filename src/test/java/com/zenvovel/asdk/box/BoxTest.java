/*
 * Drives the SDK's game box, withdrawal page, bind-account flow and APK download receiver under
 * Robolectric, against the in-process FrameworkServer. The server's per-path request records are
 * the main evidence of what the SDK asked for. Before each test, resetServer clears the server and
 * the BoxApis switches, and after each test ZenvovelCore.onDestroy drops the cached login, box URL
 * and bind items, so nothing carries over between tests. Tests flip BoxApis fields such as
 * boxChannel, showBox and showWithdraw to choose the server's answers. They then wait on
 * asynchronous work with await or idleMain before checking started intents, loaded URLs, toasts
 * and tracked events.
 */
package com.zenvovel.asdk.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.appsflyer.AppsFlyerLib;
import com.zenvovel.asdk.SdkTestBase;
import com.zenvovel.asdk.ZenvovelCore;
import com.zenvovel.asdk.box.archlybox.ABoxActivity;
import com.zenvovel.asdk.box.archlybox.ABoxJsInterface;
import com.zenvovel.asdk.box.withdrawal.WithdrawalActivity;
import com.zenvovel.asdk.box.withdrawal.WithdrawalJsInterface;
import com.zenvovel.asdk.box.yuwanbox.YuWanBoxActivity;
import com.zenvovel.asdk.box.yuwanbox.YuWanBoxJsInterface;
import com.zenvovel.asdk.core.plugins.function.entity.GridItem;
import com.zenvovel.asdk.function.FunctionListenerHelper;
import com.zenvovel.asdk.function.FunctionManager;
import com.zenvovel.standin.server.BoxApis;
import com.zenvovel.standin.server.FrameworkServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/** Bind account (server half), the game box, its screens, the download receiver and withdrawal. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BoxTest.ShadowApkDownloadManager.class)
public class BoxTest extends SdkTestBase {
    /**
     * The APK mime type. GAME_JSON gives it as the game's mime, and the tests check it on download
     * requests and on the install intent.
     */
    private static final String APK = "application/vnd.android.package-archive";
    /**
     * The box game's package. It is one segment of the expected download path, and the A box test
     * registers a launcher activity under it to make the game look installed.
     */
    private static final String GAME = "com.example.boxgame";
    /** One game of the A box list, as its page hands it to startDownload. */
    private static final String GAME_JSON = "{\"id\":7,\"index\":3,\"game_name\":\"Box Game\",\"game_summary\":\"fun\","
            + "\"package_name\":\"" + GAME + "\",\"md5\":\"md5a\",\"download_url\":"
            + "\"http://127.0.0.1/apk/game.apk\",\"size\":5,\"remark\":\"\",\"mime\":\"" + APK + "\","
            + "\"created_at\":\"\",\"updated_at\":\"\"}";

    /** The download manager's mime type of a download, which Robolectric's shadow lacks. */
    @Implements(DownloadManager.class)
    public static class ShadowApkDownloadManager extends ShadowDownloadManager {
        /**
         * Looks up the request the shadow recorded under this id and returns null if none was
         * enqueued. Because of String.valueOf, a request whose mime was never set gives the text
         * "null" rather than null.
         */
        @Implementation
        protected String getMimeTypeForDownloadedFile(long id) {
            DownloadManager.Request request = getRequest(id);
            return request == null ? null : String.valueOf(shadowOf(request).getMimeType());
        }
    }

    /**
     * One server instance shared by every test; reset clears its records but keeps the instance,
     * so requests() always reads the current test's calls.
     */
    private final FrameworkServer server = FrameworkServer.get();
    private String base;

    /**
     * Resets the server and the BoxApis switches before reading the base URL, because every
     * expected page URL is built from that base.
     */
    @Before
    public void resetServer() {
        FrameworkServer.reset();
        BoxApis.reset();
        base = server.getBaseUrl();
    }

    @After
    public void destroy() {
        // the game's onDestroy clears the box caches and the bind items
        ZenvovelCore.onDestroy(activity);
    }

    /**
     * Polls until the activity has started another one and returns that intent.
     * getNextStartedActivity consumes what it returns, so a second call yields the following
     * start, not the same one; the one-slot array carries the value out of the lambda.
     */
    private Intent awaitStarted(Activity from) {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Takes the first child of the content view as the page's WebView, so each screen must put its
     * WebView there or the cast fails.
     */
    private static WebView webView(Activity screen) {
        return (WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Finds the object the screen registered on its WebView under this JavaScript name, through
     * the shadow; it is null when nothing is registered under the name.
     */
    private static Object js(Activity screen, String name) {
        return shadowOf(webView(screen)).getJavascriptInterface(name);
    }

    /** The user id the last login answered, as the box request carries it. */
    private String userOfLastLogin() {
        // Throws an index error if no box request has been made yet.
        List<JSONObject> boxes = server.requests(BoxApis.PATH_GAME_BOX);
        return boxes.get(boxes.size() - 1).optString("user_id");
    }

    @Test
    public void showGameBoxOpensTheChannelsBoxOnTheServersUrlAndSkipsCachedSteps() {
        // With the default channel 1, the first call asks the server for config, login and box URL
        // in turn, and it opens ABoxActivity.
        FunctionManager.getInstance().showGameBox(activity);
        Intent intent = awaitStarted(activity);
        assertEquals(ABoxActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric records the start but does not launch it, so the captured intent is replayed
        // into a built activity to inspect its WebView.
        ABoxActivity box = Robolectric.buildActivity(ABoxActivity.class, intent).create().get();
        assertEquals(base + "box?channel=1&user_id=" + userOfLastLogin(), shadowOf(webView(box)).getLastLoadedUrl());
        assertTrue(js(box, "downloadJsInterface") instanceof ABoxJsInterface);

        // config, login and box URL are cached: the second call asks the server nothing
        FunctionManager.getInstance().showGameBox(activity);
        assertEquals(ABoxActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        // Each of the three paths must have been hit exactly once across both calls; passing the
        // path as the message names the one that differs.
        for (String path : new String[]{BoxApis.PATH_CONFIG, BoxApis.PATH_LOGIN, BoxApis.PATH_GAME_BOX}) {
            assertEquals(path, 1, server.requests(path).size());
        }

        // Clearing the caches makes the next call ask the server again; otherwise the cached
        // channel-1 URL would be reused and boxChannel would have no effect.
        ZenvovelCore.onDestroy(activity);
        // Channel 2 selects YuWanBoxActivity and appears as channel=2 in the box URL.
        BoxApis.boxChannel = 2;
        FunctionManager.getInstance().showGameBox(activity);
        intent = awaitStarted(activity);
        assertEquals(YuWanBoxActivity.class.getName(), intent.getComponent().getClassName());
        YuWanBoxActivity yuWan = Robolectric.buildActivity(YuWanBoxActivity.class, intent).create().get();
        assertEquals(base + "box?channel=2&user_id=" + userOfLastLogin(), shadowOf(webView(yuWan)).getLastLoadedUrl());
    }

    @Test
    public void boxSwitchedOffOrFailingIsAToast() {
        // With the box switched off, the call ends in a toast and no screen.
        BoxApis.showBox = false;
        FunctionManager.getInstance().showGameBox(activity);
        await(() -> "功能未开放，敬请期待".equals(ShadowToast.getTextOfLatestToast()));

        ZenvovelCore.onDestroy(activity);
        BoxApis.showBox = true;
        // A login failure gives a different toast. Earlier starts were never consumed in this
        // test, so the assertNull below proves that neither case opened a screen.
        FrameworkServer.fail(BoxApis.PATH_LOGIN, 20002, "no device id");
        FunctionManager.getInstance().showGameBox(activity);
        await(() -> "用户ID获取失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withdrawalOpensThePageOnWithdrawUrlAndGivesTheLoginToken() {
        // Opens the withdrawal page on base + "withdraw?app_id=" + APP_ID without a game-box
        // request, as the zero count below confirms.
        FunctionManager.getInstance().withdrawal(activity);
        Intent intent = awaitStarted(activity);
        assertEquals(WithdrawalActivity.class.getName(), intent.getComponent().getClassName());
        WithdrawalActivity page = Robolectric.buildActivity(WithdrawalActivity.class, intent).create().get();
        assertEquals(base + "withdraw?app_id=" + APP_ID, shadowOf(webView(page)).getLastLoadedUrl());

        // The token the page reads through its JavaScript interface is a login token; the server
        // decodes its subject as "user:<id>".
        String token = ((WithdrawalJsInterface) js(page, "withdrawalJsInterface")).getToken();
        assertTrue(server.tokenSubject(token).startsWith("user:"));
        assertEquals(0, server.requests(BoxApis.PATH_GAME_BOX).size());

        // After the switch goes off and the caches are cleared, the withdrawal call ends in a
        // toast instead of the page.
        BoxApis.showWithdraw = false;
        ZenvovelCore.onDestroy(activity);
        FunctionManager.getInstance().withdrawal(activity);
        await(() -> "功能未开放，敬请期待".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bindingFromTheWithdrawalPageReachesTheServerAndThePage() throws Exception {
        // A one-slot array so the loop can change which auth code the bind callback reports on
        // each pass.
        String[] authCode = new String[1];
        // The bind item for scene 1 acts as a login plugin that succeeds at once, reporting the
        // current code through the auth callback registered under the item's state.
        FunctionManager.getInstance().addBindAccountItem(new GridItem.Builder().scene(1).gridCallback(item -> {
            // a login plugin's authorization result
            Map<String, Object> result = new HashMap<>();
            result.put("auth_code", authCode[0]);
            result.put("social_channel", 1);
            result.put("state", "req-1");
            FunctionListenerHelper.getInstance().getAuthCallback(item.getState()).onSuccess(result);
        }).build());
        // setup runs the full lifecycle, so the page is live when bindAccount is called.
        ActivityController<WithdrawalActivity> controller = Robolectric.buildActivity(WithdrawalActivity.class).setup();
        WebView web = webView(controller.get());
        WithdrawalJsInterface js = (WithdrawalJsInterface) js(controller.get(), "withdrawalJsInterface");

        // nanoTime makes the code differ from run to run.
        String code = "code-" + System.nanoTime();
        JSONObject[] results = new JSONObject[3];
        // Three binds: the first two send the same code, and the third sends an empty one.
        // Expected results are first_bind true, then the same user with first_bind false, then
        // code 20005 with bind_result false.
        for (int i = 0; i < 3; i++) {
            authCode[0] = i < 2 ? code : "";
            js.bindAccount(1);
            // The page receives each result as a javascript: URL that calls
            // WithdrawDeposit.onBindFinished with a JSON argument.
            await(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:WithdrawDeposit.onBindFinished("));
            String url = shadowOf(web).getLastLoadedUrl();
            // Cuts out the argument between the first '(' and the final character. For example,
            // "javascript:WithdrawDeposit.onBindFinished({...})" gives "{...}".
            results[i] = new JSONObject(url.substring(url.indexOf('(') + 1, url.length() - 1));
            // Loading a blank page ensures the next await cannot match the previous result's URL.
            web.loadUrl("about:blank");
        }
        assertEquals(code, server.requests(BoxApis.PATH_SOCIAL_LOGIN).get(0).optString("auth_code"));
        String userId = results[0].getJSONObject("data").getString("user_id");
        // The social-login request carries the login token of the same user the page was given.
        assertEquals("user:" + userId, server.tokenSubject(server.requests(BoxApis.PATH_SOCIAL_LOGIN).get(0).optString("token")));
        assertTrue(results[0].getJSONObject("data").getBoolean("first_bind"));
        assertEquals(userId, results[1].getJSONObject("data").getString("user_id"));
        assertFalse(results[1].getJSONObject("data").getBoolean("first_bind"));
        assertEquals(20005, results[2].getInt("code"));
        assertFalse(results[2].getJSONObject("data").getBoolean("bind_result"));
        controller.destroy();
    }

    @Test
    public void setPlayerIdClearsTheLoginAndBoxCaches() {
        // The first box call fills the config, login and box caches.
        FunctionManager.getInstance().showGameBox(activity);
        awaitStarted(activity);
        String firstUser = userOfLastLogin();
        // The reset zeroes the request counts, so the checks below see only what happens after
        // setPlayerId.
        FrameworkServer.reset();

        FunctionManager.getInstance().setPlayerId("player-2");
        FunctionManager.getInstance().showGameBox(activity);
        awaitStarted(activity);
        // No config request shows that setPlayerId leaves the config cache in place. A new login
        // carrying "player-2" and a different user id shows that the login and box caches were
        // dropped.
        assertEquals(0, server.requests(BoxApis.PATH_CONFIG).size());
        assertEquals("player-2", server.requests(BoxApis.PATH_LOGIN).get(0).optString("player_id"));
        assertFalse(firstUser.equals(userOfLastLogin()));
    }

    @Test
    public void aBoxDownloadsIntoMd5PackageIndexPathOrOpensTheInstalledGame() {
        // Built with no intent, because startDownload takes everything it needs from the game
        // JSON.
        ABoxActivity box = Robolectric.buildActivity(ABoxActivity.class).create().get();
        ABoxJsInterface js = (ABoxJsInterface) js(box, "downloadJsInterface");
        ShadowDownloadManager downloads = shadowOf((DownloadManager) box.getSystemService(Context.DOWNLOAD_SERVICE));
        js.startDownload(GAME_JSON);
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        File target = new File(box.getExternalFilesDir("Download"), "md5a/" + GAME + "/3/game.apk");
        assertEquals(Uri.fromFile(target), shadowOf(request).getDestination());
        assertEquals(APK, shadowOf(request).getMimeType());
        // Tracked event names in order: the click event is followed by the start event.
        List<String> names = afNames();
        assertEquals("box_download_start", names.get(names.size() - 1));
        assertEquals("box_download_click", names.get(names.size() - 2));

        // A launcher activity registered under GAME makes the game count as installed.
        ComponentName launcher = new ComponentName(GAME, GAME + ".Main");
        shadowOf(box.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(box.getPackageManager()).addIntentFilterForActivity(launcher, main);
        // With the game installed, startDownload launches it instead of downloading. The request
        // count stays at 1, and the page is told downloadFinished with the game's md5.
        js.startDownload(GAME_JSON);
        // Runs the pending main-thread work before the started activity and the evaluated
        // JavaScript are checked.
        idleMain();
        assertEquals(launcher, shadowOf(box).getNextStartedActivity().getComponent());
        assertEquals("ops_download.downloadFinished(\"md5a\")", shadowOf(webView(box)).getLastEvaluatedJavascript());
        assertEquals(1, downloads.getRequestCount());
    }

    @Test
    public void receiverInstallsAFinishedApkThroughTheFileProvider() throws Exception {
        // this test's Application, whose manifest receivers hear the broadcast
        Application application = activity.getApplication();
        // Finishes with a real five-byte file at Download/md5r/<package>/4/game.apk. The finish
        // event below reports md5 "md5r", the package, index 4 and size 5L, matching the path
        // segments and the bytes written.
        DownloadManager manager = (DownloadManager) application.getSystemService(Context.DOWNLOAD_SERVICE);
        File apk = new File(application.getExternalFilesDir("Download"), "md5r/" + GAME + "/4/game.apk");
        apk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[]{1, 2, 3, 4, 5});
        }
        // Enqueueing through the shadow records the request with its mime and destination, and the
        // returned id ties the completion broadcast to it.
        long id = manager.enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1/apk/game.apk"))
                .setMimeType(APK).setDestinationUri(Uri.fromFile(apk)));
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);

        // not yet allowed to install: the settings page that allows it
        shadowOf(application.getPackageManager()).setCanRequestPackageInstalls(false);
        // With installs not yet allowed, the finished download leads to the unknown-sources
        // settings page.
        application.sendBroadcast(done);
        idleMain();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(application).getNextStartedActivity().getAction());

        // Once installs are allowed, the same broadcast gives an ACTION_VIEW intent. It carries a
        // content URI from the "<package>.fileProvider" authority and a read grant so the
        // installer can open the file.
        shadowOf(application.getPackageManager()).setCanRequestPackageInstalls(true);
        application.sendBroadcast(done);
        idleMain();
        Intent install = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(APK, install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals(application.getPackageName() + ".fileProvider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // The last two tracked events are the finish event followed by the install event.
        List<AppsFlyerLib.TrackedEvent> events = afEvents();
        AppsFlyerLib.TrackedEvent finish = events.get(events.size() - 2);
        assertEquals("box_download_finish", finish.name);
        assertEquals("box_download_install", events.get(events.size() - 1).name);
        assertEquals("md5r", finish.values.get("md5"));
        assertEquals(GAME, finish.values.get("package_name"));
        assertEquals(4, finish.values.get("index"));
        assertEquals(5L, finish.values.get("size"));
    }

    @Test
    public void yuWanBoxAnswersIsInstallAndDownloadsOnStartDownloadTask() {
        YuWanBoxActivity box = Robolectric.buildActivity(YuWanBoxActivity.class).create().get();
        // The YuWan page's interface is registered under the name "android".
        YuWanBoxJsInterface js = (YuWanBoxJsInterface) js(box, "android");
        // isInstall checks installed packages: an unknown package is false, and the app's own
        // package is true.
        assertFalse(js.isInstall("com.example.notthere"));
        assertTrue(js.isInstall(box.getPackageName()));

        // The task JSON has no md5 or index, so the path uses the fixed segment yu_wan_box_md5 and
        // index 0, with the file name taken from the download URL.
        js.startDownloadTask("{\"downloadUrl\":\"http://127.0.0.1/apk/yw.apk\",\"appName\":\"YW\",\"packageName\":\"com.example.yw\"}",
                "ACTION_START");
        ShadowDownloadManager downloads = shadowOf((DownloadManager) box.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        File target = new File(box.getExternalFilesDir("Download"), "yu_wan_box_md5/com.example.yw/0/yw.apk");
        assertEquals(Uri.fromFile(target), shadowOf(downloads.getRequest(0)).getDestination());
    }
}
