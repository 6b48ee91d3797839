package com.zenvovel.asdk.box.tracker;

import com.zenvovel.asdk.core.plugins.AnalyticsHelper;

/**
 * Hands each game box event to the configured trackers as an ad event.
 */
public class BoxTracker {

    public static void onClickDownload(BoxEventInfo info) {
        AnalyticsHelper.onAdEvent("box_download_click", null == info ? null : info.toMap());
    }

    public static void onStartDownload(BoxEventInfo info) {
        AnalyticsHelper.onAdEvent("box_download_start", null == info ? null : info.toMap());
    }

    public static void onFinishDownload(BoxEventInfo info) {
        AnalyticsHelper.onAdEvent("box_download_finish", null == info ? null : info.toMap());
    }

    public static void onDownloadInstall(BoxEventInfo info) {
        AnalyticsHelper.onAdEvent("box_download_install", null == info ? null : info.toMap());
    }

    public static void onOpenApp(BoxEventInfo info) {
        AnalyticsHelper.onAdEvent("box_app_open", null == info ? null : info.toMap());
    }
}
