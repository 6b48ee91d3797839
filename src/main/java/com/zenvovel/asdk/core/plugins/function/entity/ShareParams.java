/*
 * Carries everything a share request may need (scene, text, file and image paths, title,
 * coordinates, links, site, extra info, share type, music URL, an in-memory bitmap, the wx
 * mini-program fields and a ShareListener), built through the nested Builder and read through
 * getters. Values are fixed at build time; only clone, which copies the request for another scene,
 * and getShareListener, which installs a logging fallback when no listener was given, write fields
 * afterwards. All fields are boxed or object types, so anything the caller never set reads back as
 * null, letting a consumer tell "not given" from 0 or false.
 */
package com.zenvovel.asdk.core.plugins.function.entity;

import android.graphics.Bitmap;

import com.zenvovel.asdk.core.log.LogUtils;
import com.zenvovel.asdk.core.plugins.function.listener.ShareListener;

public class ShareParams{

    /**
     * 分享场景
     */
    private Integer scene;
    /**
     * 分享内容
     */
    private String text;

    /**
     * 图片本地路径
     */

    private String imagePath;

    /**
     * 文件路径
     */
    private String filePath;

    /**
     * 标题
     */
    private String title;

    /**
     * 纬度
     */
    private Float latitude;

    /**
     * 经度
     */
    private Float longitude;

    /**
     * 图片网络路径
     */

    private String imageUrl;

    /**
     * 标题的网络链接
     */

    private String titleUrl;

    /**
     * 链接地址
     */

    private String url;

    /**
     * 应用名称
     */

    private String site;

    /**
     * 应用地址URL
     */

    private String siteUrl;

    /**
     * 扩展信息
     */

    private String extInfo;

    /**
     * 分享类型
     */

    private Integer shareType;

    /**
     * 分享音乐URL
     */

    private String musicUrl;

    /**
     * 分享图片数据
     */

    private Bitmap imageData;

    /**
     * 小程序用户名称
     */

    private String wxUserName;

    /**
     * 小程序页面路径<br>
     * <p>{@link #wxUserName}中的小程序的页面路径
     *
     */

    private String wxPath;

    /**
     * 小程序是否使用分享票据
     */

    private Boolean wxWithShareTicket;

    /**
     * 小程序版本类型
     */

    private Integer wxMiniProgramType;

    /**
     * 分享回调
     */
    private ShareListener shareListener;

    /**
     * Assigns each builder field to this instance; strings and boxed numbers are immutable, but
     * the Bitmap and listener are the same objects the builder held, not copies.
     */
    private ShareParams(Builder builder) {
        scene = builder.scene;
        text = builder.text;
        imagePath = builder.imagePath;
        filePath = builder.filePath;
        title = builder.title;
        latitude = builder.latitude;
        longitude = builder.longitude;
        imageUrl = builder.imageUrl;
        titleUrl = builder.titleUrl;
        url = builder.url;
        site = builder.site;
        siteUrl = builder.siteUrl;
        extInfo = builder.extInfo;
        shareType = builder.shareType;
        musicUrl = builder.musicUrl;
        imageData = builder.imageData;
        wxUserName = builder.wxUserName;
        wxPath = builder.wxPath;
        wxWithShareTicket = builder.wxWithShareTicket;
        wxMiniProgramType = builder.wxMiniProgramType;
        shareListener = builder.shareListener;
    }

    /**
     * Makes a new ShareParams identical to this one except for scene, which is boxed from the int
     * argument; imageData and shareListener are shared references, and if getShareListener already
     * installed its fallback, the copy gets that same fallback.
     */
    public ShareParams clone(int scene){
        // shareType is left out of this chain because Builder.shareType takes an int, so handing
        // it a null Integer would unbox and throw NullPointerException; with shareType null the
        // copy keeps null, with 3 it keeps 3.
        ShareParams copy = new Builder().scene(scene)
                .text(text)
                .imagePath(imagePath)
                .filePath(filePath)
                .title(title)
                .latitude(latitude)
                .longitude(longitude)
                .imageUrl(imageUrl)
                .titleUrl(titleUrl)
                .url(url)
                .site(site)
                .siteUrl(siteUrl)
                .extInfo(extInfo)
                .musicUrl(musicUrl)
                .imageData(imageData)
                .wxUserName(wxUserName)
                .wxPath(wxPath)
                .wxWithShareTicket(wxWithShareTicket)
                .wxMiniProgramType(wxMiniProgramType)
                .shareListener(shareListener)
                .build();
        // shareType 可能为空，不经过 Builder 的 int 参数，直接复制
        copy.shareType = shareType;
        // The direct assignment compiles because clone is inside ShareParams and can reach the
        // copy's private field.
        return copy;
    }

    /**
     * Null when the builder's scene was never set; unboxing the result to int would then throw.
     */
    public Integer getScene() {
        return scene;
    }

