/*
 * Listens for finished system downloads and, for APK files, records tracking events around handing
 * the file to the installer. It builds a Uri for the downloaded file that suits the running
 * Android version. It then recovers md5, package and index from the file path, which follows the
 * md5/package/index/fileName layout that ABoxInfo creates.
 */
package com.zenvovel.asdk.box.archlybox;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.zenvovel.asdk.box.archlybox.install.InstallUtil;
import com.zenvovel.asdk.box.tracker.BoxEventInfo;
import com.zenvovel.asdk.box.tracker.BoxTracker;
import com.zenvovel.asdk.core.util.NumberUtil;

import java.io.File;

public class ABoxReceiver extends BroadcastReceiver {

    private static final String TAG = "ASDK.FD";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "FileDownloadReceiver:onReceive");
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            // -1 when the extra is absent.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            Log.d(TAG, "EXTRA_DOWNLOAD_ID:" + id);
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            String mimeType = downloadManager.getMimeTypeForDownloadedFile(id);
            Log.d(TAG, "mimeType:" + mimeType);
            Uri data = null;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                data = downloadManager.getUriForDownloadedFile(id);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                data = Uri.fromFile(InstallUtil.queryDownloadedApk(context, id));
            } else {
                File apkPath = InstallUtil.queryDownloadedApk(context, id);
                Log.d(TAG, "apkPath:" + apkPath.getAbsolutePath());
                data = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apkPath);
            }
            // Only APK downloads are tracked and installed. Other mime types, and a null mime, are
            // ignored after the Uri is built.
            if ("application/vnd.android.package-archive".equals(mimeType)) {
                // The finish event is recorded before the install check, and the install event
                // right after the install call returns; both use the same path.
                BoxTracker.onFinishDownload(getDEventInfo(context, data.getPath()));
                InstallUtil.checkPermissionAndInstall(context, data);
                BoxTracker.onDownloadInstall(getDEventInfo(context, data.getPath()));
            }
        }
    }

    public BoxEventInfo getDEventInfo(Context context, String path) {
        // Takes the last four path segments. For example, a path ending abc/com.x.game/2/game.apk
        // gives md5 abc, package com.x.game and index 2. With fewer than four segments the strings
        // stay empty and the size stays 0.
        if (path == null) {
            return null;
        }
        String[] paths = path.split(File.separator);
        String md5 = "";
        String pkgName = "";
        String index = "";
        String fileName = "";
        long fileSize = 0;
        // 路径格式: md5/包名/index/文件名
        if (paths.length >= 4) {
            fileName = paths[paths.length - 1];
            index = paths[paths.length - 2];
            pkgName = paths[paths.length - 3];
            md5 = paths[paths.length - 4];

            // The size comes from rebuilding the file's location under the app's external
            // Downloads directory; File.length gives 0 if nothing is there.
            File zenvovelFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), md5 + File.separator + pkgName + File.separator + index + File.separator + fileName);
            fileSize = zenvovelFile.length();
        }
        return new BoxEventInfo.Builder()
                .index(NumberUtil.parseInteger(index))
                .package_name(pkgName)
                .md5(md5)
                .size(fileSize)
                .build();
    }
}
