package com.zenvovel.asdk.box.net.minigamelogin.entity;

import com.zenvovel.asdk.box.common.BoxCacheHelper;
import com.zenvovel.asdk.core.config.AppParamsHelper;
import com.zenvovel.asdk.core.config.CoreCacheHelper;
import com.zenvovel.asdk.core.msa.MiitHelper;
import com.zenvovel.asdk.core.util.AppMsgHelper;

/**
 * The body of api/minGameLogin: the game's player and this device, read when it is built. Gson
 * writes the fields.
 */
public class MiniGameLoginInfo {
    private int app_id;
    private String player_id;
    private String device_id;
    private String android_id;
    private String oaid;
    private String install_id;
    private String init_token;

    public MiniGameLoginInfo() {
        AppMsgHelper msg = AppMsgHelper.getInstance();
        app_id = AppParamsHelper.getInstance().getAppId();
        player_id = BoxCacheHelper.getInstance().getPlayerId();
        device_id = msg.getDeviceId();
        android_id = msg.getAndroidId();
        oaid = MiitHelper.getInstance().getOaid();
        install_id = msg.getInstallId();
        init_token = CoreCacheHelper.getInstance().getInit_token();
    }
}
