/*
 * Hosts a web page loaded from the cached withdraw URL and exposes a bridge named
 * "withdrawalJsInterface" through which the page can start account binding, read the cached token,
 * close the activity or open the game box. Bind results come back through a listener registered
 * under "h5_withdrawal" in onCreate and removed in onDestroy. Each result is turned into JSON and
 * pushed into the page through WithdrawDeposit.onBindFinished. Every resume asks the page to run
 * WithdrawDeposit.onRefreshPage.
 */
package com.zenvovel.asdk.box.withdrawal;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.zenvovel.asdk.box.base.WebViewBaseActivity;
import com.zenvovel.asdk.box.common.BoxCacheHelper;
import com.zenvovel.asdk.core.log.LogUtils;
import com.zenvovel.asdk.function.FunctionListenerHelper;
import com.zenvovel.asdk.function.FunctionManager;
import com.zenvovel.asdk.function.auth.entity.AccountInfo;
import com.zenvovel.asdk.function.auth.listener.BindAccountListener;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawalActivity extends WebViewBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key is the same one passed to bindAccount in the bridge and removed in onDestroy.
        FunctionListenerHelper.getInstance().putBindAccountListener("h5_withdrawal", new BindAccountListener() {
            @Override
            public void onSuccess(AccountInfo accountInfo) {
                onBindAccountSuc(accountInfo);
            }
            @Override
            public void onFail(int scene, int code, String msg) {
                onBindAccountFail(scene, code, msg);
            }
        });

    }

    @Override
    public void setJsInterface() {
        mWebView.addJavascriptInterface(new WithdrawalJsInterface(){
            @JavascriptInterface
            @Override
            public void bindAccount(int scene) {
                LogUtils.d("scene:"+scene);
                // The page's scene value is forwarded unchanged with the "h5_withdrawal" key; the
                // outcome arrives later through the listener set in onCreate.
                FunctionManager.getInstance().bindAccount(WithdrawalActivity.this, scene, "h5_withdrawal");
            }
            @JavascriptInterface
            @Override
            public String getToken() {
                LogUtils.d("getToken");
                return  BoxCacheHelper.getInstance().getToken();
            }
            @JavascriptInterface
            @Override
            public void onBack() {
                finish();
            }
            @JavascriptInterface
            @Override
            public void showBox(int scene) {
                FunctionManager.getInstance().showGameBox(WithdrawalActivity.this);
            }
        }, "withdrawalJsInterface");
    }

    @Override
    public String url() {
        return BoxCacheHelper.getInstance().getWithdrawUrl();
    }

    /**
     * Builds
     * {"code":200,"msg":...,"data":{"bind_result":true,"user_id":...,"first_bind":...,"scene":...}}.
     * If a put throws, the trace is printed and whatever was filled so far is still sent.
     */
    private void onBindAccountSuc(AccountInfo accountInfo) {
        JSONObject result = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            result.put("code", 200);
            result.put("msg", "Bind Account Success");
            data.put("bind_result", true);
            data.put("user_id",accountInfo.getUserId());
            data.put("first_bind",accountInfo.isFirstBind());
            data.put("scene",accountInfo.getScene());
            result.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        onBindFinished(result);
    }

    /**
     * Same shape as the success payload, but code and msg come from the listener and data carries
     * only bind_result false and the scene.
     */
    private void onBindAccountFail(int scene, int code, String msg) {
        JSONObject result = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            result.put("code", code);
            result.put("msg", msg);
            data.put("bind_result", false);
            data.put("scene", scene);
            result.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        onBindFinished(result);
    }

    /**
     * The JSON's toString is concatenated into the javascript: URL, so the page gets an object
     * literal argument, e.g. WithdrawDeposit.onBindFinished({"code":200,...}). runOnUiThread plus
     * post queues the loadUrl on the WebView's UI thread whatever thread the listener fired on.
     */
    private void onBindFinished(final JSONObject result) {
        LogUtils.d(result.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:WithdrawDeposit.onBindFinished(" + result + ")");
                    }
                });
            }
        });
    }

    private void onRefreshPage() {
        LogUtils.d("");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:WithdrawDeposit.onRefreshPage()");
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        // Requested before super.onResume, but because it is posted the script runs afterwards; it
        // also fires on the first resume after creation.
        onRefreshPage();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        FunctionListenerHelper.getInstance().removeBindAccountListener("h5_withdrawal");
        super.onDestroy();
    }
}
