/*
 * Holds named int constants and nothing else: no methods, no instance state, and every field is
 * public static final with an int literal. Because of that, each field is a compile-time constant
 * that javac copies into the classes that use it. Editing a value here has no effect on those
 * classes until they are recompiled as well. Fields are listed in alphabetical order of name, and
 * their values rise in that same order, though not by a fixed step.
 */
package com.google.android.material;

/**
 * Declared abstract with no constructor of its own, so new d() does not compile, yet the implicit
 * default constructor still permits a subclass; nothing here needs an instance since every member
 * is static.
 */
public abstract class d {

    /**
     * The two arrow_enabled fields differ by one (2131230859 and 2131230860), but the next value,
     * 2131230863, skips two numbers, so a field's value cannot be worked out from its position in
     * the list.
     */
    public static final int arrow_enabled_down = 2131230859;

    public static final int arrow_enabled_up = 2131230860;

    /**
     * Being compile-time constants, these ints can serve as case labels in a switch, which a
     * static field assigned at run time could not.
     */
    public static final int avd_hide_password = 2131230863;

    public static final int avd_show_password = 2131230864;

    public static final int chip_close_icon = 2131230899;

    public static final int chip_close_icon_mask = 2131230900;

    public static final int chip_minus_icon = 2131230901;

    public static final int design_fab_background = 2131230936;

    public static final int design_ic_visibility = 2131230937;

    public static final int design_ic_visibility_off = 2131230938;

    public static final int design_password_eye = 2131230939;

    public static final int design_snackbar_background = 2131230940;

    /**
     * down_up_transition at 2131230947 sits seven above design_snackbar_background (2131230940);
     * its mirror-named field up_down_transition is the very last entry and carries the largest
     * value, 2131231980.
     */
    public static final int down_up_transition = 2131230947;

    /**
     * The gap widens here: 2131231116 is 169 above the previous field (2131230947), so
     * alphabetical neighbours can be far apart in value.
     */
    public static final int ic_arrow_back_black_24 = 2131231116;

    public static final int ic_clear_black_24 = 2131231151;

    public static final int ic_clock_black_24dp = 2131231152;

    public static final int ic_keyboard_black_24dp = 2131231206;

    public static final int ic_m3_chip_check = 2131231211;

    public static final int ic_m3_chip_checked_circle = 2131231212;

    public static final int ic_m3_chip_close = 2131231213;

    public static final int ic_mtrl_checked_circle = 2131231221;

    public static final int ic_mtrl_chip_checked_black = 2131231222;

    public static final int ic_mtrl_chip_checked_circle = 2131231223;

    public static final int ic_mtrl_chip_close_circle = 2131231224;

    public static final int ic_search_black_24 = 2131231257;

    public static final int indeterminate_static = 2131231279;

    /**
     * The eleven m3_ fields run without a gap from 2131231298 to 2131231308, one apart each, in
     * the same order as their names.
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
     * The ten material_ fields likewise take every value from 2131231329 to 2131231338 with none
     * skipped.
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
     * The 36 mtrl_ fields from here through mtrl_switch_track_decoration hold every value from
     * 2131231341 to 2131231376, one per field.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131231341;

    public static final int mtrl_checkbox_button = 2131231342;

    /**
     * mtrl_checkbox_button_checked_unchecked (2131231343) and
     * mtrl_checkbox_button_unchecked_checked (2131231351) are separate, unequal constants, so
     * swapping the two state words in a name selects a different value.
     */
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
     * In the same way mtrl_switch_thumb_checked_pressed (2131231367) and
     * mtrl_switch_thumb_pressed_checked (2131231370) use the same two words yet are distinct ints.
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
     * navigation_empty_icon at 2131231380 is four above the last mtrl_ value, and the following
     * sem_ field jumps a further 166 to 2131231546.
     */
    public static final int navigation_empty_icon = 2131231380;

