/*
 * Groups string constants into four public static nested holders: one trigger name, command names,
 * feature-flag key names and general key names. No class here has methods or any fields other than
 * static final Strings. Its only job is to let other code refer to these names instead of writing
 * the literals. Each field is a compile-time constant, so javac copies its value into every class
 * that reads it. Changing a value here therefore takes effect elsewhere only after those classes
 * are recompiled too.
 */
package com.samsung.android.game.common.gos;

/**
 * Serves only as a namespace. It declares no constructor, so Java gives it an implicit public
 * no-argument one, but an instance offers nothing beyond the static members already reachable
 * through the class name.
 */
public class GosInterface {

    /**
     * Holds a single trigger name. Unlike the values in the other holders, this one is upper case
     * and spelled exactly like its field, so it must be matched case-sensitively as written.
     */
    public static class Trigger {
        public static final String TRIGGER_FLIP_TOP_TO_BOTTOM = "TRIGGER_FLIP_TOP_TO_BOTTOM";
    }

    /**
     * Most command values are lower-case snake_case strings that mirror their field names.
     * String.equals and a switch on a String are both case-sensitive, so a lookup must match the
     * value exactly.
     */
    public static class Command {
        /**
         * These are compile-time constants, so they can serve directly as case labels in a switch
         * on a String. A value received at run time should be compared with equals: only literals
         * and constants are guaranteed to be interned, so == may fail on an equal string built
         * elsewhere.
         */
        public static final String SET_MODE = "set_mode";
        public static final String SEND_REPORT = "send_report";
        public static final String REQUEST_PERMISSION = "request_permission";
        /**
         * Set and get commands come in pairs with distinct strings, such as set_package_data and
         * get_package_data, so a handler keyed on one never matches the other.
         */
        public static final String SET_PACKAGE_DATA = "set_package_data";
        public static final String GET_PACKAGE_DATA = "get_package_data";
        public static final String GET_GLOBAL_DATA = "get_global_data";
        public static final String SET_GLOBAL_DATA = "set_global_data";
        public static final String TRIGGER_FEATURE = "trigger_feature";
        public static final String GET_ENCODED_DATABASE = "get_encoded_database";
        public static final String FORCE_UPDATE_PACKAGES = "force_update_packages";
        /**
         * Registration and unregistration use separate strings, and register_game_intent_receiver
         * appears inside unregister_game_intent_receiver. Matching by contains or endsWith instead
         * of equals would therefore treat the unregister command as a register command too.
         */
        public static final String REGISTER_GAME_INTENT_RECEIVER = "register_game_intent_receiver";
        public static final String UNREGISTER_GAME_INTENT_RECEIVER = "unregister_game_intent_receiver";
        /**
         * The custom-mode commands add, remove, update and get differ only in their first word, so
         * the full string must be compared. The get form is plural, get_custom_modes.
         */
        public static final String ADD_CUSTOM_MODE = "add_custom_mode";
        public static final String REMOVE_CUSTOM_MODE = "remove_custom_mode";
        public static final String UPDATE_CUSTOM_MODE = "update_custom_mode";
        public static final String GET_CUSTOM_MODES = "get_custom_modes";
        public static final String MANAGE_MACRO_MODE = "manage_macro_mode";
        public static final String GET_SYSTEM_FPS = "get_system_fps";
        public static final String SET_PKG_RATIO = "set_pkg_ratio";
        public static final String GET_PKG_RATIO = "get_pkg_ratio";
        public static final String GET_USER_USAGE = "get_user_usage";
        public static final String SHOW_TEST_ACTIVITY = "show_test_activity";
        public static final String SET_NON_GAME_CATEGORY = "set_non_game_category";
        public static final String SWITCH_GLOBAL_FEATURE_FLAG = "switch_global_feature_flag";
        public static final String SET_BLACK_SCREEN = "set_black_screen";
        public static final String GET_SYSTEM_STAT_METER_DATA = "get_system_stats_meter_data";
        /**
         * This get command says settings, plural, while its set counterpart on the next line says
         * setting. A command name cannot be derived from its partner just by swapping get for set.
         */
        public static final String GET_GAME_SETTINGS_FOR_THIS_CUSTOM_MODE = "get_game_settings_for_this_custom_mode";
        public static final String SET_GAME_SETTING_FOR_THIS_CUSTOM_MODE = "set_game_setting_for_this_custom_mode";
        public static final String GET_TUNABLE_NON_GAME_LIST = "get_tunable_non_game_list";
        public static final String SHOW_GAMEHOME_SETTING = "show_gamehome_setting";
        public static final String GET_SEC_GAME_FAMILY_LIST = "get_sec_game_family_list";
        public static final String GET_ODTC_STATUS_FOR_PKG = "get_odtc_status_for_pkg";

    }

