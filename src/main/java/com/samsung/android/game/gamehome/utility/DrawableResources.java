/*
 * Holds named int constants, one per name, that other classes read in place of literal numbers.
 * The class declares no methods and no instance fields, and being abstract it cannot be
 * instantiated itself, so every member is read statically. Every field except app_tray is a
 * compile-time constant that the Java compiler copies into each class that references it. app_tray
 * is left blank at its declaration and given its value once, in the static initializer at the end.
 * In declaration order the values rise strictly, but in runs separated by gaps, so no value can be
 * derived from another by adding a fixed offset.
 */
package com.samsung.android.game.gamehome.utility;

/**
 * Only static final fields live here, so the class carries no per-object state. Because the
 * initialized fields are constant expressions, a class that reads one of them has the number
 * inlined at its own compile time. Changing a value below therefore reaches callers only when they
 * are recompiled too, and reading such a field never triggers this class's static initializer.
 * Each value is positive and below Integer.MAX_VALUE; the largest, 2131231978, leaves 16251669 of
 * headroom, so adding more than that to it overflows int.
 */
public abstract class DrawableResources {
    /**
     * First run of consecutive values: the 24 names from here to abc_vector_test take 2131230801
     * through 2131230824, each one above the name before it. Sorting these names by value gives
     * the same order as reading them top to bottom.
     */
    public static final int abc_btn_check_material = 2131230801;
    public static final int abc_btn_check_material_anim = 2131230802;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230803;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230804;
    public static final int abc_btn_radio_material_anim = 2131230805;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230806;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230807;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230808;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230809;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230810;
    public static final int abc_ic_star_black_16dp = 2131230811;
    public static final int abc_list_divider_material = 2131230812;
    public static final int abc_list_focused_holo = 2131230813;
    public static final int abc_list_longpressed_holo = 2131230814;
    public static final int abc_list_pressed_holo_dark = 2131230815;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230816;
    public static final int abc_list_selector_disabled_holo_dark = 2131230817;
    public static final int abc_list_selector_holo_dark = 2131230818;
    public static final int abc_star_black_48dp = 2131230819;
    public static final int abc_star_half_black_48dp = 2131230820;
    public static final int abc_text_select_handle_left_mtrl = 2131230821;
    public static final int abc_text_select_handle_middle_mtrl = 2131230822;
    public static final int abc_text_select_handle_right_mtrl = 2131230823;
    public static final int abc_vector_test = 2131230824;
    /**
     * Declared without an initializer, this is a blank final that Java requires to be assigned
     * exactly once, which the static block below does. Because its declaration is not a constant
     * expression, it is not inlined into other classes. It cannot serve as a switch case label or
     * an annotation value. The first read of it from another class runs this class's static
     * initialization. Its value, 2131230854, still falls between abc_vector_test at 2131230824 and
     * ic_arrow_down_24dp at 2131231117, so the rising order of values also holds at its declared
     * position.
     */
    public static final int app_tray;
    /**
     * After app_tray's 2131230854 the values jump to 2131231117 here. Code must not assume that
     * names next to each other in this listing have adjacent numbers.
     */
    public static final int ic_arrow_down_24dp = 2131231117;
    /**
     * Six consecutive values, 2131231126 to 2131231131, shared by the call_answer and call_decline
     * names. Each low variant is exactly one above its plain name, for example ic_call_answer at
     * 2131231126 and ic_call_answer_low at 2131231127. That holds only inside this run.
     */
    public static final int ic_call_answer = 2131231126;
    public static final int ic_call_answer_low = 2131231127;
    public static final int ic_call_answer_video = 2131231128;
    public static final int ic_call_answer_video_low = 2131231129;
    public static final int ic_call_decline = 2131231130;
    public static final int ic_call_decline_low = 2131231131;
    /**
     * A run of seven, 2131231383 through 2131231389, ends at notification_bg_normal_pressed.
     */
    public static final int notification_action_background = 2131231383;
    public static final int notification_bg = 2131231384;
    public static final int notification_bg_low = 2131231385;
    public static final int notification_bg_low_normal = 2131231386;
    public static final int notification_bg_low_pressed = 2131231387;
    public static final int notification_bg_normal = 2131231388;
    public static final int notification_bg_normal_pressed = 2131231389;
    /**
     * The values resume at 2131231391 rather than 2131231390. Even within one name prefix, the
     * next value is not always the previous plus one.
     */
    public static final int notification_icon_background = 2131231391;
    public static final int notification_oversize_large_icon_bg = 2131231392;
    public static final int notification_template_icon_bg = 2131231393;
    public static final int notification_template_icon_low_bg = 2131231394;
    public static final int notification_tile_bg = 2131231395;
    public static final int notify_panel_notification_icon_bg = 2131231396;
    /**
     * A lone value, 2131231443, between the notification run ending at 2131231396 and the next run
     * starting at 2131231549.
     */
    public static final int preference_list_divider_material = 2131231443;
    /**
     * Fourteen consecutive values, 2131231549 through 2131231562. Dark and light pairs here sit
     * side by side: for example sesl_action_bar_background_dark is 2131231549 and its light
     * partner is 2131231550.
     */
    public static final int sesl_action_bar_background_dark = 2131231549;
    public static final int sesl_action_bar_background_light = 2131231550;
    public static final int sesl_action_bar_background_stacked_dark = 2131231551;
    public static final int sesl_action_bar_background_stacked_light = 2131231552;
    public static final int sesl_action_bar_icon_current_location_mtrl = 2131231553;
    public static final int sesl_action_bar_item_background = 2131231554;
    public static final int sesl_action_bar_item_text_background_dark = 2131231555;
    public static final int sesl_action_bar_item_text_background_light = 2131231556;
    public static final int sesl_action_bar_stacked_divider = 2131231557;
    public static final int sesl_action_bar_stacked_divider_alpha = 2131231558;
    public static final int sesl_action_icon_button_show_button_shapes_background = 2131231559;
    public static final int sesl_action_icon_button_show_button_shapes_shape_mark = 2131231560;
    public static final int sesl_action_text_button_show_button_shapes_background = 2131231561;
    public static final int sesl_action_text_button_show_button_shapes_shape_mark = 2131231562;
    /**
     * Check and radio frame sets start here, 2131231580 through 2131231600 with no holes. The
     * numeric suffixes do not map to value offsets. sesl_btn_check_to_on_002 is 2131231583, and
     * sesl_btn_check_to_on_024 is 2131231584, only one higher despite the suffix rising by 22.
     */
    public static final int sesl_btn_check = 2131231580;
    public static final int sesl_btn_check_to_on_000 = 2131231581;
    public static final int sesl_btn_check_to_on_001 = 2131231582;
    public static final int sesl_btn_check_to_on_002 = 2131231583;
    public static final int sesl_btn_check_to_on_024 = 2131231584;
    public static final int sesl_btn_check_to_on_025 = 2131231585;
    public static final int sesl_btn_check_to_on_026 = 2131231586;
    public static final int sesl_btn_colored = 2131231587;
    public static final int sesl_btn_default = 2131231588;
    public static final int sesl_btn_default_background = 2131231589;
    public static final int sesl_btn_default_mask = 2131231590;
    public static final int sesl_btn_radio = 2131231591;
    /**
     * The radio frames repeat the check layout, one value per frame. sesl_btn_radio_to_on_000 at
     * 2131231592 is twelve above sesl_btn_check_to_on_000 at 2131231581. That distance is a result
     * of the names lying between them, not a rule to compute with.
     */
    public static final int sesl_btn_radio_to_on_000 = 2131231592;
    public static final int sesl_btn_radio_to_on_001 = 2131231593;
    public static final int sesl_btn_radio_to_on_002 = 2131231594;
    public static final int sesl_btn_radio_to_on_024 = 2131231595;
    public static final int sesl_btn_radio_to_on_025 = 2131231596;
    public static final int sesl_btn_radio_to_on_026 = 2131231597;
    public static final int sesl_btn_small_default = 2131231598;
    public static final int sesl_btn_small_default_background = 2131231599;
    public static final int sesl_btn_small_default_mask = 2131231600;
    /**
     * The next run starts at 2131231607 after a gap of six from 2131231600. It continues without
     * holes to sesl_dialog_scrollbar_handle_light at 2131231629.
     */
    public static final int sesl_control_background = 2131231607;
    public static final int sesl_default_button_recoil_background_dark = 2131231608;
    public static final int sesl_default_button_recoil_background_light = 2131231609;
    public static final int sesl_default_button_small_recoil_background_dark = 2131231610;
    public static final int sesl_default_button_small_recoil_background_light = 2131231611;
    public static final int sesl_default_transparent_recoil_background_dark = 2131231612;
    public static final int sesl_default_transparent_recoil_background_light = 2131231613;
    public static final int sesl_dialog_background = 2131231614;
    public static final int sesl_dialog_btn_default_borderless = 2131231615;
    public static final int sesl_dialog_btn_default_borderless_recoil_background_dark = 2131231616;
    public static final int sesl_dialog_btn_default_borderless_recoil_background_light = 2131231617;
    public static final int sesl_dialog_btn_default_ripple_shape_mask = 2131231618;
    public static final int sesl_dialog_btn_show_button_shapes_background = 2131231619;
    public static final int sesl_dialog_btn_show_button_shapes_borderless = 2131231620;
    public static final int sesl_dialog_btn_show_button_shapes_ripple_shape_mask = 2131231621;
    public static final int sesl_dialog_btn_show_button_shapes_shape_mask = 2131231622;
    public static final int sesl_dialog_button_disabled_anim = 2131231623;
    public static final int sesl_dialog_inset_background = 2131231624;
    public static final int sesl_dialog_middle_panel_background = 2131231625;
    public static final int sesl_dialog_scroll_thumb = 2131231626;
    public static final int sesl_dialog_scroll_thumb_dark = 2131231627;
    public static final int sesl_dialog_scrollbar_handle_dark = 2131231628;
    public static final int sesl_dialog_scrollbar_handle_light = 2131231629;
    /**
     * 2131231630 is skipped, so the dropdown handles take 2131231631 and 2131231632. The edit-text
     * pair follows at 2131231633 and 2131231634.
     */
    public static final int sesl_dropdown_scrollbar_handle_dark = 2131231631;
    public static final int sesl_dropdown_scrollbar_handle_light = 2131231632;
    public static final int sesl_edit_text_background_dark = 2131231633;
    public static final int sesl_edit_text_background_light = 2131231634;
    /**
     * Nine consecutive values, 2131231637 through 2131231645, for the fastscroll names.
     */
    public static final int sesl_fastscroll_bg = 2131231637;
    public static final int sesl_fastscroll_fixed_thumb = 2131231638;
    public static final int sesl_fastscroll_label_left = 2131231639;
    public static final int sesl_fastscroll_label_right = 2131231640;
    public static final int sesl_fastscroll_normal_thumb = 2131231641;
    public static final int sesl_fastscroll_thumb = 2131231642;
    public static final int sesl_fastscroll_thumb_alpha = 2131231643;
    public static final int sesl_fastscroll_track = 2131231644;
    public static final int sesl_fastscroll_track_alpha = 2131231645;
    /**
     * Ten consecutive values, 2131231673 to 2131231682. They run from the go-to-top backgrounds to
     * sesl_ic_clear.
     */
    public static final int sesl_go_to_top_background_dark = 2131231673;
    public static final int sesl_go_to_top_background_light = 2131231674;
    public static final int sesl_go_to_top_dark = 2131231675;
    public static final int sesl_go_to_top_light = 2131231676;
    public static final int sesl_ic_ab_add_mtrl = 2131231677;
    public static final int sesl_ic_ab_app_info_mtrl = 2131231678;
    public static final int sesl_ic_ab_back_dark = 2131231679;
    public static final int sesl_ic_ab_back_light = 2131231680;
    public static final int sesl_ic_cab_done = 2131231681;
    public static final int sesl_ic_clear = 2131231682;
    /**
     * The longest unbroken run starts here. The 51 names down to
     * sesl_more_button_show_button_shapes_shape_mask take 2131231690 through 2131231740. An index
     * computed as value minus 2131231690 is therefore valid only inside this block.
     */
    public static final int sesl_ic_go_search_api = 2131231690;
    public static final int sesl_ic_menu_copy_dark = 2131231691;
    public static final int sesl_ic_menu_copy_light = 2131231692;
    public static final int sesl_ic_menu_cut_dark = 2131231693;
    public static final int sesl_ic_menu_cut_light = 2131231694;
    public static final int sesl_ic_menu_overflow_dark = 2131231695;
    public static final int sesl_ic_menu_overflow_light = 2131231696;
    public static final int sesl_ic_menu_paste_dark = 2131231697;
    public static final int sesl_ic_menu_paste_light = 2131231698;
    public static final int sesl_ic_menu_selectall_dark = 2131231699;
    public static final int sesl_ic_menu_selectall_light = 2131231700;
    public static final int sesl_ic_menu_share_dark = 2131231701;
    public static final int sesl_ic_menu_share_light = 2131231702;
    public static final int sesl_ic_search_api = 2131231703;
    public static final int sesl_ic_search_back = 2131231704;
    public static final int sesl_ic_search_more = 2131231705;
    public static final int sesl_ic_voice_search_api = 2131231706;
    public static final int sesl_ic_voice_search_svi = 2131231707;
    public static final int sesl_level_seekbar_progress = 2131231708;
    public static final int sesl_level_seekbar_thumb = 2131231709;
    public static final int sesl_level_seekbar_tick_mark = 2131231710;
    public static final int sesl_list_choice_btn_check = 2131231711;
    public static final int sesl_list_choice_btn_radio = 2131231712;
    /**
     * The list-choice frames follow the same suffix pattern as the button frames, six values per
     * set. The check set is 2131231713 to 2131231718, and the radio set is 2131231719 to
     * 2131231724, directly after it.
     */
    public static final int sesl_list_choice_check_to_on_000 = 2131231713;
    public static final int sesl_list_choice_check_to_on_001 = 2131231714;
    public static final int sesl_list_choice_check_to_on_002 = 2131231715;
    public static final int sesl_list_choice_check_to_on_024 = 2131231716;
    public static final int sesl_list_choice_check_to_on_025 = 2131231717;
    public static final int sesl_list_choice_check_to_on_026 = 2131231718;
    public static final int sesl_list_choice_radio_to_on_000 = 2131231719;
    public static final int sesl_list_choice_radio_to_on_001 = 2131231720;
    public static final int sesl_list_choice_radio_to_on_002 = 2131231721;
    public static final int sesl_list_choice_radio_to_on_024 = 2131231722;
    public static final int sesl_list_choice_radio_to_on_025 = 2131231723;
    public static final int sesl_list_choice_radio_to_on_026 = 2131231724;
    public static final int sesl_list_divider_dark = 2131231725;
    public static final int sesl_list_divider_light = 2131231726;
    public static final int sesl_list_go_to_top_dark = 2131231727;
    public static final int sesl_list_go_to_top_light = 2131231728;
    public static final int sesl_list_go_to_top_mask = 2131231729;
    public static final int sesl_list_item_recoil_background_dark = 2131231730;
    public static final int sesl_list_item_recoil_background_light = 2131231731;
    public static final int sesl_list_item_recoil_mask = 2131231732;
    public static final int sesl_list_selector_dark = 2131231733;
    public static final int sesl_list_selector_light = 2131231734;
    public static final int sesl_menu_ai_popup_background = 2131231735;
    public static final int sesl_menu_list_divider = 2131231736;
    public static final int sesl_menu_popup_background = 2131231737;
    public static final int sesl_menu_popup_background_dark = 2131231738;
    public static final int sesl_more_button_show_button_shapes_background = 2131231739;
    public static final int sesl_more_button_show_button_shapes_shape_mask = 2131231740;
    /**
     * Forty consecutive values begin here, 2131231752 through 2131231791, ending at
     * sesl_seekbar_thumb_unpressed_to_pressed_anim.
     */
    public static final int sesl_noti_badge = 2131231752;
    public static final int sesl_pen_block_selection = 2131231753;
    public static final int sesl_preference_dot_badge = 2131231754;
    public static final int sesl_progress = 2131231755;
    public static final int sesl_progress_bar = 2131231756;
    /**
     * The indeterminate progress names alternate a base value with a transition value one above
     * it. For example the large pair is 2131231757 and 2131231758, and the xsmall pair is
     * 2131231765 and 2131231766.
     */
    public static final int sesl_progress_bar_indeterminate_large = 2131231757;
    public static final int sesl_progress_bar_indeterminate_large_transition = 2131231758;
    public static final int sesl_progress_bar_indeterminate_medium = 2131231759;
    public static final int sesl_progress_bar_indeterminate_medium_transition = 2131231760;
    public static final int sesl_progress_bar_indeterminate_small = 2131231761;
    public static final int sesl_progress_bar_indeterminate_small_transition = 2131231762;
    public static final int sesl_progress_bar_indeterminate_xlarge = 2131231763;
    public static final int sesl_progress_bar_indeterminate_xlarge_transition = 2131231764;
    public static final int sesl_progress_bar_indeterminate_xsmall = 2131231765;
    public static final int sesl_progress_bar_indeterminate_xsmall_transition = 2131231766;
    public static final int sesl_progress_circle = 2131231767;
    public static final int sesl_progress_dialog_circle_background_shape_dark = 2131231768;
    public static final int sesl_progress_dialog_circle_background_shape_light = 2131231769;
    public static final int sesl_progress_horizontal = 2131231770;
    public static final int sesl_screen_background_dark = 2131231771;
    public static final int sesl_screen_background_light = 2131231772;
    public static final int sesl_scroll_thumb = 2131231773;
    public static final int sesl_scroll_thumb_dark = 2131231774;
    public static final int sesl_scrollbar_handle_alpha = 2131231775;
    public static final int sesl_scrollbar_handle_dark = 2131231776;
    public static final int sesl_scrollbar_handle_light = 2131231777;
    public static final int sesl_scrollbar_handle_mtrl_alpha = 2131231778;
    public static final int sesl_scrubber_control_anim_dark = 2131231779;
    public static final int sesl_scrubber_control_anim_light = 2131231780;
    public static final int sesl_scrubber_control_off_disabled_alpha_dark = 2131231781;
    public static final int sesl_scrubber_control_off_disabled_alpha_light = 2131231782;
    public static final int sesl_scrubber_progress_horizontal = 2131231783;
    public static final int sesl_scrubber_progress_vertical = 2131231784;
    public static final int sesl_search_icon_background_borderless = 2131231785;
    public static final int sesl_seek_bar_background_borderless = 2131231786;
    public static final int sesl_seekbar_background_borderless_expand = 2131231787;
    public static final int sesl_seekbar_thumb_pressed_to_unpressed = 2131231788;
    public static final int sesl_seekbar_thumb_pressed_to_unpressed_anim = 2131231789;
    public static final int sesl_seekbar_thumb_unpressed_to_pressed = 2131231790;
    public static final int sesl_seekbar_thumb_unpressed_to_pressed_anim = 2131231791;
    /**
     * Sixteen consecutive values, 2131231794 through 2131231809, for the spinner and split seekbar
     * names.
     */
    public static final int sesl_spinner_background_am_alpha_dark = 2131231794;
    public static final int sesl_spinner_background_am_alpha_light = 2131231795;
    public static final int sesl_spinner_background_dark = 2131231796;
    public static final int sesl_spinner_background_light = 2131231797;
    public static final int sesl_spinner_background_mask = 2131231798;
    public static final int sesl_spinner_checked_ic_selector = 2131231799;
    public static final int sesl_spinner_icon_check = 2131231800;
    /**
     * Partner names are not always adjacent. sesl_spinner_mtrl_am_alpha_dark is 2131231801, but
     * sesl_spinner_mtrl_am_alpha_light is 2131231804, with the two disabled names between them.
     */
    public static final int sesl_spinner_mtrl_am_alpha_dark = 2131231801;
    public static final int sesl_spinner_mtrl_am_alpha_disabled_dark = 2131231802;
    public static final int sesl_spinner_mtrl_am_alpha_disabled_light = 2131231803;
    public static final int sesl_spinner_mtrl_am_alpha_light = 2131231804;
    public static final int sesl_spinner_narrow_background_dark = 2131231805;
    public static final int sesl_spinner_narrow_background_light = 2131231806;
    public static final int sesl_split_seekbar_background_progress = 2131231807;
    public static final int sesl_split_seekbar_primary_progress = 2131231808;
    public static final int sesl_split_seekbar_vertical_bar = 2131231809;
    /**
     * Thirty-four consecutive values, 2131231816 through 2131231849, for the switch, switchbar and
     * switchthumb names.
     */
    public static final int sesl_switch_background = 2131231816;
    public static final int sesl_switch_recoil_background_dark = 2131231817;
    public static final int sesl_switch_recoil_background_light = 2131231818;
    public static final int sesl_switch_thumb_dark_disabled_off = 2131231819;
    public static final int sesl_switch_thumb_dark_disabled_on = 2131231820;
    public static final int sesl_switch_thumb_disabled_off = 2131231821;
    public static final int sesl_switch_thumb_disabled_on = 2131231822;
    public static final int sesl_switch_thumb_off = 2131231823;
    public static final int sesl_switch_thumb_on = 2131231824;
    /**
     * The dark and light selectors are two apart, 2131231825 and 2131231827, because
     * sesl_switch_thumb_selector_dark_for_theme takes 2131231826 between them. Looking up a light
     * value as dark plus one would return that for_theme value instead.
     */
    public static final int sesl_switch_thumb_selector_dark = 2131231825;
    public static final int sesl_switch_thumb_selector_dark_for_theme = 2131231826;
    public static final int sesl_switch_thumb_selector_light = 2131231827;
    public static final int sesl_switch_thumb_selector_light_for_theme = 2131231828;
    public static final int sesl_switch_track_dark_disabled_off = 2131231829;
    public static final int sesl_switch_track_dark_off = 2131231830;
    public static final int sesl_switch_track_disabled_off = 2131231831;
    public static final int sesl_switch_track_disabled_on = 2131231832;
    public static final int sesl_switch_track_off = 2131231833;
    public static final int sesl_switch_track_on = 2131231834;
    public static final int sesl_switch_track_selector = 2131231835;
    public static final int sesl_switch_track_selector_dark = 2131231836;
    public static final int sesl_switchbar_background = 2131231837;
    public static final int sesl_switchthumb = 2131231838;
    public static final int sesl_switchthumb_dark_off_dim = 2131231839;
    public static final int sesl_switchthumb_dark_on_dim = 2131231840;
    public static final int sesl_switchthumb_off = 2131231841;
    public static final int sesl_switchthumb_off_dim = 2131231842;
    public static final int sesl_switchthumb_off_pressed = 2131231843;
    /**
     * Each transition has its reverse one above it: sesl_switchthumb_off_transition is 2131231844
     * and its reverse is 2131231845.
     */
    public static final int sesl_switchthumb_off_transition = 2131231844;
    public static final int sesl_switchthumb_off_transition_reverse = 2131231845;
    public static final int sesl_switchthumb_on_dim = 2131231846;
    public static final int sesl_switchthumb_pressed = 2131231847;
    public static final int sesl_switchthumb_transition = 2131231848;
    public static final int sesl_switchthumb_transition_reverse = 2131231849;
    /**
     * Thirteen consecutive values, 2131231864 through 2131231876, from the text cursor to
     * sesl_vertical_bar_alpha.
     */
    public static final int sesl_text_cursor = 2131231864;
    public static final int sesl_textfield_activated_alpha = 2131231865;
    public static final int sesl_textfield_default_alpha = 2131231866;
    public static final int sesl_textfield_search_dark = 2131231867;
    public static final int sesl_textfield_search_light = 2131231868;
    public static final int sesl_toast_frame = 2131231869;
    public static final int sesl_toast_frame_alpha = 2131231870;
    public static final int sesl_tooltip_background = 2131231871;
    public static final int sesl_transparent_borderless_recoil_background_dark = 2131231872;
    public static final int sesl_transparent_borderless_recoil_background_light = 2131231873;
    public static final int sesl_tw_scrollbar_fast_arrow = 2131231874;
    public static final int sesl_vector_drawable_progress = 2131231875;
    public static final int sesl_vertical_bar_alpha = 2131231876;
    /**
     * Stands alone at 2131231878, after 2131231877 is skipped.
     */
    public static final int sesl_viewpager_indicator_on_off = 2131231878;
    /**
     * The largest gap in the listing comes here, from 2131231878 to 2131231969.
     */
    public static final int test_level_drawable = 2131231969;
    /**
     * The last two names take consecutive values, 2131231977 and 2131231978. 2131231978 is the
     * maximum value defined in this class.
     */
    public static final int tw_scrollbar_fast_mtrl = 2131231977;
    public static final int tw_scrollbar_mtrl = 2131231978;

    static {
        // Runs once, when the class is initialized, and gives app_tray its only value. Java
        // rejects the class if this assignment is removed or repeated, because a blank final must
        // be assigned exactly once. Reads of the other fields from elsewhere are inlined constants
        // that do not start initialization. A read of app_tray from another class before
        // initialization has finished, for example during a circular static initialization, would
        // see 0.
        app_tray = 2131230854;
    }
}
