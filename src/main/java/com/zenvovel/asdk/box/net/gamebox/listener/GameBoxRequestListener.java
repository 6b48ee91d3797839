package com.zenvovel.asdk.box.net.gamebox.listener;

import com.zenvovel.asdk.box.net.gamebox.entity.GameBoxResult;

/**
 * Result of api/gameBoxesV2.
 */
public interface GameBoxRequestListener {

    void onSuccess(GameBoxResult gameBoxResult);

    void onFail(int errorCode, String errorMsg);
}
