/*
 * Checks that CoreNetControl.init posts the device ids to the init path and turns the answer into
 * an InitResult or a failure callback. Cases cover a bad response signature, a server error code,
 * a helper with no MSA implementation, and a phone-state grant that brings the IMEI back. The
 * server is reset after each test so failures set in one test do not affect the next.
 */
package com.zenvovel.asdk.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zenvovel.asdk.SdkTestBase;
import com.zenvovel.asdk.core.msa.MiitHelper;
import com.zenvovel.asdk.core.net.init.InitCallback;
import com.zenvovel.asdk.core.net.init.InitResult;
import com.zenvovel.asdk.core.util.AppMsgHelper;
import com.zenvovel.standin.server.FrameworkServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

/** Device ids, network half: CoreNetControl.init posts the device ids to api/init and reads its answer. */
@RunWith(RobolectricTestRunner.class)
public class CoreNetControlTest extends SdkTestBase {
    private final FrameworkServer server = FrameworkServer.get();

    /**
     * Slot 0 holds the InitResult on success or the error code on failure, and slot 1 holds the
     * failure message; tests wait for slot 0 to fill.
     */
    private final Object[] outcome = new Object[2];
    private final InitCallback callback = new InitCallback() {
        @Override
        public void onSuccess(InitResult initResult) {
            outcome[0] = initResult;
        }

        @Override
        public void onFail(int code, String msg) {
            outcome[0] = code;
            outcome[1] = msg;
        }
    };

    @After
    public void resetServer() {
        FrameworkServer.reset();
    }

    @Test
    public void initSendsTheIdsAndGetsInitResult() throws Exception {
        // Waits until MiitHelper has an oaid, so the request below carries a non-empty one to
        // compare.
        await(() -> !TextUtils.isEmpty(MiitHelper.getInstance().getOaid()));
        CoreNetControl.init(callback);
        await(() -> outcome[0] != null);

        InitResult result = (InitResult) outcome[0];
        List<JSONObject> requests = server.requests(FrameworkServer.PATH_INIT);
        JSONObject request = requests.get(requests.size() - 1);
        String oaid = MiitHelper.getInstance().getOaid();
        assertEquals(oaid, request.getString("oaid"));
        assertEquals(APP_ID, request.getInt("app_id"));
        // The init token's subject is "init:<app id>:<oaid>", which ties the token to this app and
        // device.
        assertEquals("init:" + APP_ID + ":" + oaid, server.tokenSubject(result.getInit_token()));
        assertTrue(result.isAf_switch());
        assertTrue(result.getTime() > 0);
    }

    @Test
    public void badSignatureAndServerErrorsReachTheCallback() {
        // A badly signed response is reported as CODE_SIGN_FAIL, not as success.
        FrameworkServer.signBadly(FrameworkServer.PATH_INIT);
        CoreNetControl.init(callback);
        await(() -> outcome[0] != null);
        assertEquals(OkHttpUtil.HttpListener.CODE_SIGN_FAIL, outcome[0]);

        FrameworkServer.reset();
        FrameworkServer.fail(FrameworkServer.PATH_INIT, 20001, "app closed");
        // Clears the slot so the await waits for this call's outcome instead of the previous one.
        outcome[0] = null;
        CoreNetControl.init(callback);
        await(() -> outcome[0] != null);
        assertEquals(20001, outcome[0]);
        assertEquals("app closed", outcome[1]);
        // The error came from the server, so a request was actually sent.
        assertFalse(server.requests(FrameworkServer.PATH_INIT).isEmpty());
    }

    @Test
    public void withoutAnMsaImplementationTheRequestStillGoesOut() throws Exception {
        // Clears the private imp field through reflection to simulate no MSA implementation, and
        // restores it in the finally block so later tests keep it.
        Field imp = MiitHelper.class.getDeclaredField("imp");
        imp.setAccessible(true);
        Object loaded = imp.get(MiitHelper.getInstance());
        imp.set(MiitHelper.getInstance(), null);
        try {
            CoreNetControl.init(callback);
            await(() -> outcome[0] != null);
        } finally {
            imp.set(MiitHelper.getInstance(), loaded);
        }
        assertTrue(outcome[0] instanceof InitResult);
    }

    @Test
    public void phoneStateGrantReadsTheImeiAgain() {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The first reads happen without permission.
        shadowOf(tm).setReadPhoneStatePermission(false);
        AppMsgHelper msg = AppMsgHelper.getInstance();
        msg.getDeviceId();
        msg.getImei();

        shadowOf(tm).setReadPhoneStatePermission(true);
        shadowOf(tm).setDeviceId("861234567890123");
        // After the grant callback, both getImei and getDeviceId return the id set after those
        // first reads.
        msg.onPermissionReadPhoneStateGranted();
        assertEquals("861234567890123", msg.getImei());
        assertEquals("861234567890123", msg.getDeviceId());
    }
}
