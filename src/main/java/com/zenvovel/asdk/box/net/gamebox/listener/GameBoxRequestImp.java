/*
 * Wraps a game-box listener so each successful response, including a null one, goes to
 * BoxCacheHelper.saveGameBoxData before the wrapped listener, while failures are forwarded
 * unchanged.
 */
package com.zenvovel.asdk.box.net.gamebox.listener;

import com.zenvovel.asdk.box.common.BoxCacheHelper;
import com.zenvovel.asdk.box.net.gamebox.entity.GameBoxResult;

public class GameBoxRequestImp implements GameBoxRequestListener {

    private GameBoxRequestListener gameBoxRequestListener;

    public GameBoxRequestImp(GameBoxRequestListener gameBoxRequestListener) {
        this.gameBoxRequestListener=gameBoxRequestListener;
    }

    @Override
    public void onSuccess(GameBoxResult gameBoxResult) {
        // There is no null check here; GameBoxHelper's listener rejects a null or empty result
        // after this save.
        BoxCacheHelper.getInstance().saveGameBoxData(gameBoxResult);
        gameBoxRequestListener.onSuccess(gameBoxResult);
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        gameBoxRequestListener.onFail(errorCode, errorMsg);
    }
}
