/*
 * Holds one downloadable game entry as sent by the box page and works out where its file lives on
 * disk. It is built either from the page's JSON or through the Builder, exposes plain getters, and
 * converts to a BoxEventInfo for tracking. getFileChildPath defines the md5/package/index/fileName
 * layout under the app's external Downloads directory. ABoxActivity and ABoxReceiver parse that
 * layout back to recover the md5 and other fields, so the segment order must stay in step with
 * them.
 */
package com.zenvovel.asdk.box.archlybox;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.URLUtil;

import com.zenvovel.asdk.box.tracker.BoxEventInfo;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A盒子 下载信息
 */
public class ABoxInfo {
    private int id;
    /**
     * Becomes the third path segment of the stored file and is reported in tracking events.
     */
    private int index;
    private String game_name;
    private String game_summary;
    private String package_name;
    /**
     * Identifies the download: it is the top directory of the stored file and the value reported
     * to the page when the download finishes.
     */
    private String md5;
    private String icon_path;
    private String download_url;
    /**
     * Byte size from the server JSON, copied into tracking events; ABoxReceiver reports the size
     * measured on disk instead.
     */
    private long size;
    private int enabled;
    private int sort_weight;
    private String remark;
    /**
     * Used when guessing the file name, and must be non-empty before ABoxActivity installs or
     * downloads.
     */
    private String mime;
    /**
     * created_at and updated_at are kept only for getters and toString; no logic in this class
     * reads them.
     */
    private String created_at;
    private String updated_at;

    /**
     * Missing keys become 0 or an empty string through the opt getters. If the text is not valid
     * JSON, the exception is printed and every field keeps its Java default (0 or null), so
     * callers get an object rather than an error.
     */
    public ABoxInfo(String infoJson) {
        try {
            JSONObject json = new JSONObject(infoJson);
            this.id = json.optInt("id");
            this.index = json.optInt("index");
            this.game_name = json.optString("game_name");
            this.game_summary = json.optString("game_summary");
            this.package_name = json.optString("package_name");
            this.md5 = json.optString("md5");
            this.icon_path = json.optString("icon_path");
            this.download_url = json.optString("download_url");
            this.size = json.optLong("size");
            this.enabled = json.optInt("enabled");
            this.sort_weight = json.optInt("sort_weight");
            this.remark = json.optString("remark");
            this.mime = json.optString("mime");
            this.created_at = json.optString("created_at");
            this.updated_at = json.optString("updated_at");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies every Builder field one to one. Unlike the JSON constructor, unset strings stay null
     * rather than empty.
     */
    private ABoxInfo(Builder builder) {
        this.id = builder.id;
        this.index = builder.index;
        this.game_name = builder.game_name;
        this.game_summary = builder.game_summary;
        this.package_name = builder.package_name;
        this.md5 = builder.md5;
        this.icon_path = builder.icon_path;
        this.download_url = builder.download_url;
        this.size = builder.size;
        this.enabled = builder.enabled;
        this.sort_weight = builder.sort_weight;
        this.remark = builder.remark;
        this.mime = builder.mime;
        this.created_at = builder.created_at;
        this.updated_at = builder.updated_at;
    }

    /**
     * Only package name, md5, size and index go into the tracking event; the other fields are not
     * reported.
     */
    public BoxEventInfo getDEventInfo() {
        return new BoxEventInfo.Builder()
                .package_name(this.package_name)
                .md5(this.md5)
                .size(this.size)
                .index(this.index)
                .build();
    }

    public String getFileName() {
        // URLUtil.guessFileName takes the name from the URL's last segment and can use the mime
        // type to choose an extension; package_name is passed in its content-disposition argument.
        return URLUtil.guessFileName(download_url, package_name, mime);
    }

    public String getFileChildPath() {
        // With md5 abc, package com.x.game, index 2 and file game.apk, this gives
        // abc/com.x.game/2/game.apk. ABoxActivity and ABoxReceiver read the md5, package and index
        // back from these same positions.
        return md5 + File.separator + package_name + File.separator + index + File.separator + getFileName();
    }

    /**
     * 下载文件
     *
     * @return
     */
    public File getDownloadFile(Context context) {
        // A null context gives null, which ABoxActivity treats as not yet downloaded and so starts
        // a download.
        if (context == null) {
            return null;
        }
        // Resolves under the app-specific external Downloads directory, the same base ABoxReceiver
        // uses to find the file again for its size.
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), getFileChildPath());
    }

