package com.samsung.android.game.gamehome.settings.gamelauncher;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The constant preference keys used by game launcher.
 */
@SuppressWarnings("unused")
@Retention(RetentionPolicy.SOURCE)
public @interface GameLauncherPrefKey {
    /**
     * Last Saved GameLauncher Version
     */
    String PREF_KEY_CURRENT_APP_VERSION_CODE = "pref_currentAppVersionCode";
    /**
     * checked gamelauncher version on the server
     */
    String PREF_KEY_GAMELAUNCHER_VERSION_IN_SERVER = "gamelauncher_version_IN_server";

    /**
     * checked gamelauncher version name on the server
     */
    String PREF_KEY_GAMELAUNCHER_VERSION_NAME_IN_SERVER = "gamelauncher_version_name_in_server";
    /**
     * Checked update version on Update Page
     */
    String PREF_KEY_CHECKED_UPDATE_VERSION = "checked_update_version";
    /**
     * Status for Update page. (Is card available to display)
     */
    String PREF_KEY_AVAILABLE_DISPLAYING_UPDATE_CARD = "available_displaying_update_card";
    /**
     * (Last) Timestamp of when the update popup was shown to the user.
     */
    String PREF_KEY_LAST_UPDATE_POPUP_TIME = "pref_key_last_update_popup_time";
    /**
     * the key user created category's order type
     */
    String PREF_KEY_CATEGORY_SORTING_TYPE = "pref_key_category_sorting_type";
    /**
     * the key for play time list sorting type
     */
    String PREF_KEY_PLAY_TIME_LIST_SORTING_TYPE = "pref_key_play_time_list_sorting_type";
    /**
     * the key for the progress of performance mode
     */
    String PREF_KEY_LAST_PERFORMANCE_MODE = "performance_mode_progress";

    /**
     * Interface fields are implicitly public static final, so each string is a compile-time
     * constant copied into every class that reads it. After changing a value, rebuild every user.
     * Values already saved stay under the old string and are not found through the new one.
     */
    String PREF_KEY_HIDE_PLAY_TIME_ENABLED = "pref_setting_hide_play_time_enabled";
    /**
     * These two stored keys are short and have no prefix, unlike most in this file. Keep them
     * exactly as written so values saved earlier are still read.
     */
    String PREF_KEY_PLAYLOGDATA_LAST_CHECK_TIME = "lastchecktime";
    String PREF_KEY_PLAYLOGDATA_LAST_CHECK_DATE = "lastcheckday";

    String PREF_KEY_NEED_TO_INIT_TOUCHWIZ_APP_BADGE_COUNT = "pref_key_need_to_init_touchwiz_app_badge_count";
    /**
     * The stored string does not follow the constant name. Renaming the constant is harmless;
     * changing the string is not.
     */
    String PREF_KEY_LOG_FILTER_ENABLED = "pref_key_test_enable_db_log";
    String PREF_KEY_LOG_FILTER_LEVEL = "pref_key_log_filter_level";

    /**
     * Last saved locale data.
     */
    String PREF_KEY_LAST_LOCALE_DATA = "pref_key_last_locale_data";

    /**
     * Last saved resolution info.
     */
    String PREF_KEY_LAST_RESOLUTION_INFO = "pref_key_last_resolution_info";

    /**
     * Last launched game launcher version
     */
    String PREF_KEY_LAST_LAUNCH_GAME_LAUNCHER_VERSION = "pref_key_last_launch_game_launcher_version";

    String PREF_KEY_ALREADY_REQUEST_ADD_SHORTCUT = "pref_key_already_request_add_shortcut";
    String PREF_KEY_FIRST_GAMELAUNCHER_ENABLED = "pref_setting_first_gamelauncher_enabled";
    String PREF_KEY_FIRST_LAUNCH_TIME = "pref_setting_first_launch_time";
    /**
     * The stored string is an upper-case name unrelated to this constant's name. String keys
     * compare case-sensitively, so it must stay in this exact form.
     */
    String PREF_KEY_GAMELAUNCHER_FIRST_INITIALIZE = "PREF_KEY_HOMEITEM_DB_INITIALIZED";
    String PREF_KEY_GAMELAUNCHER_MAIN_RESUME_COUNT = "pref_key_gamelauncher_main_resume_count";
    String PREF_KEY_GAME_FULL_SCREEN_ON = "pref_setting_game_full_screen_on";
    String PREF_KEY_SHOW_INSTANT_IN_RECENT = "pref_key_show_instant_in_recent";

