/*
 * Runs the SDK's init request. If MiitHelper has no OAID yet, it first waits for the id callback.
 * It then posts a serialized InitInfo with RSA auth to the init URL and hands the caller's
 * InitCallback either the reply mapped to InitResult or a failure code.
 */
package com.zenvovel.asdk.core.net;

import android.text.TextUtils;

import com.zenvovel.asdk.core.log.LogUtils;
import com.zenvovel.asdk.core.msa.MiitHelper;
import com.zenvovel.asdk.core.msa.MsaCallback;
import com.zenvovel.asdk.core.msa.MsaIds;
import com.zenvovel.asdk.core.net.init.InitCallback;
import com.zenvovel.asdk.core.net.init.InitInfo;
import com.zenvovel.asdk.core.net.init.InitResult;
import com.zenvovel.asdk.core.util.GsonHelper;

import org.json.JSONObject;

public class CoreNetControl {
    public static void init(final InitCallback initCallback) {
        // A non-empty OAID means the ids are already known, so the request goes out at once;
        // otherwise the request waits until the provider reports ids, whether or not they are
        // empty.
        if (TextUtils.isEmpty(MiitHelper.getInstance().getOaid())) {
            // If no implementation was loaded, this callback runs at once with empty ids.
            MiitHelper.getInstance().registerMsaCallback(new MsaCallback() {
                @Override
                public void onSupport(MsaIds msaIds) {
                    String oaid = msaIds.getOaid();
                    if (!TextUtils.isEmpty(oaid)) {
                        LogUtils.d("CoreNetControl init:" + "oaid:" + oaid);
                    } else {
                        LogUtils.e("CoreNetControl init," + "oaid is empty");
                    }
                    // The request is sent even when the OAID is still empty, so init never stops
                    // on a missing id.
                    initRequest(initCallback);
                }
            });
        } else {
            initRequest(initCallback);
        }

    }

    private static void initRequest(final InitCallback initCallback) {
        final InitInfo initInfo = new InitInfo();
        // The auth data from getRsaAuthParam encodes the body here, and OkHttpUtil later uses it
        // to decode and verify the reply.
        OkHttpUtil.postJsonAsyncRsaAuth(NetHelper.getInstance().getInitUrl(),
                GsonHelper.getGson().toJson(initInfo),
                NetHelper.getInstance().getRsaAuthParam(),
                new RsaAuthHttpListener() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        InitResult initResult = null;
                        try {
                            initResult = GsonHelper.getGson().fromJson(data.toString(), InitResult.class);
                            LogUtils.d("request api init success ");
                            initCallback.onSuccess(initResult);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A reply that fails to map to InitResult is reported with code 1; an
                            // exception from initCallback.onSuccess is only printed.
                            if (initResult == null) {
                                initCallback.onFail(1, "初始化数据解析失败");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        LogUtils.d("init" + "->" + "server" + "->fail,code:" + code + ",msg:" + msg);
                        // The code here is an HTTP status, a server error_code, or one of the
                        // negative HttpListener codes.
                        initCallback.onFail(code, msg);
                    }
                });

    }


}
