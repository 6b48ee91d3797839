/*
 * Parses the JSON string the page passes to startDownloadTask and maps it to an ABoxInfo for the
 * base download flow. Keys absent from valid JSON become empty strings through optString.
 */
package com.zenvovel.asdk.box.yuwanbox;

import com.zenvovel.asdk.box.archlybox.ABoxInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class YwBoxDownloadInfo {

    public String String;
    public String downloadUrl;
    public String appName;
    public String packageName;

    /**
     * The JSONObject constructor throws before any field is set, so malformed input leaves all
     * four fields null after the trace is printed.
     */
    public YwBoxDownloadInfo(String data) {
        try {
            JSONObject json = new JSONObject(data);
            this.String = json.optString("String");
            this.downloadUrl = json.optString("downloadUrl");
            this.appName = json.optString("appName");
            this.packageName = json.optString("packageName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * appName fills both the name and the summary. Every download gets the same fixed md5 string,
     * and the MIME type marks the file as an Android APK.
     */
    public ABoxInfo toADownloadInfo() {
        return new ABoxInfo.Builder()
                .game_name(appName)
                .game_summary(appName)
                .package_name(packageName)
                .md5("yu_wan_box_md5")
                .download_url(downloadUrl)
                .mime("application/vnd.android.package-archive")
                .build();
    }
}
