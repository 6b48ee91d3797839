package com.zenvovel.asdk.box.tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * The game a box event is about: its package, file md5, size and place in the box list.
 */
public class BoxEventInfo {
    private String package_name;
    private String md5;
    private long size;
    private int index;

    private BoxEventInfo(Builder builder) {
        package_name = builder.package_name;
        md5 = builder.md5;
        size = builder.size;
        index = builder.index;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("package_name", package_name);
        map.put("md5", md5);
        map.put("size", size);
        map.put("index", index);
        return map;
    }

    public static final class Builder {
        private String package_name;
        private String md5;
        private long size;
        private int index;

        public Builder package_name(String val) {
            package_name = val;
            return this;
        }

        public Builder md5(String val) {
            md5 = val;
            return this;
        }

        public Builder size(long val) {
            size = val;
            return this;
        }

        public Builder index(int val) {
            index = val;
            return this;
        }

        public BoxEventInfo build() {
            return new BoxEventInfo(this);
        }
    }
}
