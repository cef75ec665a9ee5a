/*
 * Central table of constants: preference keys, intent actions and categories, package and activity
 * names, notification IDs, storage thresholds and folders, list index bases, and small integer
 * codes grouped by prefix. No logic runs here; the only computed values are the two DCIM folder
 * paths and the three-hour interval, each evaluated once when the class initializes. Static final
 * primitives and Strings are inlined into calling classes at compile time, so editing one means
 * rebuilding every user. The few non-final static fields are read live and can be reassigned at
 * runtime.
 */
package com.sec.game.gamecast.common.constant;

import android.os.Environment;

/**
 * Every member is static, so callers reach them through the class name, e.g. Define.KEY_FIRST_RUN,
 * and never need an instance.
 */
public class Define {

    /**
     * PACKAGE_NAME_GALLERY3D, ACTION_SHORTCUT_VIEW and GALLERY_CLASS_NAME belong together: the
     * class string starts with this package name, so the pair can name one explicit activity
     * component.
     */
    public static final String PACKAGE_NAME_GALLERY3D                                   = "com.sec.android.gallery3d";
    /**
     * For the preference keys that follow, the string value is what gets persisted, not the
     * constant name. Renaming a constant is harmless, but changing its value makes data saved
     * under the old key unreachable.
     */
    public static final String KEY_FIRST_RUN                                            = "firstrun";//키값 설정.
    public static final String KEY_SELECT_NOTIFICATIONCLOSE                             = "key_select_notificationclose";//optimize cpu 의 notification close 설정 값
    public static final String KEY_APP_NOTIFICATIONS                                    = "key_app_notifications";
    /**
     * The value carries a _new suffix that the constant name lacks, so always go through the
     * constant rather than a retyped literal, so that reads and writes hit the same key.
     */
    public static final String KEY_SETTING_RESOLUTION                                   = "pref_setting_resolution_new";
    public static final String KEY_SETTING_BITRATE                                      = "pref_setting_bitrate";
    public static final String KEY_SETTING_AUTO_BITRATE                                 = "pref_setting_auto_bitrate";
    public static final String KEY_SETTING_AUDIO_SOURCE                                 = "pref_setting_audio_source";
    public static final String KEY_ADD_GAME_WELCOME                                     = "key_add_game_welcome";
    public static final String KEY_IN_APP_START_GAME                                    = "game_list_in_app_start_game";
    public static final String KEY_GAME_INSTALLED_FIRST                                 = "key_games_installedfirst_time";
    public static final String KEY_DOWNLOADABLE_SCENARIO_STEP                           = "key_downloadble_scenario_step";
    public static final String KEY_GAME_FOLDED_FIRST_TIME                               = "key_games_folded_first_time";
    public static final String KEY_FIRST_TIME_RECORDING                                 = "key_first_time_recording";
    public static final String KEY_RECORDED_PERMISSION_FIRST_TIME                       = "key_recorded_permission_first_time";
    public static final String KEY_OOB_DISABLING                                        = "pref_setting_gamelauncher_key_oob_disabling";
    public static final String KEY_FIRST_NO_ALERT                                       = "key_first_no_alert";
    public static final String KEY_COLOR_COMPATIABLITY                                  = "color_compatiablity";
    public static final String KEY_CONFIG_INI_FORCE_COUNTRY                             = "force_country";
    public static final String KEY_FIRST_MUTE_ON_LAUNCH                                 = "key_first_mute_on_launch";
    public static final String KEY_FIRST_GAME_TOOL                                      = "key_first_game_tool";
    public static final String KEY_FIRST_GAME_PERFORMANCE                               = "key_first_game_performance";
    public static final String KEY_FIRST_GAME_MUTE_ON                                   = "key_first_game_mute_on";
    public static final String KEY_GAMEMANAGER_VERSION                                  = "key_gamemanager_version";
    public static final String KEY_NEW_MENU_COUNT                                       = "key_new_menu_count";
    public static final String KEY_DISCLAIMER_IS_CONFIRM                                = "pref_disclaimer_is_confirm";//면책조건 팝업 최초 시 추가
    public static final String KEY_DOWNLOADAPP_REBOOT_COMPLETED                         = "key_downloadapp_reboot_completed";
    public static final String KEY_LAST_GOSMODE_VALUE                                   = "key_lastgosmode_value";
    public static final String KEY_START_GAME_HOME_AFTER_ENABLED                        = "key_start_sgames_after_enabled";
    public static final String SKEY_GAME_EXECUTION_TIME                                 = "pref_game_execution_time";
    public static final String SKEY_NO_INTERRUPTION_ON                                  = "pref_setting_no_interruption";
    public static final String SKEY_MUTE_ON_LAUNCH_ON                                   = "pref_setting_mute_on_launch";
    public static final String SKEY_GAME_MUTE_ON                                        = "pref_setting_game_mute_on";
    public static final String KEY_SETTING_PROFILE_SOURCE                               = "pref_setting_profile_source";
    public static final String KEY_SETTING_PROFILE_IMAGE                                = "pref_setting_profile_image";
    public static final String KEY_SETTING_PROFILE_IMAGE_ENABLE                         = "pref_setting_profile_image_enable";
    public static final String KEY_SETTING_PROFILE_SIZE                                 = "pref_setting_profile_size";
    public static final String KEY_SETTING_QUICK_RECORDER                               = "pref_setting_quick_recorder";
    public static final String KEY_SETTING_GAME_BOOSTER                                 = "pref_setting_game_booster";
    public static final String SKEY_DISPLAY_PLAY_TOOLS_ON                               = "pref_setting_display_play_tools";
    public static final String SKEY_SHOW_PLAY_TOOLS_ON                                  = "pref_setting_show_play_tools";
    public static final String SKEY_DISPLAY_PLAY_TOOLS_INTRO                            = "pref_setting_display_play_tools_intro";
    /**
     * Here and in the next few keys the value equals the constant's own name, unlike the
     * pref_-style values above; both styles are plain strings and can be used in the same way.
     */
    public static final String SKEY_RECORDING_GUIDE_SHOWN                               = "SKEY_RECORDING_GUIDE_SHOWN";
    public static final String SKEY_NONE_RECORDING_GUIDE_SHOWN                          = "SKEY_NONE_RECORDING_GUIDE_SHOWN";
    /**
     * This single source line declares two constants, SKEY_GUIDE_SHOWN and
     * SKEY_TOOLKIT_HANDLE_SIDE, so an edit or deletion of the line affects both.
     */
    public static final String SKEY_GUIDE_SHOWN                                         = "SKEY_GUIDE_SHOWN";   public static final String SKEY_TOOLKIT_HANDLE_SIDE                                  = "SKEY_TOOLKIT_HANDLE_SIDE";
    public static final String SKEY_TOOLKIT_HANDLE_POSITION                             = "SKEY_TOOLKIT_HANDLE_POSITION";
    public static final String SKEY_GAME_FULL_SCREEN_ON                                 = "pref_setting_game_full_screen_on";
    /**
     * Two consecutive notification IDs, both different from NOTIFICATION_ID_PACKAGED_INSTALLED.
     * Android replaces an app's posted notification when the app posts again with the same ID, so
     * these three must stay distinct for their notifications to coexist.
     */
    public static final int GAMETOOLS_REC_NOTIFICATION_ID                               = 12421;
    public static final int GAMETOOLS_SHOW_NOTIFICATION_ID                              = 12422;

