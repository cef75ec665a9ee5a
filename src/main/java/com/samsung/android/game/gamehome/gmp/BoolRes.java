/*
 * Copies boolean resource IDs from the generated R.bool class into int constants, so code in this
 * package can refer to them through BoolRes.
 */
package com.samsung.android.game.gamehome.gmp;

public abstract class BoolRes {
    /**
     * These fields hold resource IDs, not flag values, so reading the configured true or false
     * needs Resources.getBoolean with the ID, which can differ by device configuration.
     */
    public static final int config_materialPreferenceIconSpaceReserved = R.bool.config_materialPreferenceIconSpaceReserved;
    public static final int gmp_hide_status_bar_condition = R.bool.gmp_hide_status_bar_condition;
    public static final int gmp_hide_system_ui_condition = R.bool.gmp_hide_system_ui_condition;
    public static final int gmp_hide_system_ui_condition_inverse = R.bool.gmp_hide_system_ui_condition_inverse;
    public static final int sesl_action_bar_text_item_mode = R.bool.sesl_action_bar_text_item_mode;
    public static final int sesl_config_closeDialogWhenTouchOutside = R.bool.sesl_config_closeDialogWhenTouchOutside;
    public static final int sesl_config_desktop_mode = R.bool.sesl_config_desktop_mode;
    public static final int sesl_config_showMenuShortcutsWhenKeyboardPresent = R.bool.sesl_config_showMenuShortcutsWhenKeyboardPresent;
    public static final int sesl_seekbar_sliding_animation = R.bool.sesl_seekbar_sliding_animation;
}