    /**
     * Eight key names for the parts of a feature flag's state, all lower case.
     */
    public static class FeatureFlagKeyNames {
        /**
         * enabled is a prefix of enabled_by_user and enabled_by_server, so prefix matching would
         * confuse the three. Only exact comparison keeps them apart.
         */
        public static final String ENABLED_BY_USER = "enabled_by_user";
        public static final String ENABLED_BY_SERVER = "enabled_by_server";
        public static final String ENABLED = "enabled";
        public static final String AVAILABLE = "available";
        public static final String FORCED = "forced";
        public static final String INHERITED = "inherited";
        public static final String USING_USER_VALUE = "using_user_value";
        public static final String USING_PKG_VALUE = "using_pkg_value";
    }

    /**
     * The largest holder. Entries that share a stem such as dss, dts, odtc or cpu_level differ
     * only in prefixes like default_, custom_, each_mode_, current_ or available_. Each variant is
     * a distinct string and must be written in full.
     */
    public static class KeyName{
        public static final String GAME_GENRE = "game_genre";
        public static final String DEFAULT_DSS_VALUE = "default_dss_value";
        /**
         * current_default_dss_value is a separate key that ends with the whole of
         * default_dss_value, so a suffix test would match both.
         */
        public static final String CURRENT_DEFAULT_DSS_VALUE = "current_default_dss_value";
        public static final String DEFAULT_DTS_VALUE = "default_dts_value";
        public static final String DEFAULT_DFS_VALUE = "default_dfs_value";
        public static final String EACH_MODE_DSS = "each_mode_dss";
        public static final String EACH_MODE_DTS = "each_mode_dts";
        public static final String EACH_MODE_DFS = "each_mode_dfs";
        /**
         * The _2 entries are separate strings from their unsuffixed counterparts above, so
         * each_mode_dss and each_mode_dss_2 are not equal.
         */
        public static final String EACH_MODE_DSS_2 = "each_mode_dss_2";
        public static final String DEFAULT_DSS_VALUE_2 = "default_dss_value_2";
        public static final String CURRENT_EACH_MODE_DSS = "current_each_mode_dss";
        public static final String CUSTOM_MDNIE_VALUE = "custom_mdnie_value";
        public static final String EACH_MODE_MDNIE = "each_mode_mdnie";
        public static final String MDNIE_BRIGHTNESS = "mdnie_brightness";
        @Deprecated
        public static final String CUSTOM_ADFS = "custom_adfs";
        /**
         * custom_dfs_value and custom_dss_value carry no deprecation, unlike their neighbours
         * custom_adfs and custom_dss_mode.
         */
        public static final String CUSTOM_DFS_VALUE = "custom_dfs_value";
        public static final String CUSTOM_DSS_VALUE = "custom_dss_value";
        @Deprecated
        public static final String CUSTOM_DSS_MODE = "custom_dss_mode";
        @Deprecated
        public static final String DEFAULT_DCS_VALUE = "default_dcs_value";
        @Deprecated
        public static final String CUSTOM_DCS_VALUE = "custom_dcs_value";
        @Deprecated
        public static final String EACH_MODE_DCS = "each_mode_dcs";
        public static final String CUSTOM_ODTC_VALUE = "custom_odtc_value";
        public static final String DEFAULT_ODTC_VALUE = "default_odtc_value";
        public static final String EACH_MODE_ODTC = "each_mode_odtc";
        public static final String ODTC_VERSION = "odtc_version";
        public static final String ODTC_STATUS = "odtc_status";
        public static final String ODTC_COMPRESSED_PERCENT = "odtc_compressed_percent";
        public static final String CUSTOM_CPU_LEVEL = "custom_cpu_level";
        /**
         * The CPU and GPU level keys use each_launcher_mode_ rather than the each_mode_ stem of
         * the display keys above. The two families cannot be built from one naming template.
         */
        public static final String EACH_LAUNCHER_MODE_CPU_LEVEL = "each_launcher_mode_cpu_level";
        public static final String DEFAULT_CPU_LEVEL = "default_cpu_level";
        public static final String AVAILABLE_CPU_LEVEL = "available_cpu_level";
        public static final String CURRENT_CPU_USAGE_RATIO = "current_cpu_usage_ratio";
        public static final String CURRENT_GPU_USAGE_RATIO = "current_gpu_usage_ratio";
        public static final String CUSTOM_GPU_LEVEL = "custom_gpu_level";
        public static final String EACH_LAUNCHER_MODE_GPU_LEVEL = "each_launcher_mode_gpu_level";
        public static final String DEFAULT_GPU_LEVEL = "default_gpu_level";
        public static final String AVAILABLE_GPU_LEVEL = "available_gpu_level";
        public static final String CUSTOM_BRIGHTNESS_VALUE = "custom_brightness_value";
        public static final String AVAILABLE_DTS = "available_dts";
        public static final String DTS_VERSION = "dts_version";
        public static final String CUSTOM_DTS_VALUE = "custom_dts_value";
        @Deprecated
        public static final String AVAILABLE_DCS = "available_dcs";
        public static final String AVAILABLE_DSS = "available_dss";
        public static final String AVAILABLE_FEATURE_FLAG = "available_feature_flag";
        /**
         * feature_flags is a separate key from available_feature_flag, enabled_feature_flag,
         * custom_feature_flag and default_feature_flag around it. custom_feature_scope_flag
         * differs from custom_feature_flag only by the inserted scope.
         */
        public static final String FEATURE_FLAGS = "feature_flags";
        public static final String ENABLED_FEATURE_FLAG = "enabled_feature_flag";
        public static final String CUSTOM_FEATURE_SCOPE_FLAG = "custom_feature_scope_flag";
        public static final String CUSTOM_FEATURE_FLAG = "custom_feature_flag";
        public static final String DEFAULT_FEATURE_FLAG = "default_feature_flag";
        public static final String CLEAR_BG_PROCESS_SUPPORTED = "clear_bg_process_supported";
        public static final String CLEAR_BG_PROCESS_ENABLED = "clear_bg_process_enabled";
        public static final String LAUNCHER_MODE = "launcher_mode";
        public static final String MIN_LAUNCHER_MODE = "min_launcher_mode";
        public static final String MAX_LAUNCHER_MODE = "max_launcher_mode";
        public static final String CUSTOM_LAUNCHER_MODE = "custom_launcher_mode";
        /**
         * package_name and package_names differ only by the trailing s, so a lookup under the
         * singular key will not find a value stored under the plural one.
         */
        public static final String PACKAGE_NAME = "package_name";
        public static final String PACKAGE_NAMES = "package_names";
        public static final String IS_TUNABLE = "is_tunable";
        /**
         * custom_mode is a prefix of custom_mode_id, custom_mode_name and custom_mode_desc, and
         * only exact comparison keeps the four apart.
         */
        public static final String CUSTOM_MODE = "custom_mode";
        public static final String CUSTOM_MODE_ID = "custom_mode_id";
        public static final String CUSTOM_MODE_NAME = "custom_mode_name";
        public static final String CUSTOM_MODE_DESC = "custom_mode_desc";
        public static final String USING_CUSTOM_LAUNCHER_MODE = "using_custom_launcher_mode";
        public static final String LAST_SET_CUSTOM_MODE_ID = "last_set_custom_mode_id";
        /**
         * last_update_time and last_fully_update_time are different keys, so one cannot stand in
         * for the other.
         */
        public static final String LAST_UPDATE_TIME = "last_update_time";
        public static final String LAST_FULLY_UPDATE_TIME = "last_fully_update_time";
        public static final String TUNER_EULA_VER = "tuner_eula_ver";
        public static final String IS_DEVICE_SUPPORTED_BY_SERVER = "is_device_supported_by_server";
        public static final String SERVER_ALLOWED_FEATURE_FLAG = "server_allowed_feature_flag";
        public static final String SERVER_CATEGORY = "server_category";
        public static final String CATEGORIZED_BY = "categorized_by";
        public static final String CATEGORY_CODE = "category_code";
        public static final String SIOP_LEVEL = "siop_level";
        public static final String MODE_ID = "mode_id";
        public static final String REQUEST_CODE = "request_code";
        public static final String PERMISSION_NAMES = "permission_names";
        public static final String REPORT_TAG = "report_tag";
        public static final String REPORT_MSG = "report_msg";
        public static final String DEVICE_NAME = "device_name";
        public static final String SYSTEM_STATS_METER = "system_stats_meter";
        public static final String GAME_SETTING = "game_setting";
        /**
         * ipm is a key in its own right and also the stem of the six ipm_ keys below. Under equals
         * the bare value matches none of them.
         */
        public static final String IPM = "ipm";
        public static final String CURRENT_FPS = "current_fps";
        public static final String CURRENT_MEM_USAGE = "current_mem_usage";
        public static final String CURRENT_MEM_USAGE_RATIO = "current_mem_usage_ratio";
        public static final String CURRENT_PROCESS_CPU_USAGE_RATIO = "current_process_cpu_usage_ratio";
        public static final String CURRENT_PROCESS_MEMORY_USAGE = "current_process_memory_usage";
        public static final String CURRENT_PROCESS_MEMORY_USAGE_RATIO = "current_process_memory_usage_ratio";
        public static final String IPM_MODE = "ipm_mode";
        public static final String IPM_RETRAIN = "ipm_retrain";
        public static final String IPM_FLAGS = "ipm_flags";
        public static final String IPM_TARGET_POWER = "ipm_target_power";
        public static final String IPM_TARGET_TEMP = "ipm_target_temp";
        public static final String IPM_TRAIN = "ipm_train";
        public static final String DEFAULT_TARGET_SHORT_SIDE = "default_target_short_side";
        public static final String EACH_MODE_TARGET_SHORT_SIDE = "each_mode_target_short_side";
        /**
         * Eight wide_screen_ keys follow. Several come as a value key plus a matching _time key,
         * such as wide_screen_recommended and wide_screen_recommended_time.
         */
        public static final String WIDE_SCREEN_RECOMMENDED_TIME = "wide_screen_recommended_time";
        public static final String WIDE_SCREEN_RECOMMENDED = "wide_screen_recommended";
        public static final String WIDE_SCREEN_ENABLED = "wide_screen_enabled";
        public static final String WIDE_SCREEN_USER_SET_TIME = "wide_screen_user_set_time";
        public static final String WIDE_SCREEN_SET_BY = "wide_screen_set_by";
        public static final String WIDE_SCREEN_REAL = "wide_screen_real";
        public static final String WIDE_SCREEN_DEFINED = "wide_screen_defined";
        public static final String WIDE_SCREEN_DEFINED_TIME = "wide_screen_defined_time";
        public static final String BEGIN_REPORTING_TIME = "begin_reporting_time";
        public static final String END_REPORTING_TIME = "end_reporting_time";
        public static final String GAME_PLAY_TIME_TOTAL = "game_play_time_total";
        public static final String GAME_PLAY_TIME_BATTERY_ONLY = "game_play_time_battery_only";
        public static final String GAME_BATTERY_CONSUMED = "game_battery_consumed";
        public static final String GAME_RECORDED_MIN_FPS = "game_recorded_min_fps";
        public static final String GAME_RECORDED_MAX_FPS = "game_recorded_max_fps";
        public static final String GAME_RECORDED_AVG_FPS = "game_recorded_avg_fps";
        public static final String GAME_RECORDED_AVG_TEMPERATURE = "game_recorded_avg_temperature";
        /**
         * microGameBench is the only KeyName value written in camel case rather than lower-case
         * snake_case, so it must be matched with its capitals.
         */
        public static final String MICROGAMEBENCH = "microGameBench";
        public static final String MAX_RESPONSE_TIME = "max_response_time";
        /**
         * The macro keys split into operations (sync, save, rename, delete, replay and two get
         * forms) and the state keys set_playing through set_cancel. get_macros is a prefix of
         * get_macros_all.
         */
        public static final String SYNC_MACRO = "sync_macro";
        public static final String SAVE_MACRO = "save_macro";
        public static final String RENAME_MACRO = "rename_macro";
        public static final String DELETE_MACRO = "delete_macro";
        public static final String REPLAY_MACRO = "replay_macro";
        public static final String GET_MACROS = "get_macros";
        public static final String GET_MACROS_ALL = "get_macros_all";
        public static final String CUSTOM_MACRO_MODE = "custom_macro_mode";
        /**
         * time_scale_replay and time_scale_play differ only by the re before play.
         */
        public static final String TIME_SCALE_REPLAY = "time_scale_replay";
        public static final String TIME_SCALE_PLAY = "time_scale_play";
        public static final String SET_PLAYING = "set_playing";
        public static final String SET_RECORDING = "set_recording";
        public static final String SET_STOPPED = "set_stopped";
        public static final String SET_CANCEL = "set_cancel";
        public static final String VOLUME_CONTROL = "volume_control";
        public static final String TRIGGER_NAME = "trigger_name";
        public static final String TRIGGER_PARAMETERS = "trigger_parameters";
        /**
         * successful is a prefix of successful_items, yet the two are distinct keys.
         */
        public static final String SUCCESSFUL = "successful";
        public static final String SUCCESSFUL_ITEMS = "successful_items";
        public static final String ENABLE_BLACK_SCREEN = "enable_black_screen";
        public static final String FPS_COUNTER = "fps_counter";
        public static final String STOP_APPS_VIA_MARS = "stop_apps_via_mars";
        public static final String COMMENT = "comment";
        public static final String RST_WIFI = "rst_wifi";
        public static final String NEED_TO_TURN_ON = "need_to_turn_on";
        public static final String NEED_TO_TURN_OFF = "need_to_turn_off";
        public static final String PUSH_BLACK_SURFACE = "push_black_surface";
        /**
         * The flip-over and stay-awake keys all start with custom_. custom_flip_over_black_screen
         * is a different string from enable_black_screen and push_black_surface above.
         */
        public static final String CUSTOM_FLIP_OVER_BLACK_SCREEN = "custom_flip_over_black_screen";
        public static final String CUSTOM_FLIP_OVER_AUDIO_MUTE = "custom_flip_over_audio_mute";
        public static final String CUSTOM_STAY_AWAKE = "custom_stay_awake";
        /**
         * A new key means one more constant with a value no other entry uses. Two constants with
         * the same value could not be told apart by any string comparison.
         */
        public static final String UUID = "uuid";

    }

}
