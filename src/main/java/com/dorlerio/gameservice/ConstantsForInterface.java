/*
 * Groups fixed strings into three static nested classes: Command values, KeyName entries and
 * STSDebugFeature entries. Nothing here holds state or runs logic, so there is no call order to
 * respect. Every member is a public static final String, and Java inlines such compile-time
 * constants into each class that reads them. A class compiled against an older value keeps that
 * old string until it is rebuilt, so a changed value takes effect only after all users are
 * recompiled.
 */
package com.dorlerio.gameservice;

public class ConstantsForInterface {

    /**
     * Command names. Read and write requests come in pairs, such as GET_PACKAGE_DATA with
     * SET_PACKAGE_DATA and GET_GLOBAL_DATA with SET_GLOBAL_DATA.
     */
    public static class Command {
        /**
         * The constant name and its string disagree here ("GET" versus "read_task_stats"). A text
         * search for the wire value must use the string, not the name.
         */
        public static final String GET_TASK_STATS = "read_task_stats";
        /**
         * The name says UID then PID, but the string orders them "pid_uid". Only the string
         * literal matters when matching against the value.
         */
        public static final String GET_PACKAGE_UID_PID = "get_pid_uid";
        public static final String GET_STS_DEBUG_DATA = "get_sts_debug_data";

        public static final String GET_PACKAGE_DATA = "get_package_data";
        public static final String SET_PACKAGE_DATA = "set_package_data";

        public static final String GET_GLOBAL_DATA = "get_global_data";
        public static final String SET_GLOBAL_DATA = "set_global_data";

        public static final String GET_NETWORK_STATS = "get_network_stats";
        public static final String GET_SYSFS_DATA = "get_sysfs_data";

        public static final String FORCE_UPDATE_PACKAGES = "force_update_packages";
    }

    /**
     * Key names. Several entries differ by only a letter or a prefix, such as GAME_SIOP_LEVEL
     * versus GAME_SIOP_LEVELS, or DSS_VALUE, CUSTOM_DSS_VALUE and CURRENT_EACH_MODE_DSS. Pick
     * carefully when adding or reading a key.
     */
    public static class KeyName {
        /**
         * SUCCESSFUL and SUCCESSFUL_ITEMS further down are separate strings. One cannot stand in
         * for the other.
         */
        public static final String SUCCESSFUL = "successful";
        public static final String REQUEST_CODE = "request_code";

        public static final String UUID = "uuid";
        public static final String MULTI_RESOLUTION_FEATURE_KEYWORD = "multi_res_feature_keyword";
        public static final String ODTC_FLAG = "odtc_flag";
        public static final String ODTC_VERSION = "odtc_version";
        public static final String ODTC_GLOBAL_MEMORY = "odtc_global_memory";
        public static final String LAUNCHER_MODE = "launcher_mode";
        public static final String MIN_LAUNCHER_MODE = "min_launcher_mode";
        public static final String MAX_LAUNCHER_MODE = "max_launcher_mode";
        public static final String GAME_SIOP_LEVEL = "game_siop_level";
        public static final String DTS_VERSION = "dts_version";

        public static final String PACKAGE_PID = "package_pid";
        public static final String PACKAGE_UID = "package_uid";
        public static final String ODTC_DATA = "odtc_data";
        public static final String PACKAGE_CONFIG_VALUE = "package_config_value";

        /**
         * The EACH_MODE_ entries share a prefix and differ only in their suffix, including the
         * numbered EACH_MODE_DSS_2.
         */
        public static final String EACH_MODE_DTS = "each_mode_dts";
        public static final String EACH_MODE_DSS = "each_mode_dss";
        public static final String EACH_MODE_DSS_2 = "each_mode_dss_2";
        public static final String EACH_MODE_ODTC = "each_mode_odtc";
        public static final String EACH_MODE_MDNIE = "each_mode_mdnie";
        public static final String EACH_MODE_DCS = "each_mode_dcs";
        public static final String EACH_MODE_DFS = "each_mode_dfs";

        public static final String AVAILABLE_CPU_LEVEL = "available_cpu_level";
        public static final String AVAILABLE_GPU_LEVEL = "available_gpu_level";
        public static final String IS_TUNABLE_NOTI_SUPPORTED = "is_tunable_noti_supported";

        public static final String NETWORK_STATS_UP = "network_stats_up";
        public static final String NETWORK_STATS_DOWN = "network_stats_down";

        /**
         * The IS_..._SUPPORTED entries follow one naming pattern. A new one should follow the same
         * pattern so it stays distinct from the value keys below.
         */
        public static final String IS_DTS_SUPPORTED = "is_dts_supported";
        public static final String IS_DSS_SUPPORTED = "is_dss_supported";
        public static final String IS_DCS_SUPPORTED = "is_dcs_supported";
        public static final String IS_ODTC_SUPPORTED = "is_odtc_supported";
        public static final String IS_DBQ_SUPPORTED = "is_dbq_supported";
        public static final String IS_PACKAGE_CONFIG_SUPPORTED = "is_package_config_supported";
        public static final String IS_MACRO_MODE_SUPPORTED = "is_macro_mode_supported";
        public static final String GAME_SIOP_LEVELS = "game_siop_levels";
        public static final String AVAILABLE_DTS = "available_dts";
        public static final String AVAILABLE_DSS = "available_dss";
        public static final String DTS_VALUE = "dts_value";
        public static final String CUSTOM_DSS_VALUE = "custom_dss_value";
        public static final String CATEGORY_CODE = "category_code";
        public static final String DBQ_VALUE = "dbq_value";
        public static final String DBQ_SV_VALUE = "dbq_sv_value";
        public static final String DBQ_MA_VALUE = "dbq_ma_value";
        /**
         * Each string in this class is distinct. That keeps any two keys that share one map or
         * Bundle from overwriting each other.
         */
        public static final String SUCCESSFUL_ITEMS = "successful_items";
        public static final String COMMENT = "comment";
        public static final String REPORT_TAG = "report_tag";
        public static final String REPORT_MSG = "report_msg";
        public static final String CURRENT_EACH_MODE_DSS = "current_each_mode_dss";

        public static final String DSS_VALUE = "dss_value";
        public static final String DCS_VALUE = "dcs_value";
        public static final String MAX_RESPONSE_TIME = "max_response_time";

        public static final String AVAILABLE_DCS = "available_dcs";

        public static final String PACKAGE_NAME = "package_name";
        public static final String PACKAGE_NAMES = "package_names";
    }

    /**
     * Kept apart from Command. GET_DTS_ALLOWED_LIST and GET_ODTC_ALLOWED_LIST are not Command
     * values, even though they share the "get_" prefix.
     */
    public static class STSDebugFeature {
        public static final String FEATURE_OPTION = "feature_option";
        public static final String GET_DTS_ALLOWED_LIST = "get_dts_allowed_list";
        public static final String GET_ODTC_ALLOWED_LIST = "get_odtc_allowed_list";
    }
}
