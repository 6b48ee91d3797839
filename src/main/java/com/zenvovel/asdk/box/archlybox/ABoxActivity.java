/*
 * WebView page for the channel-1 box that lets its JavaScript request app downloads and reports
 * finished ones back to the page. The page calls the downloadJsInterface bridge, and startDownload
 * parses the JSON into an ABoxInfo. onDownloadClicked then either opens an installed app, installs
 * an already downloaded file, or starts a new download. When a download completes, the md5 is
 * recovered from the file's directory path and sent to the page through
 * ops_download.downloadFinished.
 */
package com.zenvovel.asdk.box.archlybox;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.zenvovel.asdk.box.archlybox.install.InstallUtil;
import com.zenvovel.asdk.box.base.BoxBaseActivity;
import com.zenvovel.asdk.box.common.BoxCacheHelper;
import com.zenvovel.asdk.core.log.LogUtils;

import java.io.File;

import org.json.JSONObject;

/**
 * A盒子
 *
 */
public class ABoxActivity extends BoxBaseActivity {
    private static final String TAG = "ASDK.FD";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent background lets whatever lies behind the WebView show through while the
        // page draws.
        mWebView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onPackageAdded(Context context, Intent intent) {
        // ignore
    }

    @Override
    public void onPackageRemoved(Context context, Intent intent) {
        // ignore
    }

    @Override
    public void onBackPressed() {
        // Closes the activity directly instead of deferring to the superclass back handling.
        finish();
    }

    @Override
    public void onDownloadComplete(Context context, Intent intent) {
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        File apkFile = InstallUtil.queryDownloadedApk(context, id);
        // Walks up three levels because files are stored as md5/package/index/fileName (see
        // ABoxInfo.getFileChildPath), so the great-grandparent's name is the md5. For example,
        // .../abc/com.x.game/2/game.apk gives abc.
        File md5Dir = apkFile.getParentFile().getParentFile().getParentFile();
        String md5 = md5Dir.getName();
        Log.d(TAG, "DownloadActivity:EXTRA_DOWNLOAD_ID:" + id + ",md5:" + md5);
        notifyDownloadFinished(md5);
    }

    @Override
    public void setJsInterface() {
        LogUtils.d("JS:addJavascriptInterface");
        // Bridge methods are invoked from JavaScript on a WebView background thread, which is why
        // notifyDownloadFinished posts its script to the UI thread.
        ABoxJsInterface aBoxJsInterface = new ABoxJsInterface() {
            @JavascriptInterface
            @Override
            public void onBack() {
                ABoxActivity.this.finish();
            }

            @JavascriptInterface
            @Override
            public void startDownload(String fileInfoJson) {
                // Empty or null JSON is dropped here. Malformed JSON still reaches ABoxInfo, whose
                // fields then keep their defaults.
                if (TextUtils.isEmpty(fileInfoJson)) {
                    LogUtils.d("fileInfoJson is empty,return");
                    return;
                }
                LogUtils.d("fileInfoJson:" + fileInfoJson);
                ABoxActivity.this.onDownloadClicked(new ABoxInfo(fileInfoJson));
            }
        };
        mWebView.addJavascriptInterface(aBoxJsInterface, "downloadJsInterface");
    }


    @Override
    public String url() {
        return BoxCacheHelper.getInstance().getGameBoxUrl();
    }

    protected void onDownloadClicked(ABoxInfo downloadInfo) {
        // Called for every click, whichever branch follows. The checks run in order: installed app
        // first, then an existing file, then a fresh download.
        onClickDownload(downloadInfo);
        if (InstallUtil.isInstall(ABoxActivity.this, downloadInfo.getPackage_name())) {
            onOpenApp(downloadInfo);
            notifyDownloadFinished(downloadInfo.getMd5());
        } else {
            String mime = downloadInfo.getMime();
            // An empty mime stops here without installing or downloading, even if the file already
            // exists.
            if (TextUtils.isEmpty(mime)) {
                LogUtils.d("mime is empty,return");
                return;
            }
            File file = downloadInfo.getDownloadFile(ABoxActivity.this);
            // The file is looked up at its md5/package/index path, so an earlier completed
            // download is installed instead of being fetched again.
            if (file != null && file.exists()) {
                onStartInstall(downloadInfo);
                notifyDownloadFinished(downloadInfo.getMd5());
            } else {
                onStartDownload(downloadInfo);
            }
        }
    }

    private void notifyDownloadFinished(final String fileMd5) {
        LogUtils.d("notifyDownloadFinished");
        // String.valueOf turns a null md5 into the text "null", and JSONObject.quote escapes the
        // value into a JS string literal. For example, md5 abc yields
        // ops_download.downloadFinished("abc").
        final String script = "ops_download.downloadFinished(" + JSONObject.quote(String.valueOf(fileMd5)) + ")";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // evaluateJavascript exists from API 19; older versions run the script through a
                // javascript: URL.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    mWebView.evaluateJavascript(script, null);
                } else {
                    mWebView.loadUrl("javascript:" + script);
                }
            }
        });
    }
}
