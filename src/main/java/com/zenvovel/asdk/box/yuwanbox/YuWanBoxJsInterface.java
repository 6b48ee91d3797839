package com.zenvovel.asdk.box.yuwanbox;

/**
 * What the YuWan box page calls on window.android.
 */
public interface YuWanBoxJsInterface {

    void closeCurrentUI();

    boolean isInstall(String data);

    void startDownloadTask(String data, String action);

    void download_result(String status);

    int getDownloadProgress();

    void uninstallApplication(String data);

    void installApp(String data);

    boolean launchAppByPackageName(String data);

    String getImei();

    String getImeiAll();

    String getOaid();

    String getUUid();

    String getAndroidId();

    String getAppInfos();

    String getDevicesInfo();
}
