/*
 * Holds a flat table of public static final int constants and nothing else: no methods, no
 * instance state, no behavior to call. Forty-nine PREF_KEY_ fields are listed first and the other
 * prefixes follow. Most values are written inline. Sixteen PREF_KEY_ fields are declared blank and
 * given their values in the static block at the end. Read in declaration order, the values rise
 * strictly, so no two fields share a value, and the blank fields fill the gaps the inline values
 * leave, e.g. 2132082819, then PREF_KEY_TEST_AD_IGNORE_REQUEST set to 2132082820, then 2132082821.
 */
package com.samsung.android.game.gamehome.utility;

/**
 * Every member is static, so callers read the fields through the class name, and declaring the
 * class abstract keeps it from being instantiated directly.
 */
public abstract class EdgeToEdgeHelper {
    /**
     * A field initialized inline like this is a compile-time constant: javac copies the number
     * into every class that reads it, and it can serve as a switch case label or annotation value.
     * Changing a number here therefore only reaches callers that are recompiled. The PREF_KEY_
     * fields from here to PREF_KEY_VERSION, counting the blank ones, cover 2132082816 through
     * 2132082880 with no number skipped.
     */
    public static final int PREF_KEY_CLEAR_DATA = 2132082816;
    public static final int PREF_KEY_DEACTIVATE_TEST_MODE = 2132082817;
    public static final int PREF_KEY_TEST_ACHIEVEMENT_OPEN_NEXT_MISSION = 2132082818;
    public static final int PREF_KEY_TEST_AD_FORCE_REQUEST_VIDEO = 2132082819;
    /**
     * Blank final assigned once in the static block below, so it is not a compile-time constant:
     * readers fetch it at runtime after the class is initialized, and it cannot be used as a
     * switch case label or annotation element. Leaving out its assignment, or assigning it twice,
     * is a compile error.
     */
    public static final int PREF_KEY_TEST_AD_IGNORE_REQUEST;
    public static final int PREF_KEY_TEST_AD_OPEN_LIB_SETTING = 2132082821;
    public static final int PREF_KEY_TEST_ALARM_INTERVAL_TEXT = 2132082822;
    public static final int PREF_KEY_TEST_CHECK_NETWORK_PARAM = 2132082823;
    public static final int PREF_KEY_TEST_CLEAR_ACCESS_TOKEN = 2132082824;
    public static final int PREF_KEY_TEST_CLEAR_CACHE = 2132082825;
    public static final int PREF_KEY_TEST_CLOUDGAME_RESTORE_BEGIN = 2132082826;
    public static final int PREF_KEY_TEST_CLOUDGAME_RESTORE_CALL_DELETE = 2132082827;
    public static final int PREF_KEY_TEST_CLOUDGAME_RESTORE_PACKAGE_NAME = 2132082828;
    public static final int PREF_KEY_TEST_CLOUDGAME_RESTORE_SHOW_HISTORY = 2132082829;
    public static final int PREF_KEY_TEST_CLOUDGAME_RESTORE_WITH_FILE_OPEN = 2132082830;
    public static final int PREF_KEY_TEST_DASHBOARD_REGISTER_NOTIFICATION_WITH_OFFSET = 2132082831;
    public static final int PREF_KEY_TEST_DATE_TIME_MILLISECONDS = 2132082832;
    public static final int PREF_KEY_TEST_DB_EXPORT_FILE = 2132082833;
    public static final int PREF_KEY_TEST_DB_SHOW_APP_USAGE_EVENTS = 2132082834;
    public static final int PREF_KEY_TEST_DELETE_ALL_FAKE_GAME_NOTIFICATION = 2132082835;
    public static final int PREF_KEY_TEST_ENABLE = 2132082836;
    /**
     * The five PREF_KEY_TEST_ENABLE_ fields starting here are blank finals, like
     * PREF_KEY_TEST_AD_IGNORE_REQUEST. They receive the consecutive values 2132082837 to
     * 2132082841 in the static block, between PREF_KEY_TEST_ENABLE and
     * PREF_KEY_TEST_EXPORT_NETWORK_LOG.
     */
    public static final int PREF_KEY_TEST_ENABLE_GALAXYAPPS_TEST;
    public static final int PREF_KEY_TEST_ENABLE_GMP_TEST;
    public static final int PREF_KEY_TEST_ENABLE_INSTANT_PLAYS_TEST;
    public static final int PREF_KEY_TEST_ENABLE_NETWORK_LOGGING;
    public static final int PREF_KEY_TEST_ENABLE_SERVER_SETTING;
    public static final int PREF_KEY_TEST_EXPORT_NETWORK_LOG = 2132082842;
    public static final int PREF_KEY_TEST_EXTRACT_GAME_APK = 2132082843;
    public static final int PREF_KEY_TEST_FEATURE_CONTROL_CATEGORY = 2132082844;
    /**
     * Blank final: it gets 2132082845 in the static block, the one value between its inline
     * neighbours 2132082844 and 2132082846.
     */
    public static final int PREF_KEY_TEST_FEATURE_CONTROL_ENABLE;
    public static final int PREF_KEY_TEST_GAMIFICATION_SET_ACCELERATOR_VALUE = 2132082846;
    public static final int PREF_KEY_TEST_GAMIFICATION_SET_HATCHERY_PERCENTAGE = 2132082847;
    public static final int PREF_KEY_TEST_GENERATE_RANDOM_DAILY_PLAYTIME = 2132082848;
    public static final int PREF_KEY_TEST_GET_GOS_GAME_LIST = 2132082849;
    public static final int PREF_KEY_TEST_GET_PACKAGE_USAGE_STATS = 2132082850;
    public static final int PREF_KEY_TEST_MAKE_FAKE_GAME_NOTIFICATION = 2132082851;
    public static final int PREF_KEY_TEST_MAKE_PLAYLOG_DUMMY = 2132082852;
    public static final int PREF_KEY_TEST_NETWORK_CALL_COUNT_MANAGER = 2132082853;
    public static final int PREF_KEY_TEST_OOBE_NEVER_RUN_FOLDERING_STATUS_INIT = 2132082854;
    public static final int PREF_KEY_TEST_OOBE_NEVER_RUN_HUN_FORCE_SHOW = 2132082855;
    public static final int PREF_KEY_TEST_OPEN_APP_DATA_FOLDER = 2132082856;
    public static final int PREF_KEY_TEST_PACKAGE_NAME = 2132082857;
    public static final int PREF_KEY_TEST_REMOVE_NETWORK_LOG = 2132082858;
    public static final int PREF_KEY_TEST_RESET_GAME_ALARM_INTERVAL = 2132082859;
    public static final int PREF_KEY_TEST_RESTORE_PLAYTIME_BACKUP = 2132082860;
    public static final int PREF_KEY_TEST_SAVE_PLAYTIME_BACKUP = 2132082861;
    /**
     * The eight fields from here to PREF_KEY_TEST_SERVER_OV are blank finals that the static block
     * sets to 2132082862 through 2132082869, in this declaration order.
     */
    public static final int PREF_KEY_TEST_SA_FORCE_REQUEST_CONSENT;
    public static final int PREF_KEY_TEST_SELECT_SERVER;
    public static final int PREF_KEY_TEST_SERVER_CC2;
    public static final int PREF_KEY_TEST_SERVER_CSC;
    public static final int PREF_KEY_TEST_SERVER_DM;
    public static final int PREF_KEY_TEST_SERVER_MCC;
    public static final int PREF_KEY_TEST_SERVER_MNC;
    public static final int PREF_KEY_TEST_SERVER_OV;
    public static final int PREF_KEY_TEST_SHOW_DASHBOARD_NOTIFICATION_HISTORY = 2132082870;
    public static final int PREF_KEY_TEST_STATE_FORCE_APP_HIDDEN_DIALOG = 2132082871;
    /**
     * Blank final: it gets 2132082872 in the static block, between
     * PREF_KEY_TEST_STATE_FORCE_APP_HIDDEN_DIALOG and PREF_KEY_TEST_STATE_MUTE_GAME_GUIDE.
     */
    public static final int PREF_KEY_TEST_STATE_FORCE_APP_UPDATE;
    public static final int PREF_KEY_TEST_STATE_MUTE_GAME_GUIDE = 2132082873;
    public static final int PREF_KEY_TEST_STATE_WELCOME_TNC = 2132082874;
    public static final int PREF_KEY_TEST_UNINSTALL_GAMELAUNCHER = 2132082875;
    public static final int PREF_KEY_TEST_UPLOAD_DAILY_PLAYTIME = 2132082876;
    public static final int PREF_KEY_TEST_UPLOAD_PLAYTIME = 2132082877;
    public static final int PREF_KEY_TEST_VIEW_DB_LOG = 2132082878;
    public static final int PREF_KEY_UUID = 2132082879;
    public static final int PREF_KEY_VERSION = 2132082880;
    /**
     * From here on every value is inline and the numbers still rise, but not one by one. For
     * example, 2132082881 is skipped after PREF_KEY_VERSION, and 2132082909 through 2132082923 are
     * skipped before app_name. No field in this class holds a skipped value.
     */
    public static final int abc_action_bar_home_description = 2132082882;
    public static final int abc_action_bar_up_description = 2132082883;
    public static final int abc_action_menu_overflow_description = 2132082884;
    public static final int abc_action_mode_done = 2132082885;
    public static final int abc_activity_chooser_view_see_all = 2132082886;
    public static final int abc_activitychooserview_choose_application = 2132082887;
    public static final int abc_capital_off = 2132082888;
    public static final int abc_capital_on = 2132082889;
    public static final int abc_menu_alt_shortcut_label = 2132082890;
    public static final int abc_menu_ctrl_shortcut_label = 2132082891;
    public static final int abc_menu_delete_shortcut_label = 2132082892;
    public static final int abc_menu_enter_shortcut_label = 2132082893;
    public static final int abc_menu_function_shortcut_label = 2132082894;
    public static final int abc_menu_meta_shortcut_label = 2132082895;
    public static final int abc_menu_shift_shortcut_label = 2132082896;
    public static final int abc_menu_space_shortcut_label = 2132082897;
    public static final int abc_menu_sym_shortcut_label = 2132082898;
    public static final int abc_prepend_shortcut_label = 2132082899;
    public static final int abc_search_hint = 2132082900;
    public static final int abc_searchview_description_clear = 2132082901;
    public static final int abc_searchview_description_query = 2132082902;
    public static final int abc_searchview_description_search = 2132082903;
    public static final int abc_searchview_description_submit = 2132082904;
    public static final int abc_searchview_description_voice = 2132082905;
    public static final int abc_shareactionprovider_share_with = 2132082906;
    public static final int abc_shareactionprovider_share_with_application = 2132082907;
    public static final int abc_toolbar_collapse_description = 2132082908;
    public static final int app_name = 2132082924;
    public static final int call_notification_answer_action = 2132083010;
    public static final int call_notification_answer_video_action = 2132083011;
    public static final int call_notification_decline_action = 2132083012;
    public static final int call_notification_hang_up_action = 2132083013;
    public static final int call_notification_incoming_text = 2132083014;
    public static final int call_notification_ongoing_text = 2132083015;
    public static final int call_notification_screening_text = 2132083016;
    public static final int copy = 2132083064;
    public static final int dragndroplist_drag_move = 2132083223;
    public static final int dragndroplist_drag_release = 2132083224;
    public static final int dragndroplist_drag_start = 2132083225;
    public static final int dragndroplist_item_cannot_be_dragged = 2132083226;
    public static final int expand_button_title = 2132083310;
    public static final int not_set = 2132083704;
    public static final int preference_copied = 2132083838;
    public static final int search_menu_title = 2132083924;
    /**
     * The sesl_ fields keep rising order with small gaps, such as 2132083949 and 2132083950 before
     * sesl_capital_off. Adding a field between two existing ones is only possible where such a gap
     * exists, unless the neighbours are renumbered.
     */
    public static final int sesl_action_bar_home_description = 2132083935;
    public static final int sesl_action_bar_home_description_format = 2132083936;
    public static final int sesl_action_bar_home_subtitle_description_format = 2132083937;
    public static final int sesl_action_bar_up_description = 2132083938;
    public static final int sesl_action_menu_overflow_badge_description = 2132083939;
    public static final int sesl_action_menu_overflow_badge_text_n = 2132083940;
    public static final int sesl_action_menu_overflow_description = 2132083941;
    public static final int sesl_action_mode_done = 2132083942;
    public static final int sesl_activity_chooser_view_see_all = 2132083943;
    public static final int sesl_activitychooserview_choose_application = 2132083944;
    public static final int sesl_appbar_suggest_all_dismissed = 2132083945;
    public static final int sesl_appbar_suggest_dismiss = 2132083946;
    public static final int sesl_appbar_suggest_dismissed = 2132083947;
    public static final int sesl_appbar_suggest_pagination = 2132083948;
    public static final int sesl_capital_off = 2132083951;
    public static final int sesl_capital_on = 2132083952;
    public static final int sesl_font_family_bold = 2132083956;
    public static final int sesl_font_family_light = 2132083957;
    public static final int sesl_font_family_medium = 2132083958;
    public static final int sesl_font_family_regular = 2132083959;
    public static final int sesl_index_assistant_text = 2132083961;
    public static final int sesl_index_scrollbar = 2132083962;
    public static final int sesl_index_section = 2132083963;
    public static final int sesl_index_selected = 2132083964;
    public static final int sesl_more_item_label = 2132083967;
    public static final int sesl_preferecne_badge_description = 2132083968;
    public static final int sesl_preference_off = 2132083969;
    public static final int sesl_preference_on = 2132083970;
    public static final int sesl_preferencecategory_added_title = 2132083971;
    public static final int sesl_search_hint = 2132083972;
    public static final int sesl_search_menu_title = 2132083973;
    public static final int sesl_searchview_description_clear = 2132083974;
    public static final int sesl_searchview_description_clear_field = 2132083975;
    public static final int sesl_searchview_description_query = 2132083976;
    public static final int sesl_searchview_description_search = 2132083977;
    public static final int sesl_searchview_description_submit = 2132083978;
    public static final int sesl_searchview_description_voice = 2132083979;
    public static final int sesl_shareactionprovider_share_with = 2132083980;
    public static final int sesl_shareactionprovider_share_with_application = 2132083981;
    public static final int sesl_switch_off = 2132083982;
    public static final int sesl_switch_on = 2132083983;
    public static final int sesl_switchbar_off_text = 2132083984;
    public static final int sesl_switchbar_on_text = 2132083985;
    public static final int sesl_text_style_medium = 2132083986;
    public static final int sesl_toolbar_collapse_description = 2132083987;
    public static final int status_bar_notification_info_overflow = 2132084106;
    public static final int summary_collapsed_preference_list = 2132084115;
    public static final int test_mode_password_hint = 2132084168;
    public static final int test_mode_password_title = 2132084169;
    public static final int test_mode_show_password = 2132084170;
    public static final int test_mode_watermark = 2132084172;
    public static final int test_mode_wrong_password = 2132084173;
    /**
     * The last two fields hold the highest values in the class, so the table ends at 2132084222.
     */
    public static final int v7_preference_off = 2132084221;
    public static final int v7_preference_on = 2132084222;