    /**
     * Width and height joined by a lowercase x; any parser splitting on "x" gets 1280 and 720.
     */
    public static final String RESOLUTION_DEFAULT                                       = "1280x720";
    /**
     * The steps rise 0, 1, 2 in the order their names describe: check, installed but restart
     * needed, install complete. A numeric comparison can therefore tell how far the scenario has
     * advanced.
     */
    public static final int DOWNLOADABLE_SCENARIO_STEP_CHECK_GAMETOOLS                  = 0;
    public static final int DOWNLOADABLE_SCENARIO_STEP_GAMETOOLS_INSTALLED_NEEDRESTART  = 1;
    public static final int DOWNLOADABLE_SCENARIO_STEP_GAMETOOLS_INSTALL_COMPLETE       = 2;
    public static final int NOTIFICATION_ID_PACKAGED_INSTALLED                         = 1001; //공통 noti id.
    public static final String REMOVED_STUB_LIST                                        = "removed_stub_game";

    public static final String KEY_FIRST_START_APPLICATION_TIME                         = "key_first_start_application_time";
    public static final String KEY_RECENT_BACK_KEY_LOCK                                 = "KEY_RECENT_BACK_KEY_LOCK";

    /**
     * Two thresholds named in MB but with different types: float 200.0F and long 210. The
     * pre-record value is 10 higher. A free-space figure must be converted to the same unit before
     * it is compared against either one.
     */
    public static final float VIDEO_STRORAGE_FREE_SPACE_MB                              = 200.0F;
    public static final long VIDEO_PRE_RECORD_STRORAGE_FREE_SPACE_MB                    = 210;
    /**
     * Not final, so this is assignable at runtime and not inlined. Environment.DIRECTORY_DCIM is
     * "DCIM", giving the relative path "DCIM/Game media", which contains a space and still needs a
     * storage root in front. The next field builds the identical string, so videos and screenshots
     * share one folder unless one of them is reassigned.
     */
    public static String GAMEHOME_VIDEO_STRORAGE_FOLDER                                 = Environment.DIRECTORY_DCIM.concat("/").concat("Game media");
    public static String GAMETOOLS_SCREENSHOT_STRORAGE_FOLDER                           = Environment.DIRECTORY_DCIM.concat("/").concat("Game media");
    /**
     * Both names begin with a dot, which hides them from default directory listings on Unix-like
     * file systems such as Android's.
     */
    public static String GAMETOOLS_RECORDING_METADATA_FILENAME                          = ".metadata";
    public static String GAMETOOLS_RECORDING_ICON_FILENAME                              = ".icon";