    /**
     * News Card Activity State
     *  - need to show badge : feature status that used to decide to show badge or not.
     */
    String PREF_KEY_FRVR_NEED_TO_SHOW_BADGE = "pref_key_frvr_need_to_show_badge";
    /** News Card Activity State
     *  - last update time of featured content.
     */
    String PREF_KEY_FRVR_FEATURED_LAST_UPDATE_TIME = "pref_key_frvr_featured_last_update_time";
    /** News Card Activity State
     *  - need to check smarttip : feature status that used to decide to show smart tip or not.
     */
    String PREF_KEY_FRVR_NEED_TO_SMART_TIP = "pref_key_frvr_need_to_smart_tip";
    String PREF_KEY_FRVR_IS_FIRST_SHOWING = "pref_key_frvr_is_first_showing";
    String PREF_KEY_FRVR_ENABLE_NEW_GAME_NOTI = "pref_key_frvr_enable_new_game_noti";
    String PREF_KEY_FRVR_ADD_SHORTCUT_NEED_TO_SMART_TIP = "pref_key_frvr_add_shortcut_need_to_smart_tip";
    String PREF_KEY_CLOUD_BACKUP_USING_NETWORK_TYPE = "pref_key_cloud_backup_using_network_type";

    String PREF_KEY_GAME_NOTIFICATION_BADGE_ENABLED = "pref_key_game_notification_badge_enabled";
    String PREF_KEY_APP_NOTIFICATIONS = "key_app_notifications";

    String PREF_KEY_GS_MARKETING = "pref_key_gs_marketing";

    String PREF_KEY_NEVER_RUN_FRVR_NOTI_DATA = "pref_key_never_run_frvr_noti_data";
    /**
     * This key is used for Inline cue guide.
     */
    String PREF_KEY_INLINE_CUE_GUIDE_DATA = "pref_key_inline_cue_guide_data";

    /**
     * Custom id of game launcher for GOS.
     */
    String PREF_KEY_GOS_GAMELAUNCHER_CUSTOM_ID = "pref_key_gos_gamelauncher_custom_id";

    /**
     * GameLabs supported attributes.
     */
    String PREF_KEY_GAME_LABS_DATA = "pref_key_game_labs_string_data";

    /**
     * whether game notification is limited to show only in game launcher.
     */
    String PREF_KEY_GAME_NOTIFICATION_ONLY_SHOW_IN_GAMELAUNCHER = "pref_key_game_notification_only_show_on_gamelauncher";

    /**
     *  Used for tracking instant play records sorting type.
     */
    String PREF_KEY_INSTANT_PLAYS_RECORDS_SORTING_TYPE = "pref_key_instant_plays_records_sorting_type";

    /**
     * Whether videos auto-play using mobile data.
     */
    String PREF_KEY_AUTO_PLAY_VIDEOS_USING_MOBILE_DATA = "pref_key_auto_play_videos_using_mobile_data";

    String PREF_KEY_PI_PROCESS_CHECK = "pref_key_pi_process_check";
    String PREF_KEY_CLOUD_BACKUP_LAST_STATE = "pref_key_cloud_backup_last_state";
    /**
     * This is used for request phone verification.
     */
    String PREF_KEY_PHONE_VERIFICATION_DONE = "pref_phone_verification_done";
    /**
     * Index of the content displayed in the main recent area.
     */
    String PREF_KEY_MAIN_RECENT_DISPLAY_CONTENT_INDEX = "pref_key_main_recent_display_content_index";
    /**
     *  Used for display rotation featured banner
     */
    String PREF_KEY_MAIN_RECENT_PRONOTI_ROTATION_INDEX = "pref_key_main_pronoti_index";
    String PREF_KEY_TOP_BANNER_REQUEST_COUNT = "pref_key_top_banner_request_count";
    String PREF_KEY_DYNAMIC_CARD_COOL_TIME_INFO = "pref_key_dynamic_card_cool_time_info";
    String PREF_KEY_FIRST_GAME_PERFORMANCE = "key_first_game_performance";
    String PREF_KEY_FIRST_GAME_MUTE_ON = "key_first_game_mute_on";
    String PREF_KEY_FIRST_GAME_TOOL = "key_first_game_tool";

    /**
     * most recently resume time
     */
    String PREF_KEY_GAME_LAUNCHER_LAST_RESUME_TIME = "pref_key_gamelauncher_resume_time";

