package com.zenvovel.asdk.box.net.minigamelogin.listener;

import com.zenvovel.asdk.box.net.minigamelogin.entity.MiniGameLoginResult;

/**
 * Result of api/minGameLogin.
 */
public interface MiniGameLoginListener {

    void onSuccess(MiniGameLoginResult miniGameLoginResult);

    void onFail(int errorCode, String errorMsg);
}
