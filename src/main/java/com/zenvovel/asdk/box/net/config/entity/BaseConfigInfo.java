package com.zenvovel.asdk.box.net.config.entity;

import com.zenvovel.asdk.core.config.AppParamsHelper;
import com.zenvovel.asdk.core.config.CoreCacheHelper;
import com.zenvovel.asdk.core.util.AppMsgHelper;

/**
 * The body of api/minGameConfig: the app and the init token, read when it is built. Gson writes
 * the fields.
 */
public class BaseConfigInfo {
    private int app_id;
    private int sub_app_id;
    private int channel;
    private String package_name;
    private String init_token;

    public BaseConfigInfo() {
        AppParamsHelper params = AppParamsHelper.getInstance();
        app_id = params.getAppId();
        sub_app_id = params.getSubAppId();
        channel = params.getChannel();
        package_name = AppMsgHelper.getInstance().getPackageName();
        init_token = CoreCacheHelper.getInstance().getInit_token();
    }
}
