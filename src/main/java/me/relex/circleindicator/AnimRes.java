/*
 * Holds compile-time int constants naming animator resources; of these, BaseCircleIndicator reads
 * only scale_with_alpha. Because they are static final int literals, Java copies the values into
 * referencing classes at compile time, so changing one requires rebuilding those classes.
 */
package me.relex.circleindicator;

/**
 * Animator resource ids used by the indicator.
 */
@SuppressWarnings("WeakerAccess")
public abstract class AnimRes {

    public static final int design_fab_hide_motion_spec = 0x7f020002;
    public static final int design_fab_show_motion_spec = 0x7f020003;
    public static final int mtrl_btn_state_list_anim = 0x7f020018;
    public static final int mtrl_btn_unelevated_state_list_anim = 0x7f020019;
    public static final int mtrl_card_state_list_anim = 0x7f02001a;
    public static final int mtrl_chip_state_list_anim = 0x7f02001b;
    public static final int mtrl_extended_fab_hide_motion_spec = 0x7f02001e;
    public static final int mtrl_extended_fab_show_motion_spec = 0x7f02001f;
    public static final int mtrl_extended_fab_state_list_animator = 0x7f020020;
    public static final int mtrl_fab_hide_motion_spec = 0x7f020021;
    public static final int mtrl_fab_show_motion_spec = 0x7f020022;
    public static final int mtrl_fab_transformation_sheet_collapse_spec = 0x7f020023;
    public static final int mtrl_fab_transformation_sheet_expand_spec = 0x7f020024;
    /**
     * Used when the layout sets no ci_animator. Played through ReverseInterpolator, the same
     * animator also serves for unselecting unless ci_animator_reverse is given.
     */
    public static final int scale_with_alpha = 0x7f02002a;
}
