/*
 * Shows a box page from the cached game box URL and exposes a bridge named "android" that lets the
 * page check installs, download, install, launch or uninstall apps, close the screen and read
 * device identifiers. Download requests arrive as JSON strings, are parsed by YwBoxDownloadInfo
 * into an ABoxInfo, and are handed to the base-class onClickDownload, onStartDownload,
 * onStartInstall and onOpenApp. Status goes back to the page through invokeJSMethod, which calls
 * the global download_result with "success", "installed" or "uninstalled", from the bridge and
 * from the onDownloadComplete, onPackageAdded and onPackageRemoved callbacks.
 */
package com.zenvovel.asdk.box.yuwanbox;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.zenvovel.asdk.box.archlybox.ABoxInfo;
import com.zenvovel.asdk.box.archlybox.install.InstallUtil;
import com.zenvovel.asdk.box.base.BoxBaseActivity;
import com.zenvovel.asdk.box.common.BoxCacheHelper;
import com.zenvovel.asdk.core.log.LogUtils;
import com.zenvovel.asdk.core.util.AppMsgHelper;

public class YuWanBoxActivity extends BoxBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setJsInterface() {
        mWebView.addJavascriptInterface(new YuWanBoxJsInterface() {

            @JavascriptInterface
            @Override
            public void closeCurrentUI() {
                LogUtils.d("closeCurrentUI");
                finish();
            }

            @JavascriptInterface
            @Override
            public boolean isInstall(String data) {
                LogUtils.d("data:"+data);
                // The page's string goes to InstallUtil.isInstall unchanged and its answer is
                // returned to JavaScript.
                boolean isInstall = InstallUtil.isInstall(getActivity(),data);
                LogUtils.d("isInstall:"+isInstall);
                return isInstall;
            }

            @JavascriptInterface
            @Override
            public void startDownloadTask(String data, String action) {
                LogUtils.d("data:"+data);
                LogUtils.d("action:"+action);
                ABoxInfo info = new YwBoxDownloadInfo(data).toADownloadInfo();
                // Only "ACTION_START" does anything; any other action value is ignored.
                if ("ACTION_START".equals(action)) {
                    onClickDownload(info);
                    // If the APK file is already on disk, the page is told "success" at once and
                    // installation starts; otherwise the download starts and "success" comes later
                    // from onDownloadComplete.
                    if (info.getDownloadFile(getActivity()).exists()) {
                        LogUtils.d("invokeJSMethod:success");
                        invokeJSMethod("download_result", "success");
                        onStartInstall(info);
                    } else {
                        LogUtils.d("invokeJSMethod:start");
                        onStartDownload(info);
                    }
                }
            }

            @JavascriptInterface
            @Override
            public void download_result(String status) {
                LogUtils.d("status:"+status);
            }

            @JavascriptInterface
            @Override
            public int getDownloadProgress() {
                LogUtils.d("getDownloadProgress");
                return 50;
            }

            @JavascriptInterface
            @Override
            public void uninstallApplication(String data) {
                LogUtils.d("uninstallApplication"+data);
                // Builds a package:<name> URI so ACTION_DELETE asks the system to uninstall that
                // package, e.g. "com.example.app" becomes package:com.example.app.
                Uri packageUri = Uri.fromParts("package", data, null);
                Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
                startActivity(uninstallIntent);
            }

            @JavascriptInterface
            @Override
            public void installApp(String data) {
                LogUtils.d("data:"+data);
            }

            @JavascriptInterface
            @Override
            public boolean launchAppByPackageName(String data) {
                LogUtils.d("data:"+data);
                // Only the package name is set on this ABoxInfo. onClickDownload runs before
                // onOpenApp, and true is returned whatever the launch outcome.
                ABoxInfo info = new ABoxInfo.Builder().package_name(data).build();
                onClickDownload(info);
                onOpenApp(info);
                return true;
            }

            @JavascriptInterface
            @Override
            public String getImei() {
                LogUtils.d("getImei:"+AppMsgHelper.getInstance().getImei());
                return AppMsgHelper.getInstance().getImei();
            }

            @JavascriptInterface
            @Override
            public String getImeiAll() {
                // Returns the same single value as getImei.
                LogUtils.d("getImei:"+AppMsgHelper.getInstance().getImei());
                return AppMsgHelper.getInstance().getImei();
            }

            @JavascriptInterface
            @Override
            public String getOaid() {
                LogUtils.d("getOaid:"+AppMsgHelper.getInstance().getOaid());
                return AppMsgHelper.getInstance().getOaid();
            }

            @JavascriptInterface
            @Override
            public String getUUid() {
                // The page's "UUid" is the install id held by AppMsgHelper.
                LogUtils.d("getUUid:"+AppMsgHelper.getInstance().getInstallId());
                return AppMsgHelper.getInstance().getInstallId();
            }

            @JavascriptInterface
            @Override
            public String getAndroidId() {
                LogUtils.d("getAndroidId:"+AppMsgHelper.getInstance().getAndroidId());
                return AppMsgHelper.getInstance().getAndroidId();
            }

            @JavascriptInterface
            @Override
            public String getAppInfos() {
                LogUtils.d("getAppInfos");
                return "";
            }

            @JavascriptInterface
            @Override
            public String getDevicesInfo() {
                LogUtils.d("getDevicesInfo");
                return "";
            }
        }, "android");
    }

    @Override
    public void onDownloadComplete(Context context, Intent intent) {
        LogUtils.d("onDownloadComplete");
        // Sends the same "success" status the bridge sends when the file already existed.
        invokeJSMethod("download_result", "success");
    }

    @Override
    public void onPackageAdded(Context context, Intent intent) {
        LogUtils.d("onPackageAdded");
        invokeJSMethod("download_result", "installed");
    }

    @Override
    public void onPackageRemoved(Context context, Intent intent) {
        LogUtils.d("onPackageRemoved");
        invokeJSMethod("download_result", "uninstalled");
    }

    @Override
    public String url() {
        return BoxCacheHelper.getInstance().getGameBoxUrl();
    }

    /**
     * Builds e.g. javascript:download_result("installed"); args is inserted as is between double
     * quotes, and null args gives download_result(). The double hop onto the UI thread and the
     * WebView queue lets broadcast callbacks and bridge threads call this.
     */
    private void invokeJSMethod(final String methodName, final String args) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        StringBuilder script = new StringBuilder();
                        script.append("javascript:");
                        script.append(methodName);
                        script.append("(");
                        if (null != args) {
                            script.append("\"").append(args).append("\"");
                        }
                        script.append(")");

                        // evaluateJavascript exists from API 19 (KitKat); below that the script is
                        // skipped and the page receives no status.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            mWebView.evaluateJavascript(script.toString(), null);
                        }
                    }
                });
            }
        });
    }

}
