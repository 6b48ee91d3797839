/*
 * Wraps a config listener so each successful response is saved to BoxCacheHelper before the
 * wrapped listener sees it, while failures pass straight through.
 */
package com.zenvovel.asdk.box.net.config.listener;

import com.zenvovel.asdk.box.common.BoxCacheHelper;
import com.zenvovel.asdk.box.net.config.entity.BaseConfigResult;

public class BaseConfigImp implements BaseConfigListener {

    private BaseConfigListener baseConfigListener;

    public BaseConfigImp(BaseConfigListener baseConfigListener) {
        this.baseConfigListener = baseConfigListener;
    }

    @Override
    public void onSuccess(BaseConfigResult baseConfigResult) {
        //只要请求成功就要进行本地数据保存
        BoxCacheHelper.getInstance().saveMiniGameConfigData(baseConfigResult);
        // Saving first means any cache checks made by the listener run after this response has
        // been stored.
        baseConfigListener.onSuccess(baseConfigResult);
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        baseConfigListener.onFail(errorCode, errorMsg);
    }
}
