/*
 * Holds a flat table of int view ids, one public static final field per named view, so other code
 * can refer to an id by name rather than by its raw number. The class is abstract and declares no
 * constructor, instance state or methods, so it works only as a namespace and cannot be
 * instantiated directly. The fields come in two kinds. Those given a literal where they are
 * declared are compile-time constants, and the compiler copies their values into every class that
 * reads them. The rest are blank finals filled in by the static initializer at the bottom, and
 * readers load them from this class at run time.
 */
package com.lansano.otpublishers.headless;

/**
 * View resource ids.
 */
public abstract class ViewIds {
    /**
     * This field gets its value in the declaration, so it is a constant variable. javac writes
     * 2131427330 straight into each class that reads ViewIds.BOTTOM_END, and the field may serve
     * as a case label in a switch or as an annotation element value. A change to this number
     * reaches those callers only when they are compiled again; callers built earlier keep the old
     * number.
     */
    public static final int BOTTOM_END = 2131427330;
    public static final int BOTTOM_START = 2131427331;
    /**
     * The fields are listed in character-code order, where upper-case letters come before the
     * underscore and the underscore comes before lower-case letters, which is why these upper-case
     * names lead the list. The values climb in that same order, from 2131427330 here to 2131429477
     * at wrap_content. The sequence has gaps: BOTTOM_START is 2131427331, but NO_DEBUG jumps to
     * 2131427383.
     */
    public static final int NO_DEBUG = 2131427383;
    public static final int SHOW_ALL = 2131427406;
    /**
     * These upper-case names are plain int fields like every other one here, not enum constants.
     * Nothing in the type system stops one id from being passed where another was meant, or an
     * arbitrary int from being mixed in with them.
     */
    public static final int SHOW_PATH = 2131427407;
    public static final int SHOW_PROGRESS = 2131427408;
    public static final int TOP_END = 2131427419;
    public static final int TOP_START = 2131427420;
    /**
     * This field is declared without an initializer, so it is a blank final that gets 2131427427
     * in the static block, and the compiler requires that block to assign it exactly once. It is
     * not a constant expression, so case ViewIds.VD_Feature_title will not compile as a switch
     * label, and a read of it first forces the static initializer to run.
     */
    public static final int VD_Feature_title;
    public static final int VD_LIPurpose_title;
    public static final int VD_LISwitch_title;
    public static final int VD_LI_switch;
    /**
     * The 21 VD_ fields from VD_Feature_title to VD_vendors_privacy_notice are all blank finals.
     * They receive the consecutive values 2131427427 through 2131427447, one each, in the same
     * order as they are declared.
     */
    public static final int VD_SpFeature_title;
    public static final int VD_SpPurpose_title;
    public static final int VD_consent_switch;
    public static final int VD_consent_title;
    public static final int VD_declaration_title;
    public static final int VD_disclosure_rv;
    public static final int VD_disclosure_title;
    public static final int VD_lifespan_desc;
    public static final int VD_lifespan_label;
    public static final int VD_lifespan_value;
    public static final int VD_page_title;
    public static final int VD_purpose_title;
    public static final int VD_retention_title;
    public static final int VD_standard_retention_title;
    public static final int VD_vendor_name;
    /**
     * VD_vendors_li_privacy_notice (2131427446) comes before VD_vendors_privacy_notice
     * (2131427447) because 'l' sorts before 'p' after the shared prefix. They are separate fields
     * with neighbouring values and are easy to confuse when editing.
     */
    public static final int VD_vendors_li_privacy_notice;
    public static final int VD_vendors_privacy_notice;
    /**
     * This field takes 2131427448, the number right after the VD_ run, but as a literal, so unlike
     * its neighbours above it is a compile-time constant. It is also a different field from the
     * lower-case vl_page_title further down, a blank final holding 2131429461, because Java names
     * are case-sensitive.
     */
    public static final int VL_page_title = 2131427448;
    public static final int accelerate = 2131427454;
    public static final int accessibility_action_clickable_span = 2131427457;
    /**
     * The 32 fields accessibility_custom_action_0 to _31 fill 2131427458 through 2131427489 with
     * no gaps, so a range test on those two bounds does pick them out. Their suffixes do not map
     * linearly onto the values, though, because the names sort as text: 0, 1, 10 to 19, 2, 20 and
     * so on.
     */
    public static final int accessibility_custom_action_0 = 2131427458;
    public static final int accessibility_custom_action_1 = 2131427459;
    /**
     * A worked example of that text order: _0 is 2131427458, _1 is 2131427459 and _10 is
     * 2131427460. Computing accessibility_custom_action_0 + n therefore gives the field with
     * suffix n only for n = 0 and 1. For n = 2 the sum, 2131427460, is _10's value, while _2
     * itself is 2131427470.
     */
    public static final int accessibility_custom_action_10 = 2131427460;
    public static final int accessibility_custom_action_11 = 2131427461;
    public static final int accessibility_custom_action_12 = 2131427462;
    public static final int accessibility_custom_action_13 = 2131427463;
    public static final int accessibility_custom_action_14 = 2131427464;
    public static final int accessibility_custom_action_15 = 2131427465;
    public static final int accessibility_custom_action_16 = 2131427466;
    public static final int accessibility_custom_action_17 = 2131427467;
    public static final int accessibility_custom_action_18 = 2131427468;
    public static final int accessibility_custom_action_19 = 2131427469;
    public static final int accessibility_custom_action_2 = 2131427470;
    public static final int accessibility_custom_action_20 = 2131427471;
    public static final int accessibility_custom_action_21 = 2131427472;
    public static final int accessibility_custom_action_22 = 2131427473;
    public static final int accessibility_custom_action_23 = 2131427474;
    public static final int accessibility_custom_action_24 = 2131427475;
    public static final int accessibility_custom_action_25 = 2131427476;
    public static final int accessibility_custom_action_26 = 2131427477;
    public static final int accessibility_custom_action_27 = 2131427478;
    public static final int accessibility_custom_action_28 = 2131427479;
    public static final int accessibility_custom_action_29 = 2131427480;
    public static final int accessibility_custom_action_3 = 2131427481;
    public static final int accessibility_custom_action_30 = 2131427482;
    public static final int accessibility_custom_action_31 = 2131427483;
    public static final int accessibility_custom_action_4 = 2131427484;
    public static final int accessibility_custom_action_5 = 2131427485;
    public static final int accessibility_custom_action_6 = 2131427486;
    public static final int accessibility_custom_action_7 = 2131427487;
    public static final int accessibility_custom_action_8 = 2131427488;
    public static final int accessibility_custom_action_9 = 2131427489;
    /**
     * The values skip ahead here: accessibility_custom_action_9 holds 2131427489 and action_bar
     * holds 2131427495, and no field declared between them takes 2131427490 to 2131427494. Code
     * must not assume that every int between two ids in this class names a field.
     */
    public static final int action_bar = 2131427495;
    public static final int action_bar_activity_content = 2131427496;
    public static final int action_bar_container = 2131427497;
    public static final int action_bar_root = 2131427498;
    public static final int action_bar_spinner = 2131427499;
    public static final int action_bar_subtitle = 2131427500;
    public static final int action_bar_title = 2131427501;
    public static final int action_container = 2131427514;
    public static final int action_context_bar = 2131427515;
    public static final int action_divider = 2131427519;
    public static final int action_image = 2131427532;
    public static final int action_menu_divider = 2131427539;
    public static final int action_menu_presenter = 2131427540;
    public static final int action_mode_bar = 2131427541;
    public static final int action_mode_bar_stub = 2131427542;
    public static final int action_mode_close_button = 2131427543;
    public static final int action_text = 2131427590;
    public static final int actions = 2131427598;
    public static final int activity_chooser_view_content = 2131427600;
    public static final int add = 2131427623;
    public static final int alertTitle = 2131427637;
    /**
     * Literal and blank-final fields interleave within one sorted run. alertTitle is the literal
     * 2131427637, alert_notice_text is the blank final 2131427638, and aligned is the literal
     * 2131427639. A field's place in the list says nothing about whether it is a compile-time
     * constant; only an initializer on its declaration does.
     */
    public static final int alert_notice_text;
    public static final int aligned = 2131427639;
    public static final int all_consent_toggle;
    /**
     * all_leg_int_toggle is the literal 2131427645, placed between two blank finals:
     * all_consent_toggle (2131427644) and allow_all_header (2131427647). "all_" sorts ahead of
     * "allow" because the underscore's character code is lower than 'o'.
     */
    public static final int all_leg_int_toggle = 2131427645;
    public static final int allow_all_header;
    public static final int allow_all_layout;
    public static final int allow_all_toggle = 2131427649;
    public static final int alwaysActiveText;
    /**
     * alwaysActiveTextChild (2131427654) comes before alwaysActiveText_non_iab (2131427655)
     * because 'C' precedes '_'. Both come before always_active_status_iab (2131427656) because 'A'
     * precedes '_'. All five alwaysActive and always_active fields are blank finals with
     * consecutive values 2131427653 to 2131427657.
     */
    public static final int alwaysActiveTextChild;
    public static final int alwaysActiveText_non_iab;
    public static final int always_active_status_iab;
    public static final int always_active_textview;
    public static final int animateToEnd = 2131427659;
    public static final int animateToStart = 2131427660;
    public static final int asConfigured = 2131427683;
    public static final int async = 2131427684;
    public static final int auto = 2131427686;
    public static final int autoComplete = 2131427687;
    public static final int autoCompleteToEnd = 2131427688;
    public static final int autoCompleteToStart = 2131427689;
    /**
     * The four back_ fields are blank finals with consecutive values 2131427691 to 2131427694.
     * Reading any of them starts initialization of ViewIds if it has not already happened. The JVM
     * runs the static block once and makes other threads wait for it to finish, so a normal read
     * sees the assigned value rather than the default 0.
     */
    public static final int back_cp;
    public static final int back_from_sdklist;
    public static final int back_from_vendorlist;
    public static final int back_to_pc;
    /**
     * In the banner_ run, only banner_detail_pane_tv (2131427718) and banner_top_layout
     * (2131427728) carry literals. The other sixteen are blank finals whose values fall around
     * them; for example, banner_desc_tv is 2131427717 and banner_iab_desc_tv is 2131427719.
     * banner_IAB_desc and banner_IAB_title head the run because upper-case 'I' sorts before
     * lower-case 'a'.
     */
    public static final int banner_IAB_desc;
    public static final int banner_IAB_title;
    public static final int banner_ad_after_desc_tv;
    public static final int banner_ad_after_dpd_tv;
    public static final int banner_ad_after_title_tv;
    public static final int banner_additional_desc_after_desc;
    public static final int banner_additional_desc_after_dpd;
    public static final int banner_additional_desc_after_title;
    public static final int banner_desc_tv;
    public static final int banner_detail_pane_tv = 2131427718;
    public static final int banner_iab_desc_tv;
    public static final int banner_iab_title_tv;
    public static final int banner_layout;
    public static final int banner_logo;
    public static final int banner_title;
    public static final int banner_title_tv;
    public static final int banner_top_layout = 2131427728;
    public static final int banner_tv_layout;
    public static final int barrier = 2131427736;
    public static final int baseline = 2131427737;
    public static final int bg_main = 2131427747;
    public static final int blocking = 2131427749;
    public static final int bottom = 2131427753;
    public static final int bottom_view = 2131427765;
    public static final int bounce = 2131427766;
    public static final int browser_actions_header_text = 2131427770;
    public static final int browser_actions_menu_item_icon = 2131427771;
    public static final int browser_actions_menu_item_text = 2131427772;
    public static final int browser_actions_menu_items = 2131427773;
    public static final int browser_actions_menu_view = 2131427774;
    /**
     * All twelve btn_ fields are blank finals, spanning 2131427775 to 2131427788 with a gap where
     * 2131427786 and 2131427787 are skipped. btn_VL_link_TV leads them because 'V' sorts before
     * every lower-case letter.
     */
    public static final int btn_VL_link_TV;
    public static final int btn_accept_TV;
    public static final int btn_accept_cookies;
    public static final int btn_allow_all;
    public static final int btn_apply_filter;
    public static final int btn_confirm_choices;
    public static final int btn_mp_TV;
    public static final int btn_reject_PC;
    public static final int btn_reject_TV;
    public static final int btn_reject_cookies;
    public static final int btn_save_consent_preferences;
    public static final int btn_vl_allow_all_tv;
    /**
     * buttonPanel (2131427791) is a literal constant placed between the blank-final btn_ and
     * button_ groups. "btn" sorts before "butt" because 't' comes before 'u'.
     */
    public static final int buttonPanel = 2131427791;
    public static final int button_google_vendors;
    public static final int button_iab_vendors;
    public static final int button_layout;
    /**
     * cancel_button is the literal 2131427806, while cancel_divider right after it is the blank
     * final 2131427808. Only the first can appear as a switch case label.
     */
    public static final int cancel_button = 2131427806;
    public static final int cancel_divider;
    public static final int card_list_of_partners;
    public static final int category_name;
    public static final int category_select;
    public static final int center = 2131427820;
    public static final int chain = 2131427827;
    public static final int checkbox = 2131427833;
    public static final int checked = 2131427834;
    public static final int chip = 2131427837;
    public static final int chronometer = 2131427838;
    public static final int circle_center = 2131427840;
    public static final int clear_text = 2131427841;
    public static final int clockwise = 2131427844;
    public static final int close_banner;
    public static final int close_banner_text;
    public static final int close_cp;
    public static final int close_pc;
    public static final int close_pc_text;
    public static final int confirm_button = 2131427874;
    /**
     * Among the consent_ names, consent_text (2131427895) and consent_title_and_switch_header
     * (2131427896) are literals, flanked by the blank finals consent_switch (2131427894) and
     * consent_toggle (2131427897). A change to consent_text reaches callers only after they are
     * recompiled. A change to consent_switch in the static block takes effect once this class
     * alone is rebuilt.
     */
    public static final int consent_item_divider;
    public static final int consent_li_div;
    public static final int consent_preferences_description;
    public static final int consent_preferences_list;
    public static final int consent_preferences_list_child;
    public static final int consent_preferences_list_topic;
    public static final int consent_preferences_selection_list;
    public static final int consent_preferences_title;
    public static final int consent_switch;
    public static final int consent_text = 2131427895;
    public static final int consent_title_and_switch_header = 2131427896;
    public static final int consent_toggle;
    public static final int consent_toggle_header;
    public static final int consent_toggle_non_iab;
    /**
     * container, content and contentPanel are literal constants (2131427901, 2131427906 and
     * 2131427907). contentPanel directly follows content in value just as it does in name order,
     * while container sits five below content.
     */
    public static final int container = 2131427901;
    public static final int content = 2131427906;
    public static final int contentPanel = 2131427907;
    public static final int contiguous = 2131427913;
    public static final int cookie_duration_RL = 2131427918;
    public static final int cookie_policy_banner;
    public static final int cookie_policy_link;
    public static final int cookies_setting;
    public static final int cookies_setting_button;
    public static final int cookies_text_layout = 2131427923;
    public static final int coordinator = 2131427924;
    public static final int cos = 2131427931;
    public static final int counterclockwise = 2131427932;
    public static final int cp_footer_layout = 2131427940;
    public static final int custom = 2131427943;
    public static final int customPanel = 2131427944;
    public static final int cut = 2131427953;
    public static final int date_picker_actions = 2131427967;
    public static final int decelerate = 2131427970;
    public static final int decelerateAndComplete = 2131427971;
    public static final int decor_content_parent = 2131427972;
    public static final int default_activity_button = 2131427973;
    public static final int deltaRelative = 2131427978;
    /**
     * design_bottom_sheet (2131427988) is the only blank final among the design_ fields. Its
     * neighbours, design_menu_item_action_area through design_navigation_view, are the literals
     * 2131427989 to 2131427992.
     */
    public static final int design_bottom_sheet;
    public static final int design_menu_item_action_area = 2131427989;
    public static final int design_menu_item_action_area_stub = 2131427990;
    public static final int design_menu_item_text = 2131427991;
    public static final int design_navigation_view = 2131427992;
    public static final int dialog_button = 2131427997;
    /**
     * The sixteen disclosure_ fields are blank finals with consecutive values 2131428006 to
     * 2131428021. disclosure_RL comes first, followed by five label/lyt/val triples for domain,
     * id, ls, purpose and type. Each triple takes three adjacent numbers; the domain triple, for
     * example, is 2131428007, 2131428008 and 2131428009.
     */
    public static final int disclosure_RL;
    public static final int disclosure_domain_label;
    public static final int disclosure_domain_lyt;
    public static final int disclosure_domain_val;
    public static final int disclosure_id_label;
    public static final int disclosure_id_lyt;
    public static final int disclosure_id_val;
    public static final int disclosure_ls_label;
    public static final int disclosure_ls_lyt;
    public static final int disclosure_ls_val;
    public static final int disclosure_purpose_label;
    public static final int disclosure_purpose_lyt;
    public static final int disclosure_purpose_val;
    public static final int disclosure_type_label;
    public static final int disclosure_type_lyt;
    public static final int disclosure_type_val;
    public static final int disjoint = 2131428022;
    public static final int divider = 2131428023;
    public static final int dragDown = 2131428040;
    public static final int dragEnd = 2131428041;
    public static final int dragLeft = 2131428042;
    public static final int dragRight = 2131428043;
    public static final int dragStart = 2131428044;
    public static final int dragUp = 2131428045;
    public static final int dropdown_menu = 2131428048;
    public static final int easeIn = 2131428052;
    public static final int easeInOut = 2131428053;
    public static final int easeOut = 2131428054;
    public static final int edit_query = 2131428062;
    public static final int elastic = 2131428065;
    public static final int end = 2131428070;
    public static final int endToStart = 2131428071;
    public static final int expand_activities_button = 2131428136;
    public static final int expanded_menu = 2131428140;
    public static final int fade = 2131428144;
    public static final int fill = 2131428145;
    public static final int filled = 2131428148;
    /**
     * The four filter_ fields are blank finals holding 2131428149 to 2131428152. The field filled
     * just above them is the literal 2131428148, and fixed just below is the literal 2131428163.
     */
    public static final int filter_layout;
    public static final int filter_list;
    public static final int filter_sdk;
    public static final int filter_vendors;
    public static final int fixed = 2131428163;
    public static final int flip = 2131428169;
    public static final int floating = 2131428176;
    public static final int floating_button_layout;
    public static final int footer_layout;
    public static final int forever = 2131428181;
    public static final int ghost_view = 2131428217;
    public static final int ghost_view_holder = 2131428218;
    public static final int glide_custom_view_target_tag = 2131428219;
    public static final int gone = 2131428230;
    public static final int group_detail_header = 2131428238;
    public static final int group_divider = 2131428239;
    /**
     * The group_ names mix the two kinds closely. group_layout (2131428240) is a blank final,
     * group_list_title (2131428241) a literal, group_name (2131428242) a blank final and
     * group_name_layout (2131428243) a literal. The seven remaining group_ fields, up to
     * group_vendor_count (2131428250), are blank finals.
     */
    public static final int group_layout;
    public static final int group_list_title = 2131428241;
    public static final int group_name;
    public static final int group_name_layout = 2131428243;
    public static final int group_show_more;
    public static final int group_status_off;
    public static final int group_status_off_tv;
    public static final int group_status_on;
    public static final int group_status_on_tv;
    public static final int group_status_text;
    public static final int group_vendor_count;
    public static final int grp_detail_scrollview = 2131428253;
    public static final int header_layout = 2131428256;
    public static final int header_title = 2131428258;
    public static final int home = 2131428262;
    public static final int honorRequest = 2131428264;
    public static final int icon = 2131428270;
    public static final int icon_group = 2131428274;
    public static final int ignore = 2131428281;
    public static final int ignoreRequest = 2131428282;
    public static final int image = 2131428285;
    public static final int info = 2131428293;
    public static final int invisible = 2131428327;
    public static final int inward = 2131428328;
    public static final int italic = 2131428330;
    /**
     * item_divider, item_status, item_title, item_top_layout and items (2131428332, 2131428334,
     * 2131428335, 2131428336 and 2131428338) are blank finals. item_layout (2131428333) and
     * item_touch_helper_previous_elevation (2131428337), which sit between them, are literals.
     */
    public static final int item_divider;
    public static final int item_layout = 2131428333;
    public static final int item_status;
    public static final int item_title;
    public static final int item_top_layout;
    public static final int item_touch_helper_previous_elevation = 2131428337;
    public static final int items;
    public static final int jumpToEnd = 2131428339;
    public static final int jumpToStart = 2131428340;
    public static final int labeled = 2131428347;
    public static final int layout = 2131428355;
    public static final int left = 2131428360;
    public static final int leftToRight = 2131428361;
    public static final int leg_int_text = 2131428367;
    /**
     * legitInt_toggle (2131428371) and legit_int_switchButton (2131428372) differ only in case and
     * underscores and are separate fields. Their order is fixed by 'I' sorting before '_'.
     */
    public static final int legitInt_toggle;
    public static final int legit_int_switchButton;
    public static final int li_consent_title_and_switch_header;
    public static final int lifespan_desc_tv;
    public static final int lifespan_label_tv;
    public static final int line1 = 2131428392;
    public static final int line3 = 2131428393;
    public static final int linear = 2131428394;
    public static final int listMode = 2131428396;
    public static final int list_item = 2131428397;
    /**
     * The list_of_partners_ pair (2131428398 and 2131428399) and list_title (2131428400) are blank
     * finals placed directly after the literal list_item (2131428397).
     */
    public static final int list_of_partners_lyt;
    public static final int list_of_partners_tv;
    public static final int list_title;
    /**
     * main_info_text, main_layout, main_sub_layout and main_text are blank finals holding
     * 2131428428, 2131428429, 2131428431 and 2131428433. The numbers skip 2131428430 and
     * 2131428432 between them.
     */
    public static final int main_info_text;
    public static final int main_layout;
    public static final int main_sub_layout;
    public static final int main_text;
    public static final int masked = 2131428457;
    public static final int material_clock_display = 2131428460;
    public static final int material_clock_face = 2131428462;
    public static final int material_clock_hand = 2131428463;
    public static final int material_clock_period_am_button = 2131428465;
    public static final int material_clock_period_pm_button = 2131428466;
    public static final int material_clock_period_toggle = 2131428467;
    public static final int material_hour_text_input = 2131428468;
    public static final int material_hour_tv = 2131428469;
    public static final int material_label = 2131428470;
    public static final int material_minute_text_input = 2131428471;
    public static final int material_minute_tv = 2131428472;
    public static final int material_textinput_timepicker = 2131428473;
    public static final int material_timepicker_cancel_button = 2131428474;
    public static final int material_timepicker_container = 2131428475;
    public static final int material_timepicker_mode_button = 2131428476;
    public static final int material_timepicker_ok_button = 2131428477;
    public static final int material_timepicker_view = 2131428478;
    public static final int material_value_index = 2131428479;
    public static final int message = 2131428503;
    public static final int middle = 2131428504;
    public static final int mini = 2131428507;
    public static final int month_grid = 2131428509;
    public static final int month_navigation_bar = 2131428510;
    public static final int month_navigation_fragment_toggle = 2131428511;
    public static final int month_navigation_next = 2131428512;
    public static final int month_navigation_previous = 2131428513;
    public static final int month_title = 2131428514;
    public static final int motion_base = 2131428523;
    public static final int mtrl_anchor_parent = 2131428527;
    public static final int mtrl_calendar_day_selector_frame = 2131428528;
    public static final int mtrl_calendar_days_of_week = 2131428529;
    public static final int mtrl_calendar_frame = 2131428530;
    public static final int mtrl_calendar_main_pane = 2131428531;
    public static final int mtrl_calendar_months = 2131428532;
    public static final int mtrl_calendar_selection_frame = 2131428533;
    public static final int mtrl_calendar_text_input_frame = 2131428534;
    public static final int mtrl_calendar_year_selector_frame = 2131428535;
    public static final int mtrl_card_checked_layer_id = 2131428536;
    public static final int mtrl_child_content_container = 2131428537;
    public static final int mtrl_internal_children_alpha_tag = 2131428538;
    public static final int mtrl_motion_snapshot_view = 2131428539;
    public static final int mtrl_picker_fullscreen = 2131428540;
    public static final int mtrl_picker_header = 2131428541;
    public static final int mtrl_picker_header_selection_text = 2131428542;
    public static final int mtrl_picker_header_title_and_selection = 2131428543;
    public static final int mtrl_picker_header_toggle = 2131428544;
    public static final int mtrl_picker_text_input_date = 2131428545;
    public static final int mtrl_picker_text_input_range_end = 2131428546;
    public static final int mtrl_picker_text_input_range_start = 2131428547;
    public static final int mtrl_picker_title_text = 2131428548;
    public static final int mtrl_view_tag_bottom_padding = 2131428549;
    /**
     * multi_selection (2131428551) and single_selection (2131429080, further down) are both blank
     * finals. Code that branches on them therefore needs if/else comparisons, because neither can
     * be a switch case label.
     */
    public static final int multi_selection;
    public static final int multiply = 2131428552;
    public static final int navigation_header_container = 2131428589;
    public static final int none = 2131428611;
    public static final int normal = 2131428612;
    public static final int notification_background = 2131428619;
    public static final int notification_main_column = 2131428623;
    public static final int notification_main_column_container = 2131428624;
    public static final int off = 2131428637;
    public static final int on = 2131428641;
    /**
     * option_main_layout (2131428671) comes just before a run of 25 ot_ fields holding 2131428676
     * through 2131428700 with no gaps. Apart from the literals ot_pc_container (2131428681) and
     * ot_tv_powered_by_logo (2131428692), all of them are blank finals assigned in the static
     * block.
     */
    public static final int option_main_layout;
    public static final int ot_cancel_filter;
    public static final int ot_filter_title;
    public static final int ot_grp_dtl_sg_div;
    public static final int ot_iab_legal_desc_tv;
    public static final int ot_pc_allow_all_layout_top_divider;
    public static final int ot_pc_container = 2131428681;
    public static final int ot_pc_detail_container;
    public static final int ot_pc_detail_navigation_divider;
    public static final int ot_pc_list_div_tv;
    public static final int ot_pc_preferences_header_top_divider;
    public static final int ot_pc_preferences_list_top_divider;
    public static final int ot_pc_title;
    public static final int ot_pc_vendor_list_top_divider;
    public static final int ot_tv_banner_logo;
    public static final int ot_tv_button_divider;
    public static final int ot_tv_pc_logo;
    public static final int ot_tv_powered_by_logo = 2131428692;
    public static final int ot_vendor_details_page_title_divider;
    public static final int ot_vendor_list_allow_all_title_divider;
    public static final int ot_vendor_list_page_title_divider;
    public static final int ot_vertical_divider;
    public static final int ot_vl_back;
    public static final int ot_vl_detail_container;
    public static final int ot_vl_list_div_tv;
    public static final int ot_vl_logo;
    public static final int outline = 2131428709;
    public static final int outward = 2131428710;
    public static final int packed = 2131428717;
    public static final int parallax = 2131428720;
    public static final int parent = 2131428721;
    public static final int parentPanel = 2131428722;
    public static final int parentRelative = 2131428723;
    /**
     * The ten parent_ blank finals, from parent_alwaysActiveText_non_iab to parent_tv_legit_Int,
     * hold values between 2131428724 and 2131428736. parent_matrix (2131428731) among them is a
     * literal, as are parent, parentPanel and parentRelative just above, which sort first because
     * 'P' and 'R' come before '_'.
     */
    public static final int parent_alwaysActiveText_non_iab;
    public static final int parent_consent_toggle_header;
    public static final int parent_consent_toggle_non_iab;
    public static final int parent_group_consent_toggle;
    public static final int parent_group_desc;
    public static final int parent_group_li_toggle;
    public static final int parent_group_name;
    public static final int parent_matrix = 2131428731;
    public static final int parent_sdk_list;
    public static final int parent_tv_consent;
    public static final int parent_tv_legit_Int;
    public static final int password_toggle = 2131428739;
    public static final int path = 2131428740;
    public static final int pathRelative = 2131428741;
    public static final int pc_bottom_view = 2131428742;
    public static final int pc_card_list = 2131428743;
    /**
     * pc_bottom_view (2131428742) and pc_card_list (2131428743) are literals. The five pc_ fields
     * after them, from pc_details_group_vendor_count (2131428745) to pc_title_divider
     * (2131428750), are blank finals.
     */
    public static final int pc_details_group_vendor_count;
    public static final int pc_details_main_layout;
    public static final int pc_layout;
    public static final int pc_logo;
    public static final int pc_title_divider;
    public static final int percent = 2131428753;
    public static final int pin = 2131428772;
    public static final int position = 2131428859;
    public static final int postLayout = 2131428860;
    /**
     * preferences_header and preferences_list (2131428882 and 2131428883) and the five purpose_
     * fields (2131428926 to 2131428930) are all blank finals with consecutive values inside each
     * group.
     */
    public static final int preferences_header;
    public static final int preferences_list;
    public static final int progress_circular = 2131428907;
    public static final int progress_horizontal = 2131428909;
    public static final int purpose_description;
    public static final int purpose_name;
    public static final int purpose_name_divider;
    public static final int purpose_select;
    public static final int purpose_toggle;
    public static final int radio = 2131428934;
    public static final int rectangles = 2131428949;
    public static final int relativeLayout = 2131428955;
    public static final int reverseSawtooth = 2131428962;
    public static final int right = 2131428963;
    public static final int rightToLeft = 2131428964;
    public static final int right_icon = 2131428966;
    public static final int right_pane = 2131428967;
    public static final int right_side = 2131428968;
    public static final int rounded = 2131428973;
    public static final int row_index_key = 2131428975;
    public static final int rv_main = 2131428978;
    /**
     * rv_main (2131428978) is a literal, but rv_pc_details, rv_sdk_list and rv_vendors_list
     * (2131428979 to 2131428981) are blank finals. A switch can test rv_main, but the other three
     * need comparisons.
     */
    public static final int rv_pc_details;
    public static final int rv_sdk_list;
    public static final int rv_vendors_list;
    public static final int save_non_transition_alpha = 2131428982;
    public static final int save_overlay_view = 2131428983;
    public static final int sawtooth = 2131428984;
    public static final int scale = 2131428985;
    public static final int screen = 2131428986;
    public static final int scrollIndicatorDown = 2131428988;
    public static final int scrollIndicatorUp = 2131428989;
    public static final int scrollView = 2131428990;
    public static final int scrollable = 2131428992;
    /**
     * scrollable_content (2131428993) and the ten sdk_ fields after it are blank finals. The sdk_
     * fields hold the unbroken run 2131428996 to 2131429005, so each value is the previous field's
     * value plus one, in declaration order.
     */
    public static final int scrollable_content;
    public static final int sdk_description;
    public static final int sdk_list_link;
    public static final int sdk_list_link_below;
    public static final int sdk_list_link_child;
    public static final int sdk_list_link_child_below;
    public static final int sdk_list_page_title;
    public static final int sdk_name;
    public static final int sdk_name_divider;
    public static final int sdk_parent_layout;
    public static final int sdk_title;
    public static final int search_badge = 2131429008;
    public static final int search_bar = 2131429009;
    public static final int search_bar_layout = 2131429010;
    public static final int search_button = 2131429011;
    public static final int search_close_btn = 2131429012;
    public static final int search_edit_frame = 2131429014;
    public static final int search_go_btn = 2131429015;
    public static final int search_mag_icon = 2131429016;
    public static final int search_plate = 2131429018;
    /**
     * search_sdk (2131429019) and search_vendor (2131429021) are the only blank finals in the
     * search_ run. They sit between the literals search_plate (2131429018), search_src_text
     * (2131429020) and search_voice_btn (2131429023).
     */
    public static final int search_sdk;
    public static final int search_src_text = 2131429020;
    public static final int search_vendor;
    public static final int search_voice_btn = 2131429023;
    public static final int select_dialog_listview = 2131429031;
    public static final int selected = 2131429033;
    public static final int selected_item_description;
    public static final int selected_item_title;
    public static final int selection_type = 2131429037;
    public static final int shortcut = 2131429064;
    /**
     * show_more (2131429068) and show_vendors_list (2131429070) are blank finals. They are
     * distinct from the literal upper-case SHOW_ALL, SHOW_PATH and SHOW_PROGRESS at the top of the
     * class.
     */
    public static final int show_more;
    public static final int show_vendors_list;
    public static final int sin = 2131429079;
    public static final int single_selection;
    public static final int slide = 2131429084;
    public static final int snackbar_action = 2131429087;
    public static final int snackbar_text = 2131429089;
    public static final int spacer = 2131429101;
    public static final int spline = 2131429107;
    public static final int split_action_bar = 2131429109;
    public static final int spread = 2131429111;
    public static final int spread_inside = 2131429112;
    public static final int square = 2131429114;
    public static final int src_atop = 2131429115;
    public static final int src_in = 2131429116;
    public static final int src_over = 2131429117;
    public static final int standard = 2131429118;
    public static final int start = 2131429125;
    public static final int startHorizontal = 2131429126;
    public static final int startToEnd = 2131429127;
    public static final int startVertical = 2131429128;
    public static final int staticLayout = 2131429130;
    public static final int staticPostLayout = 2131429131;
    public static final int stop = 2131429132;
    public static final int stretch = 2131429137;
    /**
     * sub_group_desc (2131429139, a blank final) and sub_group_description (2131429140, a literal)
     * are two distinct fields one apart in value. Only the second is a compile-time constant, so
     * mixing them up changes both the id and the way callers bind to it.
     */
    public static final int sub_consent_switch = 2131429138;
    public static final int sub_group_desc;
    public static final int sub_group_description = 2131429140;
    public static final int sub_group_name;
    public static final int sub_legit_int_switch = 2131429146;
    public static final int subgroup_list_title;
    public static final int submenuarrow = 2131429151;
    public static final int submit_area = 2131429152;
    /**
     * switchButton (2131429160) is a blank final, while switch_button_frame_layout (2131429169)
     * just below is a literal. The camel-case name sorts first because 'B' comes before '_'.
     */
    public static final int switchButton;
    public static final int switch_button_frame_layout = 2131429169;
    public static final int tabMode = 2131429174;
    public static final int tab_layout;
    public static final int tag_accessibility_actions = 2131429176;
    public static final int tag_accessibility_clickable_spans = 2131429177;
    public static final int tag_accessibility_heading = 2131429178;
    public static final int tag_accessibility_pane_title = 2131429179;
    public static final int tag_screen_reader_focusable = 2131429183;
    public static final int tag_transition_group = 2131429185;
    public static final int tag_unhandled_key_event_manager = 2131429186;
    public static final int tag_unhandled_key_listeners = 2131429187;
    public static final int text = 2131429190;
    public static final int text2 = 2131429191;
    public static final int textSpacerNoButtons = 2131429193;
    public static final int textSpacerNoTitle = 2131429194;
    public static final int text_input_end_icon = 2131429200;
    public static final int text_input_error_icon = 2131429201;
    public static final int text_input_start_icon = 2131429203;
    public static final int textinput_counter = 2131429206;
    public static final int textinput_error = 2131429207;
    public static final int textinput_helper_text = 2131429208;
    public static final int textinput_placeholder = 2131429209;
    public static final int textinput_prefix_text = 2131429210;
    public static final int textinput_suffix_text = 2131429211;
    public static final int time = 2131429222;
    /**
     * title is a blank final holding 2131429228, whereas titleDividerNoCustom (2131429229) and
     * title_template (2131429234) after it are literals.
     */
    public static final int title;
    public static final int titleDividerNoCustom = 2131429229;
    public static final int title_template = 2131429234;
    public static final int toggleLyt;
    public static final int top = 2131429260;
    public static final int topPanel = 2131429262;
    public static final int touch_outside = 2131429286;
    public static final int transition_current_scene = 2131429294;
    public static final int transition_layout_save = 2131429296;
    public static final int transition_position = 2131429298;
    public static final int transition_scene_layoutid_cache = 2131429299;
    public static final int transition_transform = 2131429300;
    public static final int triangle = 2131429301;
    public static final int tv_back = 2131429306;
    /**
     * Most tv_ fields from tv_btn_accept_pc (2131429307) to tv_vl_title (2131429347) are blank
     * finals. The exceptions, which carry literals, are tv_back (2131429306), tv_close
     * (2131429313), tv_list_layout (2131429323), tv_main_scrollable_lyt (2131429325), tv_pc_desc
     * (2131429327) and tv_pc_desc_scrollview (2131429328).
     */
    public static final int tv_btn_accept_pc;
    public static final int tv_btn_confirm;
    public static final int tv_btn_layout;
    public static final int tv_btn_reject_pc;
    public static final int tv_category_desc;
    public static final int tv_category_title;
    public static final int tv_close = 2131429313;
    /**
     * tv_close (the literal 2131429313) and tv_close_banner (the blank final 2131429314) are
     * adjacent in both name and value but differ in kind.
     */
    public static final int tv_close_banner;
    public static final int tv_consent;
    public static final int tv_consent_cb;
    public static final int tv_grp_detail_lyt;
    public static final int tv_grp_layout;
    public static final int tv_grp_list;
    public static final int tv_grp_name;
    public static final int tv_legit_Int;
    public static final int tv_li_cb;
    public static final int tv_list_layout = 2131429323;
    public static final int tv_main_lyt;
    public static final int tv_main_scrollable_lyt = 2131429325;
    public static final int tv_pc_desc = 2131429327;
    public static final int tv_pc_desc_scrollview = 2131429328;
    public static final int tv_pc_lyt;
    public static final int tv_pc_title;
    public static final int tv_sg_card_off;
    public static final int tv_sg_card_on;
    public static final int tv_sub_grp_back;
    public static final int tv_subgroup_list;
    /**
     * The seven tv_vd_ fields hold consecutive values 2131429337 to 2131429343. The numbers
     * 2131429335 and 2131429336, between tv_subgroup_list (2131429334) and tv_vd_card_consent, are
     * skipped.
     */
    public static final int tv_vd_card_consent;
    public static final int tv_vd_card_li;
    public static final int tv_vd_cb_div;
    public static final int tv_vd_consent_cb;
    public static final int tv_vd_li_cb;
    public static final int tv_vd_purpose_item;
    public static final int tv_vd_purpose_title;
    public static final int tv_vl_layout;
    public static final int tv_vl_title;
    public static final int uc_purpose_layout;
    public static final int unchecked = 2131429357;
    public static final int uniform = 2131429358;
    public static final int unlabeled = 2131429359;
    public static final int up = 2131429364;
    /**
     * The thirteen lower-case vd_ fields hold 2131429368 to 2131429380 without gaps. They are
     * separate from the upper-case VD_ fields near the top (2131427427 to 2131427447).
     * vd_SpPurpose_rv heads the run because 'S' sorts before every lower-case letter.
     */
    public static final int vd_SpPurpose_rv;
    public static final int vd_consent_label_tv;
    public static final int vd_consent_lyt;
    public static final int vd_declaration_rv;
    public static final int vd_feature_rv;
    public static final int vd_liPurpose_rv;
    public static final int vd_li_label_tv;
    public static final int vd_li_lyt;
    public static final int vd_linearLyt;
    public static final int vd_linearLyt_tv;
    public static final int vd_purpose_item;
    public static final int vd_purpose_rv;
    public static final int vd_spFeature_rv;
    public static final int vendor_allow_all_title;
    public static final int vendor_detail_RL;
    public static final int vendor_detail_back;
    public static final int vendor_detail_header;
    /**
     * vendor_detail_lyt_tv (2131429387) is the only literal among the vendor_ and vendors_ fields.
     * It sorts between vendor_detail_header (2131429385) and vendor_name (2131429389); all the
     * others in these two groups are assigned in the static block.
     */
    public static final int vendor_detail_lyt_tv = 2131429387;
    public static final int vendor_name;
    public static final int vendor_name_tv;
    public static final int vendors_confirm_choices_btn;
    public static final int vendors_list_link;
    public static final int vendors_list_link_below;
    public static final int vendors_list_link_parent;
    public static final int vendors_list_link_parent_below;
    public static final int vendors_list_link_parent_below_combined;
    public static final int vendors_parent_layout;
    public static final int vendors_privacy_notice;
    public static final int vendors_privacy_notice_tv;
    /**
     * view1 (2131429431) and view3 (2131429433) are blank finals, but view2 (2131429432) between
     * them is a literal. A switch may therefore use case ViewIds.view2 but not case ViewIds.view1
     * or case ViewIds.view3, even though the three values are consecutive.
     */
    public static final int view1;
    public static final int view2 = 2131429432;
    public static final int view3;
    public static final int view_all_vendors;
    /**
     * The five view_legal_text_ fields use the same suffixes as the vendors_list_link_ set above:
     * plain, _below, _parent, _parent_below and _parent_below_combined. They hold 2131429436 to
     * 2131429440, and all five are blank finals.
     */
    public static final int view_legal_text;
    public static final int view_legal_text_below;
    public static final int view_legal_text_parent;
    public static final int view_legal_text_parent_below;
    public static final int view_legal_text_parent_below_combined;
    /**
     * view_offset_helper (2131429442) and visible (2131429454) are literals, and the numbering
     * jumps by twelve between them.
     */
    public static final int view_offset_helper = 2131429442;
    public static final int visible = 2131429454;
    /**
     * vl_allow_all_cb, vl_card_allow_all, vl_items, vl_logo_div and vl_page_title are blank finals
     * (2131429456, 2131429457, 2131429459, 2131429460 and 2131429461). vl_header_layout
     * (2131429458) among them is a literal.
     */
    public static final int vl_allow_all_cb;
    public static final int vl_card_allow_all;
    public static final int vl_header_layout = 2131429458;
    public static final int vl_items;
    public static final int vl_logo_div;
    public static final int vl_page_title;
    public static final int withinBounds = 2131429475;
    public static final int wrap = 2131429476;
    /**
     * wrap_content holds 2131429477, the highest value here. Every id in the class is a positive
     * int below Integer.MAX_VALUE (2147483647), with only 16054170 of headroom above this one, so
     * adding two ids together overflows int and yields a negative number.
     */
    public static final int wrap_content = 2131429477;

