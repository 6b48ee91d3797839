package com.zenvovel.asdk.box.net.config.listener;

import com.zenvovel.asdk.box.net.config.entity.BaseConfigResult;

/**
 * Result of api/minGameConfig.
 */
public interface BaseConfigListener {

    void onSuccess(BaseConfigResult baseConfigResult);

    void onFail(int errorCode, String errorMsg);
}