    /**
     * The sem_ prefix differs from the later sesl_ prefix by one letter, and the two groups are
     * not adjacent in value: sem_ ends at 2131231548 and sesl_ starts at 2131231563.
     */
    public static final int sem_snackbar_action_button_background = 2131231546;

    public static final int sem_snackbar_action_frame_mtrl = 2131231547;

    public static final int sem_snackbar_frame_mtrl = 2131231548;

    public static final int sesl_bottom_nav_show_button_shapes_background = 2131231563;

    public static final int sesl_bottom_nav_show_button_shapes_shape = 2131231564;

    /**
     * Many sesl_ fields come in _dark and _light pairs with adjacent values, such as 2131231565
     * and 2131231566 here; each is an independent int, and nothing in this class maps one member
     * of a pair to the other.
     */
    public static final int sesl_bottom_navigation_background_dark = 2131231565;

    public static final int sesl_bottom_navigation_background_light = 2131231566;

    /**
     * The value 2131231567, between the light background above and this field, is assigned to no
     * field here, so the bottom-navigation run has a one-value break.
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
     * The six close_button_recoil fields take 2131231601 through 2131231606 in name order,
     * including the _for_theme and _with_white_case variants.
     */
    public static final int sesl_close_button_recoil_background = 2131231601;

    public static final int sesl_close_button_recoil_background_dark = 2131231602;

    public static final int sesl_close_button_recoil_background_dark_for_theme = 2131231603;

    public static final int sesl_close_button_recoil_background_for_theme = 2131231604;

    public static final int sesl_close_button_recoil_background_with_white_case = 2131231605;

    public static final int sesl_close_button_recoil_background_with_white_case_for_theme = 2131231606;

    public static final int sesl_dot_badge = 2131231630;

    public static final int sesl_expansion_button_background = 2131231635;

    public static final int sesl_expansion_button_foreground = 2131231636;

    /**
     * The 27 floating_pane fields from here to sesl_floating_pane_resize_background fill every
     * value from 2131231646 to 2131231672.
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

    /**
     * The seven sesl_ic_ fields run from 2131231683 to 2131231689, mirroring the close-button
     * variant names above with their own values.
     */
    public static final int sesl_ic_close = 2131231683;

    public static final int sesl_ic_close_dark = 2131231684;

    public static final int sesl_ic_close_dark_for_theme = 2131231685;

    public static final int sesl_ic_close_for_theme = 2131231686;

    public static final int sesl_ic_close_with_white_case = 2131231687;

    public static final int sesl_ic_close_with_white_case_for_theme = 2131231688;

    public static final int sesl_ic_expansion_button_floated = 2131231689;

    /**
     * The eleven sesl_navbar_ fields occupy 2131231741 to 2131231751 without a break, parallel in
     * naming to the bottom-navigation group but with unrelated values.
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

    /**
     * The snackbar suggest pair is consecutive (2131231792, 2131231793), and the four
     * suggest_button fields follow at 2131231810 to 2131231813.
     */
    public static final int sesl_snackbar_suggest_action_button_background = 2131231792;

    public static final int sesl_snackbar_suggest_action_frame_mtrl = 2131231793;

    public static final int sesl_suggest_button_background = 2131231810;

    public static final int sesl_suggest_button_background_dark = 2131231811;

    public static final int sesl_suggest_button_recoil_background = 2131231812;

    public static final int sesl_suggest_button_recoil_background_dark = 2131231813;

    /**
     * The fourteen tab and tablayout fields fill 2131231850 through 2131231863 in name order.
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
     * The viewpager values are 2131231877, then 2131231879, 2131231880 and 2131231881; 2131231878
     * belongs to no field here.
     */
    public static final int sesl_viewpager_background = 2131231877;

    public static final int sesl_viewpager_item_background = 2131231879;

    public static final int sesl_viewpager_item_background_dark = 2131231880;

    public static final int sesl_viewpager_item_background_with_white_case = 2131231881;

    /**
     * The last field and the largest value, 99 above the viewpager group's top of 2131231881.
     */
    public static final int up_down_transition = 2131231980;
}
