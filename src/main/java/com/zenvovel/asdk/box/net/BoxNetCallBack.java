package com.zenvovel.asdk.box.net;

/**
 * Outcome of a whole box flow (init, config, login, box URL or withdrawal); may run on OkHttp's
 * callback thread.
 */
public interface BoxNetCallBack {

    void onSuccess();

    void onFail(int code, String msg);
}