    /**
     * Whether a game item has been added after init.
     */
    String PREF_KEY_HAS_ADDED_GAME_ITEM_AFTER_INIT = "has_added_game_item_after_init";
    /**
     * Update Acceptance Page State: feature done time and status done time.
     */
    String PREF_KEY_UPDATE_FEATURE_DONE_TIME = "pref_key_update_feature_done_time";
    /**
     * Second half of the Update Acceptance Page state described above, paired with
     * PREF_KEY_UPDATE_FEATURE_DONE_TIME.
     */
    String PREF_KEY_UPDATE_ACCEPTANCE_STATUS_DONE_TIME = "pref_key_update_acceptance_status_done_time";

    /**
     * notification tab index.
     */
    String PREF_KEY_NOTIFICATION_PAGE_TAB_INDEX = "pref_key_notification_page_tab_index";

    /**
     * Last sent total usage time of packages.
     */
    String PREF_KEY_LAST_SEND_PACKAGES_TOTAL_USAGE_TIME = "pref_key_last_send_packages_total_usage_time";

    /**
     * the period type for detail page;
     */
    String PREF_KEY_DETAIL_CHART_PERIOD_TYPE = "detailWeekTerm";
    /**
     * Stored in camelCase, like PREF_KEY_DETAIL_CHART_PERIOD_TYPE. Keep the case, since keys
     * compare exactly.
     */
    String PREF_KEY_PLAY_LOG_PERIOD_TYPE = "myGamesPeriod";
    /**
     * This string differs from the one behind PREF_KEY_PLAY_TIME_LIST_SORTING_TYPE, so the two
     * constants refer to separate stored values.
     */
    String PREF_KEY_PLAY_TIME_SORTING_TYPE = "playTimeSorting";

    /**
     * Timestamp of the last main page resume.
     */
    String PREF_KEY_LAST_GAMELAUNCHER_MAIN_RESUME_TIMESTAMP = "pref_key_last_gamelauncher_main_resume_timestamp";

    /**
     * The string is the stored key and is matched letter for letter. It is not derived from the
     * constant name.
     */
    String PREF_KEY_DOWNLOADABLE_SCENARIO_STEP = "key_downloadble_scenario_step";

    /**
     * Selected Library Palette index to apply to library page header bar.
     */
    String PREF_KEY_SELECTED_LIBRARY_PALETTE_INDEX = "pref_key_selected_library_palette_index_after_gamelauncher_5";

    /**
     * Current selected background color of library page.
     */
    String PREF_KEY_LIBRARY_BACKGROUND_COLOR = "pref_key_library_background_color";

    /**
     * Whether library icons use the normal size.
     */
    String PREF_KEY_LIBRARY_ICON_SIZE_NORMAL = "pref_key_library_icon_size_normal";

    /**
     * Landing point of newly added game on library page are top or not.
     */
    String PREF_KEY_LIBRARY_ADDED_GAME_LANDING_POINT_IS_TOP = "pref_key_library_added_game_landing_point_is_top";

    /**
     * Whether library items auto-expand.
     */
    String PREF_KEY_LIBRARY_AUTO_EXPAND = "pref_key_library_auto_expand";

    /**
     * Input manage related key.
     */
    String PREF_KEY_MOBILE_KEYBOARD_LAST_ENABLE_STATUS = "PREF_KEY_MOBILE_KEYBOARD_LAST_ENABLE_STATUS";

    /**
     * Current locale data.
     */
    String PREF_KEY_LOCALE_DATA = "pref_key_locale_data";

    String PREF_KEY_GAMELAUNCHER_LAST_SUCCESSFUL_REQUEST_OF_CHECK_UPDATE = "pref_setting_gamelauncher_last_successful_request_of_check_update";

    /**
     * Pre-registration agreement state.
     */
    String PREF_KEY_PRE_REGISTRATION_AGREED = "pref_pre_registration_agreed";

    /**
     * Key used to show add shortcut popup.
     */
    String PREF_KEY_SHOW_ADD_SHORTCUT_POPUP = "pref_key_show_add_shortcut_popup";

    /**
     * Backup Setting auto backup enabled.
     */
    String PREF_KEY_CLOUD_BACKUP_AUTO_BACKUP_ENABLED = "pref_key_backup_data_auto_backup";

    /**
     * Same string as GameLauncherSecureKey.SECURE_KEY_URI_GAME_HOME_HIDDEN_GAMES. Editing one does
     * not change the other, so the two only name the same key while both strings stay equal.
     */
    String PREF_KEY_URI_GAME_HOME_HIDDEN_GAMES = "game_home_hidden_games";