    static {
        // This block runs once, when ViewIds is initialized. A read of any blank final declared
        // above, such as VD_Feature_title, triggers it, while a read of a literal constant such as
        // BOTTOM_END is inlined by the compiler and does not. Each blank final must be assigned
        // here exactly once or compilation fails, so a new blank-final field needs a matching line
        // in this block. No assignment reads another field, so their order does not affect the
        // values.
        VD_Feature_title = 2131427427;
        VD_LIPurpose_title = 2131427428;
        VD_LISwitch_title = 2131427429;
        VD_LI_switch = 2131427430;
        VD_SpFeature_title = 2131427431;
        VD_SpPurpose_title = 2131427432;
        VD_consent_switch = 2131427433;
        VD_consent_title = 2131427434;
        VD_declaration_title = 2131427435;
        VD_disclosure_rv = 2131427436;
        VD_disclosure_title = 2131427437;
        VD_lifespan_desc = 2131427438;
        VD_lifespan_label = 2131427439;
        VD_lifespan_value = 2131427440;
        VD_page_title = 2131427441;
        VD_purpose_title = 2131427442;
        VD_retention_title = 2131427443;
        VD_standard_retention_title = 2131427444;
        VD_vendor_name = 2131427445;
        VD_vendors_li_privacy_notice = 2131427446;
        VD_vendors_privacy_notice = 2131427447;
        // alert_notice_text = 2131427638 falls between the literals alertTitle (2131427637) and
        // aligned (2131427639) declared above. This block keeps the same sorted order as the field
        // list, so each assignment here can be matched to its declaration by position in that
        // order.
        alert_notice_text = 2131427638;
        all_consent_toggle = 2131427644;
        allow_all_header = 2131427647;
        allow_all_layout = 2131427648;
        alwaysActiveText = 2131427653;
        alwaysActiveTextChild = 2131427654;
        alwaysActiveText_non_iab = 2131427655;
        always_active_status_iab = 2131427656;
        always_active_textview = 2131427657;
        back_cp = 2131427691;
        back_from_sdklist = 2131427692;
        back_from_vendorlist = 2131427693;
        back_to_pc = 2131427694;
        banner_IAB_desc = 2131427701;
        banner_IAB_title = 2131427702;
        banner_ad_after_desc_tv = 2131427705;
        banner_ad_after_dpd_tv = 2131427706;
        banner_ad_after_title_tv = 2131427707;
        banner_additional_desc_after_desc = 2131427711;
        banner_additional_desc_after_dpd = 2131427712;
        banner_additional_desc_after_title = 2131427713;
        banner_desc_tv = 2131427717;
        banner_iab_desc_tv = 2131427719;
        banner_iab_title_tv = 2131427720;
        banner_layout = 2131427723;
        banner_logo = 2131427724;
        banner_title = 2131427726;
        banner_title_tv = 2131427727;
        banner_tv_layout = 2131427729;
        // These are ordinary assignment statements, so any number set here can change without
        // recompiling code that reads btn_accept_cookies or the other btn_ fields. Those readers
        // fetch the field from this class rather than holding a copied value.
        btn_VL_link_TV = 2131427775;
        btn_accept_TV = 2131427776;
        btn_accept_cookies = 2131427777;
        btn_allow_all = 2131427778;
        btn_apply_filter = 2131427779;
        btn_confirm_choices = 2131427780;
        btn_mp_TV = 2131427781;
        btn_reject_PC = 2131427782;
        btn_reject_TV = 2131427783;
        btn_reject_cookies = 2131427784;
        btn_save_consent_preferences = 2131427785;
        btn_vl_allow_all_tv = 2131427788;
        button_google_vendors = 2131427796;
        button_iab_vendors = 2131427798;
        button_layout = 2131427799;
        cancel_divider = 2131427808;
        card_list_of_partners = 2131427810;
        category_name = 2131427815;
        category_select = 2131427817;
        close_banner = 2131427846;
        close_banner_text = 2131427847;
        close_cp = 2131427849;
        close_pc = 2131427850;
        close_pc_text = 2131427851;
        consent_item_divider = 2131427878;
        consent_li_div = 2131427879;
        consent_preferences_description = 2131427881;
        consent_preferences_list = 2131427882;
        consent_preferences_list_child = 2131427883;
        consent_preferences_list_topic = 2131427884;
        consent_preferences_selection_list = 2131427885;
        consent_preferences_title = 2131427886;
        consent_switch = 2131427894;
        consent_toggle = 2131427897;
        consent_toggle_header = 2131427898;
        consent_toggle_non_iab = 2131427899;
        cookie_policy_banner = 2131427919;
        cookie_policy_link = 2131427920;
        cookies_setting = 2131427921;
        cookies_setting_button = 2131427922;
        design_bottom_sheet = 2131427988;
        // disclosure_RL starts the run of sixteen consecutive disclosure_ assignments ending at
        // 2131428021. Inserting a value into the middle would require every later field in the run
        // to shift if the values are to stay consecutive.
        disclosure_RL = 2131428006;
        disclosure_domain_label = 2131428007;
        disclosure_domain_lyt = 2131428008;
        disclosure_domain_val = 2131428009;
        disclosure_id_label = 2131428010;
        disclosure_id_lyt = 2131428011;
        disclosure_id_val = 2131428012;
        disclosure_ls_label = 2131428013;
        disclosure_ls_lyt = 2131428014;
        disclosure_ls_val = 2131428015;
        disclosure_purpose_label = 2131428016;
        disclosure_purpose_lyt = 2131428017;
        disclosure_purpose_val = 2131428018;
        disclosure_type_label = 2131428019;
        disclosure_type_lyt = 2131428020;
        disclosure_type_val = 2131428021;
        filter_layout = 2131428149;
        filter_list = 2131428150;
        filter_sdk = 2131428151;
        filter_vendors = 2131428152;
        floating_button_layout = 2131428177;
        footer_layout = 2131428180;
        group_layout = 2131428240;
        group_name = 2131428242;
        group_show_more = 2131428244;
        group_status_off = 2131428245;
        group_status_off_tv = 2131428246;
        group_status_on = 2131428247;
        group_status_on_tv = 2131428248;
        group_status_text = 2131428249;
        group_vendor_count = 2131428250;
        item_divider = 2131428332;
        item_status = 2131428334;
        item_title = 2131428335;
        item_top_layout = 2131428336;
        items = 2131428338;
        legitInt_toggle = 2131428371;
        legit_int_switchButton = 2131428372;
        li_consent_title_and_switch_header = 2131428375;
        lifespan_desc_tv = 2131428388;
        lifespan_label_tv = 2131428389;
        list_of_partners_lyt = 2131428398;
        list_of_partners_tv = 2131428399;
        list_title = 2131428400;
        main_info_text = 2131428428;
        main_layout = 2131428429;
        main_sub_layout = 2131428431;
        main_text = 2131428433;
        // multi_selection is set here to 2131428551, while its counterpart single_selection is
        // assigned much further down, at 2131429080. The two are not adjacent and cannot be
        // derived from one another by arithmetic.
        multi_selection = 2131428551;
        option_main_layout = 2131428671;
        ot_cancel_filter = 2131428676;
        ot_filter_title = 2131428677;
        ot_grp_dtl_sg_div = 2131428678;
        ot_iab_legal_desc_tv = 2131428679;
        ot_pc_allow_all_layout_top_divider = 2131428680;
        ot_pc_detail_container = 2131428682;
        ot_pc_detail_navigation_divider = 2131428683;
        ot_pc_list_div_tv = 2131428684;
        ot_pc_preferences_header_top_divider = 2131428685;
        ot_pc_preferences_list_top_divider = 2131428686;
        ot_pc_title = 2131428687;
        ot_pc_vendor_list_top_divider = 2131428688;
        ot_tv_banner_logo = 2131428689;
        ot_tv_button_divider = 2131428690;
        ot_tv_pc_logo = 2131428691;
        ot_vendor_details_page_title_divider = 2131428693;
        ot_vendor_list_allow_all_title_divider = 2131428694;
        ot_vendor_list_page_title_divider = 2131428695;
        ot_vertical_divider = 2131428696;
        ot_vl_back = 2131428697;
        ot_vl_detail_container = 2131428698;
        ot_vl_list_div_tv = 2131428699;
        ot_vl_logo = 2131428700;
        parent_alwaysActiveText_non_iab = 2131428724;
        parent_consent_toggle_header = 2131428725;
        parent_consent_toggle_non_iab = 2131428726;
        parent_group_consent_toggle = 2131428727;
        parent_group_desc = 2131428728;
        parent_group_li_toggle = 2131428729;
        parent_group_name = 2131428730;
        parent_sdk_list = 2131428734;
        parent_tv_consent = 2131428735;
        parent_tv_legit_Int = 2131428736;
        pc_details_group_vendor_count = 2131428745;
        pc_details_main_layout = 2131428746;
        pc_layout = 2131428747;
        pc_logo = 2131428748;
        pc_title_divider = 2131428750;
        preferences_header = 2131428882;
        preferences_list = 2131428883;
        purpose_description = 2131428926;
        purpose_name = 2131428927;
        purpose_name_divider = 2131428928;
        purpose_select = 2131428929;
        purpose_toggle = 2131428930;
        rv_pc_details = 2131428979;
        rv_sdk_list = 2131428980;
        rv_vendors_list = 2131428981;
        scrollable_content = 2131428993;
        sdk_description = 2131428996;
        sdk_list_link = 2131428997;
        sdk_list_link_below = 2131428998;
        sdk_list_link_child = 2131428999;
        sdk_list_link_child_below = 2131429000;
        sdk_list_page_title = 2131429001;
        sdk_name = 2131429002;
        sdk_name_divider = 2131429003;
        sdk_parent_layout = 2131429004;
        sdk_title = 2131429005;
        search_sdk = 2131429019;
        search_vendor = 2131429021;
        selected_item_description = 2131429035;
        selected_item_title = 2131429036;
        show_more = 2131429068;
        show_vendors_list = 2131429070;
        single_selection = 2131429080;
        sub_group_desc = 2131429139;
        sub_group_name = 2131429141;
        subgroup_list_title = 2131429150;
        // switchButton = 2131429160 is one of several blank finals whose neighbours in the
        // declarations are literals. A reader comparing this block with the field list will find
        // no line here for switch_button_frame_layout, because that field is already set where it
        // is declared.
        switchButton = 2131429160;
        tab_layout = 2131429175;
        title = 2131429228;
        toggleLyt = 2131429245;
        tv_btn_accept_pc = 2131429307;
        tv_btn_confirm = 2131429308;
        tv_btn_layout = 2131429309;
        tv_btn_reject_pc = 2131429310;
        tv_category_desc = 2131429311;
        tv_category_title = 2131429312;
        tv_close_banner = 2131429314;
        tv_consent = 2131429315;
        tv_consent_cb = 2131429316;
        tv_grp_detail_lyt = 2131429317;
        tv_grp_layout = 2131429318;
        tv_grp_list = 2131429319;
        tv_grp_name = 2131429320;
        tv_legit_Int = 2131429321;
        tv_li_cb = 2131429322;
        tv_main_lyt = 2131429324;
        tv_pc_lyt = 2131429329;
        tv_pc_title = 2131429330;
        tv_sg_card_off = 2131429331;
        tv_sg_card_on = 2131429332;
        tv_sub_grp_back = 2131429333;
        tv_subgroup_list = 2131429334;
        tv_vd_card_consent = 2131429337;
        tv_vd_card_li = 2131429338;
        tv_vd_cb_div = 2131429339;
        tv_vd_consent_cb = 2131429340;
        tv_vd_li_cb = 2131429341;
        tv_vd_purpose_item = 2131429342;
        tv_vd_purpose_title = 2131429343;
        tv_vl_layout = 2131429346;
        tv_vl_title = 2131429347;
        uc_purpose_layout = 2131429356;
        vd_SpPurpose_rv = 2131429368;
        vd_consent_label_tv = 2131429369;
        vd_consent_lyt = 2131429370;
        vd_declaration_rv = 2131429371;
        vd_feature_rv = 2131429372;
        vd_liPurpose_rv = 2131429373;
        vd_li_label_tv = 2131429374;
        vd_li_lyt = 2131429375;
        vd_linearLyt = 2131429376;
        vd_linearLyt_tv = 2131429377;
        vd_purpose_item = 2131429378;
        vd_purpose_rv = 2131429379;
        vd_spFeature_rv = 2131429380;
        vendor_allow_all_title = 2131429381;
        vendor_detail_RL = 2131429383;
        vendor_detail_back = 2131429384;
        vendor_detail_header = 2131429385;
        vendor_name = 2131429389;
        vendor_name_tv = 2131429391;
        vendors_confirm_choices_btn = 2131429392;
        vendors_list_link = 2131429394;
        vendors_list_link_below = 2131429395;
        vendors_list_link_parent = 2131429397;
        vendors_list_link_parent_below = 2131429398;
        vendors_list_link_parent_below_combined = 2131429399;
        vendors_parent_layout = 2131429400;
        vendors_privacy_notice = 2131429401;
        vendors_privacy_notice_tv = 2131429402;
        // view1 and view3 are assigned here, but view2 is not, because view2 already has its
        // literal at its declaration. A second assignment to it would fail to compile, as it is
        // final.
        view1 = 2131429431;
        view3 = 2131429433;
        view_all_vendors = 2131429434;
        view_legal_text = 2131429436;
        view_legal_text_below = 2131429437;
        view_legal_text_parent = 2131429438;
        view_legal_text_parent_below = 2131429439;
        view_legal_text_parent_below_combined = 2131429440;
        vl_allow_all_cb = 2131429456;
        vl_card_allow_all = 2131429457;
        vl_items = 2131429459;
        vl_logo_div = 2131429460;
        // vl_page_title = 2131429461 is the last assignment and the highest blank-final value.
        // Once this line has run, initialization of ViewIds is complete and every field holds its
        // id.
        vl_page_title = 2131429461;
    }
}
