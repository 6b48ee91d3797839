package com.zenvovel.asdk.ad;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int zenvovel_asdk_dialog_bg = 0x7f070078;

        public static final int zenvovel_asdk_load01 = 0x7f070079;

        public static final int zenvovel_asdk_load02 = 0x7f07007a;

        public static final int zenvovel_asdk_load03 = 0x7f07007b;

        public static final int zenvovel_asdk_load04 = 0x7f07007c;

        public static final int zenvovel_asdk_load05 = 0x7f07007d;

        public static final int zenvovel_asdk_load06 = 0x7f07007e;

        public static final int zenvovel_asdk_load07 = 0x7f07007f;

        public static final int zenvovel_asdk_load08 = 0x7f070080;

        public static final int zenvovel_asdk_loading = 0x7f070081;

        public static final int zenvovel_asdk_loading_bg = 0x7f070082;

        private drawable() {
        }
    }

    public static final class layout {
        public static final int zenvovel_asdk_dialog_loading = 0x7f0b0026;

        private layout() {
        }
    }

    public static final class id {
        public static final int zenvovel_asdk_dialog_loading_iv = 0x7f080082;

        private id() {
        }
    }

    public static final class style {
        public static final int zenvovel_asdk_dialog_style = 0x7f0e01fd;

        private style() {
        }
    }

    public static final class xml {
        public static final int network_security_config = 0x7f10000a;

        private xml() {
        }
    }
}
