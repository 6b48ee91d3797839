/*
 * Carries one ad failure as four strings that can be set only through Builder and afterwards only
 * read, so an error does not change once it is built.
 */
package com.zenvovel.asdk.core.plugins.ad.entity;

/**
 * An ad load or play failure, built through Builder: code and msg from the ad SDK, platformCode and
 * platformMsg from the mediated network behind it.
 */
public class AAdError {
    private String code;
    private String msg;
    private String platformCode;
    private String platformMsg;

    /**
     * Private, so Builder is the only way to create an error; each field is copied once, and there
     * are no setters to change it later.
     */
    private AAdError(Builder builder) {
        code = builder.code;
        msg = builder.msg;
        platformCode = builder.platformCode;
        platformMsg = builder.platformMsg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getPlatformMsg() {
        return platformMsg;
    }

    public static final class Builder {
        private String code;
        private String msg;
        private String platformCode;
        private String platformMsg;

        public Builder() {
        }

        public Builder code(String val) {
            code = val;
            return this;
        }

        public Builder msg(String val) {
            msg = val;
            return this;
        }

        public Builder platformCode(String val) {
            platformCode = val;
            return this;
        }

        public Builder platformMsg(String val) {
            platformMsg = val;
            return this;
        }

        /**
         * Fields that were never set stay null; each call returns a new error, so one builder can
         * produce several.
         */
        public AAdError build() {
            return new AAdError(this);
        }
    }
}