    public String getText() {
        return text;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getTitle() {
        return title;
    }

    public Float getLatitude() {
        return latitude;
    }

    public Float getLongitude() {
        return longitude;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getSite() {
        return site;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public String getExtInfo() {
        return extInfo;
    }

    /**
     * Null unless the builder's shareType was called, or clone copied a non-null value.
     */
    public Integer getShareType() {
        return shareType;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    /**
     * Returns the stored Bitmap itself, not a copy.
     */
    public Bitmap getImageData() {
        return imageData;
    }

    public String getWxUserName() {
        return wxUserName;
    }

    public String getWxPath() {
        return wxPath;
    }

    public Boolean getWxWithShareTicket() {
        return wxWithShareTicket;
    }

    public Integer getWxMiniProgramType() {
        return wxMiniProgramType;
    }

    /**
     * Never returns null: on the first call without a listener it creates one whose success,
     * failure and cancel callbacks only print an error log, and stores it so later calls and
     * toString see that same fallback.
     */
    public ShareListener getShareListener() {
        if (shareListener == null){
            shareListener = new ShareListener() {
                @Override
                public void onSuccess() {
                    LogUtils.printE("未设置分享监听回调");
                }

                @Override
                public void onFail(int errorCode, String message) {
                    LogUtils.printE("未设置分享监听回调");
                }

                @Override
                public void onCancel() {
                    LogUtils.printE("未设置分享监听回调");
                }
            };
        }
        return shareListener;
    }

    /**
     * Concatenates every field for logging; null fields print as null, and the Bitmap and listener
     * print through their own toString.
     */
    @Override
    public String toString() {
        return "ShareParams{" +
                "scene=" + scene +
                ", text='" + text + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", filePath='" + filePath + '\'' +
                ", title='" + title + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", imageUrl='" + imageUrl + '\'' +
                ", titleUrl='" + titleUrl + '\'' +
                ", url='" + url + '\'' +
                ", site='" + site + '\'' +
                ", siteUrl='" + siteUrl + '\'' +
                ", extInfo='" + extInfo + '\'' +
                ", shareType=" + shareType +
                ", musicUrl='" + musicUrl + '\'' +
                ", imageData=" + imageData +
                ", wxUserName='" + wxUserName + '\'' +
                ", wxPath='" + wxPath + '\'' +
                ", wxWithShareTicket=" + wxWithShareTicket +
                ", wxMiniProgramType=" + wxMiniProgramType +
                ", shareListener=" + shareListener +
                '}';
    }

    /**
     * Mirrors the outer fields as nullable holders; each setter stores its argument and returns
     * this for chaining, so calling a setter twice keeps the last value.
     */
    public static final class Builder {
        private Integer scene;
        private String text;
        private String imagePath;
        private String filePath;
        private String title;
        private Float latitude;
        private Float longitude;
        private String imageUrl;
        private String titleUrl;
        private String url;
        private String site;
        private String siteUrl;
        private String extInfo;
        private Integer shareType;
        private String musicUrl;
        private Bitmap imageData;
        private String wxUserName;
        private String wxPath;
        private Boolean wxWithShareTicket;
        private Integer wxMiniProgramType;
        private ShareListener shareListener;

        public Builder() {
        }

        public Builder scene(Integer val) {
            scene = val;
            return this;
        }

        public Builder text(String val) {
            text = val;
            return this;
        }

        public Builder imagePath(String val) {
            imagePath = val;
            return this;
        }

        public Builder filePath(String val) {
            filePath = val;
            return this;
        }

        public Builder title(String val) {
            title = val;
            return this;
        }

        /**
         * Latitude and longitude are set independently; nothing checks that both are given or that
         * they lie in a valid range.
         */
        public Builder latitude(Float val) {
            latitude = val;
            return this;
        }

        public Builder longitude(Float val) {
            longitude = val;
            return this;
        }

        public Builder imageUrl(String val) {
            imageUrl = val;
            return this;
        }

        public Builder titleUrl(String val) {
            titleUrl = val;
            return this;
        }

        public Builder url(String val) {
            url = val;
            return this;
        }

        public Builder site(String val) {
            site = val;
            return this;
        }

        public Builder siteUrl(String val) {
            siteUrl = val;
            return this;
        }

        public Builder extInfo(String val) {
            extInfo = val;
            return this;
        }

        /**
         * Unlike the other setters this takes a primitive int that is autoboxed into the Integer
         * field, so null cannot be passed here and a caller holding a nullable Integer must check
         * it first.
         */
        public Builder shareType(int val) {
            shareType = val;
            return this;
        }

        public Builder musicUrl(String val) {
            musicUrl = val;
            return this;
        }

        public Builder imageData(Bitmap val) {
            imageData = val;
            return this;
        }

        public Builder wxUserName(String val) {
            wxUserName = val;
            return this;
        }

        public Builder wxPath(String val) {
            wxPath = val;
            return this;
        }

        public Builder wxWithShareTicket(Boolean val) {
            wxWithShareTicket = val;
            return this;
        }

        public Builder wxMiniProgramType(Integer val) {
            wxMiniProgramType = val;
            return this;
        }

        public Builder shareListener(ShareListener val) {
            shareListener = val;
            return this;
        }
        /**
         * Performs no validation or required-field checks; each call creates a new ShareParams
         * from the builder's current values, sharing its Bitmap and listener references.
         */
        public ShareParams build() {
            return new ShareParams(this);
        }
    }
}
