package com.zenvovel.asdk.box.withdrawal;

/**
 * What the withdrawal page calls on window.withdrawalJsInterface.
 */
public interface WithdrawalJsInterface {

    void bindAccount(int scene);

    String getToken();

    void onBack();

    void showBox(int scene);
}
