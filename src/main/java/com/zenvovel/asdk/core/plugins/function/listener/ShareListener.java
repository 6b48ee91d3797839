package com.zenvovel.asdk.core.plugins.function.listener;

/**
 * Result of one share request, carried in ShareParams.
 */
public interface ShareListener {

    void onSuccess();

    void onFail(int errorCode, String message);

    /**
     * ShareDialog calls this when the dialog is cancelled before any item is picked.
     */
    void onCancel();
}
