/*
 * Starts three request chains that each first run the core init request, store its InitResult in
 * CoreCacheHelper, then issue a follow-up request: the mini game config for the game box, the mini
 * game login for account binding, or the mini game config for withdrawal. A null InitResult is
 * logged and stops the chain, so neither the follow-up request nor any callback method runs.
 */
package com.zenvovel.asdk.box.common;

import com.zenvovel.asdk.box.net.BoxNetCallBack;
import com.zenvovel.asdk.box.net.bindaccount.entity.BindAccountInfo;
import com.zenvovel.asdk.box.net.bindaccount.listener.BindAccountRequestListener;
import com.zenvovel.asdk.box.net.config.BaseConfigHelper;
import com.zenvovel.asdk.box.net.minigamelogin.MiniGameLoginHelper;
import com.zenvovel.asdk.core.config.CoreCacheHelper;
import com.zenvovel.asdk.core.log.LogUtils;
import com.zenvovel.asdk.core.net.CoreNetControl;
import com.zenvovel.asdk.core.net.init.InitCallback;
import com.zenvovel.asdk.core.net.init.InitResult;

public class InitHelper {

    /**
     * An init failure is reported as the fixed code -1058; the code and message from init are not
     * passed on.
     */
    public static void initRequestForGameBox(BoxNetCallBack callback){
        LogUtils.e("initRequestForGameBox");
        CoreNetControl.init(new InitCallback() {
            @Override
            public void onSuccess(InitResult initResult) {

                if(initResult == null){
                    LogUtils.e("initResult is null,ret");
                    return;
                }
                // The init result is stored before the follow-up request is issued.
                CoreCacheHelper.getInstance().setInitSuc(initResult);
                BaseConfigHelper.miniGameConfigForGameBoxRequest(callback);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFail(-1058,"初始化加载失败");
            }
        });
    }
    /**
     * bindAccountInfo must be non-null: on init failure its social channel is read to tag the
     * failure.
     */
    public static void  initRequestForBindAccount(BindAccountInfo bindAccountInfo, BindAccountRequestListener bindAccountRequestListener){
        LogUtils.e("initRequestForBindAccount");
        CoreNetControl.init(new InitCallback() {
            @Override
            public void onSuccess(InitResult initResult) {

                if(initResult == null){
                    LogUtils.e("initResult is null,ret");
                    return;
                }
                CoreCacheHelper.getInstance().setInitSuc(initResult);
                MiniGameLoginHelper.miniGameLoginRequestForBindAccount(bindAccountInfo,bindAccountRequestListener);
            }

            @Override
            public void onFail(int code, String msg) {
                // Unlike the other two chains, this one forwards the init code and message
                // unchanged.
                bindAccountRequestListener.onFail(bindAccountInfo.getSocial_channel(),code,msg);
            }
        });
    }

    /**
     * Same chain as the game box one, but an init failure is reported as -1256 and success leads
     * to the withdrawal config request.
     */
    public static void  initRequestForWithdrawal(BoxNetCallBack callback){
        LogUtils.e("initRequestForWithdrawal");
        CoreNetControl.init(new InitCallback() {
            @Override
            public void onSuccess(InitResult initResult) {

                if(initResult == null){
                    LogUtils.e("initResult is null,ret");
                    return;
                }
                CoreCacheHelper.getInstance().setInitSuc(initResult);
                BaseConfigHelper.miniGameConfigForWithdrawalRequest(callback);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFail(-1256,"初始化加载失败");
            }
        });
    }


}
