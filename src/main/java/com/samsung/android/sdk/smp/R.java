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

    public static final class attr {
        public static final int font = 2130968936;
        public static final int fontProviderAuthority = 2130968938;
        public static final int fontProviderCerts = 2130968939;
        public static final int fontProviderFetchStrategy = 2130968940;
        public static final int fontProviderFetchTimeout = 2130968941;
        public static final int fontProviderPackage = 2130968942;
        public static final int fontProviderQuery = 2130968943;
        public static final int fontStyle = 2130968944;
        public static final int fontWeight = 2130968946;

        private attr() {}
    }

    public static final class color {
        public static final int noti_bg_color = 2131100265;
        public static final int notification_action_color_filter = 2131100266;
        public static final int notification_icon_bg_color = 2131100267;
        public static final int notification_material_background_media_default_color = 2131100268;
        public static final int primary_text_default_material_dark = 2131100273;
        public static final int secondary_text_default_material_dark = 2131100349;
        public static final int secondary_text_default_material_light = 2131100350;

        private color() {}
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165272;
        public static final int compat_button_inset_vertical_material = 2131165273;
        public static final int compat_button_padding_horizontal_material = 2131165274;
        public static final int compat_button_padding_vertical_material = 2131165275;
        public static final int compat_control_corner_material = 2131165276;
        public static final int noti_base_height = 2131167421;
        public static final int noti_big_base_text_layout_margin_top = 2131167227;
        public static final int noti_bigpicture2_margin_bottom = 2131167228;
        public static final int noti_bigpicture2_margin_left = 2131167229;
        public static final int noti_bigpicture2_margin_right = 2131167230;
        public static final int noti_content_text_textsize = 2131167231;
        public static final int noti_large_icon_margin_left = 2131167232;
        public static final int noti_large_icon_margin_right = 2131167233;
        public static final int noti_simple_base_text_layout_margin_top = 2131167234;
        public static final int noti_small_icon_bg_margin = 2131167235;
        public static final int noti_small_icon_bg_size = 2131167236;
        public static final int noti_small_icon_margin = 2131167237;
        public static final int noti_small_icon_size = 2131167238;
        public static final int noti_text_layout_margin_bottom = 2131167239;
        public static final int noti_text_layout_margin_left = 2131167240;
        public static final int noti_text_layout_margin_right = 2131167241;
        public static final int noti_title_textsize = 2131167242;
        public static final int notification_action_icon_size = 2131167243;
        public static final int notification_action_text_size = 2131167244;
        public static final int notification_big_circle_margin = 2131167245;
        public static final int notification_content_margin_start = 2131167246;
        public static final int notification_large_icon_height = 2131167247;
        public static final int notification_large_icon_width = 2131167248;
        public static final int notification_main_column_padding_top = 2131167249;
        public static final int notification_media_narrow_margin = 2131167250;
        public static final int notification_right_icon_size = 2131167251;
        public static final int notification_right_side_padding_top = 2131167252;
        public static final int notification_small_icon_background_padding = 2131167253;
        public static final int notification_small_icon_size_as_large = 2131167254;
        public static final int notification_subtext_size = 2131167255;
        public static final int notification_top_pad = 2131167256;
        public static final int notification_top_pad_large_text = 2131167257;
        public static final int ppmt_pop_bottom_btn_height = 2131167258;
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
        public static final int tablet_noti_big_base_text_layout_margin_top = 2131167860;
        public static final int tablet_noti_bigpicture2_margin_bottom = 2131167861;
        public static final int tablet_noti_bigpicture2_margin_end = 2131167862;
        public static final int tablet_noti_bigpicture2_margin_start = 2131167863;
        public static final int tablet_noti_bigpicture2_size = 2131167864;
        public static final int tablet_noti_content_text_textsize = 2131167865;
        public static final int tablet_noti_large_icon_margin_bottom = 2131167866;
        public static final int tablet_noti_large_icon_margin_end = 2131167867;
        public static final int tablet_noti_large_icon_margin_start = 2131167868;
        public static final int tablet_noti_large_icon_margin_top = 2131167869;
        public static final int tablet_noti_large_icon_size = 2131167870;
        public static final int tablet_noti_simple_base_text_layout_margin_top = 2131167871;
        public static final int tablet_noti_small_icon_bg_margin = 2131167872;
        public static final int tablet_noti_small_icon_bg_size = 2131167873;
        public static final int tablet_noti_small_icon_margin = 2131167874;
        public static final int tablet_noti_small_icon_size = 2131167875;
        public static final int tablet_noti_text_layout_margin_bottom = 2131167876;
        public static final int tablet_noti_text_layout_margin_end = 2131167877;
        public static final int tablet_noti_title_textsize = 2131167878;

        private dimen() {}
    }

    public static final class drawable {
        public static final int circle = 2131230811;
        public static final int circle_tablet = 2131230813;
        public static final int ic_close = 2131231153;
        public static final int notification_action_background = 2131231340;
        public static final int notification_bg = 2131231341;
        public static final int notification_bg_low = 2131231342;
        public static final int notification_bg_low_normal = 2131231343;
        public static final int notification_bg_low_pressed = 2131231344;
        public static final int notification_bg_normal = 2131231345;
        public static final int notification_bg_normal_pressed = 2131231346;
        public static final int notification_icon_background = 2131231347;
        public static final int notification_template_icon_bg = 2131231348;
        public static final int notification_template_icon_low_bg = 2131231349;
        public static final int notification_tile_bg = 2131231350;
        public static final int notify_panel_notification_icon_bg = 2131231351;

        private drawable() {}
    }

    public static final class id {
        public static final int action0 = 2131296324;
        public static final int action_container = 2131296334;
        public static final int action_divider = 2131296336;
        public static final int action_image = 2131296338;
        public static final int action_text = 2131296346;
        public static final int actions = 2131296347;
        public static final int async = 2131296416;
        public static final int auto = 2131296419;
        public static final int banner_icon = 2131427721;
        public static final int blocking = 2131296450;
        public static final int cancel_action = 2131296528;
        public static final int chronometer = 2131296566;
        public static final int end_padder = 2131296900;
        public static final int flipper_expanded_icon = 2131428170;
        public static final int flipper_folded_icon = 2131296970;
        public static final int forever = 2131296973;
        public static final int icon = 2131297107;
        public static final int icon_group = 2131297109;
        public static final int info = 2131297155;
        public static final int italic = 2131297180;
        public static final int line1 = 2131297288;
        public static final int line3 = 2131297289;
        public static final int media_actions = 2131297404;
        public static final int none = 2131297577;
        public static final int normal = 2131297578;
        public static final int notification_background = 2131297582;
        public static final int notification_main_column = 2131297586;
        public static final int notification_main_column_container = 2131297587;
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
        public static final int right_icon = 2131297795;
        public static final int right_side = 2131297800;
        public static final int standard = 2131297928;
        public static final int status_bar_latest_event_content = 2131297936;
        public static final int text = 2131298012;
        public static final int text2 = 2131298013;
        public static final int time = 2131298056;
        public static final int title = 2131298057;
        public static final int viewflipper = 2131429450;
        public static final int viewflipper_anim1 = 2131429451;
        public static final int viewflipper_anim2 = 2131429452;
        public static final int viewflipper_anim3 = 2131429453;

        private id() {}
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361794;
        public static final int google_play_services_version = 2131361831;
        public static final int status_bar_notification_info_maxnum = 2131361874;

        private integer() {}
    }

    public static final class layout {
        public static final int expanded_viewflipper = 2131624066;
        public static final int folded_viewflipper = 2131493073;
        public static final int folded_viewflipper_tablet = 2131493074;
        public static final int noti_banner = 2131493187;
        public static final int noti_banner_or_folded_viewflipper = 2131624221;
        public static final int noti_banner_or_folded_viewflipper_for_tablet = 2131624222;
        public static final int noti_banner_tablet = 2131493188;
        public static final int noti_viewflipper = 2131624223;
        public static final int notification_action = 2131493190;
        public static final int notification_action_tombstone = 2131493191;
        public static final int notification_media_action = 2131493192;
        public static final int notification_media_cancel_action = 2131493193;
        public static final int notification_template_big_media = 2131493194;
        public static final int notification_template_big_media_custom = 2131493195;
        public static final int notification_template_big_media_narrow = 2131493196;
        public static final int notification_template_big_media_narrow_custom = 2131493197;
        public static final int notification_template_custom_big = 2131493198;
        public static final int notification_template_icon_group = 2131493199;
        public static final int notification_template_lines_media = 2131493200;
        public static final int notification_template_media = 2131493201;
        public static final int notification_template_media_custom = 2131493202;
        public static final int notification_template_part_chronometer = 2131493203;
        public static final int notification_template_part_time = 2131493204;
        public static final int pop_bottom = 2131624270;
        public static final int pop_image_only = 2131624271;
        public static final int pop_image_text = 2131624272;
        public static final int pop_text_only = 2131624273;
        public static final int pop_web_view = 2131624274;

        private layout() {}
    }

    public static final class string {
        public static final int app_name = 2131756238;
        public static final int chan_mkt = 2132083018;
        public static final int chan_ntc = 2132083019;
        public static final int common_google_play_services_unknown_issue = 2131756251;
        public static final int status_bar_notification_info_overflow = 2131756567;

        private string() {}
    }

    public static final class style {
        public static final int NotificationBigText = 2131821140;
        public static final int NotificationText = 2131821141;
        public static final int NotificationTitle = 2131821142;
        public static final int SmpPopupTheme = 2132149164;
        public static final int TextAppearance_Compat_Notification = 2131821278;
        public static final int TextAppearance_Compat_Notification_Info = 2131821279;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131821280;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131821281;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131821282;
        public static final int TextAppearance_Compat_Notification_Media = 2131821283;
        public static final int TextAppearance_Compat_Notification_Time = 2131821284;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131821285;
        public static final int TextAppearance_Compat_Notification_Title = 2131821286;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131821287;
        public static final int Widget_Compat_NotificationActionContainer = 2131821592;
        public static final int Widget_Compat_NotificationActionText = 2131821593;

        private style() {}
    }

    public static final class styleable {
        public static final int[] FontFamily = {2130968938, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968936, 2130968944, 2130968945, 2130968946, 2130969455};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

        private styleable() {}
    }
}
