/*
 * Values are fixed once Builder.build copies them in. After that, the item only reads them back
 * and, through executeShare, forwards share parameters to its callback.
 */
package com.zenvovel.asdk.core.plugins.function.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One share target a share plugin registers through FunctionManager.addShareItem: its scene, the
 * share types it supports, what the share dialog shows for it, and the callback that shares.
 */
public class ShareItem {
    // 场景
    private int scene;
    //内容
    private String content;
    //按钮资源ID
    private int drawableResId;
    //支持的分享类型
    private List<Integer> shareTypeList;

    //分享回调
    private ShareCallback shareCallback;

    private ShareItem(Builder builder) {
        scene = builder.scene;
        content = builder.content;
        drawableResId = builder.drawableResId;
        // Copies the builder's list, so shareType calls made on the builder after build do not
        // change this item.
        shareTypeList = new ArrayList<>(builder.shareTypeList);
        shareCallback = builder.shareCallback;
    }

    /**
     * 执行分享
     */
    public void executeShare(ShareParams shareParams) {
        // Without a callback the share is silently skipped; shareParams itself is not checked, so
        // a null is passed on as it is.
        if (shareCallback != null) {
            shareCallback.onShare(shareParams);
        }
    }

    public int getScene() {
        return scene;
    }

    public String getContent() {
        return content;
    }

    public int getDrawableResId() {
        return drawableResId;
    }

    /**
     * Returns the internal list, not a copy, so a caller that edits it changes this item's
     * supported types.
     */
    public List<Integer> getShareTypeList() {
        return shareTypeList;
    }

    public interface ShareCallback {
        void onShare(ShareParams shareParams);
    }

    public static final class Builder {
        private int scene;
        private String content;
        private int drawableResId;
        /**
         * Starts empty rather than null so shareType can append at once; an item built without any
         * shareType call gets an empty list.
         */
        private List<Integer> shareTypeList = new ArrayList<>();
        private ShareCallback shareCallback;

        public Builder() {
        }

        public Builder scene(int val) {
            scene = val;
            return this;
        }

        public Builder content(String val) {
            content = val;
            return this;
        }

        public Builder drawableResId(int val) {
            drawableResId = val;
            return this;
        }

        /**
         * Appends rather than replaces, and keeps duplicates: shareType(1).shareType(1) leaves the
         * list as [1, 1].
         */
        public Builder shareType(int val) {
            shareTypeList.add(val);
            return this;
        }

        public Builder shareCallback(ShareCallback val) {
            shareCallback = val;
            return this;
        }

        public ShareItem build() {
            return new ShareItem(this);
        }
    }
}
