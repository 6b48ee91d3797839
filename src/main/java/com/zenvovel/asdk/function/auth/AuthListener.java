package com.zenvovel.asdk.function.auth;

import java.util.Map;

/**
 * Result of a login plugin's authorization, looked up per state through
 * FunctionListenerHelper.getAuthCallback.
 */
public interface AuthListener {

    void onSuccess(Map<String, Object> result);

    /**
     * With no result on failure, requestCode tells the caller which request failed.
     */
    void onFail(int requestCode, int errCode, String msg);
}
