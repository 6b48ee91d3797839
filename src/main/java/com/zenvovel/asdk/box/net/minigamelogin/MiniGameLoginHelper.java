/*
 * Runs the mini-game login request and then continues the flow that needed it: the game box
 * request, an account bind, or an immediate withdrawal success. request wraps each listener in
 * MiniGameLoginImp, which saves a non-null login result before these callbacks run. The variants
 * differ in how they handle failure. Game box and withdrawal map any failure to -1055, while bind
 * account forwards the original code and message tagged with the social channel.
 */
package com.zenvovel.asdk.box.net.minigamelogin;

import com.zenvovel.asdk.box.net.BoxNetCallBack;
import com.zenvovel.asdk.box.net.BoxNetHelper;
import com.zenvovel.asdk.box.net.bindaccount.BindAccountHelper;
import com.zenvovel.asdk.box.net.bindaccount.entity.BindAccountInfo;
import com.zenvovel.asdk.box.net.bindaccount.listener.BindAccountRequestListener;
import com.zenvovel.asdk.box.net.gamebox.GameBoxHelper;
import com.zenvovel.asdk.box.net.minigamelogin.entity.MiniGameLoginResult;
import com.zenvovel.asdk.box.net.minigamelogin.listener.MiniGameLoginImp;
import com.zenvovel.asdk.box.net.minigamelogin.listener.MiniGameLoginListener;
import com.zenvovel.asdk.core.log.LogUtils;

/**
 * Description : 小游戏登录相关操作帮助类
 */
public class MiniGameLoginHelper {

    public static void request(MiniGameLoginListener miniGameLoginListener) {
        BoxNetHelper.minGameLogin(new MiniGameLoginImp(miniGameLoginListener));
    }


    public static void miniGameLoginRequestForGameBox(BoxNetCallBack boxNetCallBack) {
        LogUtils.d("miniGameLoginRequestForGameBox");
        // After login succeeds, the game box request is made directly, without rechecking init or
        // config.
        request(new MiniGameLoginListener() {
            @Override
            public void onSuccess(MiniGameLoginResult miniGameLoginResult) {
                //获取到用户ID，进行盒子请求逻辑
                GameBoxHelper.gameBoxRequest(boxNetCallBack);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // Network errors and the -1101 null-result failure from MiniGameLoginImp both end
                // up as -1055 here.
                boxNetCallBack.onFail(-1055, "用户ID获取失败");
            }
        });
    }

    public static void miniGameLoginRequestForBindAccount(BindAccountInfo bindAccountInfo, BindAccountRequestListener bindAccountRequestListener) {
        LogUtils.d("miniGameLoginRequestForBindAccount");
        request(new MiniGameLoginListener() {

            @Override
            public void onSuccess(MiniGameLoginResult miniGameLoginResult) {
                // This calls BindAccountHelper.request rather than bindAccount, so init and login
                // are not checked again and the flow does not come back here.
                LogUtils.d("onSuccess,to request");
                //获取到用户ID，进行绑定账号请求
                BindAccountHelper.request(bindAccountInfo, bindAccountRequestListener);
            }

            // Unlike the other two variants, this one passes the login error code and message to
            // the bind listener unchanged, with the social channel taken from bindAccountInfo.
            @Override
            public void onFail(int errorCode, String errorMsg) {
                //http request failed
                bindAccountRequestListener.onFail(bindAccountInfo.getSocial_channel(), errorCode, errorMsg);
            }
        });
    }

    public static void miniGameLoginRequestForWithdrawal(BoxNetCallBack boxNetCallBack) {
        LogUtils.d("miniGameLoginRequestForWithdrawal");
        request(new MiniGameLoginListener() {
            @Override
            public void onSuccess(MiniGameLoginResult miniGameLoginResult) {
                //登录成功直接返回
                boxNetCallBack.onSuccess();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // This uses the same -1055 mapping as the game-box variant and drops the original
                // error.
                boxNetCallBack.onFail(-1055, "用户ID获取失败");
            }
        });
    }
}
