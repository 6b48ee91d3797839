/*
 * Decorates a bind-account listener so each callback is logged and forwarded to the wrapped
 * listener, with a null success result turned into failure -1101.
 */
package com.zenvovel.asdk.box.net.bindaccount.listener;

import com.zenvovel.asdk.box.net.bindaccount.entity.BindAccountResult;
import com.zenvovel.asdk.core.log.LogUtils;

public class BindAccountRequestImp implements BindAccountRequestListener {
    /**
     * The wrapped listener must be non-null, because every callback calls it without a check.
     */
    BindAccountRequestListener bindAccountRequestListener;

    public BindAccountRequestImp(BindAccountRequestListener bindAccountRequestListener) {
        this.bindAccountRequestListener = bindAccountRequestListener;
    }


    @Override
    public void onSuccess(int socialChannel, BindAccountResult bindAccountResult) {
        // A null result is logged and reported to the wrapped listener as a parse failure.
        if (bindAccountResult == null) {
            LogUtils.e("bindAccountResult is null,return");
            bindAccountRequestListener.onFail(socialChannel, -1101, "获取小游戏返回数据解析失败");
            return;
        }
        // The null check above means toString always has a receiver here.
        LogUtils.e(bindAccountResult.toString());
        bindAccountRequestListener.onSuccess(socialChannel, bindAccountResult);
    }

    @Override
    public void onFail(int socialChannel, int code, String msg) {
        // The code, the message and the socialChannel pass through unchanged, so the caller can
        // tell which channel failed.
        LogUtils.e("errorCode:" + code + "msg:" + msg);
        bindAccountRequestListener.onFail(socialChannel, code, msg);
    }
}
