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
        // A null result is logged and dropped without calling the wrapped listener, so chained
        // flows waiting on login get no answer.
        if (miniGameLoginResult == null) {
            LogUtils.e("miniGameLoginResult is null,return");
            return;
        }
        LogUtils.d(miniGameLoginResult.toString());
        // Cached before forwarding so the next chained request sees the login as done.
        BoxCacheHelper.getInstance().saveMiniGameLoginData(miniGameLoginResult);
        miniGameLoginListener.onSuccess(miniGameLoginResult);

    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        miniGameLoginListener.onFail(errorCode, errorMsg);
    }
}
