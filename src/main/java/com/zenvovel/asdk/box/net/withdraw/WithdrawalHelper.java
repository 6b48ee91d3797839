/*
 * Decides whether the withdrawal feature can open, checking cached state in a fixed order: core
 * init, mini-game config, the show-withdraw flag, then mini-game login. When init, config or login
 * has not succeeded, the callback is handed to the matching request helper instead of failing.
 * onSuccess is called directly only when all four checks pass.
 */
package com.zenvovel.asdk.box.net.withdraw;

import com.zenvovel.asdk.box.common.BoxCacheHelper;
import com.zenvovel.asdk.box.common.InitHelper;
import com.zenvovel.asdk.box.net.BoxNetCallBack;
import com.zenvovel.asdk.box.net.config.BaseConfigHelper;
import com.zenvovel.asdk.box.net.minigamelogin.MiniGameLoginHelper;
import com.zenvovel.asdk.core.config.CoreCacheHelper;

public class WithdrawalHelper {

    public static void showWithdrawal(BoxNetCallBack callBack) {
        if (CoreCacheHelper.getInstance().isInitSuc()) {
            if (BoxCacheHelper.getInstance().isMiniGameConfigSuc()) {
                if (BoxCacheHelper.getInstance().isShowWithdraw()) {
                    if (BoxCacheHelper.getInstance().isMiniGameLoginSuc()) {
                        callBack.onSuccess();
                    } else {
                        MiniGameLoginHelper.miniGameLoginRequestForWithdrawal(callBack);
                    }
                } else {
                    // A disabled withdraw flag is the only case answered here with a failure, code
                    // -1257 and a fixed message.
                    callBack.onFail(-1257, "功能未开放，敬请期待");
                }
            } else {
                BaseConfigHelper.miniGameConfigForWithdrawalRequest(callBack);
            }
        } else {
            InitHelper.initRequestForWithdrawal(callBack);
        }
    }

}
