package com.zenvovel.asdk.box.base;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.zenvovel.asdk.box.archlybox.ABoxInfo;
import com.zenvovel.asdk.box.archlybox.install.InstallUtil;
import com.zenvovel.asdk.box.tracker.BoxTracker;
import com.zenvovel.asdk.core.log.LogUtils;

/**
 * A box screen: downloads games into ABoxInfo.getDownloadFile, installs and opens them, and hears
 * while it lives of finished downloads and of packages added or removed.
 */
public abstract class BoxBaseActivity extends WebViewBaseActivity {

    private final BroadcastReceiver boxReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.d("action:" + action);
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                onDownloadComplete(context, intent);
            } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                onPackageAdded(context, intent);
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                onPackageRemoved(context, intent);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addDataScheme("package");
        register(packageFilter);
        register(new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private void register(IntentFilter filter) {
        // The download manager and the package manager send from other processes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(boxReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(boxReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(boxReceiver);
        super.onDestroy();
    }

    public Activity getActivity() {
        return this;
    }

    public void onClickDownload(ABoxInfo info) {
        LogUtils.d(info.toString());
        BoxTracker.onClickDownload(info.getDEventInfo());
    }

    public void onStartDownload(ABoxInfo info) {
        DownloadManager.Request request = new DownloadManager.Request(info.getDownloadUri());
        request.setMimeType(info.getMime());
        request.setTitle(info.getGame_name());
        request.setDescription(info.getGame_summary());
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationUri(Uri.fromFile(info.getDownloadFile(this)));
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        long id = downloadManager.enqueue(request);
        LogUtils.d("download id:" + id);
        BoxTracker.onStartDownload(info.getDEventInfo());
    }

    public void onStartInstall(ABoxInfo info) {
        InstallUtil.installApk(this, info.getDownloadFile(this));
        BoxTracker.onDownloadInstall(info.getDEventInfo());
    }

    public void onOpenApp(ABoxInfo info) {
        Intent intent = getPackageManager().getLaunchIntentForPackage(info.getPackage_name());
        if (intent == null) {
            LogUtils.e("no launch intent for " + info.getPackage_name());
            return;
        }
        startActivity(intent);
        BoxTracker.onOpenApp(info.getDEventInfo());
    }

    public abstract void onDownloadComplete(Context context, Intent intent);

    public abstract void onPackageAdded(Context context, Intent intent);

    public abstract void onPackageRemoved(Context context, Intent intent);
}
