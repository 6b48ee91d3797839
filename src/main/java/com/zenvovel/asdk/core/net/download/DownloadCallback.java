package com.zenvovel.asdk.core.net.download;

/**
 * Result of OkHttpUtil.download, on OkHttp's callback thread.
 */
public interface DownloadCallback<T> {
    void onSuccess(T result);

    /**
     * Runs off the main thread, like onSuccess.
     */
    void onFail(int code, String msg);
}
