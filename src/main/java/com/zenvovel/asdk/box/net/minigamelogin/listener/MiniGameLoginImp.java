/*
 * Wraps a mini-game login listener. A non-null result is logged and saved to BoxCacheHelper before
 * the wrapped listener hears of success, a null result becomes failure -1101, and errors pass
 * through unchanged.
 */
package com.zenvovel.asdk.box.net.minigamelogin.listener;

import com.zenvovel.asdk.box.common.BoxCacheHelper;
import com.zenvovel.asdk.box.net.minigamelogin.entity.MiniGameLoginResult;
import com.zenvovel.asdk.core.log.LogUtils;

public class MiniGameLoginImp implements MiniGameLoginListener {

    private MiniGameLoginListener miniGameLoginListener;

    public MiniGameLoginImp(MiniGameLoginListener miniGameLoginListener) {
        this.miniGameLoginListener = miniGameLoginListener;

    }

    @Override
    public void onSuccess(MiniGameLoginResult miniGameLoginResult) {
        // A null result is logged and reported to the wrapped listener as a parse failure.
        if (miniGameLoginResult == null) {
            LogUtils.e("miniGameLoginResult is null,return");
            miniGameLoginListener.onFail(-1101, "获取小游戏返回数据解析失败");
            return;
        }
        LogUtils.d(miniGameLoginResult.toString());
        // The save happens before onSuccess, so the follow-up steps started by the listener run
        // after the login data is stored.
        BoxCacheHelper.getInstance().saveMiniGameLoginData(miniGameLoginResult);
        miniGameLoginListener.onSuccess(miniGameLoginResult);

    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        // The code and message are forwarded as they are; any mapping to fixed codes is left to
        // the listeners in MiniGameLoginHelper.
        miniGameLoginListener.onFail(errorCode, errorMsg);
    }
}
