package com.zenvovel.asdk.box.net.bindaccount.listener;

import com.zenvovel.asdk.box.net.bindaccount.entity.BindAccountResult;

/**
 * Result of api/minGameSocialLogin, tagged with the social channel of the request.
 */
public interface BindAccountRequestListener {

    void onSuccess(int socialChannel, BindAccountResult bindAccountResult);

    void onFail(int socialChannel, int code, String msg);
}