    public static final String ACTION_SHORTCUT_VIEW                                     = "com.android.gallery.action.SHORTCUT_VIEW";
    public static final String GALLERY_CLASS_NAME                                       = "com.sec.android.gallery3d.app.GalleryOpaqueActivity";
    /**
     * All four are int values, kept apart by numeric range. The built-in base sits 5000 above the
     * installed-game base, the promotion base is 1000000000 higher still, and the add-apps index
     * is 99999999 above the promotion base. The largest, 2099999999, stays below Integer.MAX_VALUE
     * 2147483647 by 47483648, so adding a small offset to any base cannot overflow.
     */
    public static final int GAMEITEM_BASE_INDEX_BUILTIN                                 = 1000005000;
    public static final int GAMEITEM_BASE_INDEX_INSTALLED_GAME                          = 1000000000;
    public static final int GAMEITEM_BASE_INDEX_PROMOTION                               = 2000000000;
    public static final int GAMEITEM_INDEX_ADD_APPS                                     = 2099999999;

    public static final String SKEY_GAME_PID = "pref_game_process_id";

    /**
     * GAME_HOME_LAUNCHER_ACTIVITY is a fully qualified class name that begins with this package
     * name, so together the two identify one component.
     */
    public static final String GAME_HOME_PACKAGE_NAME                                   = "com.samsung.android.game.gamehome";
    public static final String GAME_TOOLS_PACKAGE_NAME                                  = "com.samsung.android.game.gametools";

    public static final boolean GAME_LAUNCHER_HOME_VI                                   = true;

    public static final String GAME_HOME_LAUNCHER_ACTIVITY                              = "com.samsung.android.game.gamehome.activity.StartActivity";
    /**
     * GAMEHOME_SETTING and SETTING_APPLICATION hold the identical action string. Either one
     * resolves to the same intent, and changing one without the other would split them.
     */
    public static final String GAMEHOME_SETTING                                         = "com.samsung.android.game.gamehome.action.SETTING";

    public static final String GAMEHOME_APPLIST_PROVIDER_URI                            = "content://com.samsung.android.game.gamehome.data/applist";
    public static final String SKEY_GAMELAUNCHER_LAST_REMOVE_STUB_TIME                  = "pref_gamelauncher_last_remove_stub_time";
    public static final String KEY_BRIGHTNESS                                           = "bright_value";
    public static final String SETTING_APPLICATION                                      = "com.samsung.android.game.gamehome.action.SETTING";
    public static final String TOOLS_SETTING_ACTIVITY                                   = "com.samsung.android.game.gamehome.action.TOOLSSETTING";
    public static final int VOLUME_WARNING_VALUE                                        = 5;
    public static final long THUMBNAIL_TIME                                             = 10000000;

    /**
     * These 0 to 2 codes overlap numerically with the VERSION_ and SM_MODE_ codes below. A value
     * only has meaning within its own group, so groups must not be mixed in one comparison or
     * switch.
     */
    public static final int NOTIFICATION_LOW_BATTERY                                    = 0;
    public static final int NOTIFICATION_PERFORMANCE                                    = 1;
    public static final int NOTIFICATION_GAME_MANAGER                                   = 2;

