/*
 * Static entry points that the host game calls to open the box or withdrawal pages and to bind a
 * social account. Each page opener shows a loading dialog, runs a network helper, and dismisses
 * the dialog in both the success and failure callbacks. On success it starts an activity; on
 * failure it toasts the server message. The player id and box settings live in the BoxCacheHelper
 * singleton: setPlayerId writes to it, showBox reads the channel from it, and clear resets it.
 * Binding results go to whichever listener FunctionListenerHelper holds under the caller's tag.
 */
package com.zenvovel.asdk.box;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.zenvovel.asdk.box.archlybox.ABoxActivity;
import com.zenvovel.asdk.box.common.BoxCacheHelper;
import com.zenvovel.asdk.box.net.BoxNetCallBack;
import com.zenvovel.asdk.box.net.bindaccount.BindAccountHelper;
import com.zenvovel.asdk.box.net.bindaccount.entity.BindAccountInfo;
import com.zenvovel.asdk.box.net.bindaccount.entity.BindAccountResult;
import com.zenvovel.asdk.box.net.bindaccount.listener.BindAccountRequestListener;
import com.zenvovel.asdk.box.net.gamebox.GameBoxHelper;
import com.zenvovel.asdk.box.net.withdraw.WithdrawalHelper;
import com.zenvovel.asdk.box.withdrawal.WithdrawalActivity;
import com.zenvovel.asdk.box.yuwanbox.YuWanBoxActivity;
import com.zenvovel.asdk.core.dialog.LoadingDialog;
import com.zenvovel.asdk.core.log.LogUtils;
import com.zenvovel.asdk.core.util.MapWrapper;
import com.zenvovel.asdk.core.util.ToastHelper;
import com.zenvovel.asdk.function.FunctionListenerHelper;
import com.zenvovel.asdk.function.auth.entity.AccountInfo;

import java.util.Map;

/**
 * SDK盒子入口类
 */
public class ZenvovelBoxSdk {

    /**
     * 设置游戏角色
     *
     * @param playerId
     */
    public static void setPlayerId(String playerId) {
        // Only stores the value in the shared cache singleton; no request is made here.
        BoxCacheHelper.getInstance().setPlayerId(playerId);
    }

    /**
     * 打开SDK盒子
     *
     * @param activity
     */
    public static void showBox(final Activity activity) {
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        GameBoxHelper.showGameBox(new BoxNetCallBack() {
            @Override
            public void onSuccess() {
                loadingDialog.dismiss();
                // Stays null unless the cached channel is 1 (A box) or 2 (YuWan box). Any other
                // value ends in a log line, and no page opens.
                Intent intent = null;
                // 1: A盒子, 2: 鱼玩盒子
                switch (BoxCacheHelper.getInstance().getBoxChannel()) {
                    case 1:
                        intent = new Intent(activity, ABoxActivity.class);
                        break;
                    case 2:
                        intent = new Intent(activity, YuWanBoxActivity.class);
                        break;
                }
                if (intent == null) {
                    LogUtils.e("intent is null,return");
                    return;
                }
                activity.startActivity(intent);
            }

            @Override
            public void onFail(int code, String msg) {
                // Dismissing here as well as on success keeps the dialog from staying on screen
                // when the request fails.
                loadingDialog.dismiss();
                ToastHelper.updateTextOnMainThread(msg, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * 打开提现页面
     *
     * @param activity
     */
    public static void withdrawal(final Activity activity) {
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        WithdrawalHelper.showWithdrawal(new BoxNetCallBack() {

            @Override
            public void onSuccess() {
                loadingDialog.dismiss();
                // Unlike showBox there is no channel check, so any success opens the withdrawal
                // page.
                Intent intent = new Intent(activity, WithdrawalActivity.class);
                activity.startActivity(intent);
            }

            @Override
            public void onFail(int code, String msg) {
                loadingDialog.dismiss();
                ToastHelper.updateTextOnMainThread(msg, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * 绑定账号请求
     *
     * @param activity
     * @param args        参数
     * @param tag         标识
     */
    public static void bindAccountReq(Activity activity, Map<String, Object> args, final String tag) {
        // auth_code and social_channel form the request. state is never sent; it is only copied
        // into the resulting AccountInfo, so the caller gets back the value it passed in.
        String authCode = MapWrapper.getStr("auth_code", args);
        final String state = MapWrapper.getStr("state", args);
        int socialChannel = MapWrapper.getInt("social_channel", args);

        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        BindAccountHelper.bindAccount(new BindAccountInfo(authCode, socialChannel), new BindAccountRequestListener() {
            @Override
            public void onSuccess(int loginScene, BindAccountResult entity) {
                AccountInfo accountInfo = new AccountInfo.Builder()
                        .reqState(state)
                        .scene(loginScene)
                        .userId(entity.getUser_id())
                        .openid(entity.getOpenid())
                        .nickname(entity.getNickname())
                        .avatar(entity.getAvatar())
                        .socialUser(entity.getSocial_user())
                        .firstBind(entity.isIs_first_bind())
                        .build();
                loadingDialog.dismiss();
                // The listener is looked up by tag when the response arrives, not when the request
                // starts, so it must still be registered under the same tag at that point.
                FunctionListenerHelper.getInstance().getBindAccountListener(tag).onSuccess(accountInfo);
            }

            @Override
            public void onFail(int loginScene, int failCode, String msg) {
                loadingDialog.dismiss();
                // Failure passes loginScene, code and message through unchanged, and no
                // AccountInfo is built.
                FunctionListenerHelper.getInstance().getBindAccountListener(tag).onFail(loginScene, failCode, msg);
            }
        });
    }

    public static void clear() {
        BoxCacheHelper.getInstance().clear();
    }
}
