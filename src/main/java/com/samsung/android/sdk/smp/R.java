package com.samsung.android.sdk.smp;

public final class R {
    private R() {}

    public static final class anim {
        public static final int slide_in_left = 2130772143;
        public static final int slide_in_top = 2130772144;
        public static final int slide_out_bottom = 2130772145;
        public static final int slide_out_right = 2130772146;

        private anim() {}
    }

    public static final class dimen {
        public static final int noti_base_height = 2131167421;
        public static final int ppmt_pop_bottom_btn_horizontal_margin = 2131167609;
        public static final int ppmt_pop_bottom_btn_margin_bottom = 2131167610;
        public static final int ppmt_pop_bottom_btn_margin_top = 2131167611;
        public static final int ppmt_pop_bottom_btn_min_width = 2131167612;
        public static final int ppmt_pop_bottom_height = 2131167613;
        public static final int ppmt_pop_close_btn_height = 2131167614;
        public static final int ppmt_pop_close_btn_width = 2131167615;
        public static final int ppmt_pop_imageonly_mainimage_height = 2131167616;
        public static final int ppmt_pop_imagetext_mainimage_height = 2131167617;
        public static final int ppmt_pop_imagetext_text_horizontal_margin = 2131167618;
        public static final int ppmt_pop_imagetext_text_margin_bottom = 2131167619;
        public static final int ppmt_pop_imagetext_text_margin_top = 2131167620;
        public static final int ppmt_pop_layout_width = 2131167621;
        public static final int ppmt_pop_textonly_text_horizontal_margin = 2131167622;
        public static final int ppmt_pop_textonly_text_margin_bottom = 2131167623;
        public static final int ppmt_pop_textonly_text_margin_top = 2131167624;
        public static final int ppmt_pop_webview_height = 2131167625;
        public static final int tablet_noti_base_height = 2131168258;

        private dimen() {}
    }

    public static final class drawable {
        public static final int ic_close = 2131231153;

        private drawable() {}
    }

    public static final class id {
        public static final int banner_icon = 2131427721;
        public static final int flipper_expanded_icon = 2131428170;
        public static final int pop_wrapper = 2131428856;
        public static final int ppmt_pop_body_message = 2131428861;
        public static final int ppmt_pop_body_message_for_rtl = 2131428862;
        public static final int ppmt_pop_bottom1 = 2131428863;
        public static final int ppmt_pop_bottom2 = 2131428864;
        public static final int ppmt_pop_button1 = 2131428865;
        public static final int ppmt_pop_button1_text = 2131428866;
        public static final int ppmt_pop_button2 = 2131428867;
        public static final int ppmt_pop_button2_text = 2131428868;
        public static final int ppmt_pop_button_layout = 2131428869;
        public static final int ppmt_pop_button_margin1 = 2131428870;
        public static final int ppmt_pop_button_margin2 = 2131428871;
        public static final int ppmt_pop_button_margin3 = 2131428872;
        public static final int ppmt_pop_close_btn = 2131428873;
        public static final int ppmt_pop_layout = 2131428874;
        public static final int ppmt_pop_layout_margin_bottom = 2131428875;
        public static final int ppmt_pop_layout_margin_top = 2131428876;
        public static final int ppmt_pop_line = 2131428877;
        public static final int ppmt_pop_line_for_centeralign = 2131428878;
        public static final int ppmt_pop_main_image = 2131428879;
        public static final int ppmt_pop_webview = 2131428880;
        public static final int viewflipper = 2131429450;
        public static final int viewflipper_anim1 = 2131429451;
        public static final int viewflipper_anim2 = 2131429452;
        public static final int viewflipper_anim3 = 2131429453;

        private id() {}
    }

    public static final class layout {
        public static final int expanded_viewflipper = 2131624066;
        public static final int noti_banner_or_folded_viewflipper = 2131624221;
        public static final int noti_banner_or_folded_viewflipper_for_tablet = 2131624222;
        public static final int noti_viewflipper = 2131624223;
        public static final int pop_bottom = 2131624270;
        public static final int pop_image_only = 2131624271;
        public static final int pop_image_text = 2131624272;
        public static final int pop_text_only = 2131624273;
        public static final int pop_web_view = 2131624274;

        private layout() {}
    }

    public static final class string {
        public static final int chan_mkt = 2132083018;
        public static final int chan_ntc = 2132083019;

        private string() {}
    }

    public static final class style {
        public static final int SmpPopupTheme = 2132149164;

        private style() {}
    }
}
