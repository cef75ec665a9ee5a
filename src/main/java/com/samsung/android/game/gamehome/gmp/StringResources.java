/*
 * Keeps integer identifiers for string resources as public static final int fields of an abstract
 * class that declares no methods, so other code reads them by name, such as
 * StringResources.app_name, without making an instance. Most fields get their number from a
 * literal in the declaration and so are constant variables. Seventeen are declared without a
 * value, and the static initializer at the end fills them when the class is first initialized.
 * Across all 1109 fields the numbers rise strictly in declaration order, from 2132082816 to
 * 2132084288, and the declarations are sorted by name, so no two fields hold the same value. No
 * field reads another, so the only step that has to happen first is class initialization.
 */
package com.samsung.android.game.gamehome.gmp;

/**
 * A class contains all resources of String ID constant value.<br>
 */
public abstract class StringResources {

/**
 * Upper-case names come first because every upper-case letter sorts before both the underscore and
 * the lower-case letters, and the numbers follow the same order. This run has 65 fields with no
 * skipped value: 2132082880 − 2132082816 + 1 = 65. Each is a constant variable, a final int set
 * from a literal, so it can label a switch case or fill an annotation element. Java copies its
 * value into each class that names it, so a class built against an old number keeps that number
 * until it is rebuilt.
 */
public static final int PREF_KEY_CLEAR_DATA                                                 = 2132082816;
public static final int PREF_KEY_DEACTIVATE_TEST_MODE                                       = 2132082817;
public static final int PREF_KEY_TEST_ACHIEVEMENT_OPEN_NEXT_MISSION                         = 2132082818;
public static final int PREF_KEY_TEST_AD_FORCE_REQUEST_VIDEO                                = 2132082819;
public static final int PREF_KEY_TEST_AD_IGNORE_REQUEST                                     = 2132082820;
public static final int PREF_KEY_TEST_AD_OPEN_LIB_SETTING                                   = 2132082821;
public static final int PREF_KEY_TEST_ALARM_INTERVAL_TEXT                                   = 2132082822;
public static final int PREF_KEY_TEST_CHECK_NETWORK_PARAM                                   = 2132082823;
public static final int PREF_KEY_TEST_CLEAR_ACCESS_TOKEN                                    = 2132082824;
public static final int PREF_KEY_TEST_CLEAR_CACHE                                           = 2132082825;
public static final int PREF_KEY_TEST_CLOUDGAME_RESTORE_BEGIN                               = 2132082826;
public static final int PREF_KEY_TEST_CLOUDGAME_RESTORE_CALL_DELETE                         = 2132082827;
public static final int PREF_KEY_TEST_CLOUDGAME_RESTORE_PACKAGE_NAME                        = 2132082828;
public static final int PREF_KEY_TEST_CLOUDGAME_RESTORE_SHOW_HISTORY                        = 2132082829;
public static final int PREF_KEY_TEST_CLOUDGAME_RESTORE_WITH_FILE_OPEN                      = 2132082830;
public static final int PREF_KEY_TEST_DASHBOARD_REGISTER_NOTIFICATION_WITH_OFFSET           = 2132082831;
public static final int PREF_KEY_TEST_DATE_TIME_MILLISECONDS                                = 2132082832;
public static final int PREF_KEY_TEST_DB_EXPORT_FILE                                        = 2132082833;
public static final int PREF_KEY_TEST_DB_SHOW_APP_USAGE_EVENTS                              = 2132082834;
public static final int PREF_KEY_TEST_DELETE_ALL_FAKE_GAME_NOTIFICATION                     = 2132082835;
/**
 * PREF_KEY_TEST_ENABLE holds 2132082836 and sorts before every longer name that begins with it.
 * That is why the next five fields all start with the same text and take 2132082837 through
 * 2132082841.
 */
public static final int PREF_KEY_TEST_ENABLE                                                = 2132082836;
public static final int PREF_KEY_TEST_ENABLE_GALAXYAPPS_TEST                                = 2132082837;
public static final int PREF_KEY_TEST_ENABLE_GMP_TEST                                       = 2132082838;
public static final int PREF_KEY_TEST_ENABLE_INSTANT_PLAYS_TEST                             = 2132082839;
public static final int PREF_KEY_TEST_ENABLE_NETWORK_LOGGING                                = 2132082840;
public static final int PREF_KEY_TEST_ENABLE_SERVER_SETTING                                 = 2132082841;
public static final int PREF_KEY_TEST_EXPORT_NETWORK_LOG                                    = 2132082842;
public static final int PREF_KEY_TEST_EXTRACT_GAME_APK                                      = 2132082843;
/**
 * The two FEATURE_CONTROL_ fields differ only after CONTROL_, where C sorts before E, so CATEGORY
 * gets 2132082844 and ENABLE gets 2132082845.
 */
public static final int PREF_KEY_TEST_FEATURE_CONTROL_CATEGORY                              = 2132082844;
public static final int PREF_KEY_TEST_FEATURE_CONTROL_ENABLE                                = 2132082845;
public static final int PREF_KEY_TEST_GAMIFICATION_SET_ACCELERATOR_VALUE                    = 2132082846;
public static final int PREF_KEY_TEST_GAMIFICATION_SET_HATCHERY_PERCENTAGE                  = 2132082847;
public static final int PREF_KEY_TEST_GENERATE_RANDOM_DAILY_PLAYTIME                        = 2132082848;
public static final int PREF_KEY_TEST_GET_GOS_GAME_LIST                                     = 2132082849;
public static final int PREF_KEY_TEST_GET_PACKAGE_USAGE_STATS                               = 2132082850;
public static final int PREF_KEY_TEST_MAKE_FAKE_GAME_NOTIFICATION                           = 2132082851;
public static final int PREF_KEY_TEST_MAKE_PLAYLOG_DUMMY                                    = 2132082852;
public static final int PREF_KEY_TEST_NETWORK_CALL_COUNT_MANAGER                            = 2132082853;
public static final int PREF_KEY_TEST_OOBE_NEVER_RUN_FOLDERING_STATUS_INIT                  = 2132082854;
public static final int PREF_KEY_TEST_OOBE_NEVER_RUN_HUN_FORCE_SHOW                         = 2132082855;
public static final int PREF_KEY_TEST_OPEN_APP_DATA_FOLDER                                  = 2132082856;
public static final int PREF_KEY_TEST_PACKAGE_NAME                                          = 2132082857;
public static final int PREF_KEY_TEST_REMOVE_NETWORK_LOG                                    = 2132082858;
public static final int PREF_KEY_TEST_RESET_GAME_ALARM_INTERVAL                             = 2132082859;
public static final int PREF_KEY_TEST_RESTORE_PLAYTIME_BACKUP                               = 2132082860;
/**
 * PREF_KEY_TEST_SAVE_PLAYTIME_BACKUP (2132082861) comes before
 * PREF_KEY_TEST_SA_FORCE_REQUEST_CONSENT (2132082862). After the shared SA, the letter V has code
 * 86 and the underscore has code 95, so here the longer word sorts first.
 */
public static final int PREF_KEY_TEST_SAVE_PLAYTIME_BACKUP                                  = 2132082861;
public static final int PREF_KEY_TEST_SA_FORCE_REQUEST_CONSENT                              = 2132082862;
public static final int PREF_KEY_TEST_SELECT_SERVER                                         = 2132082863;
/**
 * Six SERVER_ fields hold the consecutive numbers 2132082864 through 2132082869. Each is its own
 * literal and nothing links one to its neighbours, so changing one number leaves the others as
 * they are.
 */
public static final int PREF_KEY_TEST_SERVER_CC2                                            = 2132082864;
public static final int PREF_KEY_TEST_SERVER_CSC                                            = 2132082865;
public static final int PREF_KEY_TEST_SERVER_DM                                             = 2132082866;
public static final int PREF_KEY_TEST_SERVER_MCC                                            = 2132082867;
public static final int PREF_KEY_TEST_SERVER_MNC                                            = 2132082868;
public static final int PREF_KEY_TEST_SERVER_OV                                             = 2132082869;
public static final int PREF_KEY_TEST_SHOW_DASHBOARD_NOTIFICATION_HISTORY                   = 2132082870;
public static final int PREF_KEY_TEST_STATE_FORCE_APP_HIDDEN_DIALOG                         = 2132082871;
public static final int PREF_KEY_TEST_STATE_FORCE_APP_UPDATE                                = 2132082872;
public static final int PREF_KEY_TEST_STATE_MUTE_GAME_GUIDE                                 = 2132082873;
public static final int PREF_KEY_TEST_STATE_WELCOME_TNC                                     = 2132082874;
public static final int PREF_KEY_TEST_UNINSTALL_GAMELAUNCHER                                = 2132082875;
public static final int PREF_KEY_TEST_UPLOAD_DAILY_PLAYTIME                                 = 2132082876;
public static final int PREF_KEY_TEST_UPLOAD_PLAYTIME                                       = 2132082877;
public static final int PREF_KEY_TEST_VIEW_DB_LOG                                           = 2132082878;
/**
 * PREF_KEY_UUID and PREF_KEY_VERSION end the upper-case run at 2132082879 and 2132082880. The next
 * field starts at 2132082882, so no field in the class holds 2132082881.
 */
public static final int PREF_KEY_UUID                                                       = 2132082879;
public static final int PREF_KEY_VERSION                                                    = 2132082880;
/**
 * Twenty-seven abc_ fields hold 2132082882 through 2132082908 with no skip (2132082908 −
 * 2132082882 + 1 = 27). The sesl_ fields further down reuse many of these suffixes with other
 * numbers. For example, abc_action_bar_home_description is 2132082882 but
 * sesl_action_bar_home_description is 2132083935, so the two never compare equal.
 */
public static final int abc_action_bar_home_description                                     = 2132082882;
public static final int abc_action_bar_up_description                                       = 2132082883;
public static final int abc_action_menu_overflow_description                                = 2132082884;
public static final int abc_action_mode_done                                                = 2132082885;
public static final int abc_activity_chooser_view_see_all                                   = 2132082886;
public static final int abc_activitychooserview_choose_application                          = 2132082887;
/**
 * abc_capital_off (2132082888) comes before abc_capital_on (2132082889) because f sorts before n.
 * The same holds in the sesl_capital_, sesl_preference_, sesl_switch_, sesl_switchbar_,
 * v7_preference_, main_menu_button_turn_ and settings_marketing_information_turn_ pairs: in each,
 * off is exactly one below on.
 */
public static final int abc_capital_off                                                     = 2132082888;
public static final int abc_capital_on                                                      = 2132082889;
/**
 * The nine shortcut-label fields run from 2132082890 to 2132082898 in name order (alt, ctrl,
 * delete, enter, function, meta, shift, space, sym). Their spacing comes only from the sort, so
 * finding one by adding an offset to another relies on nothing the class guarantees.
 */
public static final int abc_menu_alt_shortcut_label                                         = 2132082890;
public static final int abc_menu_ctrl_shortcut_label                                        = 2132082891;
public static final int abc_menu_delete_shortcut_label                                      = 2132082892;
public static final int abc_menu_enter_shortcut_label                                       = 2132082893;
public static final int abc_menu_function_shortcut_label                                    = 2132082894;
public static final int abc_menu_meta_shortcut_label                                        = 2132082895;
public static final int abc_menu_shift_shortcut_label                                       = 2132082896;
public static final int abc_menu_space_shortcut_label                                       = 2132082897;
public static final int abc_menu_sym_shortcut_label                                         = 2132082898;
public static final int abc_prepend_shortcut_label                                          = 2132082899;
public static final int abc_search_hint                                                     = 2132082900;
public static final int abc_searchview_description_clear                                    = 2132082901;
public static final int abc_searchview_description_query                                    = 2132082902;
public static final int abc_searchview_description_search                                   = 2132082903;
public static final int abc_searchview_description_submit                                   = 2132082904;
public static final int abc_searchview_description_voice                                    = 2132082905;
public static final int abc_shareactionprovider_share_with                                  = 2132082906;
public static final int abc_shareactionprovider_share_with_application                      = 2132082907;
public static final int abc_toolbar_collapse_description                                    = 2132082908;
/**
 * The numbers skip 2132082909, 2132082910 and 2132082911 before add_shortcut. The eight fields
 * from here through all at 2132082919 then run without a skip.
 */
public static final int add_shortcut                                                        = 2132082912;
public static final int addapps_add_button_title                                            = 2132082913;
public static final int addapps_enter_warning_more_characters                               = 2132082914;
public static final int addapps_no_item                                                     = 2132082915;
public static final int addapps_no_item_sub                                                 = 2132082916;
public static final int addapps_no_item_title                                               = 2132082917;
public static final int addapps_title_description                                           = 2132082918;
public static final int all                                                                 = 2132082919;
/**
 * After all, the sequence skips 2132082920. announcement_header starts a run through
 * appbar_scrolling_view_behavior at 2132082928, and that run includes the blank field
 * app_not_available.
 */
public static final int announcement_header                                                 = 2132082921;
public static final int announcement_no_items                                               = 2132082922;
public static final int app                                                                 = 2132082923;
public static final int app_name                                                            = 2132082924;
/**
 * app_not_available has no initializer, so it is a blank final that must be assigned exactly once
 * in the static initializer. There it receives 2132082925, which falls between app_name
 * (2132082924) and app_shortcut (2132082926). Because it is not a constant variable, no switch
 * case can name it. Each read from another class goes through the field, which first triggers
 * initialization of this class if that has not yet run.
 */
public static final int app_not_available;
public static final int app_shortcut                                                        = 2132082926;
public static final int appbar_base_behavior                                                = 2132082927;
public static final int appbar_scrolling_view_behavior                                      = 2132082928;
/**
 * Eleven numbers, 2132082929 through 2132082939, are skipped before this field at 2132082940. The
 * easy_mode and safe_mode variants differ by one because e sorts before s.
 */
public static final int base_activity_skip_easy_mode_toast_text                             = 2132082940;
public static final int base_activity_skip_safe_mode_toast_text                             = 2132082941;
public static final int benefit_badge                                                       = 2132082942;
/**
 * benefit_empty_description and benefit_expiration_data are blank finals that get 2132082943 and
 * 2132082944 in the static initializer. Those values fill the slots between benefit_badge
 * (2132082942) and benefit_title (2132082945), so the ascending order holds once initialization
 * has run.
 */
public static final int benefit_empty_description;
public static final int benefit_expiration_data;
public static final int benefit_title                                                       = 2132082945;
/**
 * The bookmark_ fields start at 2132082949 after three skipped numbers and do not form one
 * unbroken run. The sequence skips 2132082951, 2132082956 and 2132082968 inside the group, so 27
 * fields cover the 30 numbers from 2132082949 to 2132082978.
 */
public static final int bookmark_add_no_bookmarks                                           = 2132082949;
public static final int bookmark_add_title                                                  = 2132082950;
public static final int bookmark_app_add_title                                              = 2132082952;
public static final int bookmark_app_add_toast_fail                                         = 2132082953;
public static final int bookmark_app_edit_title                                             = 2132082954;
public static final int bookmark_app_moved_toast                                            = 2132082955;
/**
 * This field sits at 2132082957, one past the skipped 2132082956. bookmark_app_select_title
 * follows at 2132082958 because search sorts before title.
 */
public static final int bookmark_app_select_search_error                                    = 2132082957;
public static final int bookmark_app_select_title                                           = 2132082958;
public static final int bookmark_common_name                                                = 2132082959;
public static final int bookmark_common_name_text_field_hint                                = 2132082960;
public static final int bookmark_common_toast_enter_title                                   = 2132082961;
public static final int bookmark_image                                                      = 2132082962;
public static final int bookmark_image_add_title                                            = 2132082963;
public static final int bookmark_image_add_toast_fail                                       = 2132082964;
public static final int bookmark_image_edit_title                                           = 2132082965;
public static final int bookmark_image_request_permission_description                       = 2132082966;
public static final int bookmark_image_request_permission_message                           = 2132082967;
/**
 * bookmark_list_tips_text is 2132082969, not 2132082968, because the sequence skips that number.
 * Its _content_description variant follows at 2132082970, since a name sorts before any longer
 * name that begins with it.
 */
public static final int bookmark_list_tips_text                                             = 2132082969;
public static final int bookmark_list_tips_text_content_description                         = 2132082970;
public static final int bookmark_list_toolbar_select_items                                  = 2132082971;
public static final int bookmark_title                                                      = 2132082972;
public static final int bookmark_web_page_add_title                                         = 2132082973;
public static final int bookmark_web_page_add_toast_fail                                    = 2132082974;
public static final int bookmark_web_page_edit_title                                        = 2132082975;
public static final int bookmark_web_page_toast_enter_address                               = 2132082976;
public static final int bookmark_web_page_web_address                                       = 2132082977;
public static final int bookmark_web_page_web_address_text_filed_hint                       = 2132082978;
/**
 * bottom_sheet_behavior (2132082979) comes before the bottomsheet_ fields because the underscore,
 * code 95, sorts before the letter s, code 115. The five bottomsheet_ fields follow at 2132082980
 * through 2132082984.
 */
public static final int bottom_sheet_behavior                                               = 2132082979;
public static final int bottomsheet_action_collapse                                         = 2132082980;
public static final int bottomsheet_action_expand                                           = 2132082981;
public static final int bottomsheet_action_expand_halfway                                   = 2132082982;
public static final int bottomsheet_drag_handle_clicked                                     = 2132082983;
public static final int bottomsheet_drag_handle_content_description                         = 2132082984;
/**
 * button_cancel is a blank final given 2132082985 in the static initializer; the sequence then
 * skips 2132082986 and resumes with button_close. Its number differs from dialog_button_cancel
 * (2132083176) and mtrl_picker_cancel (2132083645). Code that matches a cancel identifier
 * therefore has to name whichever of the three it means.
 */
public static final int button_cancel;
/**
 * Twenty-two button_ fields with literal values run from 2132082987 to 2132083008 with no skip
 * (2132083008 − 2132082987 + 1 = 22).
 */
public static final int button_close                                                        = 2132082987;
public static final int button_close_apps                                                   = 2132082988;
public static final int button_continue                                                     = 2132082989;
public static final int button_discard                                                      = 2132082990;
public static final int button_dismiss                                                      = 2132082991;
public static final int button_exit_full_screen                                             = 2132082992;
public static final int button_full_screen                                                  = 2132082993;
public static final int button_leave                                                        = 2132082994;
public static final int button_leave_and_erase_data                                         = 2132082995;
public static final int button_more                                                         = 2132082996;
public static final int button_mute                                                         = 2132082997;
/**
 * button_no (2132082998) and button_yes (2132083008) are separate from the bare yes field at
 * 2132084287. button_yes comes last among the button_ fields because y is the highest first letter
 * among their suffixes.
 */
public static final int button_no                                                           = 2132082998;
public static final int button_pause                                                        = 2132082999;
public static final int button_play                                                         = 2132083000;
public static final int button_play_now                                                     = 2132083001;
public static final int button_save                                                         = 2132083002;
public static final int button_settings                                                     = 2132083003;
public static final int button_sign_in                                                      = 2132083004;
public static final int button_start                                                        = 2132083005;
public static final int button_text                                                         = 2132083006;
public static final int button_unmute                                                       = 2132083007;
public static final int button_yes                                                          = 2132083008;
/**
 * byte_short is 2132083009. The other size-unit fields are placed by name, not by size:
 * gigabyte_short is 2132083368, kilobyte_short 2132083404, megabyte_short 2132083605,
 * petabyte_short 2132083813 and terabyte_short 2132084118. Their numbers do not rise with the
 * units, so no unit can be reached from another by arithmetic.
 */
public static final int byte_short                                                          = 2132083009;
/**
 * Seven call_notification_ fields hold 2132083010 through 2132083016 in name order: answer before
 * answer_video, then decline, then hang_up, then the three _text fields.
 */
public static final int call_notification_answer_action                                     = 2132083010;
public static final int call_notification_answer_video_action                               = 2132083011;
public static final int call_notification_decline_action                                    = 2132083012;
public static final int call_notification_hang_up_action                                   = 2132083013;
public static final int call_notification_incoming_text                                     = 2132083014;
public static final int call_notification_ongoing_text                                      = 2132083015;
public static final int call_notification_screening_text                                    = 2132083016;
/**
 * chan_mkt and chan_ntc hold 2132083018 and 2132083019 after the sequence skips 2132083017. chan_
 * sorts before character_ because n (code 110) is below r (code 114).
 */
public static final int chan_mkt                                                            = 2132083018;
public static final int chan_ntc                                                            = 2132083019;
/**
 * The three character_counter_ fields take 2132083021 to 2132083023 after a skipped 2132083020.
 * check_box and check_later continue the run to 2132083025.
 */
public static final int character_counter_content_description                               = 2132083021;
public static final int character_counter_overflowed_content_description                    = 2132083022;
public static final int character_counter_pattern                                           = 2132083023;
public static final int check_box                                                           = 2132083024;
public static final int check_later                                                         = 2132083025;
/**
 * This field at 2132083029 comes after three skipped numbers, 2132083026 to 2132083028. Two more
 * numbers, 2132083030 and 2132083031, are skipped before the common_ fields.
 */
public static final int clear_text_end_icon_content_description                             = 2132083029;
/**
 * Twenty-six common_ fields run without a skip from 2132083032 to 2132083057. The run carries on
 * through community_title, contact_us_title, the four continuous_instant_plays_ fields and copy,
 * ending at 2132083064.
 */
public static final int common_ad_icon_item_about                                           = 2132083032;
public static final int common_ad_icon_item_do_not_sell_my_info                             = 2132083033;
public static final int common_ad_icon_item_hide                                            = 2132083034;
public static final int common_ad_item_title                                                = 2132083035;
public static final int common_ad_title_item_description                                    = 2132083036;
public static final int common_ad_title_item_title                                          = 2132083037;
/**
 * The fifteen fields with this prefix hold the consecutive numbers 2132083038 through 2132083052.
 * The button, text and title variants of one action sit next to each other because they share the
 * longer prefix.
 */
public static final int common_google_play_services_enable_button                           = 2132083038;
public static final int common_google_play_services_enable_text                             = 2132083039;
public static final int common_google_play_services_enable_title                            = 2132083040;
public static final int common_google_play_services_install_button                          = 2132083041;
public static final int common_google_play_services_install_text                            = 2132083042;
public static final int common_google_play_services_install_title                           = 2132083043;
public static final int common_google_play_services_notification_channel_name               = 2132083044;
public static final int common_google_play_services_notification_ticker                     = 2132083045;
public static final int common_google_play_services_unknown_issue                           = 2132083046;
public static final int common_google_play_services_unsupported_text                        = 2132083047;
public static final int common_google_play_services_update_button                           = 2132083048;
public static final int common_google_play_services_update_text                             = 2132083049;
public static final int common_google_play_services_update_title                            = 2132083050;
public static final int common_google_play_services_updating_text                           = 2132083051;
public static final int common_google_play_services_wear_update_text                        = 2132083052;
public static final int common_item_download                                                = 2132083053;
public static final int common_item_open                                                    = 2132083054;
public static final int common_open_on_phone                                                = 2132083055;
public static final int common_signin_button_text                                           = 2132083056;
public static final int common_signin_button_text_long                                      = 2132083057;
public static final int community_title                                                     = 2132083058;
public static final int contact_us_title                                                    = 2132083059;
public static final int continuous_instant_plays_item_detail                                = 2132083060;
public static final int continuous_instant_plays_item_last_played                           = 2132083061;
public static final int continuous_instant_plays_no_item_description                        = 2132083062;
public static final int continuous_instant_plays_title                                      = 2132083063;
public static final int copy                                                                = 2132083064;
/**
 * After one skipped number, the dashboard_ group runs unbroken for 57 fields, from 2132083066 to
 * 2132083122 (2132083122 − 2132083066 + 1 = 57).
 */
public static final int dashboard_chart                                                     = 2132083066;
public static final int dashboard_empty_text                                                = 2132083067;
public static final int dashboard_favorite_genre                                            = 2132083068;
public static final int dashboard_games_period_type_all_time                                = 2132083069;
public static final int dashboard_games_play_log                                            = 2132083070;
public static final int dashboard_games_play_log_sub_header                                 = 2132083071;
public static final int dashboard_games_played                                              = 2132083072;
public static final int dashboard_games_played_today                                        = 2132083073;
public static final int dashboard_games_you_opend_most_often_count_text                     = 2132083074;
public static final int dashboard_games_you_opened_most_often                               = 2132083075;
public static final int dashboard_games_you_played_the_most                                 = 2132083076;
/**
 * The eighteen dashboard_genre_ fields hold 2132083077 to 2132083094, and the nineteen genre_
 * fields further down hold 2132083349 to 2132083367. Matching suffixes never share numbers.
 * dashboard_genre_action is 2132083077 and genre_action is 2132083349, 272 apart. Because
 * genre_other has no dashboard_genre_ twin, the gap grows to 273 from genre_puzzle onward
 * (2132083087 against 2132083360).
 */
public static final int dashboard_genre_action                                              = 2132083077;
public static final int dashboard_genre_adventure                                           = 2132083078;
public static final int dashboard_genre_arcade                                              = 2132083079;
public static final int dashboard_genre_board                                               = 2132083080;
public static final int dashboard_genre_card                                                = 2132083081;
public static final int dashboard_genre_casino                                              = 2132083082;
public static final int dashboard_genre_casual                                              = 2132083083;
public static final int dashboard_genre_educational                                         = 2132083084;
public static final int dashboard_genre_etc                                                 = 2132083085;
public static final int dashboard_genre_music                                               = 2132083086;
public static final int dashboard_genre_puzzle                                              = 2132083087;
public static final int dashboard_genre_racing                                              = 2132083088;
public static final int dashboard_genre_role_playing                                        = 2132083089;
public static final int dashboard_genre_simulation                                          = 2132083090;
public static final int dashboard_genre_sports                                              = 2132083091;
public static final int dashboard_genre_strategy                                            = 2132083092;
public static final int dashboard_genre_trivia                                              = 2132083093;
public static final int dashboard_genre_word                                                = 2132083094;
public static final int dashboard_loading_ing                                               = 2132083095;
public static final int dashboard_longest_play_session                                      = 2132083096;
public static final int dashboard_max_playing_days_streak                                   = 2132083097;
public static final int dashboard_most_played_time                                          = 2132083098;
public static final int dashboard_my_play_log                                               = 2132083099;
public static final int dashboard_my_play_log_user_description                              = 2132083100;
public static final int dashboard_no_data_text                                              = 2132083101;
public static final int dashboard_notification_no_data                                      = 2132083102;
public static final int dashboard_notification_playtime_down                                = 2132083103;
public static final int dashboard_notification_playtime_up                                  = 2132083104;
public static final int dashboard_others                                                    = 2132083105;
public static final int dashboard_period_type_changed_toast_message                         = 2132083106;
public static final int dashboard_play_time                                                 = 2132083107;
public static final int dashboard_recently_played                                           = 2132083108;
public static final int dashboard_summary_common_log_no_item_text                           = 2132083109;
public static final int dashboard_summary_no_item_text                                      = 2132083110;
public static final int dashboard_the_longest_play_session_ever                             = 2132083111;
public static final int dashboard_the_longest_play_session_in_a_day                         = 2132083112;
/**
 * The eight dashboard_time_ fields, 2132083113 to 2132083120, are ordered by name (afternoon,
 * early_morning, evening, late_afternoon, late_morning, late_night, morning, night), not by time
 * of day. Their numeric order says nothing about the periods they label.
 */
public static final int dashboard_time_afternoon                                            = 2132083113;
public static final int dashboard_time_early_morning                                        = 2132083114;
public static final int dashboard_time_evening                                              = 2132083115;
public static final int dashboard_time_late_afternoon                                       = 2132083116;
public static final int dashboard_time_late_morning                                         = 2132083117;
public static final int dashboard_time_late_night                                           = 2132083118;
public static final int dashboard_time_morning                                              = 2132083119;
public static final int dashboard_time_night                                                = 2132083120;
public static final int dashboard_total_play_time_today                                     = 2132083121;
public static final int dashboard_you                                                       = 2132083122;
/**
 * delete is a blank final set to 2132083124 in the static initializer, after the sequence skips
 * 2132083123. delete_all, right after it, is the literal 2132083125. Only delete_all is a constant
 * variable, so only it can be a switch case label.
 */
public static final int delete;
public static final int delete_all                                                          = 2132083125;
/**
 * The detail_ fields run from 2132083126 to 2132083175 with one skip, at 2132083132, and include
 * the blank detail_share. That makes 49 fields over 50 numbers.
 */
public static final int detail_all_players_average                                          = 2132083126;
public static final int detail_app_info                                                     = 2132083127;
public static final int detail_daily_play_time                                              = 2132083128;
public static final int detail_data_warning                                                 = 2132083129;
public static final int detail_description                                                  = 2132083130;
public static final int detail_download                                                     = 2132083131;
/**
 * detail_free sits at 2132083133, one past the skipped 2132083132. From here the detail_ fields
 * run unbroken to 2132083175 once detail_share has been assigned.
 */
public static final int detail_free                                                         = 2132083133;
public static final int detail_friends                                                      = 2132083134;
public static final int detail_galaxy_gamers                                                = 2132083135;
public static final int detail_game_video                                                   = 2132083136;
public static final int detail_information                                                  = 2132083137;
public static final int detail_install                                                      = 2132083138;
public static final int detail_installed_date                                               = 2132083139;
public static final int detail_ip1_tip                                                      = 2132083140;
public static final int detail_ip2_tip                                                      = 2132083141;
/**
 * detail_last_days (2132083142) and detail_last_weeks (2132083143) are adjacent. detail_this_week
 * (2132083164) and detail_weeks_ago (2132083171) sit far from them, because only the sort decides
 * placement.
 */
public static final int detail_last_days                                                    = 2132083142;
public static final int detail_last_weeks                                                   = 2132083143;
public static final int detail_me                                                           = 2132083144;
public static final int detail_next                                                         = 2132083145;
public static final int detail_no_data                                                      = 2132083146;
public static final int detail_not_exist_daily_play_time                                    = 2132083147;
public static final int detail_not_exist_personal_best                                      = 2132083148;
public static final int detail_open                                                         = 2132083149;
public static final int detail_paid                                                         = 2132083150;
public static final int detail_personal_best                                                = 2132083151;
public static final int detail_personal_best_description                                    = 2132083152;
public static final int detail_personal_best_high_score                                     = 2132083153;
public static final int detail_personal_best_top                                            = 2132083154;
public static final int detail_personal_best_top_and_score                                  = 2132083155;
public static final int detail_phone                                                        = 2132083156;
public static final int detail_players                                                      = 2132083157;
public static final int detail_seller                                                       = 2132083158;
public static final int detail_server_error                                                 = 2132083159;
/**
 * detail_share gets 2132083160 in the static initializer, between detail_server_error (2132083159)
 * and detail_share_message (2132083161). Both neighbours are literal constants.
 */
public static final int detail_share;
public static final int detail_share_message                                                = 2132083161;
public static final int detail_share_via                                                    = 2132083162;
public static final int detail_size                                                         = 2132083163;
public static final int detail_this_week                                                    = 2132083164;
public static final int detail_type_app                                                     = 2132083165;
public static final int detail_type_cloud_game                                              = 2132083166;
public static final int detail_type_header                                                  = 2132083167;
public static final int detail_type_web_game                                                = 2132083168;
public static final int detail_update_date                                                  = 2132083169;
public static final int detail_version                                                      = 2132083170;
public static final int detail_weeks_ago                                                    = 2132083171;
public static final int detail_your_play_data_phone                                         = 2132083172;
public static final int detail_your_play_data_tablet                                        = 2132083173;
public static final int detail_youtube_more                                                 = 2132083174;
public static final int detail_youtube_search_result                                        = 2132083175;
/**
 * dialog_button_cancel ends this run at 2132083176. The sequence then skips 2132083177 and
 * 2132083178.
 */
public static final int dialog_button_cancel                                                = 2132083176;
/**
 * Sixty fields run unbroken from 2132083179 to 2132083238 (2132083238 − 2132083179 + 1 = 60),
 * through the dragndroplist_, edit and edit_profile_ fields.
 */
public static final int discord_500_try_later                                               = 2132083179;
public static final int discord_activity_info_not_available                                 = 2132083180;
public static final int discord_activity_no_friends_online                                  = 2132083181;
public static final int discord_activity_no_now_playing                                     = 2132083182;
public static final int discord_activity_no_recently_play                                   = 2132083183;
public static final int discord_activity_no_recently_play_when                              = 2132083184;
public static final int discord_activity_no_recently_play_will_shown                        = 2132083185;
public static final int discord_activity_now_playing                                        = 2132083186;
public static final int discord_activity_platform_desktop                                   = 2132083187;
public static final int discord_activity_platform_mobile                                    = 2132083188;
public static final int discord_activity_platform_xbox                                      = 2132083189;
public static final int discord_activity_played_recently                                    = 2132083190;
public static final int discord_activity_playing_now                                        = 2132083191;
public static final int discord_activity_popular_server                                     = 2132083192;
public static final int discord_activity_recently_played                                    = 2132083193;
public static final int discord_content_description_close                                   = 2132083194;
public static final int discord_content_description_dropdown_list                           = 2132083195;
public static final int discord_content_description_open                                    = 2132083196;
public static final int discord_content_description_play                                    = 2132083197;
public static final int discord_content_descriptipn_friend                                  = 2132083198;
public static final int discord_content_descriptipn_game                                    = 2132083199;
public static final int discord_content_descriptipn_voice_chanel                            = 2132083200;
public static final int discord_download_discord_toast                                      = 2132083201;
public static final int discord_main_app_content_description                                = 2132083202;
public static final int discord_main_settings                                               = 2132083203;
public static final int discord_main_unlink_sign_in                                         = 2132083204;
public static final int discord_main_unlink_sign_up                                         = 2132083205;
public static final int discord_main_unlink_title_1                                         = 2132083206;
public static final int discord_main_unlink_title_2                                         = 2132083207;
public static final int discord_main_unlink_title_3                                         = 2132083208;
public static final int discord_name                                                        = 2132083209;
public static final int discord_settings_share_info                                         = 2132083210;
public static final int discord_settings_share_title                                        = 2132083211;
public static final int discord_settings_unlink                                             = 2132083212;
public static final int discord_settings_unlink_question                                    = 2132083213;
public static final int discord_sharing_presence                                            = 2132083214;
public static final int discord_unlink                                                      = 2132083215;
public static final int discord_user_status_main_screen                                     = 2132083216;
public static final int discord_you_need_sign_to_sa_toast                                   = 2132083217;
public static final int discrod_activity_online_members                                     = 2132083218;
public static final int discrod_link_connect_account                                        = 2132083219;
public static final int discrod_link_connect_partner                                        = 2132083220;
public static final int discrod_link_maybe_later                                            = 2132083221;
public static final int discrod_link_seamless                                               = 2132083222;
/**
 * The four dragndroplist_ fields, 2132083223 to 2132083226, are ordered drag_move, drag_release,
 * drag_start, then item_cannot_be_dragged. That order follows the letters after drag_, not the
 * sequence of a drag.
 */
public static final int dragndroplist_drag_move                                             = 2132083223;
public static final int dragndroplist_drag_release                                          = 2132083224;
public static final int dragndroplist_drag_start                                            = 2132083225;
public static final int dragndroplist_item_cannot_be_dragged                                = 2132083226;
/**
 * edit at 2132083227 comes before edit_profile at 2132083228 because a name sorts ahead of any
 * longer name that begins with it. The ten edit_profile_ fields then follow through 2132083238.
 */
public static final int edit                                                                = 2132083227;
public static final int edit_profile                                                        = 2132083228;
public static final int edit_profile_button_discard                                         = 2132083229;
public static final int edit_profile_button_save                                            = 2132083230;
public static final int edit_profile_error_duplicate                                        = 2132083231;
public static final int edit_profile_error_inappropriate                                    = 2132083232;
public static final int edit_profile_error_string_enter_your_name                           = 2132083233;
public static final int edit_profile_more_profile_picture                                   = 2132083234;
public static final int edit_profile_nick_name                                              = 2132083235;
public static final int edit_profile_remove_profile_picture                                 = 2132083236;
public static final int edit_profile_save_dialog_description                                = 2132083237;
public static final int edit_profile_set_a_profile_picture_for_gamer_profile                = 2132083238;
/**
 * Five numbers, 2132083239 to 2132083243, are skipped before the six enable_ fields at 2132083244
 * to 2132083249. In each pair, the _message field is one below the _title field because m sorts
 * before t.
 */
public static final int enable_usagedata_permission_message                                 = 2132083244;
public static final int enable_usagedata_permission_title                                   = 2132083245;
public static final int enable_webview_message                                              = 2132083246;
public static final int enable_webview_title                                                = 2132083247;
public static final int enable_youtube_message                                              = 2132083248;
public static final int enable_youtube_title                                                = 2132083249;
/**
 * error_a11y_label and error_icon_content_description hold 2132083255 and 2132083256, after five
 * skipped numbers.
 */
public static final int error_a11y_label                                                    = 2132083255;
public static final int error_icon_content_description                                      = 2132083256;
/**
 * The sequence skips 53 numbers, 2132083257 to 2132083309, before expand_button_title at
 * 2132083310. That is the widest stretch without a field anywhere in the class.
 */
public static final int expand_button_title                                                 = 2132083310;
public static final int exposed_dropdown_menu_content_description                           = 2132083311;
public static final int fab_transformation_scrim_behavior                                    = 2132083312;
public static final int fab_transformation_sheet_behavior                                    = 2132083313;
/**
 * This field at 2132083317 follows three skipped numbers, and one more, 2132083318, is skipped
 * before the floating_volume_popup_ fields.
 */
public static final int fcm_fallback_notification_channel_label                             = 2132083317;
/**
 * Twenty-nine fields run without a skip from 2132083319 to 2132083347. Among others, they cover
 * the floating_volume_popup_, foldering_, game_launcher_, game_sound_, gamer_profile_ and
 * gamification_ names.
 */
public static final int floating_volume_popup_game_launcher_is_muted                        = 2132083319;
public static final int floating_volume_popup_game_sound_muted_tap_to_unmute                = 2132083320;
public static final int floating_volume_popup_tap_here_to_unmute                            = 2132083321;
public static final int foldering_try_run_game_launcher_notification_description            = 2132083322;
public static final int foldering_try_run_game_launcher_notification_title                  = 2132083323;
public static final int for_all_ages                                                        = 2132083324;
public static final int galaxy_ranking_title                                                = 2132083325;
public static final int game_booster_title                                                  = 2132083326;
/**
 * game_launcher_button_close (2132083327) and button_close (2132082987) are separate numbers, 340
 * apart.
 */
public static final int game_launcher_button_close                                          = 2132083327;
public static final int game_launcher_channel_name_general_notifications                    = 2132083328;
public static final int game_launcher_channel_name_other_notifications                      = 2132083329;
public static final int game_launcher_header                                                = 2132083330;
public static final int game_launcher_open_source_licenses                                  = 2132083331;
public static final int game_launcher_settings                                              = 2132083332;
public static final int game_launcher_terms_and_conditions                                  = 2132083333;
public static final int game_launcher_terms_of_service                                      = 2132083334;
public static final int game_launcher_version                                               = 2132083335;
public static final int game_launhcer_game_optimizing_service                               = 2132083336;
public static final int game_plugins_title                                                  = 2132083337;
public static final int game_sound_turn_off_alert_message                                   = 2132083338;
public static final int game_sound_turn_off_alert_title                                     = 2132083339;
public static final int game_sound_turn_off_button                                          = 2132083340;
public static final int gamer_profile_nickname_reset_dialog_description                     = 2132083341;
public static final int gamer_profile_nickname_reset_dialog_title                           = 2132083342;
public static final int gamer_profile_profile_picture                                       = 2132083343;
public static final int gamer_profile_sign_in                                               = 2132083344;
public static final int gamer_profile_sign_out_description                                  = 2132083345;
public static final int gamer_profile_title                                                 = 2132083346;
public static final int gamification_hatched_notification                                   = 2132083347;
/**
 * genre_other at 2132083359 sits between genre_music and genre_puzzle because o sorts between m
 * and p. That is why each genre_ field after it is one further from its dashboard_genre_ twin.
 */
public static final int genre_action                                                        = 2132083349;
public static final int genre_adventure                                                     = 2132083350;
public static final int genre_arcade                                                        = 2132083351;
public static final int genre_board                                                         = 2132083352;
public static final int genre_card                                                          = 2132083353;
public static final int genre_casino                                                        = 2132083354;
public static final int genre_casual                                                        = 2132083355;
public static final int genre_educational                                                   = 2132083356;
public static final int genre_etc                                                           = 2132083357;
public static final int genre_music                                                         = 2132083358;
public static final int genre_other                                                         = 2132083359;
public static final int genre_puzzle                                                        = 2132083360;
public static final int genre_racing                                                        = 2132083361;
public static final int genre_role_playing                                                  = 2132083362;
public static final int genre_simulation                                                    = 2132083363;
public static final int genre_sports                                                        = 2132083364;
public static final int genre_strategy                                                      = 2132083365;
public static final int genre_trivia                                                        = 2132083366;
public static final int genre_word                                                          = 2132083367;
public static final int gigabyte_short                                                      = 2132083368;
/**
 * After four skipped numbers, header starts a run of 22 fields, 2132083373 to 2132083394, covering
 * the help_, hero_, hide_, home_ and icon_ names and ending at in_app_purchases.
 */
public static final int header                                                              = 2132083373;
public static final int help_title                                                          = 2132083374;
public static final int hero_tip                                                            = 2132083375;
public static final int hide_bottom_view_on_scroll_behavior                                 = 2132083376;
public static final int home_branding_area_description                                      = 2132083377;
/**
 * home_card_title_new (2132083378) comes before home_card_title_recommended (2132083379) because n
 * sorts before r.
 */
public static final int home_card_title_new                                                 = 2132083378;
public static final int home_card_title_recommended                                         = 2132083379;
public static final int home_category_title                                                 = 2132083380;
public static final int home_play_game_age_older_alert                                      = 2132083381;
public static final int home_play_game_mobile_data_toast                                    = 2132083382;
/**
 * The ten home_tutorial_ fields hold 2132083383 through 2132083392. Each _title field sorts just
 * before its _title_desc twin, for example 2132083386 and then 2132083387.
 */
public static final int home_tutorial_discorver_game_desc1                                  = 2132083383;
public static final int home_tutorial_discorver_game_desc2                                  = 2132083384;
public static final int home_tutorial_game_launcher_image_desc                              = 2132083385;
public static final int home_tutorial_game_launcher_title                                   = 2132083386;
public static final int home_tutorial_game_launcher_title_desc                              = 2132083387;
public static final int home_tutorial_instant_plays_1_desc                                  = 2132083388;
public static final int home_tutorial_instant_plays_2_desc                                  = 2132083389;
public static final int home_tutorial_instant_plays_title                                   = 2132083390;
public static final int home_tutorial_instant_plays_title_desc                              = 2132083391;
public static final int home_tutorial_toolbar_tip_desc                                      = 2132083392;
public static final int icon_content_description                                            = 2132083393;
public static final int in_app_purchases                                                    = 2132083394;
/**
 * inline_button_close at 2132083396 comes after one skipped number. inline_button_try_now and
 * instant_play_18_years_alert_message follow, and then the sequence skips 2132083399.
 */
public static final int inline_button_close                                                 = 2132083396;
public static final int inline_button_try_now                                               = 2132083397;
public static final int instant_play_18_years_alert_message                                 = 2132083398;
/**
 * From 2132083400, the run continues without a skip through the keep_usagedata_permission_,
 * kilobyte_short and labs_item_ fields to 2132083417, eighteen fields in all.
 */
public static final int item_view_role_description                                          = 2132083400;
public static final int keep_usagedata_permission_message                                   = 2132083401;
public static final int keep_usagedata_permission_positive_button                           = 2132083402;
public static final int keep_usagedata_permission_title                                     = 2132083403;
public static final int kilobyte_short                                                      = 2132083404;
public static final int labs_description                                                    = 2132083405;
public static final int labs_item_gotcha_description_phone                                  = 2132083406;
public static final int labs_item_gotcha_description_tablet                                 = 2132083407;
public static final int labs_item_gotcha_title                                              = 2132083408;
public static final int labs_item_librarybackground_description                             = 2132083409;
public static final int labs_item_librarybackground_title                                   = 2132083410;
public static final int labs_item_like_action_liked                                         = 2132083411;
public static final int labs_item_like_action_unliked                                       = 2132083412;
public static final int labs_item_like_description_like                                     = 2132083413;
public static final int labs_item_like_description_unlike                                   = 2132083414;
public static final int labs_item_pet_title                                                 = 2132083415;
public static final int labs_item_playtime_description                                      = 2132083416;
public static final int labs_item_playtime_title                                            = 2132083417;
/**
 * labs_warning at 2132083422 follows four skipped numbers, 2132083418 to 2132083421. The run it
 * starts has one break, before library_sort_alphabetical, and otherwise continues to 2132083568.
 */
public static final int labs_warning                                                        = 2132083422;
public static final int later                                                               = 2132083423;
public static final int library_menu_add_apps                                               = 2132083424;
public static final int library_menu_add_games                                              = 2132083425;
public static final int library_menu_sort_games                                             = 2132083426;
public static final int library_multi_select_dialog_ps_uninstalled                          = 2132083427;
public static final int library_multi_select_dialog_removed_toast_two_items                 = 2132083428;
public static final int library_multi_select_dialog_uninstall                               = 2132083429;
public static final int library_quick_option_game_detail                                    = 2132083430;
public static final int library_quick_option_icon_info                                      = 2132083431;
public static final int library_quick_option_item_remove                                    = 2132083432;
public static final int library_quick_option_move_to_first                                  = 2132083433;
public static final int library_quick_option_pin                                            = 2132083434;
public static final int library_quick_option_select_items                                   = 2132083435;
public static final int library_quick_option_uninstall                                      = 2132083436;
public static final int library_quick_option_unpin                                          = 2132083437;
public static final int library_remove_from_game_launcher_description_over_qos              = 2132083438;
public static final int library_remove_from_game_launcher_description_under_pos             = 2132083439;
public static final int library_remove_from_game_launcher_error                             = 2132083440;
public static final int library_remove_from_game_launcher_title                             = 2132083441;
public static final int library_set_location_beginning_option                               = 2132083442;
public static final int library_set_location_dialog_description                             = 2132083443;
public static final int library_set_location_dialog_title                                   = 2132083444;
public static final int library_set_location_end_option                                     = 2132083445;
/**
 * The sequence skips 2132083446 to 2132083449 before library_sort_alphabetical. From here, 119
 * fields run unbroken to main_update_later at 2132083568 (2132083568 − 2132083450 + 1 = 119), the
 * longest such run in the class.
 */
public static final int library_sort_alphabetical                                           = 2132083450;
public static final int library_sort_confirm_cancel                                         = 2132083451;
public static final int library_sort_confirm_ok                                             = 2132083452;
public static final int library_sort_confirm_remove                                         = 2132083453;
public static final int library_sort_recently_played                                        = 2132083454;
/**
 * The sixteen m3_ fields hold 2132083455 through 2132083470. They sort before main_ because the
 * digit 3 (code 51) is below the letter a (code 97).
 */
public static final int m3_exceed_max_badge_text_suffix                                     = 2132083455;
public static final int m3_ref_typeface_brand_medium                                        = 2132083456;
public static final int m3_ref_typeface_brand_regular                                       = 2132083457;
public static final int m3_ref_typeface_plain_medium                                        = 2132083458;
public static final int m3_ref_typeface_plain_regular                                       = 2132083459;
/**
 * The eleven m3_sys_motion_easing_ fields and the five material_motion_easing_ fields (2132083590
 * to 2132083594) share suffixes but not numbers, so a field from one set never equals a field from
 * the other.
 */
public static final int m3_sys_motion_easing_emphasized                                     = 2132083460;
public static final int m3_sys_motion_easing_emphasized_accelerate                          = 2132083461;
public static final int m3_sys_motion_easing_emphasized_decelerate                          = 2132083462;
public static final int m3_sys_motion_easing_emphasized_path_data                           = 2132083463;
public static final int m3_sys_motion_easing_legacy                                         = 2132083464;
public static final int m3_sys_motion_easing_legacy_accelerate                              = 2132083465;
public static final int m3_sys_motion_easing_legacy_decelerate                              = 2132083466;
public static final int m3_sys_motion_easing_linear                                         = 2132083467;
public static final int m3_sys_motion_easing_standard                                       = 2132083468;
public static final int m3_sys_motion_easing_standard_accelerate                            = 2132083469;
public static final int m3_sys_motion_easing_standard_decelerate                            = 2132083470;
/**
 * Ninety-eight main_ fields hold 2132083471 through 2132083568 with no skip (2132083568 −
 * 2132083471 + 1 = 98).
 */
public static final int main_adarea_ad_icon_about_policy                                    = 2132083471;
public static final int main_adarea_ad_icon_app_hide                                        = 2132083472;
public static final int main_adarea_ad_icon_do_not_sell_my_info                             = 2132083473;
public static final int main_adarea_header_title                                            = 2132083474;
public static final int main_contents_bookmark_empty_view_text                              = 2132083475;
public static final int main_contents_curation_category_header_title                        = 2132083476;
public static final int main_contents_game_item_coupon                                      = 2132083477;
public static final int main_contents_game_item_game_details                                = 2132083478;
public static final int main_contents_gamer_profile_added_try_it_out                        = 2132083479;
public static final int main_contents_gamer_profile_header                                  = 2132083480;
public static final int main_contents_gamer_profile_welcome                                 = 2132083481;
public static final int main_contents_gamer_profile_welcome_no_nickname                     = 2132083482;
public static final int main_contents_indicator_current_page                                = 2132083483;
public static final int main_contents_indicator_page_number_of_number                       = 2132083484;
public static final int main_contents_inline_cue_description_add_shortcut                   = 2132083485;
public static final int main_contents_inline_cue_description_marketing_agree                = 2132083486;
public static final int main_contents_inline_cue_marketing_agree_toast                      = 2132083487;
public static final int main_contents_no_network_description                                = 2132083488;
/**
 * The h_ago field (2132083489) sorts before the m_ago field (2132083490) only because h is below
 * m. Their order carries nothing beyond the names.
 */
public static final int main_contents_recent_game_last_play_time_h_ago                      = 2132083489;
public static final int main_contents_recent_game_last_play_time_m_ago                      = 2132083490;
public static final int main_contents_recent_game_list_empty_view_text                      = 2132083491;
public static final int main_contents_recent_games_empty_view_text                          = 2132083492;
/**
 * In each _phone and _tablet pair, phone is exactly one below tablet because p sorts before t.
 * Here that gives 2132083493 and 2132083494. The same holds for detail_your_play_data_
 * (2132083172, 2132083173), labs_item_gotcha_description_ (2132083406, 2132083407), the oobe
 * second_description_ pair and welcome_ad_terms_detail_description_2_.
 */
public static final int main_contents_recent_games_header_game_mute_help_phone              = 2132083493;
public static final int main_contents_recent_games_header_game_mute_help_tablet             = 2132083494;
public static final int main_contents_recent_games_header_title                             = 2132083495;
public static final int main_contents_recent_instant_plays_empty_view_text                  = 2132083496;
public static final int main_contents_server_error_description                              = 2132083497;
public static final int main_contents_tutorial_add_shortcut_text                            = 2132083498;
public static final int main_contents_tutorial_curation_text                                = 2132083499;
public static final int main_contents_tutorial_my_games_text                                = 2132083500;
public static final int main_contents_tutorial_profile_text                                 = 2132083501;
public static final int main_force_update_description                                       = 2132083502;
public static final int main_from_ps                                                        = 2132083503;
public static final int main_galaxy_store_app_label                                         = 2132083504;
public static final int main_galaxy_store_description                                       = 2132083505;
public static final int main_home_double_tap_to_play_game                                   = 2132083506;
public static final int main_home_hero_banner_promotion_title                               = 2132083507;
public static final int main_home_hero_install_game_install                                 = 2132083508;
public static final int main_home_hero_install_game_play                                    = 2132083509;
public static final int main_home_hero_youtube_item_view_count                              = 2132083510;
public static final int main_home_my_games_card_header                                      = 2132083511;
public static final int main_home_my_games_card_instant_plays_history                       = 2132083512;
public static final int main_home_my_games_card_library                                     = 2132083513;
public static final int main_home_my_games_card_no_item_text                                = 2132083514;
public static final int main_home_my_games_card_recent                                      = 2132083515;
public static final int main_home_my_games_priority_mode                                    = 2132083516;
public static final int main_home_my_games_recent_game_detail                               = 2132083517;
public static final int main_home_my_games_tab_here_to_change_to_library_view               = 2132083518;
public static final int main_lgpd_gdpr_restrict_popup_message                               = 2132083519;
public static final int main_lgpd_gdpr_restrict_popup_title                                 = 2132083520;
/**
 * The two _toast_kr fields (2132083521 and 2132083523) are split by
 * main_marketing_popup_description at 2132083522, because agree sorts before description and
 * description before disagree.
 */
public static final int main_marketing_popup_agree_toast_kr                                 = 2132083521;
public static final int main_marketing_popup_description                                    = 2132083522;
public static final int main_marketing_popup_disagree_toast_kr                              = 2132083523;
public static final int main_marketing_popup_header                                         = 2132083524;
public static final int main_menu_badge                                                     = 2132083525;
public static final int main_menu_button_turn_off                                           = 2132083526;
public static final int main_menu_button_turn_on                                            = 2132083527;
public static final int main_menu_game_sound                                                = 2132083528;
public static final int main_menu_tests                                                     = 2132083529;
public static final int main_popup_hide_games_button                                        = 2132083530;
public static final int main_popup_hide_games_on_apps_screen                                = 2132083531;
public static final int main_popup_hide_games_on_home_and_apps_screen                       = 2132083532;
public static final int main_popup_overlay_permission                                       = 2132083533;
public static final int main_popup_overlay_permission_apps_that_can_appear_on_top           = 2132083534;
public static final int main_promotion_message_event_icon_text                              = 2132083535;
public static final int main_recent_details                                                 = 2132083536;
public static final int main_recent_discord_announcement_title                              = 2132083537;
public static final int main_recent_discord_no_now_playing                                  = 2132083538;
public static final int main_recent_discord_now_playing                                     = 2132083539;
public static final int main_recent_discord_people_recently_played                          = 2132083540;
public static final int main_recent_discord_promotion_description                           = 2132083541;
public static final int main_recent_game_list_show_instant_plays                            = 2132083542;
public static final int main_recent_inline_cue_description_marketing_agree                  = 2132083543;
public static final int main_recent_inline_cue_marketing_agree_toast                        = 2132083544;
public static final int main_recent_last_played_yesterday                                   = 2132083545;
public static final int main_recent_no_network_description                                  = 2132083546;
public static final int main_recent_no_network_retry                                        = 2132083547;
/**
 * These two main_recent_play_time_ fields (2132083548, 2132083549) come before the
 * main_recent_playtime_ fields that start at 2132083550. The underscore after play sorts before
 * the letter t.
 */
public static final int main_recent_play_time_last_played_header                            = 2132083548;
public static final int main_recent_play_time_total_play_time_header                        = 2132083549;
public static final int main_recent_playtime_share_avg_galaxy_gamer                         = 2132083550;
public static final int main_recent_playtime_share_images_saved                             = 2132083551;
public static final int main_recent_playtime_share_installed                                = 2132083552;
public static final int main_recent_playtime_share_save                                     = 2132083553;
public static final int main_recent_playtime_share_share                                    = 2132083554;
public static final int main_recent_playtime_share_switch_to_full_screen_view_to_share_your_play_time = 2132083555;
public static final int main_recent_playtime_tap_to_play                                    = 2132083556;
public static final int main_recent_ranking_view_all                                        = 2132083557;
public static final int main_recent_total_playtime_today                                    = 2132083558;
public static final int main_tab_home                                                       = 2132083559;
public static final int main_tab_instant_plays                                              = 2132083560;
public static final int main_tab_new_instant_plays_for_you                                  = 2132083561;
/**
 * The five main_toolbar_help_popup_ fields hold 2132083562 to 2132083566. The three sign_in_
 * variants sit between no_guid and sign_out, because sign_i sorts before sign_o.
 */
public static final int main_toolbar_help_popup_no_guid                                     = 2132083562;
public static final int main_toolbar_help_popup_sign_in_need_to_complete_mission            = 2132083563;
public static final int main_toolbar_help_popup_sign_in_need_to_hatch_an_egg                = 2132083564;
public static final int main_toolbar_help_popup_sign_in_tutorial                            = 2132083565;
public static final int main_toolbar_help_popup_sign_out                                    = 2132083566;
/**
 * main_update_header and main_update_later end the long run at 2132083567 and 2132083568. The next
 * fourteen numbers, 2132083569 to 2132083582, have no field.
 */
public static final int main_update_header                                                  = 2132083567;
public static final int main_update_later                                                   = 2132083568;
/**
 * After those fourteen skipped numbers, the 22 material_ fields and megabyte_short fill 2132083583
 * to 2132083605 with no skip.
 */
public static final int material_clock_display_divider                                      = 2132083583;
public static final int material_clock_toggle_content_description                           = 2132083584;
/**
 * material_hour_24h_suffix (2132083585) sorts before material_hour_selection and
 * material_hour_suffix because the digit 2 is below every letter. As a result,
 * material_hour_suffix and material_minute_suffix are two apart (2132083587 and 2132083589).
 */
public static final int material_hour_24h_suffix                                            = 2132083585;
public static final int material_hour_selection                                             = 2132083586;
public static final int material_hour_suffix                                                = 2132083587;
public static final int material_minute_selection                                           = 2132083588;
public static final int material_minute_suffix                                              = 2132083589;
public static final int material_motion_easing_accelerated                                  = 2132083590;
public static final int material_motion_easing_decelerated                                  = 2132083591;
public static final int material_motion_easing_emphasized                                   = 2132083592;
public static final int material_motion_easing_linear                                       = 2132083593;
public static final int material_motion_easing_standard                                     = 2132083594;
public static final int material_slider_range_end                                           = 2132083595;
public static final int material_slider_range_start                                         = 2132083596;
public static final int material_slider_value                                               = 2132083597;
/**
 * material_timepicker_am (2132083598) and material_timepicker_pm (2132083602) are four apart
 * because clock_mode_description, hour and minute sort between them.
 */
public static final int material_timepicker_am                                              = 2132083598;
public static final int material_timepicker_clock_mode_description                          = 2132083599;
public static final int material_timepicker_hour                                            = 2132083600;
public static final int material_timepicker_minute                                          = 2132083601;
public static final int material_timepicker_pm                                              = 2132083602;
public static final int material_timepicker_select_time                                     = 2132083603;
public static final int material_timepicker_text_input_mode_description                     = 2132083604;
public static final int megabyte_short                                                      = 2132083605;
/**
 * Five numbers, 2132083606 to 2132083610, are skipped. Then 79 fields run without a skip from
 * 2132083611 to n_badge at 2132083689, covering the more_menu_title_, more_option, mtrl_ and
 * my_games_ names.
 */
public static final int more_menu_title_community                                           = 2132083611;
public static final int more_menu_title_contact_us                                          = 2132083612;
public static final int more_menu_title_discord                                             = 2132083613;
public static final int more_menu_title_galaxy_ranking                                      = 2132083614;
public static final int more_menu_title_game_booster                                        = 2132083615;
public static final int more_menu_title_game_notification                                   = 2132083616;
public static final int more_menu_title_game_plugins                                        = 2132083617;
public static final int more_menu_title_labs                                                = 2132083618;
public static final int more_menu_title_notice                                              = 2132083619;
public static final int more_menu_title_promotions                                          = 2132083620;
public static final int more_menu_title_search                                              = 2132083621;
public static final int more_menu_title_settings                                            = 2132083622;
public static final int more_menu_title_test_settings                                       = 2132083623;
public static final int more_option                                                         = 2132083624;
/**
 * The 62 mtrl_ fields hold 2132083625 through 2132083686. mtrl_ sorts after more_ because t is
 * above o, and before my_games_ because t is below y.
 */
public static final int mtrl_badge_numberless_content_description                           = 2132083625;
public static final int mtrl_checkbox_button_icon_path_checked                              = 2132083626;
public static final int mtrl_checkbox_button_icon_path_group_name                           = 2132083627;
public static final int mtrl_checkbox_button_icon_path_indeterminate                        = 2132083628;
public static final int mtrl_checkbox_button_icon_path_name                                 = 2132083629;
public static final int mtrl_checkbox_button_path_checked                                   = 2132083630;
public static final int mtrl_checkbox_button_path_group_name                                = 2132083631;
public static final int mtrl_checkbox_button_path_name                                      = 2132083632;
public static final int mtrl_checkbox_button_path_unchecked                                 = 2132083633;
public static final int mtrl_checkbox_state_description_checked                             = 2132083634;
public static final int mtrl_checkbox_state_description_indeterminate                       = 2132083635;
public static final int mtrl_checkbox_state_description_unchecked                           = 2132083636;
public static final int mtrl_chip_close_icon_content_description                            = 2132083637;
public static final int mtrl_exceed_max_badge_number_content_description                    = 2132083638;
public static final int mtrl_exceed_max_badge_number_suffix                                 = 2132083639;
public static final int mtrl_picker_a11y_next_month                                         = 2132083640;
public static final int mtrl_picker_a11y_prev_month                                         = 2132083641;
public static final int mtrl_picker_announce_current_range_selection                        = 2132083642;
public static final int mtrl_picker_announce_current_selection                              = 2132083643;
public static final int mtrl_picker_announce_current_selection_none                         = 2132083644;
/**
 * mtrl_picker_cancel (2132083645) and mtrl_timepicker_cancel (2132083685) are 40 apart. Both
 * differ from button_cancel and dialog_button_cancel.
 */
public static final int mtrl_picker_cancel                                                  = 2132083645;
public static final int mtrl_picker_confirm                                                 = 2132083646;
public static final int mtrl_picker_date_header_selected                                    = 2132083647;
public static final int mtrl_picker_date_header_title                                       = 2132083648;
public static final int mtrl_picker_date_header_unselected                                  = 2132083649;
public static final int mtrl_picker_day_of_week_column_header                               = 2132083650;
public static final int mtrl_picker_end_date_description                                    = 2132083651;
public static final int mtrl_picker_invalid_format                                          = 2132083652;
public static final int mtrl_picker_invalid_format_example                                  = 2132083653;
public static final int mtrl_picker_invalid_format_use                                      = 2132083654;
public static final int mtrl_picker_invalid_range                                           = 2132083655;
public static final int mtrl_picker_navigate_to_current_year_description                    = 2132083656;
public static final int mtrl_picker_navigate_to_year_description                            = 2132083657;
public static final int mtrl_picker_out_of_range                                            = 2132083658;
public static final int mtrl_picker_range_header_only_end_selected                          = 2132083659;
public static final int mtrl_picker_range_header_only_start_selected                        = 2132083660;
public static final int mtrl_picker_range_header_selected                                   = 2132083661;
public static final int mtrl_picker_range_header_title                                      = 2132083662;
public static final int mtrl_picker_range_header_unselected                                 = 2132083663;
public static final int mtrl_picker_save                                                    = 2132083664;
public static final int mtrl_picker_start_date_description                                  = 2132083665;
public static final int mtrl_picker_text_input_date_hint                                    = 2132083666;
public static final int mtrl_picker_text_input_date_range_end_hint                          = 2132083667;
public static final int mtrl_picker_text_input_date_range_start_hint                        = 2132083668;
public static final int mtrl_picker_text_input_day_abbr                                     = 2132083669;
public static final int mtrl_picker_text_input_month_abbr                                   = 2132083670;
public static final int mtrl_picker_text_input_year_abbr                                    = 2132083671;
public static final int mtrl_picker_today_description                                       = 2132083672;
public static final int mtrl_picker_toggle_to_calendar_input_mode                           = 2132083673;
public static final int mtrl_picker_toggle_to_day_selection                                 = 2132083674;
public static final int mtrl_picker_toggle_to_text_input_mode                               = 2132083675;
public static final int mtrl_picker_toggle_to_year_selection                                = 2132083676;
public static final int mtrl_switch_thumb_group_name                                        = 2132083677;
public static final int mtrl_switch_thumb_path_checked                                      = 2132083678;
public static final int mtrl_switch_thumb_path_morphing                                     = 2132083679;
public static final int mtrl_switch_thumb_path_name                                         = 2132083680;
public static final int mtrl_switch_thumb_path_pressed                                      = 2132083681;
public static final int mtrl_switch_thumb_path_unchecked                                    = 2132083682;
public static final int mtrl_switch_track_decoration_path                                   = 2132083683;
public static final int mtrl_switch_track_path                                              = 2132083684;
public static final int mtrl_timepicker_cancel                                              = 2132083685;
public static final int mtrl_timepicker_confirm                                             = 2132083686;
public static final int my_games_title_select_games                                        = 2132083687;
public static final int my_games_total_play_time_format_string                              = 2132083688;
public static final int n_badge                                                             = 2132083689;
/**
 * network_error is a blank final set to 2132083694 in the static initializer, after the sequence
 * skips 2132083690 to 2132083693. It lies below new_content_available (2132083695), so the
 * ascending order holds after initialization. no_network_available (2132083700) and
 * no_network_connection (2132083701) are separate literal constants.
 */
public static final int network_error;
public static final int new_content_available                                               = 2132083695;
public static final int new_game                                                            = 2132083696;
/**
 * After new_game, the sequence skips 2132083697. The seven fields from 2132083698 to not_set at
 * 2132083704 run unbroken, with not_now, not_selected and not_set ordered by the letter after
 * not_.
 */
public static final int no_app_to_perform_action                                            = 2132083698;
public static final int no_installed_games                                                  = 2132083699;
public static final int no_network_available                                                = 2132083700;
public static final int no_network_connection                                               = 2132083701;
public static final int not_now                                                             = 2132083702;
public static final int not_selected                                                        = 2132083703;
public static final int not_set                                                             = 2132083704;
/**
 * Seven numbers, 2132083705 to 2132083711, are skipped before the sixteen notificationlist_
 * fields. Those hold 2132083712 to 2132083727, and one of them is a blank final.
 */
public static final int notificationlist_both                                               = 2132083712;
public static final int notificationlist_cannot_find_game                                   = 2132083713;
/**
 * The singular _notification field (2132083714) comes before its plural form (2132083715) because
 * a name sorts before any longer name that begins with it.
 */
public static final int notificationlist_delete_select_notification                         = 2132083714;
public static final int notificationlist_delete_select_notifications                        = 2132083715;
/**
 * notificationlist_empty_message_text gets 2132083716 only in the static initializer. Its
 * neighbours, 2132083715 and 2132083717, are literals, so among the notificationlist_ fields this
 * is the only one a switch case label cannot name.
 */
public static final int notificationlist_empty_message_text;
public static final int notificationlist_in_game_launcher                                   = 2132083717;
public static final int notificationlist_in_the_notification_panel                          = 2132083718;
public static final int notificationlist_manage_game_notifications                          = 2132083719;
public static final int notificationlist_manage_game_notifications_description              = 2132083720;
public static final int notificationlist_permission_allow                                   = 2132083721;
public static final int notificationlist_permission_guide                                   = 2132083722;
public static final int notificationlist_smart_tip                                          = 2132083723;
public static final int notificationlist_tab_by_date                                        = 2132083724;
public static final int notificationlist_tab_by_game                                        = 2132083725;
public static final int notificationlist_title                                              = 2132083726;
public static final int notificationlist_title_select_notifications                         = 2132083727;
/**
 * The five notifications_push_permission_dialog_ fields hold 2132083731 to 2132083735, after three
 * skipped numbers. notificationlist_ sorts before notifications_ because l is below s.
 */
public static final int notifications_push_permission_dialog_explanation                    = 2132083731;
public static final int notifications_push_permission_dialog_message                        = 2132083732;
public static final int notifications_push_permission_dialog_message2                       = 2132083733;
public static final int notifications_push_permission_dialog_settings                       = 2132083734;
public static final int notifications_push_permission_dialog_title                          = 2132083735;
public static final int ok                                                                  = 2132083745;
/**
 * After one skipped number, the eight oobe_never_run_user_hun_ fields hold 2132083747 to
 * 2132083754. first, second and third sort alphabetically, so the phone and tablet variants of
 * second sit between first and third.
 */
public static final int oobe_never_run_user_hun_btn_try_it_out                              = 2132083747;
public static final int oobe_never_run_user_hun_first_description                           = 2132083748;
public static final int oobe_never_run_user_hun_first_title                                 = 2132083749;
public static final int oobe_never_run_user_hun_second_description_phone                    = 2132083750;
public static final int oobe_never_run_user_hun_second_description_tablet                   = 2132083751;
public static final int oobe_never_run_user_hun_second_title                                = 2132083752;
public static final int oobe_never_run_user_hun_third_description                           = 2132083753;
public static final int oobe_never_run_user_hun_third_title                                 = 2132083754;
/**
 * The sequence skips 35 numbers, 2132083755 to 2132083789, before this field. The four
 * path_password_ fields follow at 2132083791 to 2132083794.
 */
public static final int password_toggle_content_description                                 = 2132083790;
public static final int path_password_eye                                                   = 2132083791;
public static final int path_password_eye_mask_strike_through                               = 2132083792;
public static final int path_password_eye_mask_visible                                      = 2132083793;
public static final int path_password_strike_through                                        = 2132083794;
/**
 * permissions_description_1 and _2 hold 2132083796 and 2132083797, after a skipped 2132083795. The
 * sequence then skips 2132083798 before permissions_none.
 */
public static final int permissions_description_1                                           = 2132083796;
public static final int permissions_description_2                                           = 2132083797;
public static final int permissions_none                                                    = 2132083799;
/**
 * Each permissions_permissions_ name is followed by its _description variant one higher, such as
 * notifications at 2132083801 and notifications_description at 2132083802. contacts, at
 * 2132083800, has no such twin.
 */
public static final int permissions_permissions_contacts                                    = 2132083800;
public static final int permissions_permissions_notifications                               = 2132083801;
public static final int permissions_permissions_notifications_description                   = 2132083802;
public static final int permissions_permissions_photos_and_videos                           = 2132083803;
public static final int permissions_permissions_photos_and_videos_description               = 2132083804;
public static final int permissions_permissions_storage                                     = 2132083805;
public static final int permissions_permissions_storage_description                         = 2132083806;
/**
 * The five permissions_popup_ fields, 2132083807 to 2132083811, put optional before required only
 * because o sorts before r. permissions_title (2132083812) follows them because popup sorts before
 * title.
 */
public static final int permissions_popup_description                                        = 2132083807;
public static final int permissions_popup_ok                                                = 2132083808;
public static final int permissions_popup_optional_permissions                              = 2132083809;
public static final int permissions_popup_required_permissions                              = 2132083810;
public static final int permissions_popup_title                                             = 2132083811;
public static final int permissions_title                                                   = 2132083812;
public static final int petabyte_short                                                      = 2132083813;
public static final int picture                                                             = 2132083814;
/**
 * The seven play_history_ fields hold 2132083816 to 2132083822, after a skipped 2132083815, and
 * play_time follows at 2132083823 because h is below t. today_header comes before yesterday_header
 * by letter, not by date.
 */
public static final int play_history_all_games                                              = 2132083816;
public static final int play_history_games_to_show_in_play_history                          = 2132083817;
public static final int play_history_header                                                 = 2132083818;
public static final int play_history_no_timeline                                            = 2132083819;
public static final int play_history_sign_in_to_see_your_timeline                           = 2132083820;
public static final int play_history_today_header                                           = 2132083821;
public static final int play_history_yesterday_header                                       = 2132083822;
public static final int play_time                                                           = 2132083823;
/**
 * After a skipped 2132083824, twelve fields from playlog_hours to playtime_minutes run from
 * 2132083825 to 2132083836. playlog_one_hour sits after playlog_minutes because m is below o.
 */
public static final int playlog_hours                                                       = 2132083825;
public static final int playlog_installed                                                   = 2132083826;
public static final int playlog_minutes                                                     = 2132083827;
public static final int playlog_one_hour                                                    = 2132083828;
public static final int playlog_one_minute                                                  = 2132083829;
public static final int playtime_count                                                      = 2132083830;
public static final int playtime_count_over                                                 = 2132083831;
public static final int playtime_hours                                                      = 2132083832;
public static final int playtime_hours_abb                                                  = 2132083833;
public static final int playtime_hours_and_minutes                                          = 2132083834;
public static final int playtime_hours_minutes                                              = 2132083835;
public static final int playtime_minutes                                                    = 2132083836;
/**
 * preference_copied at 2132083838 lies between two skipped stretches: 2132083837 before it, and 26
 * numbers, 2132083839 to 2132083864, after it.
 */
public static final int preference_copied                                                   = 2132083838;
/**
 * The 25 profile_image_ names sort as text, not as numbers. profile_image_1 is 2132083865, _10
 * through _19 take 2132083866 to 2132083875, and profile_image_2 lands at 2132083876. Image n
 * therefore cannot be found by adding n − 1 to profile_image_1: profile_image_9 is 2132083889, not
 * 2132083873.
 */
public static final int profile_image_1                                                     = 2132083865;
public static final int profile_image_10                                                    = 2132083866;
public static final int profile_image_11                                                    = 2132083867;
public static final int profile_image_12                                                    = 2132083868;
public static final int profile_image_13                                                    = 2132083869;
public static final int profile_image_14                                                    = 2132083870;
public static final int profile_image_15                                                    = 2132083871;
public static final int profile_image_16                                                    = 2132083872;
public static final int profile_image_17                                                    = 2132083873;
public static final int profile_image_18                                                    = 2132083874;
public static final int profile_image_19                                                    = 2132083875;
/**
 * profile_image_2 at 2132083876 is followed by _20 through _25 (2132083877 to 2132083882), then by
 * _3 at 2132083883. The digits 3 through 9 take the last seven numbers, up to 2132083889.
 */
public static final int profile_image_2                                                     = 2132083876;
public static final int profile_image_20                                                    = 2132083877;
public static final int profile_image_21                                                    = 2132083878;
public static final int profile_image_22                                                    = 2132083879;
public static final int profile_image_23                                                    = 2132083880;
public static final int profile_image_24                                                    = 2132083881;
public static final int profile_image_25                                                    = 2132083882;
public static final int profile_image_3                                                     = 2132083883;
public static final int profile_image_4                                                     = 2132083884;
public static final int profile_image_5                                                     = 2132083885;
public static final int profile_image_6                                                     = 2132083886;
public static final int profile_image_7                                                     = 2132083887;
public static final int profile_image_8                                                     = 2132083888;
public static final int profile_image_9                                                     = 2132083889;
/**
 * The four profile_setting_ fields and profile_tutorial_description continue the profile_image_
 * run unbroken to 2132083894, giving 30 fields from 2132083865.
 */
public static final int profile_setting_delete_the_play_log_data                            = 2132083890;
public static final int profile_setting_play_log_notification                               = 2132083891;
public static final int profile_setting_this_cant_be_undone                                 = 2132083892;
public static final int profile_setting_tool_bar_title                                      = 2132083893;
public static final int profile_tutorial_description                                        = 2132083894;
/**
 * promotions is the first of seven promotions_ fields that get their numbers in the static
 * initializer. The other four promotions_ fields, add_coupon, ended, expiration_date and
 * tip_message, are literal constants. Once initialization has run, the twelve fields from here
 * through rated_age fill 2132083897 to 2132083908 with no skip.
 */
public static final int promotions;
public static final int promotions_add_coupon                                               = 2132083898;
public static final int promotions_coupons_title;
public static final int promotions_ended                                                    = 2132083900;
public static final int promotions_expiration_date                                          = 2132083901;
/**
 * promotions_expired (2132083902) is a blank final, but promotions_expiration_date (2132083901)
 * just above it is not. Only the latter can be a switch case label.
 */
public static final int promotions_expired;
public static final int promotions_no_coupons;
public static final int promotions_remove_expired;
public static final int promotions_tip_message                                              = 2132083905;
public static final int promotions_title;
public static final int promotions_used;
public static final int rated_age                                                           = 2132083908;
/**
 * retry at 2132083910 sits between a skipped 2132083909 and a skipped stretch of seven numbers,
 * 2132083911 to 2132083917.
 */
public static final int retry                                                               = 2132083910;
/**
 * Eleven fields run unbroken from 2132083918 to 2132083928. search_menu_title, search_no_result
 * and search_title come before the searchbar_ and searchview_ names because the underscore sorts
 * before letters.
 */
public static final int samsung_account_delete_complete_description                         = 2132083918;
public static final int samsung_account_delete_complete_title                               = 2132083919;
public static final int samsung_account_delete_data_processing                              = 2132083920;
public static final int samsung_account_invalid_user_age_dialog_description                 = 2132083921;
public static final int samsung_account_locale_default                                      = 2132083922;
public static final int save_or_discard_dialog_description                                  = 2132083923;
/**
 * search_menu_title (2132083924), sesl_search_menu_title (2132083973) and more_menu_title_search
 * (2132083621) are three distinct numbers.
 */
public static final int search_menu_title                                                   = 2132083924;
public static final int search_no_result                                                    = 2132083925;
public static final int search_title                                                        = 2132083926;
public static final int searchbar_scrolling_view_behavior                                   = 2132083927;
public static final int searchview_clear_text_content_description                           = 2132083928;
/**
 * This field at 2132083930 follows a skipped 2132083929. From here the run continues unbroken to
 * settings_about at 2132083989, sixty fields.
 */
public static final int searchview_navigation_content_description                           = 2132083930;
public static final int selected                                                            = 2132083931;
public static final int service_agreement_list_current_version                              = 2132083932;
public static final int service_agreement_list_header                                       = 2132083933;
public static final int service_agreement_list_item_format                                  = 2132083934;
/**
 * The 53 sesl_ fields hold 2132083935 to 2132083987 without a skip. sesl_ sorts after service_
 * because s is above r, and before set because s is below t.
 */
public static final int sesl_action_bar_home_description                                    = 2132083935;
public static final int sesl_action_bar_home_description_format                             = 2132083936;
public static final int sesl_action_bar_home_subtitle_description_format                    = 2132083937;
public static final int sesl_action_bar_up_description                                      = 2132083938;
public static final int sesl_action_menu_overflow_badge_description                         = 2132083939;
public static final int sesl_action_menu_overflow_badge_text_n                              = 2132083940;
public static final int sesl_action_menu_overflow_description                               = 2132083941;
public static final int sesl_action_mode_done                                               = 2132083942;
public static final int sesl_activity_chooser_view_see_all                                  = 2132083943;
public static final int sesl_activitychooserview_choose_application                         = 2132083944;
public static final int sesl_appbar_suggest_all_dismissed                                   = 2132083945;
public static final int sesl_appbar_suggest_dismiss                                         = 2132083946;
public static final int sesl_appbar_suggest_dismissed                                       = 2132083947;
public static final int sesl_appbar_suggest_pagination                                      = 2132083948;
public static final int sesl_blur_header_behavior                                           = 2132083949;
public static final int sesl_blur_scroll1ing_behavior                                       = 2132083950;
public static final int sesl_capital_off                                                    = 2132083951;
public static final int sesl_capital_on                                                     = 2132083952;
public static final int sesl_floating_pane_menu_item_bottom_view                            = 2132083953;
public static final int sesl_floating_pane_menu_item_floating_view                          = 2132083954;
public static final int sesl_floating_pane_menu_item_side_view                              = 2132083955;
public static final int sesl_font_family_bold                                               = 2132083956;
public static final int sesl_font_family_light                                              = 2132083957;
public static final int sesl_font_family_medium                                             = 2132083958;
public static final int sesl_font_family_regular                                            = 2132083959;
public static final int sesl_immersive_scrolling_behavior                                   = 2132083960;
public static final int sesl_index_assistant_text                                           = 2132083961;
public static final int sesl_index_scrollbar                                                = 2132083962;
public static final int sesl_index_section                                                  = 2132083963;
public static final int sesl_index_selected                                                 = 2132083964;
public static final int sesl_material_badge_description                                     = 2132083965;
public static final int sesl_material_overflow_badge_text_n                                 = 2132083966;
public static final int sesl_more_item_label                                                = 2132083967;
public static final int sesl_preferecne_badge_description                                   = 2132083968;
public static final int sesl_preference_off                                                 = 2132083969;
public static final int sesl_preference_on                                                  = 2132083970;
public static final int sesl_preferencecategory_added_title                                 = 2132083971;
public static final int sesl_search_hint                                                    = 2132083972;
public static final int sesl_search_menu_title                                              = 2132083973;
public static final int sesl_searchview_description_clear                                   = 2132083974;
public static final int sesl_searchview_description_clear_field                             = 2132083975;
public static final int sesl_searchview_description_query                                   = 2132083976;
public static final int sesl_searchview_description_search                                  = 2132083977;
public static final int sesl_searchview_description_submit                                  = 2132083978;
public static final int sesl_searchview_description_voice                                   = 2132083979;
public static final int sesl_shareactionprovider_share_with                                 = 2132083980;
public static final int sesl_shareactionprovider_share_with_application                     = 2132083981;
public static final int sesl_switch_off                                                     = 2132083982;
public static final int sesl_switch_on                                                      = 2132083983;
public static final int sesl_switchbar_off_text                                             = 2132083984;
public static final int sesl_switchbar_on_text                                              = 2132083985;
public static final int sesl_text_style_medium                                              = 2132083986;
public static final int sesl_toolbar_collapse_description                                   = 2132083987;
/**
 * set (2132083988) comes before the settings_ fields because a name sorts before any longer name
 * that begins with it. settings_about takes 2132083989, and the sequence then skips 2132083990.
 */
public static final int set                                                                 = 2132083988;
public static final int settings_about                                                      = 2132083989;
/**
 * This field at 2132083991 starts eleven unbroken fields, up to
 * settings_autoplay_videos_using_mobile_data at 2132084001.
 */
public static final int settings_about_game_launcher                                        = 2132083991;
public static final int settings_about_no_network_toast                                     = 2132083992;
public static final int settings_about_retry                                                = 2132083993;
public static final int settings_about_update_not_connected_network                         = 2132083994;
public static final int settings_ads_dns                                                    = 2132083995;
public static final int settings_ads_notice                                                 = 2132083996;
public static final int settings_ads_settings                                               = 2132083997;
public static final int settings_ads_subheader                                              = 2132083998;
public static final int settings_app_info                                                   = 2132083999;
public static final int settings_app_notification_summary                                   = 2132084000;
public static final int settings_autoplay_videos_using_mobile_data                          = 2132084001;
/**
 * The sequence skips 2132084002 to 2132084005. settings_data_processing_title then opens a run of
 * nine fields through settings_erase_personal_data_dialog_title at 2132084014.
 */
public static final int settings_data_processing_title                                      = 2132084006;
public static final int settings_display_game_apps_both                                     = 2132084007;
public static final int settings_display_game_apps_game_launcher_only                       = 2132084008;
public static final int settings_erase                                                      = 2132084009;
public static final int settings_erase_personal_data                                        = 2132084010;
public static final int settings_erase_personal_data_description_global                     = 2132084011;
public static final int settings_erase_personal_data_dialog_message                         = 2132084012;
/**
 * The _dialog_message_tablet field (2132084013) falls between _dialog_message (2132084012) and
 * _dialog_title (2132084014). The shorter name sorts first, and message sorts before title.
 */
public static final int settings_erase_personal_data_dialog_message_tablet                   = 2132084013;
public static final int settings_erase_personal_data_dialog_title                           = 2132084014;
/**
 * After a skipped 2132084015, 25 fields run unbroken from 2132084016 to settings_permissions at
 * 2132084040 (2132084040 − 2132084016 + 1 = 25). The run includes the blank settings_notification.
 */
public static final int settings_get_news_and_special_offers                                = 2132084016;
public static final int settings_get_news_and_special_offers_description_1                  = 2132084017;
public static final int settings_get_news_and_special_offers_description_2                  = 2132084018;
public static final int settings_get_news_and_special_offers_description_3                  = 2132084019;
public static final int settings_get_news_and_special_offers_description_4                  = 2132084020;
public static final int settings_go_to_settings                                             = 2132084021;
public static final int settings_header                                                     = 2132084022;
public static final int settings_hide_games_on_home_and_apps_title                          = 2132084023;
public static final int settings_ip2_auto_hybrid                                            = 2132084024;
public static final int settings_ip2_auto_hybrid_summary                                    = 2132084025;
public static final int settings_ip2_auto_hybrid_turn_off_popup_cancel                      = 2132084026;
public static final int settings_ip2_auto_hybrid_turn_off_popup_summary                     = 2132084027;
public static final int settings_ip2_auto_hybrid_turn_off_popup_title                       = 2132084028;
public static final int settings_ip2_auto_hybrid_turn_off_popup_turn_off                    = 2132084029;
public static final int settings_latest_veriosn_is_installed                                = 2132084030;
public static final int settings_latest_version_installed                                   = 2132084031;
public static final int settings_marketing_information                                      = 2132084032;
public static final int settings_marketing_information_turn_off                             = 2132084033;
public static final int settings_marketing_information_turn_on                              = 2132084034;
public static final int settings_new_version_available                                      = 2132084035;
public static final int settings_no_network_connection                                      = 2132084036;
/**
 * settings_notification gets 2132084037 in the static initializer, between
 * settings_no_network_connection (2132084036) and settings_opensource_license (2132084038).
 * settings_app_notification_summary, at 2132084000, is a different, literal constant.
 */
public static final int settings_notification;
public static final int settings_opensource_license                                         = 2132084038;
public static final int settings_other_category_title                                       = 2132084039;
public static final int settings_permissions                                                = 2132084040;
/**
 * Twenty-two numbers, 2132084041 to 2132084062, are skipped before settings_privacy_notice. Five
 * more, 2132084065 to 2132084069, are skipped after settings_privacy_policy, so the three
 * settings_privacy_ fields are not consecutive.
 */
public static final int settings_privacy_notice                                             = 2132084063;
public static final int settings_privacy_policy                                             = 2132084064;
/**
 * settings_privacy_title at 2132084070 begins eleven unbroken fields, ending with the last
 * settings_theme_menu_ field at 2132084080.
 */
public static final int settings_privacy_title                                              = 2132084070;
public static final int settings_samsung_account_summary                                    = 2132084071;
public static final int settings_saved_to                                                   = 2132084072;
public static final int settings_show_game_apps_description                                 = 2132084073;
public static final int settings_show_game_apps_result_toast_game_launcher_and_home         = 2132084074;
public static final int settings_subheader_display_and_notifications                        = 2132084075;
public static final int settings_subheader_personal_data                                    = 2132084076;
public static final int settings_theme_menu_dark_mode                                       = 2132084077;
public static final int settings_theme_menu_light_mode                                      = 2132084078;
public static final int settings_theme_menu_match_phone_setting                             = 2132084079;
public static final int settings_theme_menu_match_tablet_settings                           = 2132084080;
/**
 * settings_theme_title at 2132084085 follows four skipped numbers and sits after the
 * settings_theme_menu_ fields because m sorts before t. Ten fields then run unbroken to
 * show_game_app_setting_dialog_title at 2132084094.
 */
public static final int settings_theme_title                                                = 2132084085;
public static final int settings_tip_notification_permission_description                    = 2132084086;
public static final int settings_tnc_download_message                                       = 2132084087;
public static final int settings_top_title                                                  = 2132084088;
public static final int settings_update_app                                                 = 2132084089;
public static final int settings_update_button                                              = 2132084090;
public static final int settings_update_guide                                               = 2132084091;
public static final int share_icon_description                                              = 2132084092;
public static final int show_game_app_setting_dialog_description                            = 2132084093;
public static final int show_game_app_setting_dialog_title                                  = 2132084094;
/**
 * This field at 2132084096 follows a skipped 2132084095. The seven fields through
 * sign_in_leaving_sign_in_dialog_title run unbroken to 2132084102.
 */
public static final int side_sheet_accessibility_pane_title                                 = 2132084096;
public static final int side_sheet_behavior                                                 = 2132084097;
public static final int sign_in_account_page_bottom_text_description                        = 2132084098;
public static final int sign_in_leaving_confirm_dialog_description                          = 2132084099;
public static final int sign_in_leaving_confirm_dialog_title                                = 2132084100;
public static final int sign_in_leaving_sign_in_dialog_description                          = 2132084101;
public static final int sign_in_leaving_sign_in_dialog_title                                = 2132084102;
/**
 * something_went_wrong_try_again_later gets 2132084104 in the static initializer. No field holds
 * 2132084103 or 2132084105, so it is the only field between 2132084102 and 2132084106.
 */
public static final int something_went_wrong_try_again_later;
/**
 * status_bar_notification_info_overflow at 2132084106 is followed by eight skipped numbers,
 * 2132084107 to 2132084114, before summary_collapsed_preference_list.
 */
public static final int status_bar_notification_info_overflow                               = 2132084106;
public static final int summary_collapsed_preference_list                                   = 2132084115;
/**
 * talkback_settings at 2132084117 follows a skipped 2132084116. terabyte_short and
 * terms_and_conditions follow at 2132084118 and 2132084119. terms_and_conditions is a different
 * number from game_launcher_terms_and_conditions (2132083333).
 */
public static final int talkback_settings                                                   = 2132084117;
public static final int terabyte_short                                                      = 2132084118;
public static final int terms_and_conditions                                                = 2132084119;
/**
 * The sequence skips 48 numbers, 2132084120 to 2132084167, before the test_mode_ fields.
 * test_mode_show_password (2132084170) and test_mode_watermark (2132084172) sit on either side of
 * a skipped 2132084171.
 */
public static final int test_mode_password_hint                                             = 2132084168;
public static final int test_mode_password_title                                            = 2132084169;
public static final int test_mode_show_password                                             = 2132084170;
public static final int test_mode_watermark                                                 = 2132084172;
public static final int test_mode_wrong_password                                            = 2132084173;
/**
 * Twelve numbers, 2132084174 to 2132084185, are skipped before the six test_settings_ fields at
 * 2132084186 to 2132084191. test_mode_ sorts before test_settings_ because m is below s.
 */
public static final int test_settings_clear_data_dialog_text                                = 2132084186;
public static final int test_settings_clear_dialog_ok                                       = 2132084187;
public static final int test_settings_title_clear_cache                                     = 2132084188;
public static final int test_settings_title_clear_data                                      = 2132084189;
public static final int test_settings_title_manage_data                                     = 2132084190;
/**
 * test_settings_title_version (2132084191), PREF_KEY_VERSION (2132082880) and
 * game_launcher_version (2132083335) are three distinct numbers.
 */
public static final int test_settings_title_version                                         = 2132084191;
/**
 * After eight skipped numbers, 2132084192 to 2132084199, eighteen fields run unbroken from
 * top_banner_ad_icon at 2132084200 to undo at 2132084217.
 */
public static final int top_banner_ad_icon                                                  = 2132084200;
public static final int top_banner_ad_icon_about_policy                                     = 2132084201;
public static final int top_banner_ad_icon_do_not_sell_my_info                              = 2132084202;
public static final int top_banner_default_description                                      = 2132084203;
public static final int top_banner_default_title                                            = 2132084204;
public static final int top_banner_tutorial_instant_plays                                   = 2132084205;
/**
 * The trimmed_play_time_ names sort as text. 10_min_minus (2132084206) and 10_min_plus
 * (2132084207) come before 1_hour_plus (2132084208) because the digit 0 (code 48) is below the
 * underscore (code 95). The numbers therefore do not rise with the durations in the names:
 * 30_min_plus (2132084210) is above 2_hours_plus (2132084209).
 */
public static final int trimmed_play_time_10_min_minus                                      = 2132084206;
public static final int trimmed_play_time_10_min_plus                                       = 2132084207;
public static final int trimmed_play_time_1_hour_plus                                       = 2132084208;
public static final int trimmed_play_time_2_hours_plus                                      = 2132084209;
public static final int trimmed_play_time_30_min_plus                                       = 2132084210;
public static final int trimmed_play_time_4_hours_plus                                      = 2132084211;
public static final int trimmed_play_time_6_hours_plus                                      = 2132084212;
public static final int trimmed_play_time_8_hours_plus                                      = 2132084213;
public static final int turn_on                                                             = 2132084214;
public static final int turn_on_priority_mode_popup_message                                 = 2132084215;
public static final int turn_on_priority_mode_popup_title                                   = 2132084216;
public static final int undo                                                                = 2132084217;
/**
 * After three skipped numbers, the v7_preference_ pair takes 2132084221 and 2132084222. v7_ sorts
 * before video_ because the digit 7 is below the letter i.
 */
public static final int v7_preference_off                                                   = 2132084221;
public static final int v7_preference_on                                                    = 2132084222;
public static final int video_mobile_data_warning                                           = 2132084223;
public static final int view_all                                                            = 2132084224;
public static final int view_expand                                                         = 2132084225;
public static final int view_more                                                           = 2132084226;
/**
 * webpage at 2132084230 follows three skipped numbers. welcome_ad_description then takes
 * 2132084231, and 2132084232 is skipped before welcome_ad_kor_description.
 */
public static final int webpage                                                             = 2132084230;
public static final int welcome_ad_description                                              = 2132084231;
/**
 * Fifty-three fields run unbroken from 2132084233 to 2132084285 (2132084285 − 2132084233 + 1 =
 * 53), and every one has the welcome_ prefix.
 */
public static final int welcome_ad_kor_description                                          = 2132084233;
public static final int welcome_ad_kor_description_pp                                       = 2132084234;
/**
 * The welcome_ad_terms_detail_description_ numbers are not description_1 plus n − 1. The _2_phone
 * and _2_tablet fields take 2132084236 and 2132084237, which pushes _3 to 2132084238 and _5 to
 * 2132084240.
 */
public static final int welcome_ad_terms_detail_description_1                               = 2132084235;
public static final int welcome_ad_terms_detail_description_2_phone                         = 2132084236;
public static final int welcome_ad_terms_detail_description_2_tablet                        = 2132084237;
public static final int welcome_ad_terms_detail_description_3                               = 2132084238;
public static final int welcome_ad_terms_detail_description_4                               = 2132084239;
public static final int welcome_ad_terms_detail_description_5                               = 2132084240;
public static final int welcome_ad_terms_detail_title                                       = 2132084241;
public static final int welcome_all_optional                                                = 2132084242;
public static final int welcome_app_name                                                    = 2132084243;
public static final int welcome_benefit_description_1                                       = 2132084244;
public static final int welcome_benefit_description_2                                       = 2132084245;
public static final int welcome_benefit_title_1                                             = 2132084246;
public static final int welcome_benefit_title_2                                             = 2132084247;
public static final int welcome_button_agree                                                = 2132084248;
public static final int welcome_button_more                                                 = 2132084249;
public static final int welcome_check_out_the_following_option                              = 2132084250;
public static final int welcome_detail                                                      = 2132084251;
public static final int welcome_game_launcher_show_game_apps_only_on_game_launcher_guide    = 2132084252;
public static final int welcome_game_launcher_show_game_apps_only_on_game_launcher_guide_optional = 2132084253;
/**
 * The seventeen welcome_legal_stuff_ fields hold 2132084254 to 2132084270 with no skip. Each tnc
 * name is followed by the longer tnc_ names that begin with it.
 */
public static final int welcome_legal_stuff_device_based_pp_gdpr                            = 2132084254;
public static final int welcome_legal_stuff_device_based_pp_kr                              = 2132084255;
public static final int welcome_legal_stuff_device_based_pp_non_gdpr                        = 2132084256;
public static final int welcome_legal_stuff_device_based_pp_turkiye_kvkk                    = 2132084257;
public static final int welcome_legal_stuff_pp                                              = 2132084258;
public static final int welcome_legal_stuff_pp_turkey                                       = 2132084259;
public static final int welcome_legal_stuff_previous_versions                               = 2132084260;
public static final int welcome_legal_stuff_re_agreement_message_pn                         = 2132084261;
public static final int welcome_legal_stuff_re_agreement_message_pn_gdpr                    = 2132084262;
public static final int welcome_legal_stuff_re_agreement_message_tnc                        = 2132084263;
public static final int welcome_legal_stuff_re_agreement_message_tnc_pn                     = 2132084264;
public static final int welcome_legal_stuff_re_agreement_title_pn                           = 2132084265;
public static final int welcome_legal_stuff_re_agreement_title_tnc                          = 2132084266;
public static final int welcome_legal_stuff_re_agreement_title_tnc_pn                       = 2132084267;
public static final int welcome_legal_stuff_tnc                                             = 2132084268;
public static final int welcome_legal_stuff_tnc_and_pp                                      = 2132084269;
public static final int welcome_legal_stuff_tnc_and_pp_kor                                  = 2132084270;
public static final int welcome_marketing_agree_detail_description_1                        = 2132084271;
public static final int welcome_marketing_agree_detail_description_2                        = 2132084272;
public static final int welcome_marketing_agree_pp_kr_text                                  = 2132084273;
public static final int welcome_marketing_agree_text                                        = 2132084274;
public static final int welcome_optional                                                    = 2132084275;
public static final int welcome_privacy_notice                                              = 2132084276;
public static final int welcome_terms_and_condition                                         = 2132084277;
public static final int welcome_title_description                                           = 2132084278;
public static final int welcome_tnc_download_fail_not_enough_description                    = 2132084279;
public static final int welcome_tnc_download_not_enough                                     = 2132084280;
public static final int welcome_turkey_checkbox_text_agree_to_all                            = 2132084281;
public static final int welcome_turkey_checkbox_text_data_sharing_agree                     = 2132084282;
public static final int welcome_turkey_checkbox_text_data_transfer_agree                    = 2132084283;
public static final int welcome_turkey_checkbox_text_marketing_agree_optional               = 2132084284;
public static final int welcome_turkey_checkbox_text_tnc_agree                              = 2132084285;
/**
 * yes at 2132084287 follows a skipped 2132084286. It is separate from button_yes (2132083008),
 * 1279 below it.
 */
public static final int yes                                                                 = 2132084287;
/**
 * This is the last and largest number in the class, 2132084288. The int ceiling, 2147483647, lies
 * 15399359 above it, so every literal here fits in an int. A literal above that ceiling would not
 * compile as an int.
 */
public static final int youtube_player_error                                                = 2132084288;

// Assigned at class initialization, so these are not compile-time constants.
static {
	// The block runs once, when the class is initialized, and assigns the seventeen blank finals
	// in declaration order and in ascending value, from 2132082925 to 2132084104. Java requires
	// each blank static final to be definitely assigned exactly once here, so removing one of
	// these lines, or assigning a field twice, stops compilation. Unlike the literal constants,
	// classes that read these fields get the value this block sets at run time, so a change here
	// reaches them without rebuilding them.
	app_not_available = 2132082925;
	benefit_empty_description = 2132082943;
	benefit_expiration_data = 2132082944;
	// 2132082985 sits between bottomsheet_drag_handle_content_description (2132082984) and the
	// skipped 2132082986, which keeps button_cancel below button_close.
	button_cancel = 2132082985;
	// 2132083124 puts delete one below delete_all (2132083125), with the skipped 2132083123
	// between it and dashboard_you.
	delete = 2132083124;
	// 2132083160 keeps the detail_ fields unbroken from 2132083133 to 2132083175, between
	// detail_server_error and detail_share_message.
	detail_share = 2132083160;
	// 2132083694 is one below new_content_available; the numbers 2132083690 to 2132083693 still
	// have no field.
	network_error = 2132083694;
	notificationlist_empty_message_text = 2132083716;
	// 2132083897 makes promotions the smallest promotions_ value, one below the literal
	// promotions_add_coupon at 2132083898.
	promotions = 2132083897;
	// With 2132083899 here and 2132083902 to 2132083904 a few lines down, the blank promotions_
	// fields interleave with the literal ones at 2132083898, 2132083900, 2132083901 and
	// 2132083905.
	promotions_coupons_title = 2132083899;
	promotions_expired = 2132083902;
	promotions_no_coupons = 2132083903;
	promotions_remove_expired = 2132083904;
	// promotions_title and promotions_used take 2132083906 and 2132083907, the two values just
	// below rated_age at 2132083908.
	promotions_title = 2132083906;
	promotions_used = 2132083907;
	// 2132084037 keeps the 25-field settings_ run from 2132084016 to 2132084040 unbroken.
	settings_notification = 2132084037;
	// Once this final statement runs, all seventeen blank finals hold their values and class
	// initialization is complete.
	something_went_wrong_try_again_later = 2132084104;
}
}
