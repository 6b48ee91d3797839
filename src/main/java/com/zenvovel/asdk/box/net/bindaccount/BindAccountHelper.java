/*
 * Binds a social account only after its prerequisites are in place. bindAccount checks SDK init
 * first and then mini-game login, and hands the same info and listener to InitHelper or
 * MiniGameLoginHelper at the first step that is missing. When login succeeds, MiniGameLoginHelper
 * comes back to request.
 */
package com.zenvovel.asdk.box.net.bindaccount;

import com.zenvovel.asdk.box.common.BoxCacheHelper;
import com.zenvovel.asdk.box.common.InitHelper;
import com.zenvovel.asdk.box.net.BoxNetHelper;
import com.zenvovel.asdk.box.net.bindaccount.entity.BindAccountInfo;
import com.zenvovel.asdk.box.net.bindaccount.listener.BindAccountRequestImp;
import com.zenvovel.asdk.box.net.bindaccount.listener.BindAccountRequestListener;
import com.zenvovel.asdk.box.net.minigamelogin.MiniGameLoginHelper;
import com.zenvovel.asdk.core.config.CoreCacheHelper;

public class BindAccountHelper {
    /**
     * Sends the bind call with no prerequisite checks. The caller's listener is wrapped in
     * BindAccountRequestImp, so null results and failures are logged before they reach it.
     */
    public static void request(BindAccountInfo bindAccountInfo, BindAccountRequestListener bindAccountRequestListener) {
        BoxNetHelper.bindAccount(bindAccountInfo, new BindAccountRequestImp(bindAccountRequestListener));
    }

    public static void bindAccount(BindAccountInfo bindAccountInfo, BindAccountRequestListener bindAccountRequestListener) {
        // Init is checked before login. When init has not succeeded, the whole chain goes to
        // InitHelper with the original arguments.
        if (CoreCacheHelper.getInstance().isInitSuc()) {
            if (BoxCacheHelper.getInstance().isMiniGameLoginSuc()) {
                request(bindAccountInfo, bindAccountRequestListener);
            } else {
                MiniGameLoginHelper.miniGameLoginRequestForBindAccount(bindAccountInfo, bindAccountRequestListener);
            }
        } else {
            InitHelper.initRequestForBindAccount(bindAccountInfo, bindAccountRequestListener);
        }
    }

}
