/*
 * Singleton registry of bind-account listeners and auth callbacks, keyed by a state string.
 * Registering a bind-account listener also installs an auth callback for the same state. A
 * successful auth is forwarded to FunctionManager.bindAccountReq with that state, and a failed
 * auth goes to the stored bind-account listener. The getters never return null: they store a
 * placeholder that only logs when nothing is registered.
 */
package com.zenvovel.asdk.function;

import com.zenvovel.asdk.core.log.LogUtils;
import com.zenvovel.asdk.function.auth.AuthListener;
import com.zenvovel.asdk.function.auth.entity.AccountInfo;
import com.zenvovel.asdk.function.auth.listener.BindAccountListener;

import java.util.HashMap;
import java.util.Map;

public class FunctionListenerHelper {
    private Map<String, AuthListener> authCallbackMap = new HashMap<>();
    private Map<String, BindAccountListener> bindAccountListenerMap = new HashMap<>();
    private FunctionListenerHelper() {}
    private static final class FunctionListenerHelperHolder{
        private static final FunctionListenerHelper instance = new FunctionListenerHelper();
    }

    public static FunctionListenerHelper getInstance() {
        return FunctionListenerHelperHolder.instance;
    }

    public void putBindAccountListener(final String state, BindAccountListener bindAccountListener){
        bindAccountListenerMap.put(state,bindAccountListener);
        authCallbackMap.put(state, new AuthListener() {
            @Override
            public void onSuccess(Map<String, Object> result) {
                FunctionManager.getInstance().bindAccountReq(result,state);
            }

            @Override
            public void onFail(int requestCode,int errCode, String msg) {
                // The listener is looked up when the failure arrives, not captured at
                // registration, so a later put for the same state takes effect.
                bindAccountListenerMap.get(state).onFail(requestCode,errCode,msg);
            }
        });
    }

    /**
     * Removes both entries for state, so the getters create placeholders for it afterwards.
     */
    public void removeBindAccountListener(String state){
        bindAccountListenerMap.remove(state);
        authCallbackMap.remove(state);
    }

    /**
     * The placeholder is stored, not just returned, so later calls for the same state get that
     * same instance until putBindAccountListener replaces it.
     */
    public BindAccountListener getBindAccountListener(final String state){
        if(bindAccountListenerMap.get(state) == null){
            bindAccountListenerMap.put(state, new BindAccountListener() {
                @Override
                public void onSuccess(AccountInfo accountInfo) {
                    LogUtils.printE(state+"：未设置绑定账号回调监听");
                }

                @Override
                public void onFail(int platform,int errCode, String msg) {
                    LogUtils.printE(state+"：未设置绑定账号回调监听");
                }
            });
        }
        return bindAccountListenerMap.get(state);
    }
    public AuthListener getAuthCallback(final String state){
        if(authCallbackMap.get(state) == null){
            authCallbackMap.put(state, new AuthListener() {
                @Override
                public void onSuccess(Map<String, Object> result) {
                    LogUtils.printE("未设置授权登录回调监听");
                }

                @Override
                public void onFail(int requestCode,int errCode, String msg) {
                    LogUtils.printE(state+"：未设置授权登录回调监听");
                }
            });
        }
        return authCallbackMap.get(state);
    }
}
