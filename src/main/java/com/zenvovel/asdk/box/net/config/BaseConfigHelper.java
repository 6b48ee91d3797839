/*
 * Fetches the mini-game configuration and decides whether the game box or withdrawal flow may
 * continue. request wraps the listener in BaseConfigImp, which saves the config to BoxCacheHelper
 * before these callbacks run. The game-box path reads show_box from the response and continues to
 * mini-game login. The withdrawal path reads cached flags for withdraw and login. A config failure
 * is always reported with a fixed code, and the network error is discarded.
 */
package com.zenvovel.asdk.box.net.config;

import com.zenvovel.asdk.box.common.BoxCacheHelper;
import com.zenvovel.asdk.box.net.BoxNetCallBack;
import com.zenvovel.asdk.box.net.BoxNetHelper;
import com.zenvovel.asdk.box.net.config.entity.BaseConfigResult;
import com.zenvovel.asdk.box.net.config.listener.BaseConfigImp;
import com.zenvovel.asdk.box.net.config.listener.BaseConfigListener;
import com.zenvovel.asdk.box.net.minigamelogin.MiniGameLoginHelper;
import com.zenvovel.asdk.core.log.LogUtils;

public class BaseConfigHelper {

    public static void request(BaseConfigListener baseConfigListener) {
        BoxNetHelper.getMiniGameConfig(new BaseConfigImp(baseConfigListener));
    }

    public static void miniGameConfigForGameBoxRequest(BoxNetCallBack boxNetCallBack) {
        request(new BaseConfigListener() {
            @Override
            public void onSuccess(BaseConfigResult baseConfigResult) {
                LogUtils.d(baseConfigResult.toString());
                // A false show_box ends the game-box flow with -1056 and no login request.
                if (baseConfigResult.isShow_box()) {
                    MiniGameLoginHelper.miniGameLoginRequestForGameBox(boxNetCallBack);
                } else {
                    boxNetCallBack.onFail(-1056, "功能未开放，敬请期待");
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // The incoming errorCode and errorMsg are dropped, so callers always see -1057.
                boxNetCallBack.onFail(-1057, "应用配置获取失败");
            }
        });
    }

    public static void miniGameConfigForWithdrawalRequest(BoxNetCallBack boxNetCallBack) {
        request(new BaseConfigListener() {
            @Override
            public void onSuccess(BaseConfigResult baseConfigResult) {
                LogUtils.d(baseConfigResult.toString());
                //提现作为一次独立请求，须将作为单独请求需要的所有条件放到一起，再进行判断
                //1 是否授权（缓存）
                //2 是否已登录
                if (BoxCacheHelper.getInstance().isShowWithdraw()) {
                    // Both checks read the cache, which BaseConfigImp wrote from this response
                    // before this callback ran.
                    if (BoxCacheHelper.getInstance().isMiniGameLoginSuc()) {
                        //已登录
                        boxNetCallBack.onSuccess();
                    } else {
                        MiniGameLoginHelper.miniGameLoginRequestForWithdrawal(boxNetCallBack);
                    }
                } else {
                    // The closed-feature case and the config failure below both use -1257, so only
                    // the message tells them apart.
                    boxNetCallBack.onFail(-1257, "功能未开放，敬请期待");
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                boxNetCallBack.onFail(-1257, "应用配置获取失败");
            }
        });
    }
}
