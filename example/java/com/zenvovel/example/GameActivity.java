package com.zenvovel.example;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenvovel.asdk.ZenvovelAd;
import com.zenvovel.asdk.ZenvovelAnalytics;
import com.zenvovel.asdk.ZenvovelCore;
import com.zenvovel.asdk.core.plugins.ad.listener.ARewardVideoAdListener;
import com.zenvovel.asdk.core.plugins.analytics.entity.EventData;
import com.zenvovel.asdk.core.plugins.analytics.entity.RoleInfo;
import com.zenvovel.asdk.core.plugins.function.entity.ShareItem;
import com.zenvovel.asdk.core.plugins.function.entity.ShareParams;
import com.zenvovel.asdk.core.plugins.function.listener.ShareListener;
import com.zenvovel.asdk.function.FunctionManager;

/**
 * A game's Activity: forwards its lifecycle to the SDK, registers a share item (as a share
 * plugin would) that copies the shared text to the clipboard, and offers the game's four SDK calls.
 */
public class GameActivity extends Activity {
    public static final int SCENE_CLIPBOARD = 1;
    public static final int SHARE_TYPE_TEXT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZenvovelCore.onCreate(this);
        FunctionManager.getInstance().addShareItem(new ShareItem.Builder()
                .scene(SCENE_CLIPBOARD)
                .content("Copy")
                .shareType(SHARE_TYPE_TEXT)
                .shareCallback(new ShareItem.ShareCallback() {
                    @Override
                    public void onShare(ShareParams params) {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(ClipData.newPlainText(params.getTitle(), params.getText()));
                        params.getShareListener().onSuccess();
                    }
                })
                .build());
    }

    public void playRewardVideo(String userId, String reward, ARewardVideoAdListener listener) {
        ZenvovelAd.showRewardVideoAd(this, listener, userId, reward);
    }

    public void reportLevelUp(String roleId, int level) {
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setRoleId(roleId);
        roleInfo.setRoleLevel(String.valueOf(level));
        EventData eventData = new EventData();
        eventData.setRoleInfo(roleInfo);
        ZenvovelAnalytics.onLevelUp(eventData);
    }

    public void shareScore(String text, ShareListener listener) {
        FunctionManager.getInstance().share(this, new ShareParams.Builder()
                .scene(SCENE_CLIPBOARD)
                .shareType(SHARE_TYPE_TEXT)
                .title("My score")
                .text(text)
                .shareListener(listener)
                .build());
    }

    public void openGameBox() {
        FunctionManager.getInstance().showGameBox(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ZenvovelCore.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ZenvovelCore.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZenvovelCore.onResume(this);
    }

    @Override
    protected void onPause() {
        ZenvovelCore.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        ZenvovelCore.onStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        ZenvovelCore.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ZenvovelCore.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ZenvovelCore.onNewIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ZenvovelCore.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