    static {
        // Runs once, when the class is initialized, and assigns each of the sixteen blank finals
        // exactly once. The values are written in ascending order that matches the order of
        // declaration above.
        PREF_KEY_TEST_AD_IGNORE_REQUEST = 2132082820;
        PREF_KEY_TEST_ENABLE_GALAXYAPPS_TEST = 2132082837;
        PREF_KEY_TEST_ENABLE_GMP_TEST = 2132082838;
        PREF_KEY_TEST_ENABLE_INSTANT_PLAYS_TEST = 2132082839;
        PREF_KEY_TEST_ENABLE_NETWORK_LOGGING = 2132082840;
        PREF_KEY_TEST_ENABLE_SERVER_SETTING = 2132082841;
        PREF_KEY_TEST_FEATURE_CONTROL_ENABLE = 2132082845;
        PREF_KEY_TEST_SA_FORCE_REQUEST_CONSENT = 2132082862;
        PREF_KEY_TEST_SELECT_SERVER = 2132082863;
        PREF_KEY_TEST_SERVER_CC2 = 2132082864;
        PREF_KEY_TEST_SERVER_CSC = 2132082865;
        PREF_KEY_TEST_SERVER_DM = 2132082866;
        PREF_KEY_TEST_SERVER_MCC = 2132082867;
        PREF_KEY_TEST_SERVER_MNC = 2132082868;
        PREF_KEY_TEST_SERVER_OV = 2132082869;
        PREF_KEY_TEST_STATE_FORCE_APP_UPDATE = 2132082872;
    }
}