    String PREF_SERVER_NON_GAME_LIST = "pref_key_server_non_game_list";
    String PREF_RECENT_APP_TIME_DISPLAY_TYPE = "pref_key_recent_app_time_display_type";

    String PREF_KEY_GAME_MARKETING_AGREE_POPUP_SHOWED = "key_game_marketting_agree_popup_showed";

    String PREF_KEY_GAME_ICON_HIDDEN_FUNCTION_ENABLE_POPUP_SHOWED = "key_gameiconhidden_popup_showed";
    String PREF_KEY_GAME_ICON_HIDDEN_FUNCTION_ENABLE_INLINE_QUEUE_SHOWED = "key_gameiconhidden_inline_queue_showed";
    /**
     * the key for the powersaving Value
     */
    String PREF_KEY_LAST_POWERSAVING_VALUE = "key_last_powersaving_value";
    /**
     * the key for the PerformanceMode Value
     */
    String PREF_KEY_LAST_PERFORMANCEMODE_VALUE = "key_last_performancemode_value";
    String PREF_KEY_DISCORD_FIRST_SHOWED_TIMESTAMP = "pref_key_discord_promotion_first_showed";
    /**
     * The mixed case in the stored string is part of the key, because lookups compare exactly.
     */
    String PREF_KEY_DISCORD_PROMOTION_REMOVED = "pref_key_discord_Promotion_Removed";
    String PREF_KEY_HUN_MESSAGE_SUPPORTED = "pref_key_hun_message_supported";
    String PREF_KEY_SEARCH_SUPPORTED = "pref_key_search_supported";
    String PREF_KEY_WATCH_SUPPORTED = "pref_key_watch_supported";
    String PREF_KEY_VIDEO_CONTENT_SUPPORTED = "key_video_content_supported";
    String PREF_KEY_YOUTUBE_AUTO_PLAY_SUPPORTED = "pref_key_youtube_auto_play_supported";
    String PREF_KEY_NEED_TO_SHOW_DISCORD_SMART_TIP = "pref_key_need_to_show_discord_smart_tip";
    String PREF_KEY_NEED_TO_SHOW_NOTIFICATION_PAGE_SMART_TIP = "pref_key_need_to_show_notification_page_smart_tip";
    String PREF_KEY_TNC_LATEST_VERSION = "pref_key_tnc_latest_version";
    String PREF_KEY_PP_LATEST_VERSION = "pref_key_pp_latest_version";
    String PREF_KEY_THIRD_PARTY_SHARE_LATEST_VERSION = "pref_key_third_party_share_latest_version";
    String PREF_KEY_THIRD_PARTY_SHARE_AGREED_VERSION = "pref_key_third_party_share_agreed_version";
    String PREF_KEY_NEED_FIRST_GAMELAUNCHER_HUN = "pref_key_need_first_gamelauncher_hun";
    String PREF_KEY_NEVER_RUN_GAMELAUNCHER_HUN_STEP = "pref_key_never_run_gamelauncher_hun_step";
    String PREF_KEY_NEVER_RUN_GAMELAUNCHER_HUN_TIME_STAMP = "pref_key_never_run_gamelauncher_hun_time_stamp";
    String PREF_KEY_SA_FIRST_TIME_LOG_IN_USER = "pref_key_sa_first_time_log_in_user";

    String PREF_KEY_LAST_GAMELAUNCHER_WELCOME_PAGE_OPEN_TIMESTAMP = "perf_key_last_gamelauncher_welcompage_open_timestamp";
    String PREF_KEY_OVERLAY_HELP_GUIDE_MUST_SHOW = "pref_key_overlay_help_guide_must_show";
    String PREF_KEY_PARTNER_APP_LIST = "pref_key_partner_app_list";
    String PREF_KEY_NEW_GAMES_LOCATION_SMART_TIP_SHOWN = "pref_key_new_games_location_smart_tip_shown";

    String PREF_KEY_WELCOME_MARKETING_READ_VERSION = "pref_key_welcome_marketing_read_version";

    String PREF_KEY_REQUEST_TNC_DOWNLOAD_PERMISSION_FIRST_TIME = "key_download_permission_first_time";
    String PREF_KEY_CALC_PLAYLOG_TYPE = "pref_key_calc_playlog_type";

    String PREF_KEY_SA_NEED_TO_CHECK_CONDITION_TO_SHOW_SMART_TIP = "pref_key_sa_need_to_check_condition_to_show_smart_tip";
}
