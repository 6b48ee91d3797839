/*
 * Gets the game box URL by walking its prerequisites in a fixed order: SDK init, mini-game config,
 * show-box flag, mini-game login, then the box request itself. showGameBox answers from cache when
 * each step has already succeeded. Otherwise it hands off at the first missing step to the helper
 * that performs it, and MiniGameLoginHelper calls gameBoxRequest once login succeeds.
 * gameBoxRequest caches a non-empty box URL and reports the outcome on the BoxNetCallBack with
 * fixed error codes.
 */
package com.zenvovel.asdk.box.net.gamebox;

import android.text.TextUtils;

import com.zenvovel.asdk.box.common.BoxCacheHelper;
import com.zenvovel.asdk.box.common.InitHelper;
import com.zenvovel.asdk.box.net.BoxNetCallBack;
import com.zenvovel.asdk.box.net.BoxNetHelper;
import com.zenvovel.asdk.box.net.config.BaseConfigHelper;
import com.zenvovel.asdk.box.net.gamebox.entity.GameBoxResult;
import com.zenvovel.asdk.box.net.gamebox.listener.GameBoxRequestImp;
import com.zenvovel.asdk.box.net.gamebox.listener.GameBoxRequestListener;
import com.zenvovel.asdk.box.net.minigamelogin.MiniGameLoginHelper;
import com.zenvovel.asdk.core.config.CoreCacheHelper;

/**
 * Description : 获取游戏盒子地址
 */
public class GameBoxHelper {
    public static void showGameBox(BoxNetCallBack boxNetCallBack) {
        if (CoreCacheHelper.getInstance().isInitSuc()) {//已初始化
            if (BoxCacheHelper.getInstance().isMiniGameConfigSuc()) {
                // 已获取小游戏配置
                if (BoxCacheHelper.getInstance().isShowBox()) {
                    //显示盒子
                    if (BoxCacheHelper.getInstance().isMiniGameLoginSuc()) {
                        // When the cache reports an earlier box result, success is returned
                        // without a new request.
                        if (BoxCacheHelper.getInstance().isGameBoxSuc()) {
                            boxNetCallBack.onSuccess();
                        } else {
                            gameBoxRequest(boxNetCallBack);
                        }
                    } else {
                        MiniGameLoginHelper.miniGameLoginRequestForGameBox(boxNetCallBack);
                    }
                } else {
                    boxNetCallBack.onFail(-1056, "功能未开放，敬请期待");
                }
            } else {
                BaseConfigHelper.miniGameConfigForGameBoxRequest(boxNetCallBack);
            }
        } else {
            //初始化
            InitHelper.initRequestForGameBox(boxNetCallBack);
        }
    }

    public static void gameBoxRequest(BoxNetCallBack boxNetCallBack) {
        request(new GameBoxRequestListener() {
            @Override
            public void onSuccess(GameBoxResult gameBoxResult) {
                // A null result or an empty box_url counts as failure -1054, and only a non-empty
                // URL is cached.
                if (null != gameBoxResult && !TextUtils.isEmpty(gameBoxResult.getBox_url())) {
                    BoxCacheHelper.getInstance().setGameBoxUrl(gameBoxResult.getBox_url());
                    boxNetCallBack.onSuccess();
                } else {
                    boxNetCallBack.onFail(-1054, "URL为空");
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // Network errors become -1053, and the original code and message are dropped.
                boxNetCallBack.onFail(-1053, "获取URL失败");
            }
        });
    }

    private static void request(GameBoxRequestListener gameBoxRequestListener) {
        // GameBoxRequestImp saves the raw result before the listener in gameBoxRequest runs.
        BoxNetHelper.getGameBox(new GameBoxRequestImp(gameBoxRequestListener));
    }
}
