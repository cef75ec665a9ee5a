/*
 * Holds compile-time int constants naming drawable resources, passed as ids to resource lookups
 * rather than used for their numeric values. Of these, BaseCircleIndicator references only
 * white_radius, as the default indicator shape. Each is a static final int initialised with a
 * literal, so Java copies the value into every class that uses it when that class is compiled.
 * Editing a value here therefore has no effect on compiled users until they are rebuilt as well.
 */
package me.relex.circleindicator;

/**
 * Drawable resource ids used by the indicator.
 */
@SuppressWarnings("WeakerAccess")
public abstract class DrawableRes {

    public static final int abc_btn_check_material = 0x7f080051;
    public static final int abc_btn_check_material_anim = 0x7f080052;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080053;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080054;
    public static final int abc_btn_radio_material_anim = 0x7f080055;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080056;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080057;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080058;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080059;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08005a;
    public static final int abc_ic_star_black_16dp = 0x7f08005b;
    public static final int abc_list_divider_material = 0x7f08005c;
    public static final int abc_list_focused_holo = 0x7f08005d;
    public static final int abc_list_longpressed_holo = 0x7f08005e;
    public static final int abc_list_pressed_holo_dark = 0x7f08005f;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080060;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080061;
    public static final int abc_list_selector_holo_dark = 0x7f080062;
    public static final int abc_vector_test = 0x7f080068;
    public static final int avd_hide_password = 0x7f08008f;
    public static final int avd_show_password = 0x7f080090;
    public static final int design_fab_background = 0x7f0800d8;
    public static final int design_ic_visibility = 0x7f0800d9;
    public static final int design_ic_visibility_off = 0x7f0800da;
    public static final int design_password_eye = 0x7f0800db;
    public static final int design_snackbar_background = 0x7f0800dc;
    public static final int ic_mtrl_checked_circle = 0x7f0801f5;
    public static final int ic_mtrl_chip_checked_black = 0x7f0801f6;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0801f7;
    public static final int ic_mtrl_chip_close_circle = 0x7f0801f8;
    public static final int material_ic_calendar_black_24dp = 0x7f080262;
    public static final int material_ic_clear_black_24dp = 0x7f080263;
    public static final int material_ic_edit_black_24dp = 0x7f080264;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080265;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080268;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080269;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f08026a;
    public static final int mtrl_dialog_background = 0x7f080278;
    public static final int mtrl_dropdown_arrow = 0x7f080279;
    public static final int mtrl_ic_arrow_drop_down = 0x7f08027a;
    public static final int mtrl_ic_arrow_drop_up = 0x7f08027b;
    public static final int mtrl_ic_cancel = 0x7f08027c;
    public static final int mtrl_ic_error = 0x7f080280;
    public static final int mtrl_popupmenu_background = 0x7f080283;
    public static final int navigation_empty_icon = 0x7f080294;
    public static final int notification_action_background = 0x7f080297;
    public static final int notification_bg = 0x7f080298;
    public static final int notification_bg_low = 0x7f080299;
    public static final int notification_bg_low_normal = 0x7f08029a;
    public static final int notification_bg_low_pressed = 0x7f08029b;
    public static final int notification_bg_normal = 0x7f08029c;
    public static final int notification_bg_normal_pressed = 0x7f08029d;
    public static final int notification_icon_background = 0x7f08029f;
    public static final int notification_template_icon_bg = 0x7f0802a1;
    public static final int notification_template_icon_low_bg = 0x7f0802a2;
    public static final int notification_tile_bg = 0x7f0802a3;
    public static final int notify_panel_notification_icon_bg = 0x7f0802a4;
    /**
     * Default for the ci_drawable attribute in readConfig, and the fallback applyConfig uses when
     * the configured drawable id is 0. It reaches ContextCompat.getDrawable or
     * setBackgroundResource in applyBackground, and those calls throw Resources.NotFoundException
     * if the id names no drawable resource the app can load.
     */
    public static final int white_radius = 0x7f0804f4;
}
