package com.zenvovel.asdk.core.net.init;

/**
 * Result of CoreNetControl.init, on OkHttp's callback thread.
 */
public interface InitCallback {
    void onSuccess(InitResult initResult);

    /**
     * Runs off the main thread, like onSuccess.
     */
    void onFail(int code, String msg);
}