    /**
     * 下载地址
     *
     * @return
     */
    public Uri getDownloadUri() {
        return Uri.parse(download_url);
    }

    public int getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGame_summary() {
        return game_summary;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getMd5() {
        return md5;
    }

    public String getIcon_path() {
        return icon_path;
    }

    public String getDownload_url() {
        return download_url;
    }

    public long getSize() {
        return size;
    }

    public int getEnabled() {
        return enabled;
    }

    public int getSort_weight() {
        return sort_weight;
    }

    public String getRemark() {
        return remark;
    }

    public String getMime() {
        return mime;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    @Override
    public String toString() {
        // Labelled DownloadInfo and prints every field, including the download URL.
        return "DownloadInfo{" +
                "id=" + id +
                ", index=" + index +
                ", game_name='" + game_name + '\'' +
                ", game_summary='" + game_summary + '\'' +
                ", package_name='" + package_name + '\'' +
                ", md5='" + md5 + '\'' +
                ", icon_path='" + icon_path + '\'' +
                ", download_url='" + download_url + '\'' +
                ", size=" + size +
                ", enabled=" + enabled +
                ", sort_weight=" + sort_weight +
                ", remark='" + remark + '\'' +
                ", mime='" + mime + '\'' +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                '}';
    }

    /**
     * Alternative to the JSON constructor in which every setter returns the same Builder for
     * chaining.
     */
    public static final class Builder {
        private int id;
        private int index;
        private String game_name;
        private String game_summary;
        private String package_name;
        private String md5;
        private String icon_path;
        private String download_url;
        private long size;
        private int enabled;
        private int sort_weight;
        private String remark;
        private String mime;
        private String created_at;
        private String updated_at;

        public Builder() {
        }

        public ABoxInfo.Builder id(int id) {
            this.id = id;
            return this;
        }


        public ABoxInfo.Builder index(int index) {
            this.index = index;
            return this;
        }


        public ABoxInfo.Builder game_name(String game_name) {
            this.game_name = game_name;
            return this;
        }


        public ABoxInfo.Builder game_summary(String game_summary) {
            this.game_summary = game_summary;
            return this;
        }


        public ABoxInfo.Builder package_name(String package_name) {
            this.package_name = package_name;
            return this;
        }


        public ABoxInfo.Builder md5(String md5) {
            this.md5 = md5;
            return this;
        }


        public ABoxInfo.Builder icon_path(String icon_path) {
            this.icon_path = icon_path;
            return this;
        }


        public ABoxInfo.Builder download_url(String download_url) {
            this.download_url = download_url;
            return this;
        }


        public ABoxInfo.Builder size(long size) {
            this.size = size;
            return this;
        }


        public ABoxInfo.Builder enabled(int enabled) {
            this.enabled = enabled;
            return this;
        }


        public ABoxInfo.Builder sort_weight(int sort_weight) {
            this.sort_weight = sort_weight;
            return this;
        }


        public ABoxInfo.Builder remark(String remark) {
            this.remark = remark;
            return this;
        }


        public ABoxInfo.Builder mime(String mime) {
            this.mime = mime;
            return this;
        }


        public ABoxInfo.Builder created_at(String created_at) {
            this.created_at = created_at;
            return this;
        }


        public ABoxInfo.Builder updated_at(String updated_at) {
            this.updated_at = updated_at;
            return this;
        }

        /**
         * Each call yields a new ABoxInfo with copied values, so later setter calls don't affect
         * objects already built.
         */
        public ABoxInfo build() {
            return new ABoxInfo(this);
        }
    }
}
