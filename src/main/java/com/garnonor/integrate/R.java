package com.garnonor.integrate;

public final class R {

    public static final class color {
        public static final int login_way_txt_black = 2131427384;
        public static final int login_way_txt_gray = 2131427385;
        public static final int login_way_txt_white = 2131427386;
        public static final int trans = 2131427421;
    }

    public static final class drawable {
        public static final int bdp_bg_white_round_border = 2130837599;
        public static final int bdp_bg_white_round_qq = 2130837600;
        public static final int bdp_bg_white_round_wx = 2130837601;
        public static final int choose_dialog = 2130837617;
        public static final int ic_launcher = 2130837655;
        public static final int ic_launcher_1 = 2130837656;
        public static final int qq_btn = 2130837684;
        public static final int weixin_btn = 2130837687;
        public static final int yyb_qq = 2130837688;
        public static final int yyb_weixin = 2130837689;
    }

    public static final class id {
        public static final int account_test = 2131493153;
        public static final int button1 = 2131493160;
        public static final int button2 = 2131493161;
        public static final int button3 = 2131493166;
        public static final int button4 = 2131493167;
        public static final int channel_btn_pay = 2131493182;
        public static final int channel_item_checkbox = 2131493186;
        public static final int channel_item_detail = 2131493185;
        public static final int channel_item_icon = 2131493183;
        public static final int channel_item_name = 2131493184;
        public static final int channel_pay_list = 2131493181;
        public static final int channel_priduct_money = 2131493180;
        public static final int channel_priduct_name = 2131493179;
        public static final int channel_web_progress = 2131493188;
        public static final int channel_webview = 2131493189;
        public static final int editText1 = 2131493158;
        public static final int editText2 = 2131493159;
        public static final int editText4 = 2131493165;
        public static final int fg_load_webview = 2131493187;
        public static final int garnonor_webView = 2131493216;
        public static final int login_photo_name = 2131493219;
        public static final int login_pic = 2131493218;
        public static final int login_source_lay = 2131493217;
        public static final int login_test = 2131493155;
        public static final int login_way_list = 2131493178;
        public static final int logout_back_cancel = 2131493214;
        public static final int logout_back_config = 2131493212;
        public static final int logout_tips_cancel = 2131493215;
        public static final int logout_tips_config = 2131493213;
        public static final int logout_title = 2131493210;
        public static final int logout_txt = 2131493211;
        public static final int ly_login = 2131493156;
        public static final int ly_pay = 2131493163;
        public static final int password_test = 2131493154;
        public static final int pay_btn_back = 2131493146;
        public static final int pay_btn_pay = 2131493152;
        public static final int pay_channel_fragment = 2131493148;
        public static final int pay_close = 2131493147;
        public static final int pay_list_channel = 2131493151;
        public static final int pay_title = 2131493145;
        public static final int pay_tv_product_money = 2131493150;
        public static final int pay_tv_product_name = 2131493149;
        public static final int textView1 = 2131493157;
        public static final int textView2 = 2131493032;
        public static final int textView3 = 2131493162;
        public static final int textView4 = 2131493164;
        public static final int textView5 = 2131493168;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_payment = 2130968617;
        public static final int activity_payment_ways = 2130968618;
        public static final int activity_test_login = 2130968619;
        public static final int activity_test_sdk = 2130968620;
        public static final int dialog_choose_login_way = 2130968634;
        public static final int fragment_channel_center = 2130968635;
        public static final int fragment_channel_item = 2130968636;
        public static final int fragment_channel_web = 2130968637;
        public static final int pack_view = 2130968654;
        public static final int pay_webview = 2130968655;
        public static final int third_login_item = 2130968660;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131099725;
        public static final int back_cancel = 2131099727;
        public static final int back_config = 2131099728;
        public static final int back_content = 2131099729;
        public static final int back_title = 2131099730;
        public static final int qq_login_way = 2131099736;
        public static final int wx_login_way = 2131099738;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131230888;
        public static final int AppTheme = 2131230889;
        public static final int Transparent = 2131231028;
    }
}
