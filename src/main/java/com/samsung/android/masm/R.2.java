package com.samsung.android.masm;

public final class R {

	public static final class color {

		public static final int masm_native_ad_text_color         = 0x7f060537;
		public static final int masm_native_cta_background_tint   = 0x7f060538;
		public static final int masm_native_cta_text_color        = 0x7f060539;
		public static final int masm_native_headline_text_color   = 0x7f06053a;
		public static final int masm_ui_button_ripple_color       = 0x7f06053b;

		public static final int admob_mrec_background           = 0x7f060009;

	}

  	public static final class dimen {

		public static final int masm_native_ad_text_shadow_radius           = 0x7f07077b;
		public static final int masm_native_ad_text_size                    = 0x7f07077c;
		public static final int masm_native_adtext_margin_end               = 0x7f07077d;
		public static final int masm_native_app_icon_width_height           = 0x7f07077e;
		public static final int masm_native_button_radius                   = 0x7f07077f;
		public static final int masm_native_cta_height                      = 0x7f070780;
		public static final int masm_native_cta_max_width                   = 0x7f070781;
		public static final int masm_native_cta_text_horizontal_padding     = 0x7f070782;
		public static final int masm_native_cta_text_size                   = 0x7f070783;
		public static final int masm_native_headline_largescreen_max_text_size = 0x7f070784;
		public static final int masm_native_headline_largescreen_min_text_size = 0x7f070785;
		public static final int masm_native_headline_largescreen_width      = 0x7f070786;
		public static final int masm_native_headline_margin_vertical         = 0x7f070787;
		public static final int masm_native_headline_max_width              = 0x7f070788;
		public static final int masm_native_headline_text_size              = 0x7f070789;
		public static final int masm_native_holder_margin_end               = 0x7f07078a;
		public static final int masm_native_holder_margin_start             = 0x7f07078b;
		public static final int masm_native_large_headline_margin_bottom    = 0x7f07078c;
		public static final int masm_native_large_headline_margin_top       = 0x7f07078d;
		public static final int masm_native_left_margin_bottom              = 0x7f07078e;
		public static final int masm_native_left_margin_top                 = 0x7f07078f;
		public static final int masm_native_left_min_width                  = 0x7f070790;
		public static final int masm_native_left_vertical_margin            = 0x7f070791;
		public static final int masm_native_media_fixed_height              = 0x7f070792;
		public static final int masm_native_media_margin_end                = 0x7f070793;
		public static final int masm_native_right_margin_start              = 0x7f070794;
		public static final int mrec_ad_view_margin_bottom         = 0x7f0707c7;
        public static final int mrec_ad_view_margin_top            = 0x7f0707c8;
        public static final int mrec_ad_wrapper_corner_radius      = 0x7f0707c9;
        public static final int native_ad_app_icon_corner_radius   = 0x7f0708ae;

    }

    public static final class drawable {

        public static final int masm_ui_button_bg                      = 0x7f080260;
    }

    public static final class id {

		public static final int adAppIcon                   = 0x7f0b0111;
		public static final int adCtaText                   = 0x7f0b0114;
		public static final int adHeadline                  = 0x7f0b0115;
		public static final int adMedia                     = 0x7f0b0117;
		public static final int adText                      = 0x7f0b011b;
		public static final int ad_backgroundThumbnail      = 0x7f0b011c;
		public static final int ad_view_container           = 0x7f0b0126;
		public static final int admobNativeAdView           = 0x7f0b012f;
		public static final int dim_background              = 0x7f0b029e;
		public static final int mrec_ad_view                = 0x7f0b04ac;
        public static final int mrec_background             = 0x7f0b04ad;
        public static final int mrec_wrapper                = 0x7f0b04ae;
        public static final int ad_left_content_layout      = 0x7f0b0123;
        public static final int ad_right_media_layout       = 0x7f0b0124;

    }

    public static final class layout {

        public static final int admob_mrec_ad_view                    = 0x7f0e000f;
        public static final int admob_native_ad_view                   = 0x7f0e0010;
    }

    public static final class style {

        public static final int MasmSecFontFamily                           = 0x7f1602b2;
        public static final int MasmSec400                                  = 0x7f1602b1;
        public static final int MasmText600withShadow                       = 0x7f1602b3;
        public static final int MasmTextShadow                              = 0x7f1602b4;
    }
}
