package com.samsung.android.game.gamehome.utility;

/**
 * Holds dimension resource ids.
 */
public abstract class DimenResourceIds {

    /**
     * Every value in the table is distinct, and the values rise in the same order the fields are
     * listed, from 2131165184 here to 2131168180 in the static block. All of them stay below
     * Integer.MAX_VALUE (2147483647), with 16315467 to spare, so none is negative or overflows
     * int. This first run covers the eleven fields through abc_dialog_title_divider_material with
     * consecutive values, 2131165184 to 2131165194.
     */
    public static final int abc_cascading_menus_min_smallest_width = 2131165184;
    public static final int abc_config_prefDialogWidth = 2131165185;
    public static final int abc_dialog_corner_radius_material = 2131165186;
    public static final int abc_dialog_fixed_height_major = 2131165187;
    public static final int abc_dialog_fixed_height_minor = 2131165188;
    public static final int abc_dialog_fixed_width_major = 2131165189;
    public static final int abc_dialog_fixed_width_minor = 2131165190;
    public static final int abc_dialog_min_width_major = 2131165191;
    public static final int abc_dialog_min_width_minor = 2131165192;
    public static final int abc_dialog_padding_top_material = 2131165193;
    public static final int abc_dialog_title_divider_material = 2131165194;
    /**
     * The three star fields continue the same run without a gap: big is 2131165195, medium
     * 2131165196 and small 2131165197.
     */
    public static final int abc_star_big = 2131165195;
    public static final int abc_star_medium = 2131165196;
    public static final int abc_star_small = 2131165197;
    /**
     * These four text-size fields end the first unbroken run at 2131165201. Because each field
     * through here is exactly one above the previous, any of them can be checked against the first
     * one by its position. For example, the eighteenth field should be 2131165184 + 17 =
     * 2131165201.
     */
    public static final int abc_text_size_body_1_material = 2131165198;
    public static final int abc_text_size_body_2_material = 2131165199;
    public static final int abc_text_size_button_material = 2131165200;
    public static final int abc_text_size_caption_material = 2131165201;
    /**
     * The values jump here from 2131165201 to 2131165427, a gap of 226. The table lists only some
     * ids, so the next value cannot be worked out by adding one to the previous field. Each
     * field's literal is the only source for its value.
     */
    public static final int basic_smallest_width_as_winner = 2131165427;
    /**
     * Seven compat fields form their own consecutive run, from 2131165567 to 2131165573. This
     * starts 140 above the previous field, 2131165427.
     */
    public static final int compat_button_inset_horizontal_material = 2131165567;
    public static final int compat_button_inset_vertical_material = 2131165568;
    public static final int compat_button_padding_horizontal_material = 2131165569;
    public static final int compat_button_padding_vertical_material = 2131165570;
    public static final int compat_control_corner_material = 2131165571;
    public static final int compat_notification_large_icon_max_height = 2131165572;
    public static final int compat_notification_large_icon_max_width = 2131165573;
    /**
     * This field stands alone at 2131165600, 27 above the compat run that ends at 2131165573.
     */
    public static final int def_drawer_elevation = 2131165600;
    /**
     * The three fastscroll fields are consecutive, from 2131165950 to 2131165952. They are
     * separate from the sesl_fast_scroll fields further down, which sit near 2131167860.
     */
    public static final int fastscroll_default_thickness = 2131165950;
    public static final int fastscroll_margin = 2131165951;
    public static final int fastscroll_minimum_range = 2131165952;
    /**
     * This field stands alone at 2131166307, between the fastscroll run and the item_touch_helper
     * run.
     */
    public static final int image_shadow_elevation = 2131166307;
    /**
     * The three item_touch_helper fields are consecutive, from 2131166350 to 2131166352.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131166350;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131166351;
    public static final int item_touch_helper_swipe_escape_velocity = 2131166352;
    /**
     * The notification fields split into three runs. The first four run from 2131167422 to
     * 2131167425. After that the values jump to 2131167439, so the fields are not contiguous even
     * though their names share a prefix.
     */
    public static final int notification_action_icon_size = 2131167422;
    public static final int notification_action_text_size = 2131167423;
    public static final int notification_big_circle_margin = 2131167424;
    public static final int notification_content_margin_start = 2131167425;
    /**
     * The second notification run covers 2131167439 to 2131167442. It starts 14 above 2131167425,
     * the last value of the first run.
     */
    public static final int notification_large_icon_height = 2131167439;
    public static final int notification_large_icon_width = 2131167440;
    public static final int notification_main_column_padding_top = 2131167441;
    public static final int notification_media_narrow_margin = 2131167442;
    /**
     * The third notification run is consecutive from 2131167452 to 2131167458, which makes seven
     * fields through notification_top_pad_large_text.
     */
    public static final int notification_right_icon_size = 2131167452;
    public static final int notification_right_side_padding_top = 2131167453;
    public static final int notification_small_icon_background_padding = 2131167454;
    public static final int notification_small_icon_size_as_large = 2131167455;
    public static final int notification_subtext_size = 2131167456;
    public static final int notification_top_pad = 2131167457;
    public static final int notification_top_pad_large_text = 2131167458;
    /**
     * Seven preference fields run consecutively from 2131167626 to 2131167632, ending at
     * preferences_header_width.
     */
    public static final int preference_dropdown_padding_start = 2131167626;
    public static final int preference_icon_minWidth = 2131167627;
    public static final int preference_seekbar_padding_horizontal = 2131167628;
    public static final int preference_seekbar_padding_vertical = 2131167629;
    public static final int preference_seekbar_value_minWidth = 2131167630;
    public static final int preferences_detail_width = 2131167631;
    public static final int preferences_header_width = 2131167632;
    /**
     * The sesl fields begin here at 2131167684 and fill the rest of the table. Within this prefix
     * the values still have gaps. For example, the action-bar and action-button fields run
     * 2131167684 to 2131167707 without a break, and the value then jumps 30 to 2131167737 at
     * sesl_background_dim.
     */
    public static final int sesl_action_bar_background_divider_height = 2131167684;
    public static final int sesl_action_bar_content_inset = 2131167685;
    public static final int sesl_action_bar_content_inset_with_nav = 2131167686;
    public static final int sesl_action_bar_default_height = 2131167687;
    public static final int sesl_action_bar_elevation = 2131167688;
    public static final int sesl_action_bar_height_with_padding = 2131167689;
    public static final int sesl_action_bar_last_padding = 2131167690;
    public static final int sesl_action_bar_overflow_padding_end = 2131167691;
    public static final int sesl_action_bar_overflow_padding_start = 2131167692;
    public static final int sesl_action_bar_overflow_side_padding = 2131167693;
    public static final int sesl_action_bar_top_padding = 2131167694;
    public static final int sesl_action_button_icon_size = 2131167695;
    public static final int sesl_action_button_min_width = 2131167696;
    public static final int sesl_action_button_padding_horizontal = 2131167697;
    public static final int sesl_action_button_side_padding = 2131167698;
    public static final int sesl_action_item_icon_show_button_background_padding_horizontal = 2131167699;
    public static final int sesl_action_item_show_button_background_inset_horizontal = 2131167700;
    public static final int sesl_action_item_show_button_background_inset_vertical = 2131167701;
    public static final int sesl_action_item_show_button_background_padding_horizontal = 2131167702;
    public static final int sesl_action_menu_item_text_ripple_radius = 2131167703;
    public static final int sesl_alert_dialog_button_bar_height = 2131167704;
    public static final int sesl_ambient_shadow_alpha_dark = 2131167705;
    public static final int sesl_ambient_shadow_alpha_light = 2131167706;
    public static final int sesl_appbar_bottom_padding = 2131167707;
    /**
     * sesl_background_dim and the two badge fields are consecutive, from 2131167737 to 2131167739.
     */
    public static final int sesl_background_dim = 2131167737;
    public static final int sesl_badge_additional_width = 2131167738;
    public static final int sesl_badge_default_width = 2131167739;
    /**
     * The button, checked, config and context-menu fields start at 2131167767. The run breaks
     * after sesl_config_prefDialogWidth (2131167776), because the next field uses 2131167778 and
     * skips 2131167777.
     */
    public static final int sesl_button_corner_radius = 2131167767;
    public static final int sesl_button_inset_horizontal = 2131167768;
    public static final int sesl_button_inset_vertical = 2131167769;
    public static final int sesl_button_padding_horizontal = 2131167770;
    public static final int sesl_button_padding_vertical = 2131167771;
    public static final int sesl_button_small_corner_radius = 2131167772;
    public static final int sesl_button_text_size = 2131167773;
    public static final int sesl_checked_spinner_padding_end = 2131167774;
    public static final int sesl_checked_text_padding = 2131167775;
    public static final int sesl_config_prefDialogWidth = 2131167776;
    /**
     * The run resumes at 2131167778 and continues without a break to sesl_description_text_size at
     * 2131167786.
     */
    public static final int sesl_context_menu_title_bottom_padding = 2131167778;
    public static final int sesl_context_menu_title_end_padding = 2131167779;
    public static final int sesl_context_menu_title_start_padding = 2131167780;
    public static final int sesl_context_menu_title_text_size = 2131167781;
    public static final int sesl_context_menu_title_top_padding = 2131167782;
    public static final int sesl_control_corner = 2131167783;
    public static final int sesl_control_inset = 2131167784;
    public static final int sesl_control_padding = 2131167785;
    public static final int sesl_description_text_size = 2131167786;
    /**
     * The dialog fields start at 2131167805 and form one long consecutive run. It ends with
     * sesl_edit_text_size at 2131167857, which gives 53 fields. For example,
     * sesl_dialog_window_elevation is 2131167805 + 46 = 2131167851.
     */
    public static final int sesl_dialog_background_corner_radius = 2131167805;
    public static final int sesl_dialog_background_inset_horizontal = 2131167806;
    public static final int sesl_dialog_background_inset_vertical = 2131167807;
    public static final int sesl_dialog_body_text_line_spacing_extra = 2131167808;
    public static final int sesl_dialog_body_text_margin_end = 2131167809;
    public static final int sesl_dialog_body_text_margin_start = 2131167810;
    public static final int sesl_dialog_body_text_padding_bottom = 2131167811;
    public static final int sesl_dialog_body_text_padding_top = 2131167812;
    public static final int sesl_dialog_body_text_scroll_margin_bottom = 2131167813;
    public static final int sesl_dialog_body_text_scroll_margin_top = 2131167814;
    public static final int sesl_dialog_body_text_scroll_padding_end = 2131167815;
    public static final int sesl_dialog_body_text_scroll_padding_start = 2131167816;
    public static final int sesl_dialog_body_text_size = 2131167817;
    public static final int sesl_dialog_button_bar_margin_bottom = 2131167818;
    public static final int sesl_dialog_button_bar_padding_bottom = 2131167819;
    public static final int sesl_dialog_button_bar_padding_horizontal = 2131167820;
    public static final int sesl_dialog_button_min_height = 2131167821;
    public static final int sesl_dialog_button_min_width = 2131167822;
    public static final int sesl_dialog_button_padding_horizontal = 2131167823;
    public static final int sesl_dialog_button_padding_horizontal_with_three_button = 2131167824;
    public static final int sesl_dialog_button_padding_vertical = 2131167825;
    public static final int sesl_dialog_button_shape_corner = 2131167826;
    public static final int sesl_dialog_button_shape_inset_horizontal = 2131167827;
    public static final int sesl_dialog_button_shape_inset_vertical = 2131167828;
    public static final int sesl_dialog_button_shape_padding_horizontal = 2131167829;
    public static final int sesl_dialog_button_show_background_inset_horizontal = 2131167830;
    public static final int sesl_dialog_button_show_background_inset_vertical = 2131167831;
    public static final int sesl_dialog_button_text_size = 2131167832;
    public static final int sesl_dialog_button_text_size_with_three_button = 2131167833;
    public static final int sesl_dialog_fixed_height_major = 2131167834;
    public static final int sesl_dialog_fixed_height_minor = 2131167835;
    public static final int sesl_dialog_fixed_width_major = 2131167836;
    public static final int sesl_dialog_fixed_width_minor = 2131167837;
    public static final int sesl_dialog_list_padding_bottom_no_buttons = 2131167838;
    public static final int sesl_dialog_list_padding_top_no_title = 2131167839;
    public static final int sesl_dialog_min_width_major = 2131167840;
    public static final int sesl_dialog_min_width_minor = 2131167841;
    public static final int sesl_dialog_padding = 2131167842;
    public static final int sesl_dialog_padding_horizontal = 2131167843;
    public static final int sesl_dialog_padding_top = 2131167844;
    public static final int sesl_dialog_padding_vertical = 2131167845;
    public static final int sesl_dialog_title_padding_bottom = 2131167846;
    public static final int sesl_dialog_title_padding_top = 2131167847;
    public static final int sesl_dialog_title_text_size = 2131167848;
    public static final int sesl_dialog_width_with_large_screen = 2131167849;
    public static final int sesl_dialog_width_with_small_screen = 2131167850;
    public static final int sesl_dialog_window_elevation = 2131167851;
    public static final int sesl_disabled_color_alpha = 2131167852;
    public static final int sesl_dropdown_list_item_min_width = 2131167853;
    public static final int sesl_edit_text_inset_bottom_material = 2131167854;
    public static final int sesl_edit_text_inset_horizontal_material = 2131167855;
    public static final int sesl_edit_text_inset_top_material = 2131167856;
    public static final int sesl_edit_text_size = 2131167857;
    /**
     * The fast-scroll fields skip 2131167858 and run from 2131167859 to 2131167867.
     */
    public static final int sesl_fast_scroll_additional_touch_area = 2131167859;
    public static final int sesl_fast_scroll_preview_margin_end = 2131167860;
    public static final int sesl_fast_scroll_thumb_margin_end = 2131167861;
    public static final int sesl_fast_scroll_thumb_min_height = 2131167862;
    public static final int sesl_fast_scroll_thumb_width = 2131167863;
    public static final int sesl_fast_scroller_thumb_max_width = 2131167864;
    public static final int sesl_fast_scroller_thumb_min_width = 2131167865;
    public static final int sesl_fast_scroller_touch_target_min_size = 2131167866;
    public static final int sesl_fast_scroller_track_vertical_padding = 2131167867;
    /**
     * The go_to_top, hover, index_tip, list, menu and more fields form one unbroken run. It starts
     * at 2131167903 and ends at 2131167966 with sesl_more_show_button_background_inset_right.
     */
    public static final int sesl_go_to_top_elevation = 2131167903;
    public static final int sesl_go_to_top_scrollable_view_gap = 2131167904;
    public static final int sesl_go_to_top_scrollable_view_size = 2131167905;
    public static final int sesl_hover_popup_corner_radius = 2131167906;
    public static final int sesl_hover_popup_elevation = 2131167907;
    public static final int sesl_hover_popup_padding_bottom = 2131167908;
    public static final int sesl_hover_popup_padding_left = 2131167909;
    public static final int sesl_hover_popup_padding_right = 2131167910;
    public static final int sesl_hover_popup_padding_top = 2131167911;
    public static final int sesl_hover_popup_text_size = 2131167912;
    public static final int sesl_hover_tooltip_popup_area_margin = 2131167913;
    public static final int sesl_hover_tooltip_popup_bottom_margin = 2131167914;
    public static final int sesl_hover_tooltip_popup_left_margin = 2131167915;
    public static final int sesl_hover_tooltip_popup_right_margin = 2131167916;
    public static final int sesl_hover_tooltip_popup_top_margin = 2131167917;
    public static final int sesl_index_tip_height = 2131167918;
    public static final int sesl_index_tip_horizontal_margin = 2131167919;
    public static final int sesl_index_tip_horizontal_padding = 2131167920;
    public static final int sesl_index_tip_margin_top = 2131167921;
    public static final int sesl_index_tip_max_width = 2131167922;
    public static final int sesl_index_tip_min_width = 2131167923;
    public static final int sesl_index_tip_radius = 2131167924;
    public static final int sesl_index_tip_text_size = 2131167925;
    public static final int sesl_index_tip_vertical_padding = 2131167926;
    public static final int sesl_list_divider_height = 2131167927;
    public static final int sesl_list_divider_inset = 2131167928;
    public static final int sesl_list_dropdown_item_start_padding = 2131167929;
    public static final int sesl_list_image_end_padding = 2131167930;
    public static final int sesl_list_item_padding_end = 2131167931;
    public static final int sesl_list_item_padding_horizontal = 2131167932;
    public static final int sesl_list_menu_item_dot_badge_end_margin = 2131167933;
    public static final int sesl_list_menu_item_dot_badge_top_margin = 2131167934;
    public static final int sesl_list_preferred_item_height = 2131167935;
    public static final int sesl_list_preferred_item_height_small = 2131167936;
    public static final int sesl_list_primary_text_size = 2131167937;
    public static final int sesl_list_secondary_text_size = 2131167938;
    public static final int sesl_list_subheader_min_height = 2131167939;
    public static final int sesl_list_subheader_padding_bottom = 2131167940;
    public static final int sesl_list_subheader_padding_top = 2131167941;
    public static final int sesl_list_subheader_text_size = 2131167942;
    public static final int sesl_list_switch_sreen_start_padding = 2131167943;
    public static final int sesl_list_widget_end_padding = 2131167944;
    public static final int sesl_list_widget_start_padding = 2131167945;
    public static final int sesl_menu_item_badge_end_margin = 2131167946;
    public static final int sesl_menu_item_badge_size = 2131167947;
    public static final int sesl_menu_item_badge_text_size = 2131167948;
    public static final int sesl_menu_item_badge_top_margin = 2131167949;
    public static final int sesl_menu_item_number_badge_end_margin = 2131167950;
    public static final int sesl_menu_item_number_badge_top_margin = 2131167951;
    public static final int sesl_menu_popup_bottom_margin = 2131167952;
    public static final int sesl_menu_popup_bottom_padding = 2131167953;
    public static final int sesl_menu_popup_corner_radius = 2131167954;
    public static final int sesl_menu_popup_elevation = 2131167955;
    public static final int sesl_menu_popup_max_height = 2131167956;
    public static final int sesl_menu_popup_max_height_mobile_keyboard = 2131167957;
    public static final int sesl_menu_popup_offset_horizontal = 2131167958;
    public static final int sesl_menu_popup_offset_vertical = 2131167959;
    public static final int sesl_menu_popup_scale_anim_pivot_x = 2131167960;
    public static final int sesl_menu_popup_scale_anim_pivot_y = 2131167961;
    public static final int sesl_menu_popup_stroke_width = 2131167962;
    public static final int sesl_menu_popup_top_margin = 2131167963;
    public static final int sesl_menu_popup_top_padding = 2131167964;
    public static final int sesl_more_show_button_background_inset_left = 2131167965;
    public static final int sesl_more_show_button_background_inset_right = 2131167966;
    /**
     * This field breaks the previous run, jumping from 2131167966 to 2131167975.
     */
    public static final int sesl_navigation_bar_height = 2131167975;
    /**
     * The values jump again here to 2131167996 and then stay consecutive through the popup,
     * preference, progress and search fields. Crossing from 2131167999
     * (sesl_panel_menu_list_width) to 2131168000 is just one more step, with no gap.
     */
    public static final int sesl_nestedscrollview_overlay_feature_hidden_height = 2131167996;
    public static final int sesl_nestedscrollview_system_scroller_vertical_padding = 2131167997;
    public static final int sesl_overflow_button_min_width = 2131167998;
    public static final int sesl_panel_menu_list_width = 2131167999;
    /**
     * This value, 2131168000, is exactly one above the previous field's 2131167999. The change in
     * the trailing digits marks no boundary in the table.
     */
    public static final int sesl_popup_menu_divider_bottom_margin = 2131168000;
    public static final int sesl_popup_menu_divider_end_margin = 2131168001;
    public static final int sesl_popup_menu_divider_start_margin = 2131168002;
    public static final int sesl_popup_menu_divider_top_margin = 2131168003;
    public static final int sesl_popup_menu_first_last_item_vertical_edge_padding = 2131168004;
    public static final int sesl_popup_menu_item_bottom_padding = 2131168005;
    public static final int sesl_popup_menu_item_end_padding = 2131168006;
    public static final int sesl_popup_menu_item_min_height = 2131168007;
    public static final int sesl_popup_menu_item_min_width = 2131168008;
    public static final int sesl_popup_menu_item_start_padding = 2131168009;
    public static final int sesl_popup_menu_item_text_size = 2131168010;
    public static final int sesl_popup_menu_item_top_padding = 2131168011;
    public static final int sesl_preference_dot_frame_size = 2131168012;
    public static final int sesl_preference_item_icon_size = 2131168013;
    public static final int sesl_preference_item_padding_vertical = 2131168014;
    public static final int sesl_preference_item_switch_size = 2131168015;
    public static final int sesl_preference_padding_horizontal = 2131168016;
    public static final int sesl_preference_screen_item_switch_size = 2131168017;
    public static final int sesl_preference_seekbar_value_width = 2131168018;
    public static final int sesl_preference_switch_padding_vertical = 2131168019;
    public static final int sesl_progress_bar_height = 2131168020;
    public static final int sesl_progress_bar_indeterminate_large = 2131168021;
    public static final int sesl_progress_bar_indeterminate_medium = 2131168022;
    public static final int sesl_progress_bar_indeterminate_small = 2131168023;
    public static final int sesl_progress_bar_indeterminate_xsmall = 2131168024;
    public static final int sesl_progress_bar_min_height = 2131168025;
    public static final int sesl_progress_bar_size_large = 2131168026;
    public static final int sesl_progress_bar_size_small = 2131168027;
    public static final int sesl_progress_bar_size_small_title = 2131168028;
    public static final int sesl_progress_bar_size_xlarge = 2131168029;
    public static final int sesl_progress_circle_size = 2131168030;
    public static final int sesl_progress_circle_size_large_padding = 2131168031;
    public static final int sesl_progress_circle_size_large_width = 2131168032;
    public static final int sesl_progress_circle_size_small_padding = 2131168033;
    public static final int sesl_progress_circle_size_small_title_padding = 2131168034;
    public static final int sesl_progress_circle_size_small_title_width = 2131168035;
    public static final int sesl_progress_circle_size_small_width = 2131168036;
    public static final int sesl_progress_circle_size_xlarge_padding = 2131168037;
    public static final int sesl_progress_circle_size_xlarge_width = 2131168038;
    public static final int sesl_progress_circle_thickness = 2131168039;
    public static final int sesl_progress_dialog_circle_message_text_size = 2131168040;
    public static final int sesl_progress_dialog_circle_message_width = 2131168041;
    public static final int sesl_progress_dialog_circle_size = 2131168042;
    public static final int sesl_progress_dialog_padding_horizontal = 2131168043;
    public static final int sesl_progress_dialog_padding_vertical = 2131168044;
    public static final int sesl_progress_dialog_text_size = 2131168045;
    public static final int sesl_quick_controller_size = 2131168046;
    /**
     * The long run that began at 2131167996 ends here at 2131168047. The next field skips
     * 2131168048.
     */
    public static final int sesl_recyclerview_overlay_feature_hidden_height = 2131168047;
    /**
     * A new run starts at 2131168049 and continues without a break through the seekbar,
     * select_dialog, spinner, switch and switchbar fields. It ends at
     * sesl_system_scroller_vertical_padding with 2131168118.
     */
    public static final int sesl_rounded_corner_radius = 2131168049;
    public static final int sesl_search_dropdown_item_icon_width = 2131168050;
    public static final int sesl_search_margin_end = 2131168051;
    public static final int sesl_search_margin_start = 2131168052;
    public static final int sesl_search_plate_height = 2131168053;
    public static final int sesl_search_plate_margin = 2131168054;
    public static final int sesl_search_plate_radius_size = 2131168055;
    public static final int sesl_search_result_subtitle_text_size = 2131168056;
    public static final int sesl_search_result_title_text_size = 2131168057;
    public static final int sesl_search_view_icon_height = 2131168058;
    public static final int sesl_search_view_icon_width = 2131168059;
    public static final int sesl_search_view_preferred_height = 2131168060;
    public static final int sesl_search_view_preferred_width = 2131168061;
    public static final int sesl_search_view_search_text_size = 2131168062;
    public static final int sesl_search_view_text_min_height = 2131168063;
    public static final int sesl_search_view_text_min_width = 2131168064;
    public static final int sesl_seekbar_level_progress_padding_start_end = 2131168065;
    public static final int sesl_seekbar_level_progress_radius = 2131168066;
    public static final int sesl_seekbar_level_tick_mark_height_width = 2131168067;
    public static final int sesl_seekbar_mode_expand_thumb_radius = 2131168068;
    public static final int sesl_seekbar_mode_expand_track_height = 2131168069;
    public static final int sesl_seekbar_mode_expand_track_height_expand = 2131168070;
    public static final int sesl_seekbar_padding_horizontal = 2131168071;
    public static final int sesl_seekbar_ripple_radius = 2131168072;
    public static final int sesl_seekbar_thumb_radius = 2131168073;
    public static final int sesl_seekbar_thumb_stroke = 2131168074;
    public static final int sesl_seekbar_track_height = 2131168075;
    public static final int sesl_seekbar_track_height_expand = 2131168076;
    public static final int sesl_select_dialog_item_padding_horizontal = 2131168077;
    public static final int sesl_select_dialog_item_padding_vertical = 2131168078;
    public static final int sesl_select_dialog_list_item_text_disabled_alpha = 2131168079;
    public static final int sesl_select_dialog_list_item_text_size = 2131168080;
    public static final int sesl_select_dialog_list_item_text_size_secondary = 2131168081;
    public static final int sesl_select_dialog_padding_bottom = 2131168082;
    public static final int sesl_select_dialog_padding_end = 2131168083;
    public static final int sesl_select_dialog_padding_start = 2131168084;
    public static final int sesl_select_dialog_padding_top = 2131168085;
    public static final int sesl_select_dialog_single_multi_item_padding_start = 2131168086;
    public static final int sesl_show_button_background_radius = 2131168087;
    public static final int sesl_show_button_background_stroke_width = 2131168088;
    public static final int sesl_sliding_layout_default_open = 2131168089;
    public static final int sesl_sliding_pane_contents_drag_width_default = 2131168090;
    public static final int sesl_sliding_pane_contents_width = 2131168091;
    public static final int sesl_sliding_pane_drawer_width = 2131168092;
    public static final int sesl_spinner_arrow_icon_end_padding = 2131168093;
    public static final int sesl_spinner_arrow_icon_entire_width = 2131168094;
    public static final int sesl_spinner_arrow_icon_width = 2131168095;
    public static final int sesl_spinner_item_bottom_padding = 2131168096;
    public static final int sesl_spinner_item_end_padding = 2131168097;
    public static final int sesl_spinner_item_start_padding = 2131168098;
    public static final int sesl_spinner_item_text_size = 2131168099;
    public static final int sesl_spinner_item_top_padding = 2131168100;
    public static final int sesl_spinner_narrow_icon_end_padding = 2131168101;
    public static final int sesl_spinner_narrow_icon_entire_width = 2131168102;
    public static final int sesl_spinner_narrow_item_end_padding = 2131168103;
    public static final int sesl_spinner_narrow_item_start_padding = 2131168104;
    public static final int sesl_spot_shadow_alpha_dark = 2131168105;
    public static final int sesl_spot_shadow_alpha_light = 2131168106;
    public static final int sesl_suggestive_dialog_min_width_major = 2131168107;
    public static final int sesl_suggestive_dialog_min_width_minor = 2131168108;
    public static final int sesl_suggestive_dialog_padding_horizontal = 2131168109;
    public static final int sesl_suggestive_dialog_title_padding_bottom = 2131168110;
    public static final int sesl_suggestive_dialog_title_padding_top = 2131168111;
    public static final int sesl_switch_divider_height = 2131168112;
    public static final int sesl_switch_width = 2131168113;
    public static final int sesl_switchbar_height = 2131168114;
    public static final int sesl_switchbar_margin_end = 2131168115;
    public static final int sesl_switchbar_margin_start = 2131168116;
    public static final int sesl_switchbar_progress_margin_right = 2131168117;
    public static final int sesl_system_scroller_vertical_padding = 2131168118;
    /**
     * The values jump from 2131168118 to 2131168143, a gap of 25. The text, toast, toolbar,
     * tooltip and viewpager fields then run consecutively to 2131168177.
     */
    public static final int sesl_text_cursor_inset = 2131168143;
    public static final int sesl_text_cursor_width = 2131168144;
    public static final int sesl_text_size_body_1 = 2131168145;
    public static final int sesl_text_size_display_1 = 2131168146;
    public static final int sesl_text_size_display_2 = 2131168147;
    public static final int sesl_text_size_display_3 = 2131168148;
    public static final int sesl_text_size_display_4 = 2131168149;
    public static final int sesl_text_size_headline = 2131168150;
    public static final int sesl_text_size_large = 2131168151;
    public static final int sesl_text_size_medium = 2131168152;
    public static final int sesl_text_size_menu = 2131168153;
    public static final int sesl_text_size_small = 2131168154;
    public static final int sesl_text_size_subhead = 2131168155;
    public static final int sesl_text_size_title = 2131168156;
    public static final int sesl_toast_padding_bottom = 2131168157;
    public static final int sesl_toast_padding_end = 2131168158;
    public static final int sesl_toast_padding_start = 2131168159;
    public static final int sesl_toast_padding_top = 2131168160;
    public static final int sesl_toast_text_size = 2131168161;
    public static final int sesl_toggle_button_ripple_radius = 2131168162;
    public static final int sesl_toolbar_content_inset = 2131168163;
    public static final int sesl_toolbar_menu_text_size = 2131168164;
    public static final int sesl_toolbar_subtitle_margin_top = 2131168165;
    public static final int sesl_toolbar_subtitle_text_size = 2131168166;
    public static final int sesl_toolbar_title_text_size = 2131168167;
    public static final int sesl_toolbar_title_text_size_with_subtitle = 2131168168;
    public static final int sesl_tooltip_horizontal_padding = 2131168169;
    public static final int sesl_tooltip_margin = 2131168170;
    public static final int sesl_tooltip_precise_anchor_extra_offset = 2131168171;
    public static final int sesl_tooltip_precise_anchor_threshold = 2131168172;
    public static final int sesl_tooltip_vertical_padding = 2131168173;
    public static final int sesl_tooltip_y_offset_non_touch = 2131168174;
    public static final int sesl_tooltip_y_offset_touch = 2131168175;
    public static final int sesl_viewpager_indicator_horizontal_padding = 2131168176;
    public static final int sesl_viewpager_indicator_size = 2131168177;
    /**
     * These three fields are declared without initializers, which makes them blank finals. Java
     * requires each to be assigned exactly once before the static initializer finishes, or the
     * class does not compile. Because they are not constant expressions, the compiler does not
     * copy their values into callers, and they cannot be used as switch case labels or annotation
     * values. A caller's first read of any of them initializes this class.
     */
    public static final int setting_popover_anchorview_side_margins;
    public static final int setting_popover_anchorview_top_margins;
    public static final int setting_popover_view_content_side_margins;

    static {
        // The static block runs once, when the class is initialized, and gives each blank final
        // its only value. These values continue the ascending order with no gap after
        // sesl_viewpager_indicator_size (2131168177): this one is 2131168178.
        setting_popover_anchorview_side_margins = 2131168178;
        // This value is one above the previous field, 2131168179. Assigning the same field a
        // second time anywhere, or removing this line, would break the exactly-once rule for blank
        // finals and stop compilation.
        setting_popover_anchorview_top_margins = 2131168179;
        // This is the last and largest value in the table, 2131168180. It is three above
        // 2131168177, the last compile-time constant field, which keeps every value in the class
        // distinct.
        setting_popover_view_content_side_margins = 2131168180;
    }
}
