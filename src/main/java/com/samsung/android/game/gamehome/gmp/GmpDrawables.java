/*
 * Holds a flat table of named int constants in one abstract class with no methods and no mutable
 * state. Each field is static, final and set from an int literal, so it is a compile-time
 * constant. Code that reads one of these fields gets the number copied into its own compiled class
 * rather than looking it up here at run time. The fields are listed in alphabetical name order,
 * and their values rise strictly from the first field to the last, so no two fields share a value.
 * Nothing in this class reads, checks or changes the numbers; they matter only where other code
 * passes them on.
 */
package com.samsung.android.game.gamehome.gmp;

/**
 * Because the class is abstract, it cannot be created with new. The compiler still supplies an
 * implicit constructor, so a subclass could be declared and would inherit every constant. Fields
 * are reached statically, as in GmpDrawables.gmp_divider, with no instance needed. Each field is a
 * constant expression, so it can serve as a case label in a switch over an int. If a value here
 * changes, callers compiled earlier keep the old number until they are recompiled as well.
 */
public abstract class GmpDrawables {
    /**
     * The opening run, from abc_btn_check_material to abc_vector_test, is 24 fields with
     * consecutive values. The count is 2131230824 minus 2131230801 plus one, which is 24.
     * Renumbering a field here changes nothing inside this class, but every caller that inlined
     * the old value keeps passing it until that caller is rebuilt.
     */
    public static final int abc_btn_check_material = 2131230801;
    public static final int abc_btn_check_material_anim = 2131230802;
    /**
     * The suffixes 000 and 015 belong to the names as they stand. The values still step by exactly
     * one, 2131230803 then 2131230804, so a number in a name says nothing about the value it
     * holds.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230803;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230804;
    public static final int abc_btn_radio_material_anim = 2131230805;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230806;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230807;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230808;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230809;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230810;
    /**
     * Names ending in sizes such as 16dp and 48dp are plain identifiers to Java. The values
     * 2131230811 and 2131230819 carry no size, and nothing here ties a field's value to any part
     * of its name.
     */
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
     * add_create_new follows abc_vector_test by two, 2131230824 then 2131230826. No field in this
     * class holds 2131230825. Any lookup from a number back to a field name must therefore allow
     * for values that have no name here.
     */
    public static final int add_create_new = 2131230826;
    /**
     * app_tray at 2131230854 comes 28 after the previous value, and arrow_enabled_down follows
     * five later at 2131230859. From this point the values still ascend but are no longer
     * contiguous, so a field's value cannot be worked out from its position in the list.
     */
    public static final int app_tray = 2131230854;
    public static final int arrow_enabled_down = 2131230859;
    public static final int arrow_enabled_up = 2131230860;
    /**
     * avd_hide_password and avd_show_password hold 2131230863 and 2131230864. The similarly named
     * m3_avd_hide_password and m3_avd_show_password further down are separate fields with their
     * own values, 2131231298 and 2131231299. Using one pair in place of the other changes the
     * number that gets passed on.
     */
    public static final int avd_hide_password = 2131230863;
    public static final int avd_show_password = 2131230864;
    /**
     * The three chip_ fields sit side by side at 2131230899, 2131230900 and 2131230901. The mask
     * variant is its own constant rather than a value derived from chip_close_icon, even though it
     * is exactly one higher.
     */
    public static final int chip_close_icon = 2131230899;
    public static final int chip_close_icon_mask = 2131230900;
    public static final int chip_minus_icon = 2131230901;
    /**
     * The common_ block runs unbroken from 2131230902 to 2131230920, nineteen fields counting both
     * ends. Each dark, light, focused, normal and disabled variant has its own value, so choosing
     * among them is left entirely to the calling code.
     */
    public static final int common_full_open_on_phone = 2131230902;
    public static final int common_google_signin_btn_icon_dark = 2131230903;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230904;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230905;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230906;
    public static final int common_google_signin_btn_icon_disabled = 2131230907;
    public static final int common_google_signin_btn_icon_light = 2131230908;
    public static final int common_google_signin_btn_icon_light_focused = 2131230909;
    public static final int common_google_signin_btn_icon_light_normal = 2131230910;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230911;
    public static final int common_google_signin_btn_text_dark = 2131230912;
    public static final int common_google_signin_btn_text_dark_focused = 2131230913;
    public static final int common_google_signin_btn_text_dark_normal = 2131230914;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230915;
    public static final int common_google_signin_btn_text_disabled = 2131230916;
    public static final int common_google_signin_btn_text_light = 2131230917;
    public static final int common_google_signin_btn_text_light_focused = 2131230918;
    public static final int common_google_signin_btn_text_light_normal = 2131230919;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230920;
    /**
     * The five design_ fields take 2131230936 through 2131230940. After common_ ends at
     * 2131230920, the next value jumps by 16, which again shows that neighbouring fields need not
     * differ by one.
     */
    public static final int design_fab_background = 2131230936;
    public static final int design_ic_visibility = 2131230937;
    public static final int design_ic_visibility_off = 2131230938;
    public static final int design_password_eye = 2131230939;
    public static final int design_snackbar_background = 2131230940;
    /**
     * down_up_transition holds 2131230947, while its mirror name up_down_transition is the last
     * field, at 2131231980. The two sit far apart because the table is in name order, not grouped
     * by meaning.
     */
    public static final int down_up_transition = 2131230947;
    /**
     * The gmp_ fields run contiguously from 2131231087 to 2131231094, eight values. They come 140
     * after down_up_transition's 2131230947, and the two googleg_ fields continue the run without
     * a break at 2131231095 and 2131231096.
     */
    public static final int gmp_badge_coupon = 2131231087;
    public static final int gmp_badge_dot = 2131231088;
    public static final int gmp_badge_ended = 2131231089;
    public static final int gmp_divider = 2131231090;
    public static final int gmp_event_image_gradient = 2131231091;
    public static final int gmp_list_divider = 2131231092;
    public static final int gmp_oneui_list_item_ripple = 2131231093;
    public static final int gmp_promotion_image_rectangle = 2131231094;
    public static final int googleg_disabled_color_18 = 2131231095;
    public static final int googleg_standard_color_18 = 2131231096;
    /**
     * The ic_ names are spread out: 2131231116 and 2131231117, then a jump of nine to 2131231126
     * for ic_call_answer. Alphabetical neighbours are not guaranteed to be numeric neighbours.
     */
    public static final int ic_arrow_back_black_24 = 2131231116;
    public static final int ic_arrow_down_24dp = 2131231117;
    /**
     * The six ic_call_ fields are contiguous from 2131231126 to 2131231131. Each _low name comes
     * directly after its base name, so ic_call_decline is 2131231130 and ic_call_decline_low is
     * 2131231131.
     */
    public static final int ic_call_answer = 2131231126;
    public static final int ic_call_answer_low = 2131231127;
    public static final int ic_call_answer_video = 2131231128;
    public static final int ic_call_answer_video_low = 2131231129;
    public static final int ic_call_decline = 2131231130;
    public static final int ic_call_decline_low = 2131231131;
    /**
     * ic_clear_black_24, ic_clock_black_24dp and ic_close are contiguous at 2131231151 to
     * 2131231153. ic_coupon then comes five later at 2131231158.
     */
    public static final int ic_clear_black_24 = 2131231151;
    public static final int ic_clock_black_24dp = 2131231152;
    public static final int ic_close = 2131231153;
    public static final int ic_coupon = 2131231158;
    /**
     * ic_gmp_notification_gaminghub at 2131231185 is the only field between ic_coupon at
     * 2131231158 and ic_keyboard_black_24dp at 2131231206, which are gaps of 27 and 21.
     */
    public static final int ic_gmp_notification_gaminghub = 2131231185;
    public static final int ic_keyboard_black_24dp = 2131231206;
    /**
     * The three ic_m3_chip_ fields take 2131231211 to 2131231213. The four ic_mtrl_ fields that
     * follow start eight later, at 2131231221, and run to 2131231224, each group contiguous within
     * itself.
     */
    public static final int ic_m3_chip_check = 2131231211;
    public static final int ic_m3_chip_checked_circle = 2131231212;
    public static final int ic_m3_chip_close = 2131231213;
    public static final int ic_mtrl_checked_circle = 2131231221;
    public static final int ic_mtrl_chip_checked_black = 2131231222;
    public static final int ic_mtrl_chip_checked_circle = 2131231223;
    public static final int ic_mtrl_chip_close_circle = 2131231224;
    /**
     * ic_search_black_24 at 2131231257 and indeterminate_static at 2131231279 are isolated values,
     * 33 and 22 past their nearest listed neighbours.
     */
    public static final int ic_search_black_24 = 2131231257;
    public static final int indeterminate_static = 2131231279;
    /**
     * The eleven m3_ fields form one unbroken run from 2131231298 to 2131231308. Their names
     * overlap with design_, mtrl_ and sesl_ fields elsewhere, but every value is distinct.
     */
    public static final int m3_avd_hide_password = 2131231298;
    public static final int m3_avd_show_password = 2131231299;
    public static final int m3_bottom_sheet_drag_handle = 2131231300;
    public static final int m3_password_eye = 2131231301;
    public static final int m3_popupmenu_background_overlay = 2131231302;
    public static final int m3_radiobutton_ripple = 2131231303;
    public static final int m3_selection_control_ripple = 2131231304;
    public static final int m3_tabs_background = 2131231305;
    public static final int m3_tabs_line_indicator = 2131231306;
    public static final int m3_tabs_rounded_line_indicator = 2131231307;
    public static final int m3_tabs_transparent_background = 2131231308;
    /**
     * The ten material_ fields are contiguous from 2131231329 to 2131231338. The left, right, next
     * and previous arrow names each have a separate value.
     */
    public static final int material_cursor_drawable = 2131231329;
    public static final int material_ic_calendar_black_24dp = 2131231330;
    public static final int material_ic_clear_black_24dp = 2131231331;
    public static final int material_ic_edit_black_24dp = 2131231332;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231333;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231334;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231335;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231336;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231337;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231338;
    /**
     * The mtrl_ block is 36 contiguous fields, from 2131231341 to 2131231376, which is 2131231376
     * minus 2131231341 plus one. It is the longest gap-free run outside the sesl_ block.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131231341;
    /**
     * In the checkbox group, names describing a change between states are distinct constants for
     * each direction. For example, mtrl_checkbox_button_icon_checked_unchecked is 2131231346 and
     * mtrl_checkbox_button_icon_unchecked_checked is 2131231349, so reversing the words selects a
     * different value.
     */
    public static final int mtrl_checkbox_button = 2131231342;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131231343;
    public static final int mtrl_checkbox_button_icon = 2131231344;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231345;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231346;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231347;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231348;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231349;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231350;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131231351;
    public static final int mtrl_dialog_background = 2131231352;
    public static final int mtrl_dropdown_arrow = 2131231353;
    public static final int mtrl_ic_arrow_drop_down = 2131231354;
    public static final int mtrl_ic_arrow_drop_up = 2131231355;
    public static final int mtrl_ic_cancel = 2131231356;
    public static final int mtrl_ic_check_mark = 2131231357;
    public static final int mtrl_ic_checkbox_checked = 2131231358;
    public static final int mtrl_ic_checkbox_unchecked = 2131231359;
    public static final int mtrl_ic_error = 2131231360;
    public static final int mtrl_ic_indeterminate = 2131231361;
    public static final int mtrl_navigation_bar_item_background = 2131231362;
    public static final int mtrl_popupmenu_background = 2131231363;
    public static final int mtrl_popupmenu_background_overlay = 2131231364;
    /**
     * The ten mtrl_switch_thumb_ fields take 2131231365 to 2131231374. The two mtrl_switch_track_
     * fields follow at 2131231375 and 2131231376, closing the mtrl_ run.
     */
    public static final int mtrl_switch_thumb = 2131231365;
    public static final int mtrl_switch_thumb_checked = 2131231366;
    public static final int mtrl_switch_thumb_checked_pressed = 2131231367;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131231368;
    public static final int mtrl_switch_thumb_pressed = 2131231369;
    public static final int mtrl_switch_thumb_pressed_checked = 2131231370;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231371;
    public static final int mtrl_switch_thumb_unchecked = 2131231372;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131231373;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231374;
    public static final int mtrl_switch_track = 2131231375;
    public static final int mtrl_switch_track_decoration = 2131231376;
    /**
     * navigation_empty_icon at 2131231380 stands alone. It sits four after the end of the mtrl_
     * block and three before the notification_ group.
     */
    public static final int navigation_empty_icon = 2131231380;
    /**
     * The notification_ fields run from 2131231383 to 2131231389. The next,
     * notification_icon_background, is 2131231391, so 2131231390 has no name in this class.
     * notify_panel_notification_icon_bg ends that second run at 2131231396.
     */
    public static final int notification_action_background = 2131231383;
    public static final int notification_bg = 2131231384;
    public static final int notification_bg_low = 2131231385;
    public static final int notification_bg_low_normal = 2131231386;
    public static final int notification_bg_low_pressed = 2131231387;
    public static final int notification_bg_normal = 2131231388;
    public static final int notification_bg_normal_pressed = 2131231389;
    public static final int notification_icon_background = 2131231391;
    public static final int notification_oversize_large_icon_bg = 2131231392;
    public static final int notification_template_icon_bg = 2131231393;
    public static final int notification_template_icon_low_bg = 2131231394;
    public static final int notification_tile_bg = 2131231395;
    public static final int notify_panel_notification_icon_bg = 2131231396;
    /**
     * preference_list_divider_material at 2131231443 is isolated. The next field,
     * sem_snackbar_action_button_background, is 103 higher at 2131231546.
     */
    public static final int preference_list_divider_material = 2131231443;
    /**
     * The three sem_ fields take 2131231546 to 2131231548. The sesl_ block starts immediately
     * after at 2131231549, so the two prefixes form one continuous run of values.
     */
    public static final int sem_snackbar_action_button_background = 2131231546;
    public static final int sem_snackbar_action_frame_mtrl = 2131231547;
    public static final int sem_snackbar_frame_mtrl = 2131231548;
    /**
     * The sesl_ block spans 2131231549 to 2131231881, 333 possible values. It holds 330 fields
     * because three values are skipped: 2131231567, 2131231814 and 2131231815. Within it, dark and
     * light variants are separate constants with adjacent but different numbers.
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
     * The bottom navigation button-shape fields are 2131231563 and 2131231564. The navbar
     * button-shape fields further down are 2131231750 and 2131231751, so similar names in the two
     * families never share a value.
     */
    public static final int sesl_bottom_nav_show_button_shapes_background = 2131231563;
    public static final int sesl_bottom_nav_show_button_shapes_shape = 2131231564;
    public static final int sesl_bottom_navigation_background_dark = 2131231565;
    public static final int sesl_bottom_navigation_background_light = 2131231566;
    /**
     * sesl_bottom_navigation_background_light is 2131231566 and
     * sesl_bottom_navigation_background_text_dark is 2131231568. The value between them has no
     * field here, and this is the first of the three skips inside the sesl_ block.
     */
    public static final int sesl_bottom_navigation_background_text_dark = 2131231568;
    public static final int sesl_bottom_navigation_background_text_light = 2131231569;
    public static final int sesl_bottom_navigation_item_background = 2131231570;
    public static final int sesl_bottom_navigation_recoil_background_dark = 2131231571;
    public static final int sesl_bottom_navigation_recoil_background_light = 2131231572;
    public static final int sesl_bottom_navigation_recoil_background_text_dark = 2131231573;
    public static final int sesl_bottom_navigation_recoil_background_text_light = 2131231574;
    public static final int sesl_bottom_navigation_ripple_mask_dark = 2131231575;
    public static final int sesl_bottom_navigation_ripple_mask_light = 2131231576;
    public static final int sesl_bottom_navigation_ripple_mask_text_dark = 2131231577;
    public static final int sesl_bottom_navigation_ripple_mask_text_light = 2131231578;
    public static final int sesl_bottom_navigation_view_round_background = 2131231579;
    /**
     * The check-button frame names end in 000, 001, 002, 024, 025 and 026, yet their values are
     * the six consecutive numbers 2131231581 to 2131231586. Going from _002 to _024 is a single
     * step, from 2131231583 to 2131231584.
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
    /**
     * The radio frames follow the same pattern as the check frames: six names with suffixes 000 to
     * 026 map to 2131231592 through 2131231597, one apart each.
     */
    public static final int sesl_btn_radio = 2131231591;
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
     * The six close-button recoil variants, which differ by dark, for_theme and with_white_case,
     * take 2131231601 to 2131231606. Each combination is its own constant, so a caller must name
     * the exact variant it wants.
     */
    public static final int sesl_close_button_recoil_background = 2131231601;
    public static final int sesl_close_button_recoil_background_dark = 2131231602;
    public static final int sesl_close_button_recoil_background_dark_for_theme = 2131231603;
    public static final int sesl_close_button_recoil_background_for_theme = 2131231604;
    public static final int sesl_close_button_recoil_background_with_white_case = 2131231605;
    public static final int sesl_close_button_recoil_background_with_white_case_for_theme = 2131231606;
    public static final int sesl_control_background = 2131231607;
    public static final int sesl_default_button_recoil_background_dark = 2131231608;
    public static final int sesl_default_button_recoil_background_light = 2131231609;
    public static final int sesl_default_button_small_recoil_background_dark = 2131231610;
    public static final int sesl_default_button_small_recoil_background_light = 2131231611;
    public static final int sesl_default_transparent_recoil_background_dark = 2131231612;
    public static final int sesl_default_transparent_recoil_background_light = 2131231613;
    /**
     * The dialog fields cover 2131231614 to 2131231629 without a break. This includes the
     * borderless, button-shapes, scroll-thumb and scrollbar-handle variants, each in dark or light
     * where both are listed.
     */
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
    public static final int sesl_dot_badge = 2131231630;
    public static final int sesl_dropdown_scrollbar_handle_dark = 2131231631;
    public static final int sesl_dropdown_scrollbar_handle_light = 2131231632;
    public static final int sesl_edit_text_background_dark = 2131231633;
    public static final int sesl_edit_text_background_light = 2131231634;
    public static final int sesl_expansion_button_background = 2131231635;
    public static final int sesl_expansion_button_foreground = 2131231636;
    /**
     * The nine fastscroll fields run from 2131231637 to 2131231645. The _alpha names sit directly
     * after their base names, as with thumb at 2131231642 and thumb_alpha at 2131231643.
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
     * The floating-pane group is 27 contiguous fields, from 2131231646 to 2131231672. Where a
     * _dark name exists, it directly follows its base name, as with background_bottom at
     * 2131231646 and background_bottom_dark at 2131231647.
     */
    public static final int sesl_floating_pane_background_bottom = 2131231646;
    public static final int sesl_floating_pane_background_bottom_dark = 2131231647;
    public static final int sesl_floating_pane_background_floating = 2131231648;
    public static final int sesl_floating_pane_background_floating_dark = 2131231649;
    public static final int sesl_floating_pane_background_side_left = 2131231650;
    public static final int sesl_floating_pane_background_side_left_dark = 2131231651;
    public static final int sesl_floating_pane_background_side_right = 2131231652;
    public static final int sesl_floating_pane_background_side_right_dark = 2131231653;
    public static final int sesl_floating_pane_drag_handler = 2131231654;
    public static final int sesl_floating_pane_menu_button_bottom = 2131231655;
    public static final int sesl_floating_pane_menu_button_bottom_dark = 2131231656;
    public static final int sesl_floating_pane_menu_button_container_background = 2131231657;
    public static final int sesl_floating_pane_menu_button_container_background_dark = 2131231658;
    public static final int sesl_floating_pane_menu_button_floating = 2131231659;
    public static final int sesl_floating_pane_menu_button_floating_dark = 2131231660;
    public static final int sesl_floating_pane_menu_button_side = 2131231661;
    public static final int sesl_floating_pane_menu_button_side_dark = 2131231662;
    public static final int sesl_floating_pane_menu_item_background = 2131231663;
    public static final int sesl_floating_pane_menu_item_background_dark = 2131231664;
    public static final int sesl_floating_pane_menu_item_background_mask = 2131231665;
    public static final int sesl_floating_pane_menu_item_background_ripple = 2131231666;
    public static final int sesl_floating_pane_menu_item_background_ripple_dark = 2131231667;
    public static final int sesl_floating_pane_minimized_arrow = 2131231668;
    public static final int sesl_floating_pane_minimized_icon = 2131231669;
    public static final int sesl_floating_pane_pre_docking_effect = 2131231670;
    public static final int sesl_floating_pane_pre_docking_effect_no_blur = 2131231671;
    public static final int sesl_floating_pane_resize_background = 2131231672;
    public static final int sesl_go_to_top_background_dark = 2131231673;
    public static final int sesl_go_to_top_background_light = 2131231674;
    public static final int sesl_go_to_top_dark = 2131231675;
    public static final int sesl_go_to_top_light = 2131231676;
    /**
     * The sesl_ic_ icon fields run from 2131231677 to 2131231707. For the six menu-icon pairs
     * (copy, cut, overflow, paste, selectall, share), the _dark value is one below the _light
     * value in each pair, for example 2131231691 and 2131231692 for copy.
     */
    public static final int sesl_ic_ab_add_mtrl = 2131231677;
    public static final int sesl_ic_ab_app_info_mtrl = 2131231678;
    public static final int sesl_ic_ab_back_dark = 2131231679;
    public static final int sesl_ic_ab_back_light = 2131231680;
    public static final int sesl_ic_cab_done = 2131231681;
    public static final int sesl_ic_clear = 2131231682;
    public static final int sesl_ic_close = 2131231683;
    public static final int sesl_ic_close_dark = 2131231684;
    /**
     * The close icon comes in six name variants, 2131231683 to 2131231688. They mirror the
     * recoil-background variants at 2131231601 to 2131231606, with each pair 82 apart, although
     * nothing in the class links the two sets.
     */
    public static final int sesl_ic_close_dark_for_theme = 2131231685;
    public static final int sesl_ic_close_for_theme = 2131231686;
    public static final int sesl_ic_close_with_white_case = 2131231687;
    public static final int sesl_ic_close_with_white_case_for_theme = 2131231688;
    public static final int sesl_ic_expansion_button_floated = 2131231689;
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
    /**
     * The list-choice frame names use the same 000 to 026 suffixes as the button frames. Their
     * values are still consecutive: check frames 2131231713 to 2131231718, then radio frames
     * 2131231719 to 2131231724.
     */
    public static final int sesl_list_choice_btn_check = 2131231711;
    public static final int sesl_list_choice_btn_radio = 2131231712;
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
     * The navbar fields take 2131231741 to 2131231751. Their names parallel the
     * sesl_bottom_navigation_ fields at 2131231565 to 2131231578, but the two families are
     * disjoint, so swapping a navbar name for a bottom navigation name changes the value.
     */
    public static final int sesl_navbar_background_dark = 2131231741;
    public static final int sesl_navbar_background_light = 2131231742;
    public static final int sesl_navbar_background_text_dark = 2131231743;
    public static final int sesl_navbar_background_text_light = 2131231744;
    public static final int sesl_navbar_item_background = 2131231745;
    public static final int sesl_navbar_ripple_mask_dark = 2131231746;
    public static final int sesl_navbar_ripple_mask_light = 2131231747;
    public static final int sesl_navbar_ripple_mask_text_dark = 2131231748;
    public static final int sesl_navbar_ripple_mask_text_light = 2131231749;
    public static final int sesl_navbar_show_button_shapes_background = 2131231750;
    public static final int sesl_navbar_show_button_shapes_shape = 2131231751;
    public static final int sesl_noti_badge = 2131231752;
    public static final int sesl_pen_block_selection = 2131231753;
    public static final int sesl_preference_dot_badge = 2131231754;
    /**
     * The five indeterminate progress sizes each pair a base field with a _transition field one
     * higher: large 2131231757 and 2131231758 through xsmall 2131231765 and 2131231766. The sizes
     * appear in name order, not in order of size.
     */
    public static final int sesl_progress = 2131231755;
    public static final int sesl_progress_bar = 2131231756;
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
    /**
     * The screen, scroll and scrollbar fields run from 2131231771 to 2131231778. Several are
     * separate _alpha and _dark variants, and none is derived from another by arithmetic.
     */
    public static final int sesl_screen_background_dark = 2131231771;
    public static final int sesl_screen_background_light = 2131231772;
    public static final int sesl_scroll_thumb = 2131231773;
    public static final int sesl_scroll_thumb_dark = 2131231774;
    public static final int sesl_scrollbar_handle_alpha = 2131231775;
    public static final int sesl_scrollbar_handle_dark = 2131231776;
    public static final int sesl_scrollbar_handle_light = 2131231777;
    public static final int sesl_scrollbar_handle_mtrl_alpha = 2131231778;
    /**
     * The scrubber fields take 2131231779 to 2131231784. The dark and light animation names are
     * adjacent, and the horizontal and vertical progress names close the run.
     */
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
    public static final int sesl_snackbar_suggest_action_button_background = 2131231792;
    public static final int sesl_snackbar_suggest_action_frame_mtrl = 2131231793;
    /**
     * The spinner group is thirteen contiguous fields, from 2131231794 to 2131231806. The disabled
     * variants are separate constants from the enabled ones for both dark and light.
     */
    public static final int sesl_spinner_background_am_alpha_dark = 2131231794;
    public static final int sesl_spinner_background_am_alpha_light = 2131231795;
    public static final int sesl_spinner_background_dark = 2131231796;
    public static final int sesl_spinner_background_light = 2131231797;
    public static final int sesl_spinner_background_mask = 2131231798;
    public static final int sesl_spinner_checked_ic_selector = 2131231799;
    public static final int sesl_spinner_icon_check = 2131231800;
    public static final int sesl_spinner_mtrl_am_alpha_dark = 2131231801;
    public static final int sesl_spinner_mtrl_am_alpha_disabled_dark = 2131231802;
    public static final int sesl_spinner_mtrl_am_alpha_disabled_light = 2131231803;
    public static final int sesl_spinner_mtrl_am_alpha_light = 2131231804;
    public static final int sesl_spinner_narrow_background_dark = 2131231805;
    public static final int sesl_spinner_narrow_background_light = 2131231806;
    public static final int sesl_split_seekbar_background_progress = 2131231807;
    public static final int sesl_split_seekbar_primary_progress = 2131231808;
    public static final int sesl_split_seekbar_vertical_bar = 2131231809;
    public static final int sesl_suggest_button_background = 2131231810;
    public static final int sesl_suggest_button_background_dark = 2131231811;
    public static final int sesl_suggest_button_recoil_background = 2131231812;
    public static final int sesl_suggest_button_recoil_background_dark = 2131231813;
    /**
     * sesl_switch_background at 2131231816 follows sesl_suggest_button_recoil_background_dark at
     * 2131231813. That leaves 2131231814 and 2131231815 without names here, the last two skips in
     * the sesl_ block.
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
    /**
     * The twelve sesl_switchthumb fields run from 2131231838 to 2131231849. Each _transition name
     * is followed directly by its _reverse name, so 2131231848 and 2131231849 form one such pair.
     */
    public static final int sesl_switchthumb = 2131231838;
    public static final int sesl_switchthumb_dark_off_dim = 2131231839;
    public static final int sesl_switchthumb_dark_on_dim = 2131231840;
    public static final int sesl_switchthumb_off = 2131231841;
    public static final int sesl_switchthumb_off_dim = 2131231842;
    public static final int sesl_switchthumb_off_pressed = 2131231843;
    public static final int sesl_switchthumb_off_transition = 2131231844;
    public static final int sesl_switchthumb_off_transition_reverse = 2131231845;
    public static final int sesl_switchthumb_on_dim = 2131231846;
    public static final int sesl_switchthumb_pressed = 2131231847;
    public static final int sesl_switchthumb_transition = 2131231848;
    public static final int sesl_switchthumb_transition_reverse = 2131231849;
    /**
     * The tab badge, tab layout and tab view fields run from 2131231850 to 2131231863. Main-tab
     * and sub-tab names each keep dark and light as distinct adjacent values.
     */
    public static final int sesl_tab_n_badge = 2131231850;
    public static final int sesl_tab_n_badge_mtrl = 2131231851;
    public static final int sesl_tablayout_maintab_indicator_opentheme_background = 2131231852;
    public static final int sesl_tablayout_maintab_touch_background_dark = 2131231853;
    public static final int sesl_tablayout_maintab_touch_background_light = 2131231854;
    public static final int sesl_tablayout_subtab_indicator_background_dark = 2131231855;
    public static final int sesl_tablayout_subtab_indicator_background_light = 2131231856;
    public static final int sesl_tablayout_subtab_indicator_shape_dark = 2131231857;
    public static final int sesl_tablayout_subtab_indicator_shape_light = 2131231858;
    public static final int sesl_tablayout_subtab_subtext_indicator_background_dark = 2131231859;
    public static final int sesl_tablayout_subtab_subtext_indicator_background_light = 2131231860;
    public static final int sesl_tabs_default_indicator = 2131231861;
    public static final int sesl_tabview_transparent_recoil_background_dark = 2131231862;
    public static final int sesl_tabview_transparent_recoil_background_light = 2131231863;
    /**
     * The text cursor, text field, toast and tooltip fields are contiguous from 2131231864 to
     * 2131231871. The two _alpha text field names hold 2131231865 and 2131231866.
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
     * The viewpager fields take 2131231877 to 2131231881.
     * sesl_viewpager_item_background_with_white_case, at 2131231881, is the last value of the
     * sesl_ block.
     */
    public static final int sesl_viewpager_background = 2131231877;
    public static final int sesl_viewpager_indicator_on_off = 2131231878;
    public static final int sesl_viewpager_item_background = 2131231879;
    public static final int sesl_viewpager_item_background_dark = 2131231880;
    public static final int sesl_viewpager_item_background_with_white_case = 2131231881;
    /**
     * test_level_drawable at 2131231969 comes 88 after the end of the sesl_ block. It is a
     * constant like any other here, with no difference in type or modifiers.
     */
    public static final int test_level_drawable = 2131231969;
    /**
     * The two tw_ fields are adjacent at 2131231977 and 2131231978. They are eight above
     * test_level_drawable and two below the final field.
     */
    public static final int tw_scrollbar_fast_mtrl = 2131231977;
    public static final int tw_scrollbar_mtrl = 2131231978;
    /**
     * At 2131231980 this is the largest value in the table. It is 15503667 below the int maximum
     * of 2147483647, so every literal here compiles as an int. A literal above that maximum would
     * be rejected unless the field became a long.
     */
    public static final int up_down_transition = 2131231980;
}