    //version update choice type
    public static final int VERSION_NO_UPDATE                                           = 0;
    /**
     * The values rise from 0 to 3 in step with the names, so a test such as value >=
     * VERSION_MINOR_UPDATE matches both the minor and the mandatory cases.
     */
    public static final int VERSION_OPTIONAL_UPDATE                                     = 1;
    public static final int VERSION_MINOR_UPDATE                                        = 2;
    public static final int VERSION_MANDATORY_UPDATE                                    = 3;

    // SM Extreme 모드 설정값
    public static final int SM_MODE_NORMAL                                  = 0;
    /**
     * Contiguous from 0 to 4, so a mode can index a five-element array directly.
     */
    public static final int SM_MODE_GAME                                    = 1;
    public static final int SM_MODE_ENTERTAINMENT                           = 2;
    public static final int SM_MODE_HIGH                                    = 3;
    public static final int SM_MODE_ULTIMATE                                = 4;

    /**
     * 0 and 1 are contiguous from zero, matching a zero-based page position; MYDIARY_PAGE_INDEX is
     * a key string, not a page value.
     */
    public static final int MYGAMEHISTORY = 0;
    public static final int MYGAMEVIDEO = 1;
    public static final String MYDIARY_PAGE_INDEX = "mydiary_page_index";

    public static final String GAME_MUSE_SERVICE_CODE                       = "glauncher";
    public static final String NETWORK_SKIP_MESSAGE                         = "pref_skip_message";
    /**
     * Allowed and disallowed are two separate key strings rather than one boolean key, and
     * NETWORK_PREFS_NAME is a third string distinct from both.
     */
    public static final String NETWORK_ALLOWED_TRUE                         = "pref_allow_network_true";
    public static final String NETWORK_ALLOWED_FALSE                        = "pref_allow_network_false";
    public static final String NETWORK_PREFS_NAME                           = "pref_allow_network";

    public static final String KEY_SETUP_WIZARD_COMPLETE_TIME               = "key_setup_wizard_complete_time";
    public static final String KEY_BRIGHTNESS_AUTO                          = "bright_auto";
    public static final String SKEY_LAST_NEWBADGE_HIDE_STUB_PACKAGE         = "pref_last_hide_newbadge_stub_package";

    public static final String ANNOUNCEMEMT_TITLE_LIST                      = "announcement_title_list";
    public static final String ANNOUNCEMEMT_LIST                            = "announcement_list";
    public static final String ANNOUNCEMENT_DETAIL_TITLE                    = "announcement_detail_title";
    public static final String ANNOUNCEMENT_DETAIL_DESC                     = "announcement_detail_description";
    public static final String ANNOUNCEMENT_DETAIL_DATE                     = "announcement_detail_date";

    /**
     * READ (1) sits between the two unread codes, 0 and 2, so "unread" cannot be tested with a
     * range check; compare against both values.
     */
    public static final int ANNOUNCEMENTS_TYPE_UNREAD_NEW                   = 0;
    public static final int ANNOUNCEMENTS_TYPE_READ = 1;
    public static final int ANNOUNCEMENTS_TYPE_UNREAD_OLD                   = 2;

    public static final int GAME_LAUNCHER_DATABASE_VERSION = 1;
    public static final boolean GAME_LAUNCHER_DATABASE_FORCE_REFRESH              = false;

    /**
     * Not final. 3600000 ms is 60 * 60 * 1000. The three-hour value is computed once when the
     * class initializes, as 10800000, so reassigning the one-hour field later leaves it unchanged.
     */
    public static long AFTER_1HOUR_OOBE_TIME = 3600000; // 1 hour
    public static long AFTER_3HOUR_OOBE_TIME = AFTER_1HOUR_OOBE_TIME*3; // 3 hour


    public static final String BACKGROUND_IMAGE_CACHE                 = "backgroundimagecache";

    public static final String GAME_MODE_PACKAGE_NAME                       = "com.dorlerio.gameservice";
    public static final int GAME_LAUNCHER_TERMS_AND_CONDITION_VERSION = 4;

