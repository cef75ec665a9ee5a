package com.samsung.android.masm;

public final class R 
{
	public final static class id 
	{
		public static final int admobNativeAdView 			    = 0x7f0b012b;
		public static final int adMedia 			            = 0x7f0b0111;
		public static final int ad_view_container 			    = 0x7f0b0120;
		public static final int ad_backgroundThumbnail 			= 0x7f0b0116;
		public static final int adCtaText 			            = 0x7f0b010e;
		public static final int adText 			                = 0x7f0b0115;
		public static final int adAppIcon 			            = 0x7f0b010b;
		public static final int adHeadline 			            = 0x7f0b010f;
		public static final int ad_left_content_layout 			= 0x7f0b011d;
		public static final int ad_right_media_layout 			= 0x7f0b011e;
		public static final int dim_background 			        = 0x7f0b02b6;
		public static final int mrec_ad_view 			        = 0x7f0b04e1;
		public static final int mrec_background 			    = 0x7f0b04e2;
		public static final int mrec_wrapper 			        = 0x7f0b04e3;
	}

	public final static class layout 
	{
		public static final int admob_native_ad_view 			= 0x7f0e0010;
		public static final int admob_mrec_ad_view 			    = 0x7f0e000f;
	}

	public final static class drawable 
	{
		public static final int masm_ui_button_bg 			    = 0x7f08028c;
	}

	public final static class dimen 
	{
		public static final int masm_native_ad_text_shadow_radius 			         = 0x7f07087d;
		public static final int masm_native_ad_text_size 			                 = 0x7f07087e;
		public static final int masm_native_adtext_margin_end 			             = 0x7f07087f;
		public static final int masm_native_app_icon_width_height 			         = 0x7f070880;
		public static final int masm_native_button_radius 			                 = 0x7f070881;
		public static final int masm_native_cta_height 			                     = 0x7f070882;
		public static final int masm_native_cta_max_width 			                 = 0x7f070883;
		public static final int masm_native_cta_text_size 			                 = 0x7f070885;
		public static final int masm_native_cta_text_horizontal_padding 			 = 0x7f070884;
		public static final int masm_native_headline_margin_vertical 			     = 0x7f070889;
		public static final int masm_native_headline_max_width 			             = 0x7f07088a;
		public static final int masm_native_headline_text_size 			             = 0x7f07088b;
		public static final int masm_native_headline_largescreen_min_text_size 		 = 0x7f070887;
		public static final int masm_native_headline_largescreen_max_text_size 		 = 0x7f070886;
		public static final int masm_native_headline_largescreen_width 				 = 0x7f070888;
		public static final int masm_native_holder_margin_end 			             = 0x7f07088c;
		public static final int masm_native_holder_margin_start 			         = 0x7f07088d;
		public static final int masm_native_large_headline_margin_bottom 			 = 0x7f07088e;
		public static final int masm_native_large_headline_margin_top 			     = 0x7f07088f;
		public static final int masm_native_left_margin_bottom 			             = 0x7f070890;
		public static final int masm_native_left_margin_top 			             = 0x7f070891;
		public static final int masm_native_left_min_width 			                 = 0x7f070892;
		public static final int masm_native_left_vertical_margin 			         = 0x7f070893;
		public static final int masm_native_media_fixed_height 			             = 0x7f070894;
		public static final int masm_native_media_margin_end 			             = 0x7f070895;
		public static final int masm_native_right_margin_start 			             = 0x7f070896;
		public static final int mrec_ad_view_margin_bottom 			                 = 0x7f0708ca;
		public static final int mrec_ad_view_margin_top 			                 = 0x7f0708cb;
		public static final int mrec_ad_wrapper_corner_radius 			             = 0x7f0708cc;
		public static final int native_ad_app_icon_corner_radius                     = 0x7f0709b4;
	}

	public final static class color
	{
		public static final int admob_mrec_background 			                     = 0x7f060009;
		public static final int masm_native_ad_text_color 			                 = 0x7f0605dc;
		public static final int masm_native_cta_text_color 			                 = 0x7f0605de;
		public static final int masm_native_cta_background_tint 			         = 0x7f0605dd;
		public static final int masm_native_headline_text_color 			         = 0x7f0605df;
		public static final int masm_ui_button_ripple_color 			             = 0x7f0605e0;
	}

	public final static class style
	{
		public static final int MasmSec400											 = 0x7f1602d3;
		public static final int MasmSecFontFamily									 = 0x7f1602d4;
		public static final int MasmText600withShadow								 = 0x7f1602d5;
		public static final int MasmTextShadow										 = 0x7f1602d6;
	}
}
