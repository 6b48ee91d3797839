package com.zenvovel.asdk.function.auth.listener;

import com.zenvovel.asdk.function.auth.entity.AccountInfo;

/**
 * Result of one bind-account flow, registered per state through
 * FunctionListenerHelper.putBindAccountListener.
 */
public interface BindAccountListener {

    void onSuccess(AccountInfo accountInfo);

    /**
     * Failure carries no AccountInfo, so platform says which binding failed.
     */
    void onFail(int platform, int errCode, String msg);
}