    /**
     * These three values start with a slash and carry no host, so each is a path that must be
     * appended to a base address before use.
     */
    public static final String MY_QUESTION_URL                              = "/ticket/searchTicketList.do";
    public static final String CONTACT_US__URL                              = "/ticket/createQuestionTicket.do";
    public static final String FAQ_URL                                      = "/faq/searchFaq.do";
    public static final String KEY_GAMELAUNCHER_LAST_SUCCESSFUL_REQUEST_OF_CHECK_UPDATE = "pref_setting_gamelauncher_last_successful_request_of_check_update";

    public static final String SKEY_GAMELAUNCHER_3APPLIST_HASH_VALUE = "pref_setting_gamelauncher_3applist_hash";
    public static final String BUILT_IN_KEY = "BUILT_IN_KEY";
    public static final String KEY_GAME_TUNNER_MODE = "key_game_tunner_mode";
    public static final String KEY_GAME_TUNNER_MODE_TEMP = "key_game_tunner_mode_temp";

    /**
     * The same string as Intent.ACTION_VIEW, and CATEGORY_DEFAULT below matches
     * Intent.CATEGORY_DEFAULT; an intent filter needs both to receive implicit deep-link intents.
     */
    public static final String INTENT_ACTION_DEEPLINK = "android.intent.action.VIEW";
    /**
     * The scheme and host together identify incoming deep-link URIs; both must match the app's
     * declared intent filter for a link to resolve.
     */
    public static final String DEEPLINK_HOST = "com.sec.game.gamecast.global";
    public static final String DEEPLINK_SCHEME = "gamecast";


    public static final String CATEGORY_DEFAULT = "android.intent.category.DEFAULT";

    public static final String DEEPLINK_GAMELAUNCHER_TERMSANDCONDITION                 = "com.samsung.android.game.gamehome.action.TermsAndCondition";

    public static final String DEEPLINK_GAMELAUNCHER_RECORDEDVIDEOS                 = "com.samsung.android.game.gamehome.action.RecordedVideos";
    public static final String SKEY_SSECURE_LOCK_APP_LIST                  = "skey_ssecure_lock_app_list";

    public static final String KEY_RECORDABLE = "recordable";
    public static final String SKEY_GAMELAUNCHER_NEED_FRESH_START = "pref_setting_gamelauncher_need_fresh_start";
    public static final String SKEY_GAMELAUNCHER_CONNECT_SERVER_INDEX = "skey_gamelauncher_conncet_server_index";
    public static final String SKEY_GAMELAUCNHER_DB_VERSION = "game_launcher_db_version";
    public static final String SKEY_GAMELAUCNHER_TNC_READ = "game_launcher_tnc_read";
    public static final String SKEY_GAMEICON_SIGNATURE = "skey_gameicon_signature";

    public static final String SKEY_GAMELAUNCHER_VERSION_IN_SERVER                  = "launcher_version_server";
    public static final String SKEY_GAMETOOLS_VERSION_IN_SERVER                  = "tools_version_server";
    public static final String SKEY_GAMETOOLS_VERSION_IN_LOCAL                  = "tools_version_local";

    public static final String SKEY_GAMELAUNCHER_LIVEICON_BITMAP = "pref_setting_gamelauncher_liveicon";


    public static final String SKEY_DISCOVERY_GAME_NAVIGATION_HISTORY = "SKEY_DISCOVERY_GAME_NAVIGATION_HISTORY";

    public static final String SKEY_ALLOW_VERSION  = "allow_version";
    public static final String SKEY_AVAILABLE_VERSION  = "available_version";

    public static final String SKEY_RECORD_INFORMATION  = "record_information";
    public static final String SKEY_RECORD_CHECK_VIDEO = "record_check_video";

    public static final String BR_INTENTFILTER_UPDATECANCELED = "update_canceled";
    public static final String URI_GAME_HOME_HIDDEN_GAMES = "game_home_hidden_games";
    public static final String URI_GAME_HOME_ENABLE = "game_home_enable";

    public static final String SKEY_GAME_MARKETTING_AGREED_TIME = "key_game_marketting_agreed_time";
    public static final String SKEY_GAME_MARKETTING_AGREE_POPUP_SHOWED = "key_game_marketting_agree_popup_showed";
    public static final String SKEY_GAME_ICON_HIDDEN_FUNCTION_ENABLE_POPUP_SHOWED = "key_gameiconhidden_popup_showed";

    public static final String SCAFE_HERO = "2016A";
    public static final String SCAFE_GRACE = "2016B";

    public static final String SCPM_UPDATE_ACTION = "sec.app.policy.UPDATE.gametools";

  }
