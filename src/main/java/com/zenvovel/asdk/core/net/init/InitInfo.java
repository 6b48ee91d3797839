/*
 * Snapshot of app and device identity taken once in the constructor; later changes in the helpers
 * do not reach an existing instance. Field names are written as the JSON keys, so renaming a field
 * changes the request.
 */
package com.zenvovel.asdk.core.net.init;

import com.zenvovel.asdk.core.config.AppParamsHelper;
import com.zenvovel.asdk.core.msa.MiitHelper;
import com.zenvovel.asdk.core.util.AppMsgHelper;

/**
 * The body of api/init: the app and this device, read when it is built. Gson writes the fields.
 */
public class InitInfo {
    private int app_id;
    private int sub_app_id;
    private int channel;
    private String package_name;
    private String app_version;
    private String asdk_version;
    private int os_platform;
    private String os_version;
    private String device_brand;
    private String device_model;
    private String device_id;
    private String android_id;
    private String oaid;
    private String install_id;
    private int network_type;
    private int debug;

    /**
     * Reads from helpers that PluginManager.init sets up, so build it only after that call.
     */
    public InitInfo() {
        AppParamsHelper params = AppParamsHelper.getInstance();
        AppMsgHelper msg = AppMsgHelper.getInstance();
        app_id = params.getAppId();
        sub_app_id = params.getSubAppId();
        channel = params.getChannel();
        // The boolean debug flag is sent as 1 or 0.
        debug = params.isDebug() ? 1 : 0;
        package_name = msg.getPackageName();
        app_version = msg.getAppVersion();
        asdk_version = msg.getAsdkVersion();
        os_platform = msg.getOsPlatform();
        os_version = msg.getOsVersion();
        device_brand = msg.getDeviceBrand();
        device_model = msg.getDeviceModel();
        device_id = msg.getDeviceId();
        android_id = msg.getAndroidId();
        // oaid comes from MiitHelper, the only value here not read from AppParamsHelper or
        // AppMsgHelper.
        oaid = MiitHelper.getInstance().getOaid();
        install_id = msg.getInstallId();
        network_type = msg.getNetworkType();
    }
}
