/*
 * Immutable record of one installed app, filled only through its Builder. It has no getters, so
 * its data leaves through reflection such as Gson serialization, which uses the field names as
 * keys. Renaming a field therefore changes the report's key.
 */
package com.zenvovel.asdk.core.util;

/**
 * One installed app of the plist report. Field names are the report's keys.
 */
public class InstallPackageInfo {
    private String id;
    private String name;
    private String version;
    /**
     * Stays 0 when the builder never sets it.
     */
    private long install_time;

    private InstallPackageInfo(Builder builder) {
        id = builder.id;
        name = builder.name;
        version = builder.version;
        install_time = builder.install_time;
    }

    public static final class Builder {
        private String id;
        private String name;
        private String version;
        private long install_time;

        public Builder id(String val) {
            id = val;
            return this;
        }

        public Builder name(String val) {
            name = val;
            return this;
        }

        public Builder version(String val) {
            version = val;
            return this;
        }

        public Builder install_time(long val) {
            install_time = val;
            return this;
        }

        public InstallPackageInfo build() {
            return new InstallPackageInfo(this);
        }
    }
}
