package com.zenvovel.asdk.core;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int zenvovel_asdk_dialog_bg = 2131165304;
        public static final int zenvovel_asdk_load01 = 2131165305;
        public static final int zenvovel_asdk_load02 = 2131165306;
        public static final int zenvovel_asdk_load03 = 2131165307;
        public static final int zenvovel_asdk_load04 = 2131165308;
        public static final int zenvovel_asdk_load05 = 2131165309;
        public static final int zenvovel_asdk_load06 = 2131165310;
        public static final int zenvovel_asdk_load07 = 2131165311;
        public static final int zenvovel_asdk_load08 = 2131165312;
        public static final int zenvovel_asdk_loading = 2131165313;
        public static final int zenvovel_asdk_loading_bg = 2131165314;

        private drawable() {
        }
    }

    public static final class id {
        public static final int zenvovel_asdk_dialog_loading_iv = 2131230850;

        private id() {
        }
    }

    public static final class layout {
        public static final int zenvovel_asdk_dialog_loading = 2131427366;

        private layout() {
        }
    }

    public static final class style {
        public static final int zenvovel_asdk_dialog_style = 2131624445;

        private style() {
        }
    }

    public static final class xml {
        public static final int network_security_config = 2131755018;

        private xml() {
        }
    }
}
