/*
 * Drives FunctionManager's share and bind-account requests under Robolectric and checks which path
 * each request takes by the order of strings the callbacks append to one list. A nonzero scene
 * runs the registered item with that scene. Scene 0 opens a dialog listing the matching items. A
 * request that nothing can serve reports a fail code to its listener. FunctionManager is a
 * singleton, so items registered in one test stay until the @After teardown.
 */
package com.zenvovel.asdk.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.GridView;
import android.widget.TextView;

import com.zenvovel.asdk.SdkTestBase;
import com.zenvovel.asdk.ZenvovelCore;
import com.zenvovel.asdk.core.plugins.function.entity.GridItem;
import com.zenvovel.asdk.core.plugins.function.entity.ShareItem;
import com.zenvovel.asdk.core.plugins.function.entity.ShareParams;
import com.zenvovel.asdk.core.plugins.function.listener.ShareListener;
import com.zenvovel.asdk.function.auth.entity.AccountInfo;
import com.zenvovel.asdk.function.auth.listener.BindAccountListener;
import com.zenvovel.asdk.function.auth.ui.BindAccountDialog;
import com.zenvovel.asdk.function.share.ShareDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Share and the front half of bind account, through FunctionManager. */
@RunWith(RobolectricTestRunner.class)
public class FunctionManagerTest extends SdkTestBase {

    /**
     * Every callback in these tests appends here, so one equality check covers both what ran and
     * in what order; JUnit builds a fresh list for each test method.
     */
    private final List<String> events = new ArrayList<>();

    @After
    public void destroy() {
        // the game's onDestroy drops the registered items, so each test starts without any
        ZenvovelCore.onDestroy(activity);
    }

    /** A share plugin's item: records "content:scene:text" when it shares. */
    private ShareItem shareItem(int scene, String content, int... types) {
        ShareItem.Builder builder = new ShareItem.Builder().scene(scene).content(content)
                .shareCallback(p -> events.add(content + ":" + p.getScene() + ":" + p.getText()));
        // Each shareType call adds a type rather than replacing one: WeChat, built with 1 and 2,
        // still shows in the type 1 dialog below.
        for (int type : types) {
            builder.shareType(type);
        }
        return builder.build();
    }

    private ShareParams params(int scene, int type) {
        return new ShareParams.Builder().scene(scene).shareType(type).text("hi").shareListener(new ShareListener() {
            @Override
            public void onSuccess() {
                events.add("success");
            }

            @Override
            public void onFail(int errorCode, String message) {
                events.add("fail " + errorCode);
            }

            @Override
            public void onCancel() {
                events.add("cancel");
            }
        }).build();
    }

    private static String cellText(GridView gv, int position, int tvId) {
        return ((TextView) gv.getAdapter().getView(position, null, gv).findViewById(tvId)).getText().toString();
    }

    @Test
    public void shareRunsSceneItemOrDialogOfItemsForType() {
        FunctionManager fm = FunctionManager.getInstance();
        fm.addShareItem(shareItem(1, "WeChat", 1, 2));
        fm.addShareItem(shareItem(2, "QQ", 2));
        fm.addShareItem(shareItem(3, "SMS", 1));

        // QQ is registered only for type 2, yet scene 2 with type 1 runs it, so a nonzero scene
        // picks the item by scene alone; the list holds nothing else, so the manager itself calls
        // no listener method here.
        fm.share(activity, params(2, 1));
        assertEquals(Arrays.asList("QQ:2:hi"), events);

        // Scene 0 lists the items that have type 1, in the order they were added: WeChat, then
        // SMS, with QQ left out.
        fm.share(activity, params(0, 1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog && dialog.isShowing());
        GridView gv = dialog.findViewById(R.id.zenvovel_asdk_plugin_dialog_share_gv);
        assertEquals(2, gv.getAdapter().getCount());
        assertEquals("WeChat", cellText(gv, 0, R.id.zenvovel_asdk_plugin_item_share_tv));
        assertEquals("SMS", cellText(gv, 1, R.id.zenvovel_asdk_plugin_item_share_tv));
        // Clicking position 1 runs SMS with scene 3, which is the item's scene rather than the
        // request's 0, and closes the dialog.
        gv.performItemClick(null, 1, 1);
        assertEquals("SMS:3:hi", events.get(1));
        assertFalse(dialog.isShowing());

        // Type 2 lists WeChat and QQ; the cancel button leads to onCancel, and idleMain drains the
        // main looper before the dialog and the list are checked.
        fm.share(activity, params(0, 2));
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.zenvovel_asdk_plugin_dialog_cancel_tv).performClick();
        idleMain();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("QQ:2:hi", "SMS:3:hi", "cancel"), events);
    }

    @Test
    public void shareErrors() {
        FunctionManager fm = FunctionManager.getInstance();
        fm.addShareItem(shareItem(1, "WeChat", 1));
        // With an item present, an unmatched type gives -101 and an unmatched scene gives -102.
        fm.share(activity, params(0, 5));
        fm.share(activity, params(7, 1));
        // Once onDestroy has dropped every item, even the scene that matched before gives -100.
        ZenvovelCore.onDestroy(activity);
        fm.share(activity, params(1, 1));
        assertEquals(Arrays.asList("fail -101", "fail -102", "fail -100"), events);
    }

    @Test
    public void bindAccountRunsItemOrDialogOrFails() {
        FunctionListenerHelper.getInstance().putBindAccountListener("s1", new BindAccountListener() {
            @Override
            public void onSuccess(AccountInfo accountInfo) {
                events.add("bound");
            }

            @Override
            public void onFail(int platform, int errCode, String msg) {
                events.add("fail " + platform + " " + errCode);
            }
        });
        FunctionManager fm = FunctionManager.getInstance();
        // Before any item is added, the listener for state s1 gets platform 5 with code 1.
        fm.bindAccount(activity, 5, "s1");
        for (int scene = 5; scene <= 6; scene++) {
            fm.addBindAccountItem(new GridItem.Builder().scene(scene).content("login" + scene)
                    .gridCallback(item -> events.add(item.getContent() + ":" + item.getState())).build());
        }
        // The item's state comes from the request: scene 6 runs login6 with s1, while unknown
        // scene 9 fails with code 2.
        fm.bindAccount(activity, 6, "s1");
        fm.bindAccount(activity, 9, "s1");

        // State s2 has no listener, yet scene 0 still opens the dialog, and the chosen item
        // carries s2.
        fm.bindAccount(activity, 0, "s2");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BindAccountDialog && dialog.isShowing());
        GridView gv = dialog.findViewById(R.id.zenvovel_asdk_plugin_dialog_bind_login_gv);
        assertEquals(2, gv.getAdapter().getCount());
        assertEquals("login5", cellText(gv, 0, R.id.zenvovel_asdk_plugin_grid_item_tv));
        gv.performItemClick(null, 0, 0);
        assertFalse(dialog.isShowing());

        // a login plugin's failed authorization reaches the bind listener of that state
        FunctionListenerHelper.getInstance().getAuthCallback("s1").onFail(6, 3, "denied");
        FunctionListenerHelper.getInstance().removeBindAccountListener("s1");
        assertEquals(Arrays.asList("fail 5 1", "login6:s1", "fail 9 2", "login5:s2", "fail 6 3"), events);
    }
}
