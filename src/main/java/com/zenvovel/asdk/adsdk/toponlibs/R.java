package com.zenvovel.asdk.adsdk.toponlibs;

public final class R {
    private R() {
    }

    public static final class xml {
        private xml() {
        }

        public static final int anythink_bk_baidu_file_path = 2131755008;
        public static final int anythink_bk_gdt_file_path = 2131755009;
        public static final int anythink_bk_mtg_file_path = 2131755010;
        public static final int anythink_bk_sigmob_file_path = 2131755011;
        public static final int anythink_bk_tt_file_path = 2131755012;
        public static final int network_security_config = 2131755018;
    }


    public static final class string {
        private string() {
        }

        public static final int sig_ad = 2131558544;
        public static final int sig_back = 2131558545;
        public static final int sig_close = 2131558546;
        public static final int sig_close_ad_cancel = 2131558547;
        public static final int sig_close_ad_message = 2131558548;
        public static final int sig_close_ad_ok = 2131558549;
        public static final int sig_close_ad_title = 2131558550;
        public static final int sig_close_args = 2131558551;
        public static final int sig_skip_ad_args = 2131558552;
        public static final int sig_skip_args_1 = 2131558553;
        public static final int sig_skip_args_2 = 2131558554;
    }
}
