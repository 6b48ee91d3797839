/*
 * Holds the three device identifiers as an immutable value that is filled through the nested
 * builder and read through getters. MiitHelper builds one with all three ids empty when no
 * implementation is loaded, and MsaInitDefault builds one when ids arrive.
 */
package com.zenvovel.asdk.core.msa;

public class MsaIds {
    private String oaid;
    private String vaid;
    private String aaid;

    private MsaIds(Builder builder) {
        this.oaid = builder.oaid;
        this.vaid = builder.vaid;
        this.aaid = builder.aaid;
    }

    public String getOaid() {
        return oaid;
    }

    public String getVaid() {
        return vaid;
    }

    public String getAaid() {
        return aaid;
    }

    public static final class Builder {
        private String oaid;
        private String vaid;
        private String aaid;

        public Builder oaid(String val) {
            oaid = val;
            return this;
        }

        public Builder vaid(String val) {
            vaid = val;
            return this;
        }

        public Builder aaid(String val) {
            aaid = val;
            return this;
        }

        /**
         * Fields never set on the builder stay null in the built value.
         */
        public MsaIds build() {
            return new MsaIds(this);
        }
    }
}
