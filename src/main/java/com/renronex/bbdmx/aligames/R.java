package com.renronex.bbdmx.aligames;

public final class R {

    public static final class attr {
    }

    public static final class drawable {
        public static final int ic_launcher = 2130837655;
    }

    public static final class id {
        public static final int bind_zone = 2131493224;
        public static final int invite = 2131493227;
        public static final int login_btn = 2131493222;
        public static final int login_view_btn = 2131493221;
        public static final int parise = 2131493225;
        public static final int pay_btn = 2131493223;
        public static final int share = 2131493226;
    }

    public static final class layout {
        public static final int cg_test_activity = 2130968662;
    }

    public static final class string {
        public static final int app_name = 2131099725;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131230888;
        public static final int AppTheme = 2131230889;
    }
}
