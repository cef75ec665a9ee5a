/*
 * Stores and reads the game launcher's settings through two key-value stores inherited from
 * SettingProvider (the ...Pref calls and the ...Secure calls), plus a few reads of
 * Settings.System. Most methods are one-line getters or setters on a named key. A second set of
 * members near the end answers the GameLauncherSettingProvider names by delegating to the first
 * set or to GameLauncherPrefKey keys, so both names reach the same stored value. Observable
 * settings share keyObservers: each observe method seeds its key's current value and type, then
 * maps the changedKey stream into a LiveData that re-reads only when its own key changes.
 * Timestamps this class makes come from getCurrentTimeMillis.
 */
package com.samsung.android.game.gamehome.settings.gamelauncher

import android.content.ComponentName
import android.content.Context
import android.os.SemSystemProperties
import android.provider.Settings
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.google.gson.Gson
import com.samsung.android.game.gamehome.data.type.MainTabPageType
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.settings.SettingProvider
import com.samsung.android.game.gamehome.settings.gamelauncher.entity.CustomBackgroundState
import com.samsung.android.game.gamehome.settings.gamelauncher.entity.InlineCueData
import com.samsung.android.game.gamehome.settings.gamelauncher.entity.InlineCueGuideType
import com.samsung.android.game.gamehome.settings.gamelauncher.entity.NeverRunFrvrNotiData
import com.samsung.android.game.gamehome.settings.gamelauncher.entity.PartnerApp
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.dynamicCardCoolTimeInfo
import com.samsung.android.game.gamehome.gos.type.FeatureFlag
import com.samsung.android.game.libse.SemMembers
import com.samsung.android.game.libwrapper.PlatformUtils
import com.google.gson.reflect.TypeToken
import android.os.Build
import kotlin.reflect.KClass
import com.samsung.android.game.gamehome.settings.gamelauncher.entity.PartnerAppItem
import com.samsung.android.game.gamehome.settings.gamelauncher.entity.ThemeType
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import com.samsung.android.game.gamehome.utility.DeviceUtils
import com.samsung.android.game.gamehome.utility.NetworkUtils
import com.samsung.android.game.gamehome.utility.NetworkUtil
import com.samsung.android.game.gamehome.utility.TestSettings
import com.samsung.android.game.gamehome.utility.TimeUtils
import java.util.Locale
import kotlin.math.max

/**
 * Extends SettingProvider for its stores and keyObservers, and implements both settings interfaces
 * in one object. A setter called through one interface is therefore seen by the other interface's
 * getter whenever both use the same key, as with setTncUserAgreedVersion and getTncReadVersion.
 */
class GameLauncherSettingProviderImpl(private val context: Context) : SettingProvider(context),
    GameLauncherSettings, GameLauncherSettingProvider {

    /**
     * Key names for the stores. Each string names one stored slot. Changing a string points reads
     * at a different slot, so values already saved under the old string are no longer read.
     */
    companion object {
        private const val GAME_LAUNCHER_PACKAGE_NAME = "com.samsung.android.game.gamehome"
        /**
         * Floor that setTncReadVersion raises a read version to when asked, and the bound
         * isTncUpdateNeeded compares against: a read version below 200625 counts as needing an
         * update.
         */
        private const val TNC_VERSION = 200625
        /**
         * Floor for setPpReadVersion's target mode. Unlike TNC_VERSION, isPpNeeded does not use
         * it; that method compares against the stored latest version instead.
         */
        private const val PP_VERSION = 200625
        /**
         * Holds an int in the ...Secure store. setHiddenGames writes 1 for hidden and 2 for shown,
         * and isHiddenGames treats only 1 as hidden.
         */
        private const val KEY_HIDE_GAMES = "game_home_hidden_games"
        /**
         * Boolean in the ...Secure store. setApplicationEnabled and setGameLauncherEnabled write
         * it, and isGameLauncherEnabled reads it with true as the default.
         */
        private const val KEY_IS_GAME_LAUNCHER_ENABLED = "game_home_enable"
        /**
         * Holds the first launch time. 0 is the marker isFirstLaunch tests for, and
         * setFirstLaunchTime writes only while the slot still reads 0.
         */
        private const val KEY_FIRST_LAUNCH_TIME = "pref_setting_first_launch_time"
        private const val KEY_APP_NOTIFICATIONS = "key_app_notifications"
        private const val KEY_NOTIFICATION_TAB_INDEX = "pref_key_notification_page_tab_index"
        private const val KEY_PP_LATEST_VERSION = "pref_key_pp_latest_version"
        /**
         * Read version of the privacy terms, kept in the ...Secure store, while the latest version
         * (KEY_PP_LATEST_VERSION) lives in the ...Pref store.
         */
        private const val KEY_PP_READ_VERSION = "game_launcher_pp_read"
        private const val KEY_LAST_MAIN_RESUME_TIMESTAMP =
            "pref_key_last_gamelauncher_main_resume_timestamp"
        private const val KEY_IS_FIRST_GAMELAUNCHER_ENABLED =
            "pref_setting_first_gamelauncher_enabled"
        private const val KEY_PERF_LAST_WELCOMEPAGE_OPEN_TIMESTAMP =
            "perf_key_last_gamelauncher_welcompage_open_timestamp"
        private const val KEY_WELCOME_MAKETING_READ_VERSION =
            "pref_key_welcome_marketing_read_version"
        private const val KEY_GAMELAUNCHER_LAST_SUCCESS_REQUEST_OF_CHECK_UPDATE =
            "pref_setting_gamelauncher_last_successful_request_of_check_update"
        private const val KEY_GAMELAUNCHER_VERSION_IN_SERVER = "gamelauncher_version_IN_server"
        private const val KEY_SERVER_VERSION_NAME = "gamelauncher_version_name_in_server"
        /**
         * Boolean in the ...Secure store. disableOobSetting only ever sets it true, and nothing in
         * this class sets it back.
         */
        private const val KEY_OOB_DISABLING = "pref_setting_gamelauncher_key_oob_disabling"
        private const val KEY_LAST_GAMELAUNCHER_VERSION_CODE =
            "pref_key_last_launch_game_launcher_version"
        private const val KEY_SEND_USAGE_TIME = "pref_key_last_send_packages_total_usage_time"
        private const val KEY_CURRENT_APP_VERSION_CODE = "pref_currentAppVersionCode"
        private const val KEY_SA_MARKETING_AGREED = "sa_marketing_receive_agree"
        private const val KEY_MARKETING_AGREED = "marketing_info_agree"
        private const val KEY_SWITCH_EASY_MODE = "easy_mode_switch"
        /**
         * Timestamp in the ...Secure store. A positive value means agreed and 0 means not, as
         * setGameMarketingAgreed writes it.
         */
        private const val KEY_GAME_MARKETING_AGREED_TIME = "key_game_marketting_agreed_time"
        private const val KEY_MARKETTING_AGREE_POPUP_SHOWED_CONDITION =
            "key_game_marketting_agree_popup_showed_condition"
        private const val KEY_SIZE_ICON_NORMAL = "pref_key_library_icon_size_normal"
        private const val KEY_LIBRARY_AUTO_EXPAND = "pref_key_library_auto_expand"
        private const val KEY_LIBRARY_BACKGROUND_COLOR = "pref_key_library_background_color"
        private const val KEY_SERVER_NON_GAME_LIST = "pref_key_server_non_game_list"
        private const val KEY_PARTNER_APP_LIST = "pref_key_partner_app_list"
        private const val KEY_PI_PROCESS_CHECKED = "pref_key_pi_process_check"
        private const val KEY_NEED_TO_RESTRICT = "pref_key_need_to_restrict"
        private const val KEY_NEVER_RUN_HUN_TIME_STAMP = "pref_key_never_run_gamelauncher_hun_time_stamp"
        private const val KEY_NEVER_RUN_HUN_STEP = "pref_key_never_run_gamelauncher_hun_step"
        private const val KEY_SHOW_NOTIFICATION_SMART_TIP = "pref_key_need_to_show_notification_page_smart_tip"
        private const val KEY_DISCORD_PROMOTION_REMOVED = "pref_key_discord_Promotion_Removed"
        private const val KEY_MAIN_RESUME_COUNT = "pref_key_gamelauncher_main_resume_count"
        /**
         * Game mute flag in the ...Secure store. isGameMuteOn and observeGameMuteOn both read it.
         */
        private const val KEY_GAME_MUTE_ON = "pref_setting_game_mute_on"
        private const val KEY_GAME_NOTIFICATION_BADGE_ENABLED = "pref_key_game_notification_badge_enabled"
        private const val KEY_INSTANT_PLAY_NEED_BADGE = "pref_key_instant_play_need_badge"
        private const val KEY_DETAIL_WEEK_TERM = "detailWeekTerm"
        /**
         * Int in the ...Secure store. Immersive mode is on for any value above 0, and
         * setImmersiveMode writes only 1 or 0.
         */
        private const val KEY_HIDDEN_GAME_MODE = "game_immersive_mode"
        private const val KEY_METABOX_LATEST_TNC_VERSION = "pref_key_tnc_latest_version"
        private const val KEY_CALC_PLAYLOG_TYPE = "pref_key_calc_playlog_type"
        private const val KEY_CLOUD_BACKUP_LAST_STATE = "pref_key_cloud_backup_last_state"
        private const val KEY_CATEGORY_SORTING_TYPE = "pref_key_category_sorting_type"
        private const val KEY_CREATURE_SORTING_TYPE = "pref_key_creature_sorting_type"
        private const val KEY_INSTANT_PLAY_LAST_CONTENT_TIMESTAMP =
            "pref_key_instant_play_last_content_timestamp"
        private const val KEY_INSTANT_PLAY_SEGMENT_ID = "pref_key_instant_play_segment_id"
        private const val KEY_INSTANT_PLAY_URL = "pref_key_instant_play_url"
        private const val KEY_INSTANT_PLAY_TEST_URL = "pref_key_instant_play_test_url"
        private const val KEY_INSTANT_PLAY_TEST_ID = "pref_key_instant_play_test_id"
        private const val KEY_SEARCH_SUPPORTED = "pref_key_search_supported"
        private const val KEY_TOP_BANNER_REQUEST_COUNT = "pref_key_top_banner_request_count"
        private const val KEY_GAME_EVENT_HISTORY_NEW_BADGE =
            "pref_key_game_event_history_new_badge"
        /**
         * Read version of the terms, in the ...Secure store. isTncUpdateNeeded compares it with
         * TNC_VERSION, and isTncNeeded compares it with the stored latest version.
         */
        private const val KEY_GAME_LAUNCHER_TNC_READ = "game_launcher_tnc_read"
        private const val KEY_UPDATE_TNC_FEATURE_DONE_TIME = "pref_key_update_feature_done_time"
        /**
         * This key and the next are two separate done-time slots, chosen by the afterPeriod flag
         * of needsUpdateAcceptance and setUpdateAcceptanceDone.
         */
        private const val KEY_UPDATE_TNC_ACCEPTANCE_STATUS_DONE_TIME =
            "pref_key_update_acceptance_status_done_time"
        private const val KEY_UPDATE_TNC_ACCEPTANCE_STATUS_DONE_TIME_WITH_GUID =
            "pref_key_update_acceptance_status_done_time_with_guid"
        private const val KEY_CHECKED_UPDATE_VERSION = "checked_update_version"
        private const val KEY_AVAILABLE_DISPLAYING_UPDATE_CARD =
            "available_displaying_update_card"
        private const val KEY_HAS_ADDED_GAME_ITEM_AFTER_INIT = "has_added_game_item_after_init"
        private const val KEY_LAST_GAMELAUNCHER_APP_VERSION = "pref_key_last_gamelauncher_app_version"
        private const val KEY_AUTO_PLAY_VIDEOS_USING_MOBILE_DATA =
            "pref_key_auto_play_videos_using_mobile_data"
        private const val KEY_YOUTUBE_AUTO_PLAY_SUPPORTED = "pref_key_youtube_auto_play_supported"
        /**
         * Slot for getLastCheckTime and setLastCheckTime, which the play-log members also reach
         * through delegation.
         */
        private const val KEY_CUR_USED_STEP_UPDATE_DATE = "lastchecktime"
        private const val KEY_INLINE_CUE_GUIDE_DATA = "pref_key_inline_cue_guide_data"
        private const val KEY_PRIORITY_DONT_SHOW_AGAIN = "priority_dont_show_again_enabled"
        private const val KEY_GAME_LABS_STRING_DATA = "pref_key_game_labs_string_data"
        private const val KEY_GAMIFICATION_LATEST_UPDATE_TIME = "pref_key_latest_gamification_update_time"
        private const val KEY_EVENT_HISTORY_LATEST_UPDATE_TIME =
            "pref_key_latest_game_event_history_update_time"
        private const val KEY_PLAY_TIME_SORTING_TYPE = "playTimeSorting"
        private const val KEY_LAST_LOCALE = "pref_key_last_locale_data"
        private const val KEY_IS_MY_GAMES_MODE_RECENT = "pref_key_is_my_games_mode_recent"
        private const val KEY_LIBRARY_ADDED_GAME_LANDING_POINT_IS_TOP =
            "pref_key_library_added_game_landing_point_is_top"
        private const val KEY_GAME_NOTIFICATION_ONLY_SHOW_ON_GAMELAUNCHER =
            "pref_key_game_notification_only_show_on_gamelauncher"
        private const val KEY_INSTANT_PLAY_SHOW_IN_RECENT = "pref_key_show_instant_in_recent"
        private const val KEY_CUSTOM_THEME_TYPE = "pref_key_theme_type"
        private const val KEY_LAST_TAB_PAGE_TYPE = "pref_key_last_tab_page_type"
        private const val KEY_LOCALE_DATA = "pref_key_locale_data"
        /**
         * Int in the ...Secure store: disableFolderingHun writes 1 and clearFolderingIntentStatus
         * writes 0.
         */
        private const val KEY_FOLDERING_INTENT_RECEIVED_STATUS = "key_gamelauncher_foldering_intent_receive_status"
        private const val KEY_HUN_MESSAGE_SUPPORTED = "pref_key_hun_message_supported"
        private const val KEY_IS_DOWNLOAD_PERMISSION_FIRST_TIME = "key_download_permission_first_time"
        private const val KEY_GAMELAUNCHER_RESUME_TIME ="pref_key_gamelauncher_resume_time"
        /**
         * This key and the three others read only through removePref
         * (KEY_IS_FIRST_TIME_TO_PREFILL_BOOKMARK, KEY_HOMEITEM_DB_INITIALIZED,
         * KEY_FIRST_GAME_MUTE_ON) are never written by this class.
         */
        private const val KEY_IS_TOUCHWIZ_BADGE_INIT_NEED = "pref_key_need_to_init_touchwiz_app_badge_count"
        private const val KEY_IS_FIRST_TIME_TO_PREFILL_BOOKMARK = "pref_key_first_time_prefill_bookmark"
        private const val KEY_HOMEITEM_DB_INITIALIZED = "PREF_KEY_HOMEITEM_DB_INITIALIZED"
        private const val KEY_FIRST_GAME_MUTE_ON = "key_first_game_mute_on"
        private const val KEY_DB_LOG_ENABLED = "pref_key_test_enable_db_log"
        private const val KEY_LAST_UPDATE_POPUP_TIME = "pref_key_last_update_popup_time"
        /**
         * getPerformanceModeProgress reads this key with 2 as its default.
         */
        private const val KEY_THE_PERFORMANCE_MODE_PROGRESS = "performance_mode_progress"
        private const val KEY_NO_INTERRUPTION_ON = "pref_setting_no_interruption"
        private const val KEY_GAME_TOOLS_ON = "pref_setting_display_play_tools"
        private const val KEY_HIDE_PLAY_TIME_ENABLED = "pref_setting_hide_play_time_enabled"
        /**
         * Stores an int, 1 or 0, not a Boolean. getGameIconHiddenPopupShowedCondition compares the
         * stored value against 1.
         */
        private const val KEY_GAME_ICON_HIDDEN_POPUP_SHOWED = "key_gameiconhidden_popup_showed"
    }

    /**
     * Single clock for every timestamp this class generates itself, so each such stored time is
     * epoch milliseconds from System.currentTimeMillis.
     */
    private fun getCurrentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    override fun getLastSuccessfulUpdateCheckTime(): Long {
        return getLongPref(KEY_GAMELAUNCHER_LAST_SUCCESS_REQUEST_OF_CHECK_UPDATE)
    }

    /**
     * Takes no argument and stamps the current time, so calling it records the moment of the
     * successful check.
     */
    override fun setLastSuccessfulUpdateCheckTime() {
        setPref(KEY_GAMELAUNCHER_LAST_SUCCESS_REQUEST_OF_CHECK_UPDATE, getCurrentTimeMillis())
    }

    override fun getServerGameLauncherVersion(): Int {
        return getIntPref(KEY_GAMELAUNCHER_VERSION_IN_SERVER, 0)
    }

    /**
     * Parses the server's version string into the int that getServerGameLauncherVersion returns.
     * An empty string stores 0 without parsing. A non-numeric or out-of-range string such as "abc"
     * or "99999999999" throws NumberFormatException, is logged, and also stores 0. "1234" stores
     * 1234.
     */
    override fun setServerVersionCode(versionCode: String) {
        var version = 0
        try {
            if (!TextUtils.isEmpty(versionCode)) {
                version = versionCode.toInt()
            }
        } catch (e: NumberFormatException) {
            Logger.error("NumberFormatException : $versionCode")
        }

        // Runs after the try in every case, so a failed parse overwrites the previous server
        // version with 0 instead of leaving it in place.
        setPref(KEY_GAMELAUNCHER_VERSION_IN_SERVER, version)
    }

    override fun getServerVersionName(): String {
        return getStringPref(KEY_SERVER_VERSION_NAME)
    }

    override fun setServerVersionName(versionName: String) {
        setPref(KEY_SERVER_VERSION_NAME, versionName)
    }

    /**
     * True only when the stored server version is strictly greater than the installed version
     * code. For example, server 300 against installed 250 gives true, and equal versions give
     * false. With no server version stored, the read gives 0.
     */
    override fun hasNewerGameLauncherVersion(): Boolean {
        val currentVersionCode = AppInfoUtil.getVersionCode(context, GAME_LAUNCHER_PACKAGE_NAME)
        return getServerGameLauncherVersion() > currentVersionCode
    }

    /**
     * Reads Settings.System with -1 as the default, so a missing setting and any value other than
     * 1 both count as not agreed.
     */
    override fun isMarketingInfoAgreed(): Boolean {
        return Settings.System.getInt(
            context.contentResolver,
            KEY_MARKETING_AGREED,
            -1
        ) == 1
    }

    override fun isSaMarketingAgreed(): Boolean {
        return Settings.System.getInt(
            context.contentResolver,
            KEY_SA_MARKETING_AGREED, -1
        ) == 1
    }

    /**
     * True only when both system marketing flags read 1.
     */
    override fun isWifiAndMarketingAgreed(): Boolean {
        return isMarketingInfoAgreed() && isSaMarketingAgreed()
    }

    /**
     * Agreement is recorded as a time, so any positive stored time means agreed and 0 means not.
     */
    override fun isMarketingAgreed(): Boolean {
        return getLongSecure(KEY_GAME_MARKETING_AGREED_TIME) > 0L
    }

    /**
     * Stale when TimeUtils.isWithinRange rejects the stored agreement time. The width of the
     * window is decided inside TimeUtils.
     */
    override fun isMarketingAgreementStale(): Boolean =
        !TimeUtils.isWithinRange(getLongSecure(KEY_GAME_MARKETING_AGREED_TIME))

    /**
     * Agreeing stores the current time and declining stores 0, so isMarketingAgreed follows the
     * last call. Returns putSecure's result and logs either success or failure.
     */
    override fun setGameMarketingAgreed(agreed: Boolean): Boolean {
        val curTime = getCurrentTimeMillis()
        val result: Boolean = if (agreed) {
            putSecure(KEY_GAME_MARKETING_AGREED_TIME, curTime)
        } else {
            putSecure(KEY_GAME_MARKETING_AGREED_TIME, 0L)
        }

        if (result) {
            Logger.info("setGameMarketingAgreed() success : $agreed / curTime : $curTime")
        } else {
            Logger.error("setGameMarketingAgreed() failed : $agreed")
        }
        return result
    }

    /**
     * Compares the read terms version with the fixed TNC_VERSION, not with the latest version that
     * isTncNeeded uses. A read of 0 gives true. After setTncReadVersion(true, anything), the read
     * is at least 200625, so this gives false.
     */
    override fun isTncUpdateNeeded(): Boolean {
        val curVersion = getTncReadVersion()
        Logger.info("TNC curVer : $curVersion newVer : $TNC_VERSION")
        return curVersion < TNC_VERSION
    }

    /**
     * Returns whatever removePref reports for the key. Nothing in this class writes that key.
     */
    override fun needsTouchwizBadgeInit():Boolean{
       return removePref(KEY_IS_TOUCHWIZ_BADGE_INIT_NEED)
    }

    override fun isPiProcessCheckDone(): Boolean {
        return getBooleanPref(KEY_PI_PROCESS_CHECKED, false)
    }

    override fun setPiProcessCheck(checked: Boolean) {
        setPref(KEY_PI_PROCESS_CHECKED, checked)
    }

    override fun setNeedToRestrict(needToRestrict: Boolean) {
        setPref(KEY_NEED_TO_RESTRICT, needToRestrict)
    }

    /**
     * observeGameMuteOn also calls this to seed its value.
     */
    override fun isGameMuteOn(): Boolean {
        return getBooleanSecure(KEY_GAME_MUTE_ON, false)
    }

    override fun setGameMuteOn(isOn: Boolean) {
        Logger.info("setGameMuteOn : $isOn")
        putSecure(KEY_GAME_MUTE_ON, isOn)
    }

    override fun isOobDisabling(): Boolean {
        return getBooleanSecure(KEY_OOB_DISABLING, false)
    }

    /**
     * One-way: it writes true only.
     */
    override fun disableOobSetting() {
        putSecure(KEY_OOB_DISABLING, true)
    }

    /**
     * Reads a ...Secure flag under the literal key "shopdemo", with false as the default.
     * checkDeviceAsRDU delegates here.
     */
    override fun isShopDemo(): Boolean {
        return getBooleanSecure("shopdemo", false)
    }

    /**
     * True when the device's sales code equals one of three fixed codes. Any other code, including
     * null, gives false, because == on String tolerates null.
     */
    override fun isSpecialSalesCode(): Boolean {
        val salesCode = SemSystemProperties.getSalesCode()
        return "PAP" == salesCode || "FOP" == salesCode || "LDU" == salesCode
    }

    /**
     * Compares the stored latest privacy-terms version with the read version. For example, latest
     * 3 and read 2 gives true. PP_VERSION plays no part here.
     */
    override fun isPpNeeded(): Boolean {
        val isNeeded = getPpLatestVersion() > getPpReadVersion()
        Logger.debug("isNeeded : $isNeeded")
        return isNeeded
    }

    /**
     * A null version is not stored; instead removePref is called on the key.
     */
    override fun setCheckedUpdateVersion(version: String?) {
        if (version == null) removePref(KEY_CHECKED_UPDATE_VERSION) else setPref(KEY_CHECKED_UPDATE_VERSION, version)
    }

    /**
     * Returns the literal "default" when the key holds no value.
     */
    override fun getCheckedUpdateVersion(): String {
        return getStringPref(KEY_CHECKED_UPDATE_VERSION, "default")
    }

    /**
     * Defaults to true: the update card may display until setUpdateCardDisplaying(false) is
     * called.
     */
    override fun isUpdateCardDisplaying(): Boolean {
        return getBooleanPref(KEY_AVAILABLE_DISPLAYING_UPDATE_CARD, true)
    }

    override fun setUpdateCardDisplaying(displaying: Boolean) {
        setPref(KEY_AVAILABLE_DISPLAYING_UPDATE_CARD, displaying)
    }

    override fun isAutoPlayVideosUsingMobileData(): Boolean {
        return getBooleanPref(KEY_AUTO_PLAY_VIDEOS_USING_MOBILE_DATA)
    }

    override fun setAutoPlayVideosUsingMobileData(isUse: Boolean) {
        setPref(KEY_AUTO_PLAY_VIDEOS_USING_MOBILE_DATA, isUse)
    }

    /**
     * Defaults to true, so notifications count as enabled until switched off.
     */
    override fun isAppNotificationsEnabled(): Boolean {
        return getBooleanPref(KEY_APP_NOTIFICATIONS, true)
    }

    override fun setAppNotifications(isOn: Boolean) {
        setPref(KEY_APP_NOTIFICATIONS, isOn)
    }

    override fun getLastSendPackagesUsageTime(): Long {
        return getLongPref(KEY_SEND_USAGE_TIME, 0L)
    }

    override fun setLastSendPackagesUsageTime() {
        setPref(KEY_SEND_USAGE_TIME, getCurrentTimeMillis())
    }

    override fun getCurrentAppVersionCode(): Int {
        return getIntPref(KEY_CURRENT_APP_VERSION_CODE)
    }

    override fun setCurrentAppVersionCode(value: Int) {
        setPref(KEY_CURRENT_APP_VERSION_CODE, value)
    }

    /**
     * Writes only the stored flag. Unlike setGameLauncherEnabled, it does not call AppInfoUtil.
     */
    override fun setApplicationEnabled(enabled: Boolean) {
        Logger.info("setApplicationEnabled()$enabled")
        putSecure(KEY_IS_GAME_LAUNCHER_ENABLED, enabled)
    }

    /**
     * Writes the flag first, then passes the same value and this app's package name to
     * AppInfoUtil.setApplicationEnabled, so the stored flag and that call always receive the same
     * value.
     */
    override fun setGameLauncherEnabled(value: Boolean) {
        Logger.info("setGameLauncherEnabled $value")
        putSecure(KEY_IS_GAME_LAUNCHER_ENABLED, value)
        AppInfoUtil.setApplicationEnabled(context, context.packageName, value)
    }

    /**
     * Stores 1 or 0 as an int. getGameIconHiddenPopupShowedCondition reads it back by comparing
     * with 1.
     */
    override fun setGameIconHiddenPopupShowedCondition(showed: Boolean) {
        Logger.info("setGameIconHiddenPopupShowedCondition: $showed")
        setPref(KEY_GAME_ICON_HIDDEN_POPUP_SHOWED, if (showed) 1 else 0)
    }

    override fun isImmersiveMode(): Boolean {
        return getIntSecure(KEY_HIDDEN_GAME_MODE) > 0
    }

    /**
     * Reads the current state first and writes only on a change. Setting true when the stored int
     * is already 5 writes nothing, because 5 > 0 already counts as on.
     */
    override fun setImmersiveMode(value: Boolean) {
        val currentValue = isImmersiveMode()
        if (value != currentValue) {
            putSecure(KEY_HIDDEN_GAME_MODE, if (value) 1 else 0)
        }
    }

    /**
     * Write-once: the time is stored only while the slot still reads 0, so the first non-zero call
     * wins and later calls are ignored. Passing 0 leaves the launcher counted as a first launch.
     */
    override fun setFirstLaunchTime(time: Long) {
        if (isFirstLaunch()) {
            setPref(KEY_FIRST_LAUNCH_TIME, time)
        }
    }

    override fun getFirstLaunchTime(): Long {
        return getLongPref(KEY_FIRST_LAUNCH_TIME)
    }

    /**
     * Uses 0 as the never-set marker.
     */
    override fun isFirstLaunch(): Boolean {
        return getLongPref(KEY_FIRST_LAUNCH_TIME) == 0L
    }

    /**
     * The result is whatever removePref returns. Nothing in this class writes this key.
     */
    override fun isFirstTimePrefillBookmark(): Boolean {
        return  removePref(KEY_IS_FIRST_TIME_TO_PREFILL_BOOKMARK)
    }

    /**
     * Returns removePref's result for the key rather than reading a stored flag. Nothing here
     * writes the key, and isGameLauncherFirstInitialize delegates here.
     */
    override fun isHomeItemDbInitialized(): Boolean {
        return  removePref(KEY_HOMEITEM_DB_INITIALIZED)
    }

    override fun isFirstGameLauncherEnabled(): Boolean {
        return getBooleanPref(KEY_IS_FIRST_GAMELAUNCHER_ENABLED, false)
    }

    override fun setFirstGameLauncherEnabled(value: Boolean) {
        setPref(KEY_IS_FIRST_GAMELAUNCHER_ENABLED, value)
    }

    /**
     * Read-modify-write: reads the count and stores count + 1, so 4 becomes 5.
     * getGameLauncherMainResumeCount reads it back.
     */
    override fun incrementMainResumeCount() {
        val count = getMainResumeCount() + 1
        setPref(KEY_MAIN_RESUME_COUNT, count)
    }

    fun getMainResumeCount(): Long {
        return getLongPref(KEY_MAIN_RESUME_COUNT)
    }

    /**
     * Sets the flag that makes shouldShowMarketingPopup return false from then on. Nothing in this
     * class clears it.
     */
    override fun markMarketingPopupShowed() {
        setPref(KEY_MARKETTING_AGREE_POPUP_SHOWED_CONDITION, true)
    }

    /**
     * Asks the platform whether this app may draw over other apps. Nothing is stored.
     */
    override fun canDrawOverlays(): Boolean {
        return Settings.canDrawOverlays(context)
    }

    override fun setWelcomePageOpenTimestamp(timestamp: Long) {
        setPref(KEY_PERF_LAST_WELCOMEPAGE_OPEN_TIMESTAMP, timestamp)
    }

    override fun getWelcomePageOpenTimestamp(): Long {
        return getLongPref(KEY_PERF_LAST_WELCOMEPAGE_OPEN_TIMESTAMP)
    }

    override fun setWelcomeMarketingReadVersion(version: Int) {
        setPref(KEY_WELCOME_MAKETING_READ_VERSION, version)
    }

    override fun getWelcomeMarketingReadVersion(): Int {
        return getIntPref(KEY_WELCOME_MAKETING_READ_VERSION)
    }

    /**
     * Stamps the current time. isNeverLaunchGameLauncher treats a stored 0 as never resumed, so
     * the first call here ends that state.
     */
    override fun setGameLauncherResumeTime() {
        setPref(KEY_GAMELAUNCHER_RESUME_TIME,getCurrentTimeMillis())
    }

    override fun getGameLauncherResumeTime() : Long {
        return getLongPref(KEY_GAMELAUNCHER_RESUME_TIME)
    }

    override fun getCalcPlaylogType(): Int {
        return getIntPref(KEY_CALC_PLAYLOG_TYPE, 0)
    }

    override fun setCalcPlaylogType(weekTerm: Int) {
        setPref(KEY_CALC_PLAYLOG_TYPE, weekTerm)
    }

    /**
     * Defaults to -1 when nothing is stored.
     */
    override fun getCloudBackupLastState(): Int {
        return getIntPref(KEY_CLOUD_BACKUP_LAST_STATE, -1)
    }

    override fun setCloudBackupLastState(result: Int) {
        setPref(KEY_CLOUD_BACKUP_LAST_STATE, result)
    }

    /**
     * Builds an observable for the cloud backup state. The returned LiveData emits on every
     * changedKey emission, whatever key changed. lastValue caches this key's value and is re-read
     * only when the changed key is this one, or on the first emission. For example, a change to
     * KEY_GAME_MUTE_ON makes it emit the cached backup state again.
     */
    override fun observeCloudBackupLastState(): LiveData<Int> {
        val keyObservers = this.keyObservers
        // Seeding happens before the map is built, so the value is already in keyObservers when
        // any emission reads it.
        keyObservers.setValue(KEY_CLOUD_BACKUP_LAST_STATE, getCloudBackupLastState())
        // The registered type must match the cast below. A stored value of another type would make
        // that cast throw ClassCastException.
        keyObservers.keyTypes[KEY_CLOUD_BACKUP_LAST_STATE] = Int::class
        // Local to this call, so each call builds its own mapping with its own cache.
        var lastValue: Int? = null
        // re-read the value whenever its key has changed
        return keyObservers.changedKey.map { changedKey ->
            if (changedKey == KEY_CLOUD_BACKUP_LAST_STATE || lastValue == null) {
                lastValue = keyObservers.getValue(KEY_CLOUD_BACKUP_LAST_STATE) as Int
            }
            // The branch above fills lastValue on the first emission, so it is set by the time
            // this cast runs.
            lastValue as Int
        }
    }

    /**
     * True only while the user has neither agreed nor seen the popup. Either agreeing or calling
     * markMarketingPopupShowed suppresses it.
     */
    override fun shouldShowMarketingPopup(): Boolean {
        return !isMarketingAgreed() && !getBooleanPref(KEY_MARKETTING_AGREE_POPUP_SHOWED_CONDITION, false)
    }

    /**
     * Writes 1 to the status slot; clearFolderingIntentStatus writes 0.
     */
    override fun disableFolderingHun() {
        putSecure(KEY_FOLDERING_INTENT_RECEIVED_STATUS, 1)
        Logger.info("Touchwiz foldering HUN blocked")
    }

    /**
     * Defaults to true.
     */
    override fun isMyGamesModeRecent(): Boolean {
        return getBooleanPref(KEY_IS_MY_GAMES_MODE_RECENT, true)
    }

    override fun setMyGamesModeRecent(isRecent: Boolean) {
        setPref(KEY_IS_MY_GAMES_MODE_RECENT, isRecent)
    }

    /**
     * Same observe pattern as observeCloudBackupLastState, seeded from isMyGamesModeRecent and
     * typed Boolean.
     */
    override fun observeMyGamesModeRecent(): LiveData<Boolean> {
        val keyObservers = this.keyObservers
        keyObservers.setValue(KEY_IS_MY_GAMES_MODE_RECENT, isMyGamesModeRecent())
        keyObservers.keyTypes[KEY_IS_MY_GAMES_MODE_RECENT] = Boolean::class
        var lastValue: Boolean? = null
        return keyObservers.changedKey.map { changedKey ->
            if (changedKey == KEY_IS_MY_GAMES_MODE_RECENT || lastValue == null) {
                lastValue = keyObservers.getValue(KEY_IS_MY_GAMES_MODE_RECENT) as Boolean
            }
            lastValue as Boolean
        }
    }

    /**
     * Defaults to 2.
     */
    override fun getPerformanceModeProgress(): Int {
        return getIntPref(KEY_THE_PERFORMANCE_MODE_PROGRESS, 2)
    }

    override fun setPerformanceModeProgress(progress: Int) {
        setPref(KEY_THE_PERFORMANCE_MODE_PROGRESS, progress)
    }

    /**
     * 0 means no never-run notification time has been recorded. hasPendingHunTime and
     * shouldShowHunPopup both test for that.
     */
    fun getNeverRunHunTimeStamp() : Long {
        return getLongPref(KEY_NEVER_RUN_HUN_TIME_STAMP,0L)
    }

    /**
     * Stamps the current time, which starts the wait that shouldShowHunPopup measures.
     */
    override fun setNeverRunHunTimeStamp() {
        setPref(KEY_NEVER_RUN_HUN_TIME_STAMP,getCurrentTimeMillis())
    }

    /**
     * Defaults to step 1.
     */
    override fun getNeverRunHunStep() : Int {
        return getIntPref(KEY_NEVER_RUN_HUN_STEP,1)
    }

    override fun setNeverRunHunStep(value: Int) {
        setPref(KEY_NEVER_RUN_HUN_STEP,value)
    }

    override fun hasPendingHunTime(): Boolean {
        return getNeverRunHunTimeStamp() > 0L
    }

    /**
     * Decides from the recorded time and the current step. With no time recorded (0), it returns
     * false. Steps 1 and 2 give true when TimeUtils.isElapsedShort returns false for the time.
     * Step 3 uses isElapsedLong instead, and any other step gives false. The lengths of both
     * periods are defined in TimeUtils.
     */
    override fun shouldShowHunPopup(): Boolean {
        val prevTimeStamp = getNeverRunHunTimeStamp()
        if (prevTimeStamp == 0L) {
            Logger.debug("prev Hun Time Stamp is 0")
            return false
        }

        val curStep = getNeverRunHunStep()
        Logger.debug("curStep $curStep $prevTimeStamp ${getCurrentTimeMillis()}")
        return when(curStep) {
            1 ->{
                !TimeUtils.isElapsedShort(prevTimeStamp)
            }

            2 ->{
                !TimeUtils.isElapsedShort(prevTimeStamp)
            }
            3 ->{
                !TimeUtils.isElapsedLong(prevTimeStamp)
            }
            else -> {false}
        }

    }

    /**
     * Sets the tip flag to false. shouldShowNotificationSmartTip defaults to true, so the tip
     * shows until this is called.
     */
    override fun clearNotificationSmartTip() {
        setPref(KEY_SHOW_NOTIFICATION_SMART_TIP, false)
    }

    override fun shouldShowNotificationSmartTip(): Boolean {
        return getBooleanPref(KEY_SHOW_NOTIFICATION_SMART_TIP, true)
    }

    /**
     * Reads with false as the default and logs on every call, including the read inside
     * setDisplayGameTools.
     */
    override fun isDisplayGameTools(): Boolean {
        val displayTools = getBooleanSecure(KEY_GAME_TOOLS_ON, false)
        Logger.info("isDisplayGameTools() : $displayTools")
        return displayTools
    }

    /**
     * The old value is read before the write, so the comparison sees the previous state. When the
     * value changes, the back-key lock is set false before the new value is stored. Writing the
     * same value leaves the lock untouched.
     */
    override fun setDisplayGameTools(isOn: Boolean) {
        Logger.debug("setDisplayPlayToolsOn $isOn")
        if (isDisplayGameTools() != isOn) {
            // reset KEY_RECENT_BACK_KEY_LOCK when the setting changes
            setRecentBackKeyLock(false)
        }
        putSecure(KEY_GAME_TOOLS_ON, isOn)
    }

    /**
     * Writes a ...Secure Boolean under the literal string "KEY_RECENT_BACK_KEY_LOCK", the
     * constant-style name used directly as the key. setKeyLock delegates here.
     */
    fun setRecentBackKeyLock(value: Boolean) {
        putSecure("KEY_RECENT_BACK_KEY_LOCK", value)
    }

    override fun setDiscordPromotionRemoved(value: Boolean) {
        setPref(KEY_DISCORD_PROMOTION_REMOVED, value)
    }

    /**
     * Clears the badge flag that observeInstantPlayNeedBadge reports.
     */
    override fun clearInstantPlayNeedBadge() {
        setPref(KEY_INSTANT_PLAY_NEED_BADGE, false)
    }

    /**
     * Defaults to 0, while the category sort defaults to 1.
     */
    override fun getCreatureSortingType(): Int {
        return getIntPref(KEY_CREATURE_SORTING_TYPE, 0)
    }

    override fun setCreatureSortingType(value: Int) {
        setPref(KEY_CREATURE_SORTING_TYPE, value)
    }

    override fun getCategorySortingType(): Int {
        return getIntPref(KEY_CATEGORY_SORTING_TYPE, 1)
    }

    override fun setCategorySortingType(value: Int) {
        setPref(KEY_CATEGORY_SORTING_TYPE, value)
    }

    /**
     * Same observe pattern, seeded from getCreatureSortingType and typed Int.
     */
    override fun observeCreatureSortingType(): LiveData<Int> {
        val keyObservers = this.keyObservers
        keyObservers.setValue(KEY_CREATURE_SORTING_TYPE, getCreatureSortingType())
        keyObservers.keyTypes[KEY_CREATURE_SORTING_TYPE] = Int::class
        var lastValue: Int? = null
        return keyObservers.changedKey.map { changedKey ->
            if (changedKey == KEY_CREATURE_SORTING_TYPE || lastValue == null) {
                lastValue = keyObservers.getValue(KEY_CREATURE_SORTING_TYPE) as Int
            }
            lastValue as Int
        }
    }

    /**
     * Same observe pattern, seeded from getCategorySortingType (default 1) and typed Int.
     * getCategorySortingTypeAsLiveData delegates here.
     */
    override fun observeCategorySortingType(): LiveData<Int> {
        val keyObservers = this.keyObservers
        keyObservers.setValue(KEY_CATEGORY_SORTING_TYPE, getCategorySortingType())
        keyObservers.keyTypes[KEY_CATEGORY_SORTING_TYPE] = Int::class
        var lastValue: Int? = null
        return keyObservers.changedKey.map { changedKey ->
            if (changedKey == KEY_CATEGORY_SORTING_TYPE || lastValue == null) {
                lastValue = keyObservers.getValue(KEY_CATEGORY_SORTING_TYPE) as Int
            }
            lastValue as Int
        }
    }

    override fun getInstantPlayLastContentTimestamp(): Long {
        return getLongPref(KEY_INSTANT_PLAY_LAST_CONTENT_TIMESTAMP)
    }

    override fun setInstantPlayLastContentTimestamp(timestamp: Long) {
        setPref(KEY_INSTANT_PLAY_LAST_CONTENT_TIMESTAMP, timestamp)
    }

    /**
     * Read from the store on every access, not cached.
     */
    override val instantPlaySegmentId: String
        get() = getStringPref(KEY_INSTANT_PLAY_SEGMENT_ID)

    override fun setInstantPlaySegmentId(segmentId: String) {
        setPref(KEY_INSTANT_PLAY_SEGMENT_ID, segmentId)
    }

    override fun getInstantPlayUrl(): String {
        return getStringPref(KEY_INSTANT_PLAY_URL)
    }

    override fun setInstantPlayUrl(instantPlayUrl: String) {
        setPref(KEY_INSTANT_PLAY_URL, instantPlayUrl)
    }

    override fun getInstantPlayTestUrl(): String {
        return getStringPref(KEY_INSTANT_PLAY_TEST_URL)
    }

    override fun setInstantPlayTestUrl(instantPlayUrl: String) {
        setPref(KEY_INSTANT_PLAY_TEST_URL, instantPlayUrl)
    }

    override val instantPlayTestId: String
        get() = getStringPref(KEY_INSTANT_PLAY_TEST_ID)

    override fun setInstantPlayTestId(testId: String) {
        setPref(KEY_INSTANT_PLAY_TEST_ID, testId)
    }

    override fun setSearchSupported(isSupported: Boolean) {
        setPref(KEY_SEARCH_SUPPORTED, isSupported)
    }

    override fun isSearchSupported(): Boolean {
        return getBooleanPref(KEY_SEARCH_SUPPORTED, false)
    }

    override fun setTopBannerRequestCount(count: Int) {
        setPref(KEY_TOP_BANNER_REQUEST_COUNT, count)
    }

    override fun getTopBannerRequestCount(): Int {
        return getIntPref(KEY_TOP_BANNER_REQUEST_COUNT)
    }

    override fun setEventHistoryNewBadge(isOn: Boolean) {
        setPref(KEY_GAME_EVENT_HISTORY_NEW_BADGE, isOn)
    }

    /**
     * Writes the same false that setEventHistoryNewBadge(false) would.
     */
    override fun clearEventHistoryNewBadge() {
        setPref(KEY_GAME_EVENT_HISTORY_NEW_BADGE, false)
    }

    /**
     * Same observe pattern, seeded straight from the pref with false as the default and typed
     * Boolean.
     */
    override fun observeEventHistoryNewBadge(): LiveData<Boolean> {
        val keyObservers = this.keyObservers
        keyObservers.setValue(KEY_GAME_EVENT_HISTORY_NEW_BADGE, getBooleanPref(KEY_GAME_EVENT_HISTORY_NEW_BADGE, false))
        keyObservers.keyTypes[KEY_GAME_EVENT_HISTORY_NEW_BADGE] = Boolean::class
        var lastValue: Boolean? = null
        return keyObservers.changedKey.map { changedKey ->
            if (changedKey == KEY_GAME_EVENT_HISTORY_NEW_BADGE || lastValue == null) {
                lastValue = keyObservers.getValue(KEY_GAME_EVENT_HISTORY_NEW_BADGE) as Boolean
            }
            lastValue as Boolean
        }
    }

    override fun getTncReadVersion(): Int {
        val version = getIntSecure(KEY_GAME_LAUNCHER_TNC_READ)
        Logger.debug("version : $version")
        return version
    }

    /**
     * Latest version from the ...Pref store, defaulting to 0. With nothing stored, isTncNeeded is
     * false unless the read version is negative.
     */
    override fun getTncLatestVersion(): Int {
        val version = getIntPref(KEY_METABOX_LATEST_TNC_VERSION, 0)
        Logger.debug("version : $version")
        return version
    }

    /**
     * setPref runs first; the also block only logs.
     */
    override fun setTncLatestVersion(version: Int) {
        setPref(KEY_METABOX_LATEST_TNC_VERSION, version).also {
            Logger.debug("version : $version")
        }
    }

    /**
     * With isSetTarget true, the stored version is raised to at least TNC_VERSION: (true, 100)
     * stores 200625, and (true, 300000) stores 300000. With false, the version is stored as given,
     * so (false, 0) can lower it and make isTncUpdateNeeded true again.
     */
    override fun setTncReadVersion(isSetTarget: Boolean, version: Int) {
        val target = if (isSetTarget) max(version, TNC_VERSION) else version
        Logger.debug("version : $version / target version : $target")
        putSecure(KEY_GAME_LAUNCHER_TNC_READ, target)
    }

    /**
     * Same observe pattern over the ...Secure read version, seeded from getTncReadVersion and
     * typed Int.
     */
    override fun observeTncRead(): LiveData<Int> {
        val keyObservers = this.keyObservers
        keyObservers.setValue(KEY_GAME_LAUNCHER_TNC_READ, getTncReadVersion())
        keyObservers.keyTypes[KEY_GAME_LAUNCHER_TNC_READ] = Int::class
        var lastValue: Int? = null
        return keyObservers.changedKey.map { changedKey ->
            if (changedKey == KEY_GAME_LAUNCHER_TNC_READ || lastValue == null) {
                lastValue = keyObservers.getValue(KEY_GAME_LAUNCHER_TNC_READ) as Int
            }
            lastValue as Int
        }
    }

    /**
     * Counts as done while TimeUtils.isElapsedShort returns false for the stored done time.
     * clearFeatureUpdateDone stores 0 and setFeatureUpdateDone stores the current time.
     * needToUpdateFeatureFlag returns the negation.
     */
    override fun isFeatureUpdateDone(): Boolean {
        val doneTime = getLongPref(KEY_UPDATE_TNC_FEATURE_DONE_TIME, 0L)
        return !TimeUtils.isElapsedShort(doneTime)
    }

    override fun setFeatureUpdateDone() {
        setPref(KEY_UPDATE_TNC_FEATURE_DONE_TIME, getCurrentTimeMillis())
    }

    override fun clearFeatureUpdateDone() {
        setPref(KEY_UPDATE_TNC_FEATURE_DONE_TIME, 0L)
    }

    /**
     * Two checks, in order. First, an installed version newer than the one recorded at the last
     * acceptance returns true at once, for example installed 260 after recording 250. Otherwise,
     * the done time under the key chosen by afterPeriod decides the result through
     * TimeUtils.isExpired.
     */
    override fun needsUpdateAcceptance(afterPeriod: Boolean): Boolean {
        val lastLaunchGameLauncherVersion = getIntPref(KEY_LAST_GAMELAUNCHER_VERSION_CODE)
        val gameLauncherVersion = AppInfoUtil.getVersionCode(context, GAME_LAUNCHER_PACKAGE_NAME)
        // Checked before any time check, so an app update forces acceptance even right after a
        // recent acceptance.
        if (gameLauncherVersion > lastLaunchGameLauncherVersion) {
            return true
        }

        val prefKey = if (afterPeriod) {
            KEY_UPDATE_TNC_ACCEPTANCE_STATUS_DONE_TIME_WITH_GUID
        } else {
            KEY_UPDATE_TNC_ACCEPTANCE_STATUS_DONE_TIME
        }

        val doneTime = getLongPref(prefKey, 0L)
        return TimeUtils.isExpired(doneTime)
    }

    /**
     * Stamps the chosen key and records the installed version code. Both afterPeriod keys share
     * that version record, so either call clears the version branch of needsUpdateAcceptance for
     * both.
     */
    override fun setUpdateAcceptanceDone(afterPeriod: Boolean) {
        val prefKey = if (afterPeriod) {
            KEY_UPDATE_TNC_ACCEPTANCE_STATUS_DONE_TIME_WITH_GUID
        } else {
            KEY_UPDATE_TNC_ACCEPTANCE_STATUS_DONE_TIME
        }
        setPref(prefKey, getCurrentTimeMillis())
        setPref(KEY_LAST_GAMELAUNCHER_VERSION_CODE, AppInfoUtil.getVersionCode(context, GAME_LAUNCHER_PACKAGE_NAME))
    }

    override fun clearFolderingIntentStatus() {
        putSecure(KEY_FOLDERING_INTENT_RECEIVED_STATUS, 0)
    }

    /**
     * Null while nothing is stored.
     */
    override fun getInlineCueGuideData(): InlineCueData? {
        return getObjectPref<InlineCueData>(
            KEY_INLINE_CUE_GUIDE_DATA,
            InlineCueData::class.java
        )
    }

    /**
     * A null argument removes the entry instead of storing null.
     */
    override fun setInlineCueGuideData(data: InlineCueData?) {
        if (data == null) removePref(KEY_INLINE_CUE_GUIDE_DATA) else setPref(KEY_INLINE_CUE_GUIDE_DATA, data)
    }

    /**
     * Marks the guide of that type (InlineCueGuideType) done; other types write the data back unchanged.
     */
    override fun closeInlineCueGuide(guideType: Int) {
        // With nothing stored, a fresh InlineCueData is used and written back below. So even an
        // unknown guide type leaves a stored default object behind.
        val cueData = getInlineCueGuideData() ?: InlineCueData()
        when (guideType) {
            InlineCueGuideType.MARKETING_INFORMATION -> cueData.marketingGuideDone = true
            InlineCueGuideType.ADD_SHORTCUT -> cueData.addShortcutGuideDone = true
        }

        setInlineCueGuideData(cueData)
    }

    /**
     * The caller supplies the default, so when nothing is stored, a call that passes the current
     * time gets that time back.
     */
    override fun getLastCheckTime(current: Long): Long {
        return getLongPref(KEY_CUR_USED_STEP_UPDATE_DATE,current)
    }

    override fun setLastCheckTime(time: Long) {
        setPref(KEY_CUR_USED_STEP_UPDATE_DATE,time)
    }

    override fun setPriorityDontShowAgain(value: Boolean) {
        setPref(KEY_PRIORITY_DONT_SHOW_AGAIN, value)
    }

    override fun isPriorityDontShowAgain(): Boolean {
        return getBooleanPref(KEY_PRIORITY_DONT_SHOW_AGAIN)
    }

    override fun setNoInterruption(isOn: Boolean) {
        putSecure(KEY_NO_INTERRUPTION_ON, isOn)
    }

    override fun isNoInterruptionOn(): Boolean {
        val isOn = getBooleanSecure(KEY_NO_INTERRUPTION_ON, false)
        Logger.info("isNoInterruptionOn() : $isOn")
        return isOn
    }

    /**
     * An empty stored string, including the one setGameLabsData writes for null, yields a default
     * CustomBackgroundState without parsing. Any other string goes to Gson, which throws
     * JsonSyntaxException on malformed JSON.
     */
    override fun getGameLabsData(): CustomBackgroundState {
        val data = getStringPref(KEY_GAME_LABS_STRING_DATA)
        return if (data.isEmpty()) {
            CustomBackgroundState()
        } else {
            Gson().fromJson(data, CustomBackgroundState::class.java)
        }
    }

    /**
     * null becomes an empty string, which getGameLabsData maps back to a default object. So
     * set(null) followed by get returns a default object, not null.
     */
    override fun setGameLabsData(data: CustomBackgroundState?) {
        val json = data?.let { Gson().toJson(it) } ?: ""
        setPref(KEY_GAME_LABS_STRING_DATA, json)
    }

    /**
     * Same observe pattern over the raw JSON string, seeded from gameLabsStringData.
     * gameLabsLiveData observes the same key through observeKey.
     */
    override fun observeGameLabsData(): LiveData<String> {
        val keyObservers = this.keyObservers
        keyObservers.setValue(KEY_GAME_LABS_STRING_DATA, gameLabsStringData)
        keyObservers.keyTypes[KEY_GAME_LABS_STRING_DATA] = String::class
        var lastValue: String? = null
        return keyObservers.changedKey.map { changedKey ->
            if (changedKey == KEY_GAME_LABS_STRING_DATA || lastValue == null) {
                lastValue = keyObservers.getValue(KEY_GAME_LABS_STRING_DATA) as String
            }
            lastValue as String
        }
    }

    override val gameLabsStringData: String
        get() = getStringPref(KEY_GAME_LABS_STRING_DATA)

    /**
     * Generic access by a caller-chosen key. These keys share the store with the constants above,
     * so a colliding key reads or overwrites that setting.
     */
    override fun getLongValue(key: String, defaultValue: Long): Long {
        return getLongPref(key, defaultValue)
    }

    override fun setLongValue(key: String, value: Long) {
        setPref(key, value)
    }

    override fun getStringValue(key: String): String {
            return getStringPref(key)
    }

    override fun setStringValue(key: String, data: String) {
            setPref(key, data)
    }

    /**
     * Generic observe for any key. The second parameter is the seed value itself, not a function:
     * it is put into keyObservers as the key's current value before mapping. registerJsonLiveData
     * delegates here.
     */
    override fun observeStringValue(key: String, getJsonFunc: String): LiveData<String> {
        val keyObservers = this.keyObservers
        keyObservers.setValue(key, getJsonFunc)
        keyObservers.keyTypes[key] = String::class
        var lastValue: String? = null
        return keyObservers.changedKey.map { changedKey ->
            if (changedKey == key || lastValue == null) {
                lastValue = keyObservers.getValue(key) as String
            }
            lastValue as String
        }
    }

    fun getGamificationUpdateTime(): Long {
        return getLongPref(KEY_GAMIFICATION_LATEST_UPDATE_TIME)
    }

    override fun setGamificationUpdateTime(timestamp: Long) {
        setPref(KEY_GAMIFICATION_LATEST_UPDATE_TIME, timestamp)
    }

    /**
     * Same observe pattern, typed Long and seeded from getGamificationUpdateTime.
     */
    override fun observeGamificationUpdateTime(): LiveData<Long> {
        val keyObservers = this.keyObservers
        keyObservers.setValue(KEY_GAMIFICATION_LATEST_UPDATE_TIME, getGamificationUpdateTime())
        keyObservers.keyTypes[KEY_GAMIFICATION_LATEST_UPDATE_TIME] = Long::class
        var lastValue: Long? = null
        return keyObservers.changedKey.map { changedKey ->
            if (changedKey == KEY_GAMIFICATION_LATEST_UPDATE_TIME || lastValue == null) {
                lastValue = keyObservers.getValue(KEY_GAMIFICATION_LATEST_UPDATE_TIME) as Long
            }
            lastValue as Long
        }
    }

    override fun getEventHistoryUpdateTime(): Long {
        return getLongPref(KEY_EVENT_HISTORY_LATEST_UPDATE_TIME)
    }

    override fun setEventHistoryUpdateTime(timestamp: Long) {
        setPref(KEY_EVENT_HISTORY_LATEST_UPDATE_TIME, timestamp)
    }

    /**
     * Same observe pattern, typed Long and seeded from getEventHistoryUpdateTime.
     */
    override fun observeEventHistoryUpdateTime(): LiveData<Long> {
        val keyObservers = this.keyObservers
        keyObservers.setValue(KEY_EVENT_HISTORY_LATEST_UPDATE_TIME, getEventHistoryUpdateTime())
        keyObservers.keyTypes[KEY_EVENT_HISTORY_LATEST_UPDATE_TIME] = Long::class
        var lastValue: Long? = null
        return keyObservers.changedKey.map { changedKey ->
            if (changedKey == KEY_EVENT_HISTORY_LATEST_UPDATE_TIME || lastValue == null) {
                lastValue = keyObservers.getValue(KEY_EVENT_HISTORY_LATEST_UPDATE_TIME) as Long
            }
            lastValue as Long
        }
    }

    /**
     * Defaults to 3.
     */
    override fun getPlayTimeSorting(): Int {
        return getIntPref(KEY_PLAY_TIME_SORTING_TYPE, 3)
    }

    override fun setPlayTimeSorting(value: Int) {
        setPref(KEY_PLAY_TIME_SORTING_TYPE, value)
    }

    /**
     * Falls back to the default locale's string form, such as en_US, when nothing is stored.
     */
    override fun getLastLocaleData(): String {
        val defaultLocale = Locale.getDefault().toString()
        return getStringPref(KEY_LAST_LOCALE, defaultLocale)
    }

    override fun setLastLocaleData(locale: String) {
        setPref(KEY_LAST_LOCALE, locale)
    }

    override fun isLibraryAutoExpand(): Boolean {
        return getBooleanPref(KEY_LIBRARY_AUTO_EXPAND)
    }

    /**
     * Seeded with the Boolean that isImmersiveMode derives from the stored int (any value above 0
     * gives true), and typed Boolean.
     */
    override fun observeImmersiveMode(): LiveData<Boolean> {
        val keyObservers = this.keyObservers
        keyObservers.setValue(KEY_HIDDEN_GAME_MODE, isImmersiveMode())
        keyObservers.keyTypes[KEY_HIDDEN_GAME_MODE] = Boolean::class
        var lastValue: Boolean? = null
        return keyObservers.changedKey.map { changedKey ->
            if (changedKey == KEY_HIDDEN_GAME_MODE || lastValue == null) {
                lastValue = keyObservers.getValue(KEY_HIDDEN_GAME_MODE) as Boolean
            }
            lastValue as Boolean
        }
    }
    /**
     * Defaults to true.
     */
    override fun isLibraryAddedGameLandingTop(): Boolean {
        return getBooleanPref(KEY_LIBRARY_ADDED_GAME_LANDING_POINT_IS_TOP, true)
    }

    override fun setLibraryAddedGameLandingTop(isTop: Boolean) {
        setPref(KEY_LIBRARY_ADDED_GAME_LANDING_POINT_IS_TOP, isTop)
    }

    /**
     * Stores an int, even though the setter's parameter is called isOn. Defaults to 0, and
     * gameNotificationManageType reads and writes it.
     */
    override fun getNotificationOnlyShowOnGameLauncher(): Int {
        return getIntPref(KEY_GAME_NOTIFICATION_ONLY_SHOW_ON_GAMELAUNCHER, 0)
    }

    override fun setNotificationOnlyShowOnGameLauncher(isOn: Int) {
        setPref(KEY_GAME_NOTIFICATION_ONLY_SHOW_ON_GAMELAUNCHER, isOn)
    }

    /**
     * The stored string is converted by MainTabPageType.fromString. Write only through
     * setLastTabPageType so the stored form matches.
     */
    override fun getLastTabPageType(): MainTabPageType {
        val tabPageType = getStringPref(KEY_LAST_TAB_PAGE_TYPE)
        return MainTabPageType.fromString(tabPageType)
    }

    override fun setLastTabPageType(mainTabPageType: MainTabPageType) {
        setPref(KEY_LAST_TAB_PAGE_TYPE, mainTabPageType.value)
    }

    /**
     * Same observe pattern over the locale key, seeded from getLocaleData, so an unset locale
     * starts as the default locale string. getLocaleAsLiveData delegates here.
     */
    override fun observeLocaleData(): LiveData<String> {
        val keyObservers = this.keyObservers
        keyObservers.setValue(KEY_LOCALE_DATA, getLocaleData())
        keyObservers.keyTypes[KEY_LOCALE_DATA] = String::class
        var lastValue: String? = null
        return keyObservers.changedKey.map { changedKey ->
            if (changedKey == KEY_LOCALE_DATA || lastValue == null) {
                lastValue = keyObservers.getValue(KEY_LOCALE_DATA) as String
            }
            lastValue as String
        }
    }

    /**
     * Separate from getLastLocaleData: setLocale writes this key and setLastLocaleData writes that
     * one, though both fall back to the default locale.
     */
    fun getLocaleData(): String {
        val defaultLocale = Locale.getDefault().toString()
        return getStringPref(KEY_LOCALE_DATA, defaultLocale)
    }

    override fun setLocale(locale: String) {
        setPref(KEY_LOCALE_DATA, locale)
    }

    /**
     * Seeded from the ...Secure mute flag and typed Boolean. getGameMuteOnAsLiveData delegates
     * here.
     */
    override fun observeGameMuteOn(): LiveData<Boolean> {
        val keyObservers = this.keyObservers
        keyObservers.setValue(KEY_GAME_MUTE_ON, isGameMuteOn())
        keyObservers.keyTypes[KEY_GAME_MUTE_ON] = Boolean::class
        var lastValue: Boolean? = null
        return keyObservers.changedKey.map { changedKey ->
            if (changedKey == KEY_GAME_MUTE_ON || lastValue == null) {
                lastValue = keyObservers.getValue(KEY_GAME_MUTE_ON) as Boolean
            }
            lastValue as Boolean
        }
    }

    /**
     * Returns removePref's result on a key this class never writes. isGameMuteOnTrueOnce delegates
     * here.
     */
    override fun isFirstGameMuteOn(): Boolean {
        return removePref(KEY_FIRST_GAME_MUTE_ON)
    }

    /**
     * Defaults to true.
     */
    override fun isGameNotificationBadgeEnabled(): Boolean {
        return getBooleanPref(KEY_GAME_NOTIFICATION_BADGE_ENABLED, true)
    }

    override fun setGameNotificationBadgeEnabled(status: Boolean) {
        setPref(KEY_GAME_NOTIFICATION_BADGE_ENABLED, status)
    }

    fun isInstantPlayNeedBadge(): Boolean {
        return getBooleanPref(KEY_INSTANT_PLAY_NEED_BADGE)
    }

    /**
     * Seeded from isInstantPlayNeedBadge and typed Boolean. setInstantPlayNeedBadge and
     * clearInstantPlayNeedBadge both write the observed key.
     */
    override fun observeInstantPlayNeedBadge(): LiveData<Boolean> {
        val keyObservers = this.keyObservers
        keyObservers.setValue(KEY_INSTANT_PLAY_NEED_BADGE, isInstantPlayNeedBadge())
        keyObservers.keyTypes[KEY_INSTANT_PLAY_NEED_BADGE] = Boolean::class
        var lastValue: Boolean? = null
        return keyObservers.changedKey.map { changedKey ->
            if (changedKey == KEY_INSTANT_PLAY_NEED_BADGE || lastValue == null) {
                lastValue = keyObservers.getValue(KEY_INSTANT_PLAY_NEED_BADGE) as Boolean
            }
            lastValue as Boolean
        }
    }

    override fun setInstantPlayNeedBadge(needBadge: Boolean) {
        setPref(KEY_INSTANT_PLAY_NEED_BADGE, needBadge)
    }

    /**
     * Stored as the enum name, with "DARK" as the default. valueOf throws IllegalArgumentException
     * for a stored string that matches no ThemeType constant. setThemeType never writes such a
     * string, since it stores the name.
     */
    override fun getThemeType(): ThemeType {
        return ThemeType.valueOf(getStringPref(KEY_CUSTOM_THEME_TYPE, "DARK"))
    }

    /**
     * Exposes the theme as its name string rather than as a ThemeType. Seeded from
     * getThemeType().name, so an unset theme starts as "DARK".
     */
    override fun observeThemeLiveData(): LiveData<String> {
        val keyObservers = this.keyObservers
        keyObservers.setValue(KEY_CUSTOM_THEME_TYPE, getThemeType().name)
        keyObservers.keyTypes[KEY_CUSTOM_THEME_TYPE] = String::class
        var lastValue: String? = null
        return keyObservers.changedKey.map { changedKey ->
            if (changedKey == KEY_CUSTOM_THEME_TYPE || lastValue == null) {
                lastValue = keyObservers.getValue(KEY_CUSTOM_THEME_TYPE) as String
            }
            lastValue as String
        }
    }

    override fun setThemeType(themeType: ThemeType) {
        setPref(KEY_CUSTOM_THEME_TYPE, themeType.name)
    }

    override fun setDetailWeekTerm(term: Int) {
        setPref(KEY_DETAIL_WEEK_TERM, term)
    }

    /**
     * Defaults to 0.
     */
    override fun getDetailWeekTerm(): Int {
        return getIntPref(KEY_DETAIL_WEEK_TERM, 0)
    }

    /**
     * Seeded from getShowInstantInRecent, which defaults to true.
     */
    override fun observeShowInstantInRecent(): LiveData<Boolean> {
        val keyObservers = this.keyObservers
        keyObservers.setValue(KEY_INSTANT_PLAY_SHOW_IN_RECENT, getShowInstantInRecent())
        keyObservers.keyTypes[KEY_INSTANT_PLAY_SHOW_IN_RECENT] = Boolean::class
        var lastValue: Boolean? = null
        return keyObservers.changedKey.map { changedKey ->
            if (changedKey == KEY_INSTANT_PLAY_SHOW_IN_RECENT || lastValue == null) {
                lastValue = keyObservers.getValue(KEY_INSTANT_PLAY_SHOW_IN_RECENT) as Boolean
            }
            lastValue as Boolean
        }
    }

    fun getShowInstantInRecent(): Boolean {
        return getBooleanPref(KEY_INSTANT_PLAY_SHOW_IN_RECENT, true)
    }

    override fun isHidePlayTimeEnabled(): Boolean {
        return getBooleanPref(KEY_HIDE_PLAY_TIME_ENABLED, false)
    }

    /**
     * Seeded from isHidePlayTimeEnabled, which defaults to false. setHidePlayTimeEnabled writes
     * the same pref key.
     */
    override fun observeHidePlayTimeEnabled(): LiveData<Boolean> {
        val keyObservers = this.keyObservers
        keyObservers.setValue(KEY_HIDE_PLAY_TIME_ENABLED, isHidePlayTimeEnabled())
        keyObservers.keyTypes[KEY_HIDE_PLAY_TIME_ENABLED] = Boolean::class
        var lastValue: Boolean? = null
        return keyObservers.changedKey.map { changedKey ->
            if (changedKey == KEY_HIDE_PLAY_TIME_ENABLED || lastValue == null) {
                lastValue = keyObservers.getValue(KEY_HIDE_PLAY_TIME_ENABLED) as Boolean
            }
            lastValue as Boolean
        }
    }

    /**
     * Returns AppInfoUtil.isComponentEnabled's answer for the component and logs it. Nothing is
     * stored.
     */
    override fun isComponentEnabled(componentName: ComponentName): Boolean {
        val isEnabled = AppInfoUtil.isComponentEnabled(context, componentName)
        Logger.debug("Component: $componentName, enable state: $isEnabled")
        return isEnabled
    }

    /**
     * Passes the component and state to AppInfoUtil.setComponentEnabled, then logs.
     */
    override fun setComponentEnabled(componentName: ComponentName, newState: Boolean) {
        AppInfoUtil.setComponentEnabled(context, componentName, newState)
        Logger.debug("Component: $componentName, enable state: $newState")
    }

    /**
     * Stored through setPref as a list of PartnerAppItem. getPartnerAppList reads the key back as
     * PartnerApp.
     */
    override fun setPartnerAppList(partnerAppList: List<PartnerAppItem>) {
        setPref(KEY_PARTNER_APP_LIST, partnerAppList)
    }

    override fun getLastGameLauncherAppVersion(): Int {
        return getIntPref(KEY_LAST_GAMELAUNCHER_APP_VERSION, 0)
    }

    override fun setLastGameLauncherAppVersion(version: Int) {
        setPref(KEY_LAST_GAMELAUNCHER_APP_VERSION, version)
    }

    /**
     * getObjectPref is given a raw ArrayList class, and a null result becomes an empty list.
     */
    override fun getServerNonGameList(): List<String> {
        return getObjectPref(
            KEY_SERVER_NON_GAME_LIST,
            ArrayList<String>().javaClass
        ) ?: emptyList()
    }

    override fun setServerNonGameList(appList: List<String>) {
        setPref(KEY_SERVER_NON_GAME_LIST, appList)
    }

    /**
     * Hidden stores 1 and shown stores 2, while an unset key reads as 0. isHiddenGames counts only
     * 1 as hidden, so 0 and 2 both read as shown.
     */
    override fun setHiddenGames(isHidden: Boolean) {
        Logger.verbose("set to isHidden $isHidden")
        val value = if (isHidden) 1 else 2
        putSecure(KEY_HIDE_GAMES, value)
    }


    override fun isHiddenGames(): Boolean {
        // Default used when the key is unset, which reads as not hidden.
        val SETTING_CLOSE = 0
        val current = getIntSecure(KEY_HIDE_GAMES, SETTING_CLOSE)
        return current == 1
    }

    /**
     * Seeded with the Boolean from isHiddenGames (stored 1 gives true, 0 or 2 gives false) and
     * typed Boolean. isGameIconHiddenAsLiveData delegates here.
     */
    override fun observeHiddenGames(): LiveData<Boolean> {
        val keyObservers = this.keyObservers
        keyObservers.setValue(KEY_HIDE_GAMES, isHiddenGames())
        keyObservers.keyTypes[KEY_HIDE_GAMES] = Boolean::class
        var lastValue: Boolean? = null
        return keyObservers.changedKey.map { changedKey ->
            if (changedKey == KEY_HIDE_GAMES || lastValue == null) {
                lastValue = keyObservers.getValue(KEY_HIDE_GAMES) as Boolean
            }
            lastValue as Boolean
        }
    }

    /**
     * Defaults to true. isLogFilerEnabled and setLogFilterEnable use this same key.
     */
    override fun isDbLogEnabled(): Boolean {
        return getBooleanPref(KEY_DB_LOG_ENABLED, true)
    }

    override fun getLastMainResumeTimestamp(): Long {
        return getLongPref(KEY_LAST_MAIN_RESUME_TIMESTAMP)
    }

    override fun setLastMainResumeTimestamp(timestamp: Long) {
        setPref(KEY_LAST_MAIN_RESUME_TIMESTAMP, timestamp)
    }

    override fun setLibraryIconSizeNormal(sizeNormal: Boolean) {
        setPref(KEY_SIZE_ICON_NORMAL, sizeNormal)
    }

    /**
     * Defaults to true.
     */
    override fun isLibraryIconSizeNormal(): Boolean {
        return getBooleanPref(KEY_SIZE_ICON_NORMAL, true)
    }

    /**
     * Defaults to -1 when no color was stored. setLibraryBackgroundColor writes this key.
     */
    override fun getLibraryBackgroundColor() : Int {
        return getIntPref(KEY_LIBRARY_BACKGROUND_COLOR, -1)
    }

    override fun getNotificationPageTabIndex(): Int {
        return getIntPref(KEY_NOTIFICATION_TAB_INDEX, 0)
    }

    override fun setNotificationPageTabIndex(position: Int) {
        setPref(KEY_NOTIFICATION_TAB_INDEX, position)
    }

    /**
     * Compares the stored latest terms version with the read version. For example, latest 300000
     * against read 200625 gives true. needToAgreeTnc delegates here.
     */
    override fun isTncNeeded(): Boolean {
        val isNeeded = getTncLatestVersion() > getTncReadVersion()
        Logger.debug("isNeeded : $isNeeded")
        return isNeeded
    }

    /**
     * Same floor logic as setTncReadVersion, but with PP_VERSION: (true, 5) stores 200625 and
     * (false, 5) stores 5.
     */
    override fun setPpReadVersion(isSetTarget: Boolean, version: Int) {
        val target = if (isSetTarget) max(version, PP_VERSION) else version
        Logger.debug("version : $version / target version : $target")
        putSecure(KEY_PP_READ_VERSION, target)
    }

    override fun getPpReadVersion(): Int {
        val version = getIntSecure(KEY_PP_READ_VERSION)
        Logger.debug("version : $version")
       return version
    }

    override fun getPpLatestVersion(): Int {
        val version = getIntPref(KEY_PP_LATEST_VERSION, 0)
        Logger.debug("version : $version")
        return version
    }

    override fun setPpLatestVersion(version: Int) {
        // setPref runs first; the also block only logs.
        setPref(KEY_PP_LATEST_VERSION, version).also {
            Logger.debug("version : $version")
        }
    }

    override fun isHunMessageSupported(): Boolean {
        return getBooleanPref(KEY_HUN_MESSAGE_SUPPORTED, false)
    }

    override fun setHunMessageSupported(isSupported: Boolean) {
        setPref(KEY_HUN_MESSAGE_SUPPORTED, isSupported)
    }

    override fun isYoutubeAutoPlaySupported(): Boolean {
        return getBooleanPref(KEY_YOUTUBE_AUTO_PLAY_SUPPORTED, false)
    }

    override fun setYoutubeAutoPlaySupported(isSupported: Boolean) {
        setPref(KEY_YOUTUBE_AUTO_PLAY_SUPPORTED, isSupported)
    }

    override fun isDownloadPermissionFirstTime(): Boolean {
        return getBooleanPref(KEY_IS_DOWNLOAD_PERMISSION_FIRST_TIME, false)
    }

    override fun setDownloadPermissionFirstTime(value: Boolean) {
        setPref(KEY_IS_DOWNLOAD_PERMISSION_FIRST_TIME, value)
    }

    /**
     * False only when video autoplay on mobile data is off and the network type is not Wi-Fi.
     * Autoplay off on a mobile network gives false, and autoplay on gives true on any network.
     * isVideoAutoPlayEnabled delegates here.
     */
    override fun canUseDataForDownload(): Boolean {
        return if (!isAutoPlayVideosUsingMobileData() && NetworkUtil.getNetworkType(context) != NetworkUtil.NetworkType.WIFI) {
            false
        } else {
            true
        }
    }

    override fun isWifiConnected(): Boolean {
        return NetworkUtil.NetworkType.WIFI == NetworkUtil.getNetworkType(context)
    }

    override fun setAddedGameItemAfterInit(isAdded: Boolean) {
        setPref(KEY_HAS_ADDED_GAME_ITEM_AFTER_INIT, isAdded)
    }

    /**
     * Inverted: the system value 0 means on. The default of 1 makes a missing setting read as off.
     */
    override fun isEasyModeSwitchOn(): Boolean {
        return Settings.System.getInt(context.contentResolver, KEY_SWITCH_EASY_MODE, 1) == 0
    }

    /**
     * The branch order decides the outcome. The test force-update flag always gives true, with no version
     * or interval check and no timestamp written. Otherwise the popup needs a newer server version
     * and an elapsed interval.
     */
    override fun shouldShowUpdatePopup(): Boolean {
        return when {
            TestSettings.isForceAppUpdateEnabled(context) -> true
            !hasNewerGameLauncherVersion() -> false
            // The last-shown time is written only on this branch. A later call then gets false
            // while isWithinPopupInterval holds for the new time.
            !TimeUtils.isWithinPopupInterval(getLongPref(KEY_LAST_UPDATE_POPUP_TIME)) -> {
                setPref(KEY_LAST_UPDATE_POPUP_TIME, getCurrentTimeMillis())
                true
            }
            else -> false
        }
    }


    /**
     * Defaults to 0. The key is a file-level constant declared after the class.
     */
    override fun getBannerIndex(): Int = getIntPref(KEY_MAIN_BANNER_INDEX, 0)

    override fun setBannerIndex(index: Int) {
        setPref(KEY_MAIN_BANNER_INDEX, index)
    }

    /* The members GameLauncherSettingProvider names, over the same stores and keys as the ones above. */

    @Suppress("UNCHECKED_CAST")
    private fun <T> observeKey(key: String, type: KClass<*>, current: T): LiveData<T> {
        // Generic form of the observe pattern used by the later members. It seeds keyObservers
        // with current, registers type for the key, and maps changedKey to this key's value,
        // re-reading only on the key's own change or on the first emission. The cast to T is
        // unchecked, so type and current must agree with T.
        val keyObservers = this.keyObservers
        keyObservers.setValue(key, current)
        keyObservers.keyTypes[key] = type
        var lastValue: T? = null
        return keyObservers.changedKey.map { changedKey ->
            if (changedKey == key || lastValue == null) {
                lastValue = keyObservers.getValue(key) as T
            }
            lastValue as T
        }
    }

    /**
     * Int from a GameLauncherPrefKey key, read with getIntPref's one-argument default.
     */
    override fun getInstantPlaysRecordsSortingType(): Int =
        getIntPref(GameLauncherPrefKey.PREF_KEY_INSTANT_PLAYS_RECORDS_SORTING_TYPE)

    /**
     * Observed through observeKey with Int as the type.
     */
    override fun getInstantPlaysRecordsSortingTypeAsLiveData(): LiveData<Int> =
        observeKey(GameLauncherPrefKey.PREF_KEY_INSTANT_PLAYS_RECORDS_SORTING_TYPE, Int::class, getInstantPlaysRecordsSortingType())

    override fun setInstantPlaysRecordsSortingType(type: Int) =
        setPref(GameLauncherPrefKey.PREF_KEY_INSTANT_PLAYS_RECORDS_SORTING_TYPE, type)

    /** The flag setApplicationEnabled and setGameLauncherEnabled write; enabled until one of them turns it off. */
    override fun isGameLauncherEnabled(): Boolean = getBooleanSecure(KEY_IS_GAME_LAUNCHER_ENABLED, true)

    /**
     * Defaults to true.
     */
    override fun isGameToolFirst(): Boolean = getBooleanPref(GameLauncherPrefKey.PREF_KEY_FIRST_GAME_TOOL, true)

    override fun getLocale(): String = getLocaleData()

    override fun getLocaleAsLiveData(): LiveData<String> = observeLocaleData()

    override fun getLastLocale(): String = getLastLocaleData()

    override fun setLastLocale(locale: String) = setLastLocaleData(locale)

    override fun setAvailableDisplayUpdateCard(display: Boolean) = setUpdateCardDisplaying(display)

    override fun isAvailableDisplayUpdateCard(): Boolean = isUpdateCardDisplaying()

    /**
     * Write-once flag: this method only ever sets true.
     */
    override fun setReceivedAddShortcutFromGametools() =
        setPref(GameLauncherPrefKey.PREF_KEY_ALREADY_REQUEST_ADD_SHORTCUT, true)

    override fun isReceivedAddShortcutFromGametools(): Boolean =
        getBooleanPref(GameLauncherPrefKey.PREF_KEY_ALREADY_REQUEST_ADD_SHORTCUT)

    /**
     * Stored in the ...Secure store, not the ...Pref store.
     */
    override fun setGameFullScreenOn(isEnable: Boolean) {
        putSecure(GameLauncherPrefKey.PREF_KEY_GAME_FULL_SCREEN_ON, isEnable)
    }

    override fun isGameFullScreenOn(): Boolean = getBooleanSecure(GameLauncherPrefKey.PREF_KEY_GAME_FULL_SCREEN_ON, false)

    /**
     * The same lock that setDisplayGameTools resets when its value changes.
     */
    override fun setKeyLock(isLock: Boolean) = setRecentBackKeyLock(isLock)

    override fun setNoInterruptionOn(isEnable: Boolean) = setNoInterruption(isEnable)

    override fun isFirstTimeSamsungAccountLoginUser(): Boolean =
        getBooleanPref(GameLauncherPrefKey.PREF_KEY_SA_FIRST_TIME_LOG_IN_USER)

    /**
     * Only ever writes true; the getter above has no explicit default.
     */
    override fun setFirstTimeSamsungAccountLoginUser() =
        setPref(GameLauncherPrefKey.PREF_KEY_SA_FIRST_TIME_LOG_IN_USER, true)

    override fun setLastSuccessfulRequestTimeOfUpdateCheck() = setLastSuccessfulUpdateCheckTime()

    override fun lastSuccessfulRequestTimeOfUpdateCheck(): Long = getLastSuccessfulUpdateCheckTime()

    override fun setAppNotificationAgreed(isOn: Boolean) = setAppNotifications(isOn)

    override fun isAppNotificationAgreed(): Boolean = isAppNotificationsEnabled()

    override fun setWatchSupported(isSupported: Boolean) =
        setPref(GameLauncherPrefKey.PREF_KEY_WATCH_SUPPORTED, isSupported)

    override fun isWatchSupported(): Boolean = getBooleanPref(GameLauncherPrefKey.PREF_KEY_WATCH_SUPPORTED)

    override fun isGlobalSettingSaMarketingAgreed(): Boolean = isSaMarketingAgreed()

    override fun isOOBEMarketingInfoAgreed(): Boolean = isMarketingInfoAgreed()

    override fun getNeverRunGameLauncherHeadUpNotificationStep(): Int = getNeverRunHunStep()

    override fun setNeverRunGameLauncherHeadUpNotificationStep(step: Int) = setNeverRunHunStep(step)

    override fun setNeverRunGameLauncherHeadUpNotificationTimeStamp() = setNeverRunHunTimeStamp()

    override fun getNeverRunGameLauncherHeadUpNotificationTimeStamp(): Long = getNeverRunHunTimeStamp()

    override fun getGameLauncherCustomModeId(): Int = getIntPref(GameLauncherPrefKey.PREF_KEY_GOS_GAMELAUNCHER_CUSTOM_ID)

    override fun setGameLauncherCustomModeId(modeId: Int) =
        setPref(GameLauncherPrefKey.PREF_KEY_GOS_GAMELAUNCHER_CUSTOM_ID, modeId)

    override fun checkDeviceAsLDU(): Boolean = isSpecialSalesCode()

    override fun checkDeviceAsRDU(): Boolean = isShopDemo()

    /** Hiding games on Home as well as on Apps needs One UI's platform 80100 or later. */
    override fun supportGamesHideOnHomeAndApps(): Boolean =
        PlatformUtils.isSemDevice() && SemMembers.staticInt(Build.VERSION::class.java, "SEM_PLATFORM_INT") >= 80100

    /** Easy mode keeps the game icons on Home. */
    override fun availableGamesHideOnHome(): Boolean = supportGamesHideOnHomeAndApps() && !isEasyModeOn()

    override fun setGameIconsHidden(isHidden: Boolean) = setHiddenGames(isHidden)

    override fun isGameIconsHidden(): Boolean = isHiddenGames()

    override fun isGameIconHiddenAsLiveData(): LiveData<Boolean> = observeHiddenGames()

    override fun getSelectedLibraryPaletteIndex(): Int =
        getIntPref(GameLauncherPrefKey.PREF_KEY_SELECTED_LIBRARY_PALETTE_INDEX)

    override fun setSelectedLibraryPaletteIndex(index: Int) =
        setPref(GameLauncherPrefKey.PREF_KEY_SELECTED_LIBRARY_PALETTE_INDEX, index)

    /**
     * Writes the value read by getLibraryBackgroundColor, whose default is -1.
     */
    override fun setLibraryBackgroundColor(color: Int) = setPref(KEY_LIBRARY_BACKGROUND_COLOR, color)

    override fun blockTouchWizFolderingIntent() = disableFolderingHun()

    override fun initTouchwizFolderingIntentStatus() = clearFolderingIntentStatus()

    override fun needToInitTouchwizAppBadgeCount(): Boolean = needsTouchwizBadgeInit()

    override fun isCloudBackupAutoBackupEnabled(): Boolean =
        getBooleanPref(GameLauncherPrefKey.PREF_KEY_CLOUD_BACKUP_AUTO_BACKUP_ENABLED)

    override fun getCloudBackupUsingNetworkType(): Int =
        getIntPref(GameLauncherPrefKey.PREF_KEY_CLOUD_BACKUP_USING_NETWORK_TYPE)

    override fun setCloudBackupUsingNetworkType(type: Int) =
        setPref(GameLauncherPrefKey.PREF_KEY_CLOUD_BACKUP_USING_NETWORK_TYPE, type)

    /**
     * Same key and seed as observeCloudBackupLastState, but built through observeKey and typed
     * Int? for this interface. The seed is -1 when nothing is stored.
     */
    override fun getCloudBackupLastStateAsLiveData(): LiveData<Int?> =
        observeKey(KEY_CLOUD_BACKUP_LAST_STATE, Int::class, getCloudBackupLastState())

    override fun getHidePlayTimeEnabledAsLiveData(): LiveData<Boolean> = observeHidePlayTimeEnabled()

    /**
     * Writes the key that observeHidePlayTimeEnabled watches.
     */
    override fun setHidePlayTimeEnabled(isEnabled: Boolean) = setPref(KEY_HIDE_PLAY_TIME_ENABLED, isEnabled)

    override fun getPlayTimeSortingType(): Int = getPlayTimeSorting()

    override fun setPlayTimeSortingType(type: Int) = setPlayTimeSorting(type)

    override fun getRecentItemTimeDisplayType(): Int = getIntPref(GameLauncherPrefKey.PREF_RECENT_APP_TIME_DISPLAY_TYPE)

    override fun setRecentItemTimeDisplayType(type: Int) =
        setPref(GameLauncherPrefKey.PREF_RECENT_APP_TIME_DISPLAY_TYPE, type)

    /**
     * Writes the key that observeShowInstantInRecent watches.
     */
    override fun setShowInstantInRecent(show: Boolean) = setPref(KEY_INSTANT_PLAY_SHOW_IN_RECENT, show)

    override fun isShowInstantInRecent(): Boolean = getShowInstantInRecent()

    override fun isShowInstantInRecentAsLiveData(): LiveData<Boolean> = observeShowInstantInRecent()

    override fun getGameMuteOnAsLiveData(): LiveData<Boolean> = observeGameMuteOn()

    /**
     * Defaults to true.
     */
    override fun needToShowFrvrAddShortcutSmartTip(): Boolean =
        getBooleanPref(GameLauncherPrefKey.PREF_KEY_FRVR_ADD_SHORTCUT_NEED_TO_SMART_TIP, true)

    override fun isShortcutAdded(): Boolean = getBooleanPref(GameLauncherPrefKey.PREF_KEY_SHOW_ADD_SHORTCUT_POPUP)

    override fun setShortcutAdded(isShown: Boolean) =
        setPref(GameLauncherPrefKey.PREF_KEY_SHOW_ADD_SHORTCUT_POPUP, isShown)

    /**
     * Defaults to GalaxyGamerPeriodType.TYPE_DAYS5. The key is a file-level constant.
     */
    override fun getGalaxyGamerPeriodType(): Int = getIntPref(KEY_GALAXY_GAMER_PERIOD_TYPE, GalaxyGamerPeriodType.TYPE_DAYS5)

    override fun setGalaxyGamerPeriodType(type: Int) = setPref(KEY_GALAXY_GAMER_PERIOD_TYPE, type)

    /**
     * Observed through observeKey, seeded from isGameNotificationBadgeEnabled, which defaults to
     * true.
     */
    override fun getGameNotificationBadgeEnabledAsLiveData(): LiveData<Boolean> =
        observeKey(KEY_GAME_NOTIFICATION_BADGE_ENABLED, Boolean::class, isGameNotificationBadgeEnabled())

    /**
     * Write-once, through setFirstLaunchTime.
     */
    override fun setFirstLaunchTimeOnce(time: Long) = setFirstLaunchTime(time)

    /**
     * Defaults to true until showedFrvr writes false.
     */
    override fun isFrvrFirstShowing(): Boolean = getBooleanPref(GameLauncherPrefKey.PREF_KEY_FRVR_IS_FIRST_SHOWING, true)

    override fun isFrvrFirstShowingAsLiveData(): LiveData<Boolean> =
        observeKey(GameLauncherPrefKey.PREF_KEY_FRVR_IS_FIRST_SHOWING, Boolean::class, isFrvrFirstShowing())

    /**
     * Only ever sets true.
     */
    override fun setEnabledFrvrNewGameNoti() = setPref(GameLauncherPrefKey.PREF_KEY_FRVR_ENABLE_NEW_GAME_NOTI, true)

    override fun isEnabledFrvrNewGameNoti(): Boolean = getBooleanPref(GameLauncherPrefKey.PREF_KEY_FRVR_ENABLE_NEW_GAME_NOTI)

    override fun needToShowFrvrNewBadge(): Boolean = getBooleanPref(GameLauncherPrefKey.PREF_KEY_FRVR_NEED_TO_SHOW_BADGE)

    override fun needToShowFrvrNewBadgeAsLiveData(): LiveData<Boolean> =
        observeKey(GameLauncherPrefKey.PREF_KEY_FRVR_NEED_TO_SHOW_BADGE, Boolean::class, needToShowFrvrNewBadge())

    override fun setNeedToShowFrvrBadge(needToShow: Boolean) =
        setPref(GameLauncherPrefKey.PREF_KEY_FRVR_NEED_TO_SHOW_BADGE, needToShow)

    override fun showedFrvr() = setPref(GameLauncherPrefKey.PREF_KEY_FRVR_IS_FIRST_SHOWING, false)

    override fun setNeedToShowFrvrSmartTip(needToShow: Boolean) =
        setPref(GameLauncherPrefKey.PREF_KEY_FRVR_NEED_TO_SMART_TIP, needToShow)

    override fun needToShowFrvrSmartTip(): Boolean = getBooleanPref(GameLauncherPrefKey.PREF_KEY_FRVR_NEED_TO_SMART_TIP)

    override fun needToShowFrvrSmartTipAsLiveData(): LiveData<Boolean> =
        observeKey(GameLauncherPrefKey.PREF_KEY_FRVR_NEED_TO_SMART_TIP, Boolean::class, needToShowFrvrSmartTip())

    override fun getLastFrvrFeaturedUpdateTime(): Long =
        getLongPref(GameLauncherPrefKey.PREF_KEY_FRVR_FEATURED_LAST_UPDATE_TIME)

    override fun setLastFrvrFeaturedUpdateTime(time: Long) =
        setPref(GameLauncherPrefKey.PREF_KEY_FRVR_FEATURED_LAST_UPDATE_TIME, time)

    /**
     * A null result from getObjectPref becomes a fresh NeverRunFrvrNotiData, so callers always
     * receive an object.
     */
    override fun getNeverRunFrvrNotiData(): NeverRunFrvrNotiData =
        getObjectPref(GameLauncherPrefKey.PREF_KEY_NEVER_RUN_FRVR_NOTI_DATA, NeverRunFrvrNotiData::class.java)
            ?: NeverRunFrvrNotiData()

    override fun setNeverRunFrvrNotiData(data: NeverRunFrvrNotiData) =
        setPref(GameLauncherPrefKey.PREF_KEY_NEVER_RUN_FRVR_NOTI_DATA, data)

    /**
     * Read-modify-write of the whole object: reads the current data or a default, sets one field
     * with apply, and writes the object back, keeping its other fields. The two methods below work
     * the same way on other fields.
     */
    override fun setNeverRunFrvrNotiDataTriggerTimeStamp() =
        setNeverRunFrvrNotiData(getNeverRunFrvrNotiData().apply { triggerTimeStamp = getCurrentTimeMillis() })

    override fun setNeverRunFrvrNotificationShowed() =
        setNeverRunFrvrNotiData(getNeverRunFrvrNotiData().apply { notiShowedFlag = true })

    override fun updateFrvrNotiShowedTime() =
        setNeverRunFrvrNotiData(getNeverRunFrvrNotiData().apply { lastNotiShowedTime = getCurrentTimeMillis() })

    override fun updateFrvrNotiTriggerTime() = setNeverRunFrvrNotiDataTriggerTimeStamp()

    override fun needNeverRunGameLauncherHeadUpNotification(): Boolean = shouldShowHunPopup()

    /** No resume of the launcher was ever recorded. */
    override fun isNeverLaunchGameLauncher(): Boolean = getGameLauncherResumeTime() == 0L

    override fun getDiscordPromotionFirstShowedTimeStamp(): Long =
        getLongPref(GameLauncherPrefKey.PREF_KEY_DISCORD_FIRST_SHOWED_TIMESTAMP)

    override fun setDiscordPromotionFirstShowedTimeStamp(time: Long) =
        setPref(GameLauncherPrefKey.PREF_KEY_DISCORD_FIRST_SHOWED_TIMESTAMP, time)

    /**
     * True while the stored first-shown time reads 0. Calling
     * setDiscordPromotionFirstShowedTimeStamp with a non-zero time ends it.
     */
    override fun needToFirstShowDiscordPromotion(): Boolean = getDiscordPromotionFirstShowedTimeStamp() == 0L

    override fun isDiscordPromotionRemoved(): Boolean = getBooleanPref(KEY_DISCORD_PROMOTION_REMOVED)

    /**
     * Uses the afterPeriod = false key, and so does the done marker below.
     */
    override fun needToUpdateAcceptanceStatus(): Boolean = needsUpdateAcceptance(false)

    override fun checkAsUpdateAcceptanceStatusDone() = setUpdateAcceptanceDone(false)

    override fun getWelcomeMarketingVersionUserRead(): Int = getWelcomeMarketingReadVersion()

    override fun setWelcomeMarketingVersionUserRead(setVersion: Int) = setWelcomeMarketingReadVersion(setVersion)

    override fun setOOBDisabling() = disableOobSetting()

    override fun isOOBDisablingDone(): Boolean = isOobDisabling()

    /**
     * Shows while the read version is below SettingDefine.GAME_LAUNCHER_MARKETING_VERSION.
     */
    override fun isNeededShowWelcomeMarketing(): Boolean =
        getWelcomeMarketingReadVersion() < SettingDefine.GAME_LAUNCHER_MARKETING_VERSION

    /** The server's non-game list, as the Hilt settings repository reads the strategy apps. */
    override fun getStrategyAppList(): List<String> = getServerNonGameList()

    override fun setStrategyAppList(appList: List<String>) = setServerNonGameList(appList)

    /**
     * The TypeToken keeps List<PartnerApp> as the generic target, so Gson builds PartnerApp
     * elements rather than maps. A null result becomes an empty list.
     */
    override fun getPartnerAppList(): List<PartnerApp> =
        getObjectPref(KEY_PARTNER_APP_LIST, object : TypeToken<List<PartnerApp>>() {}.type) ?: emptyList()

    /**
     * getCountStamp and getTimeStamp read the same kind of Long slot by caller key, and
     * putCountStamp and putTimeStamp write it. The names differ only for the caller's benefit.
     */
    override fun getCountStamp(key: String, defaultValue: Long): Long = getLongPref(key, defaultValue)

    override fun getTimeStamp(key: String, defaultValue: Long): Long = getLongPref(key, defaultValue)

    override fun putCountStamp(key: String, count: Long) = setPref(key, count)

    override fun putTimeStamp(key: String, timeStamp: Long) = setPref(key, timeStamp)

    override fun isNewGamesLocationSmartTipShown(): Boolean =
        getBooleanPref(GameLauncherPrefKey.PREF_KEY_NEW_GAMES_LOCATION_SMART_TIP_SHOWN)

    override fun setNewGamesLocationSmartTipShown(isShown: Boolean) =
        setPref(GameLauncherPrefKey.PREF_KEY_NEW_GAMES_LOCATION_SMART_TIP_SHOWN, isShown)

    /**
     * Stores 0 as the done time.
     */
    override fun forceUpdateFeatureFlag() = clearFeatureUpdateDone()

    override fun checkAsUpdateFeatureDone() = setFeatureUpdateDone()

    /**
     * Inverse of isFeatureUpdateDone.
     */
    override fun needToUpdateFeatureFlag(): Boolean = !isFeatureUpdateDone()

    override fun getGameMarketingAgreeCondition(): Boolean = isMarketingAgreed()

    override fun getCategorySortingTypeAsLiveData(): LiveData<Int> = observeCategorySortingType()

    override fun isNormalSizeLibraryIcon(): Boolean = isLibraryIconSizeNormal()

    /**
     * Observed through observeKey, seeded from isLibraryIconSizeNormal, which defaults to true.
     */
    override fun getLibraryIconSizeNormalAsLiveData(): LiveData<Boolean> =
        observeKey(KEY_SIZE_ICON_NORMAL, Boolean::class, isLibraryIconSizeNormal())

    override fun isLibraryAutoExpandEnabled(): Boolean = isLibraryAutoExpand()

    override fun setLibraryAutoExpandEnabled(autoExpand: Boolean) = setPref(KEY_LIBRARY_AUTO_EXPAND, autoExpand)

    override fun setDisplayPlayToolsOn(isEnable: Boolean) = setDisplayGameTools(isEnable)

    override fun isDeviceGlobalMarketingAgreed(): Boolean = isWifiAndMarketingAgreed()

    override fun getMobileKeyboardEnabledLastStatus(): Boolean =
        getBooleanPref(GameLauncherPrefKey.PREF_KEY_MOBILE_KEYBOARD_LAST_ENABLE_STATUS)

    override fun setMobileKeyboardEnabledLastStatus(isEnable: Boolean) =
        setPref(GameLauncherPrefKey.PREF_KEY_MOBILE_KEYBOARD_LAST_ENABLE_STATUS, isEnable)

    /**
     * Defaults to true. The method below sets it false for good.
     */
    override fun isNeedToCheckConditionToShowSaSmartTip(): Boolean =
        getBooleanPref(GameLauncherPrefKey.PREF_KEY_SA_NEED_TO_CHECK_CONDITION_TO_SHOW_SMART_TIP, true)

    override fun doneToCheckConditionToShowSaSmartTip() =
        setPref(GameLauncherPrefKey.PREF_KEY_SA_NEED_TO_CHECK_CONDITION_TO_SHOW_SMART_TIP, false)

    /**
     * Observed through observeKey, seeded from isSearchSupported, which defaults to false.
     */
    override fun getSearchSupportedAsLiveData(): LiveData<Boolean> =
        observeKey(KEY_SEARCH_SUPPORTED, Boolean::class, isSearchSupported())

    override fun needToSyncMarketingAgreeWithServer(): Boolean = isMarketingAgreementStale()

    override fun getLogFilterLevel(): String? = getStringPref(GameLauncherPrefKey.PREF_KEY_LOG_FILTER_LEVEL)

    override fun setLogFilterLevel(level: String) = setPref(GameLauncherPrefKey.PREF_KEY_LOG_FILTER_LEVEL, level)

    override fun isLogFilerEnabled(): Boolean = isDbLogEnabled()

    override fun setLogFilterEnable(enable: Boolean) = setPref(KEY_DB_LOG_ENABLED, enable)

    /**
     * Returns removePref's result for a file-level key that nothing in this class writes.
     */
    override fun isGameIconsHiddenTrueOnce(): Boolean = removePref(KEY_FIRST_GAME_ICONS_HIDDEN)

    override fun isGameMuteOnTrueOnce(): Boolean = isFirstGameMuteOn()

    /**
     * Reads the Smart Manager mode from Settings.System, with 0 as the default.
     */
    override fun getSmartManagerMode(): Int = Settings.System.getInt(context.contentResolver, KEY_SMART_MANAGER_MODE, 0)

    /**
     * True only when the mode equals SMART_MANAGER_GAME_MODE.
     */
    override fun isSmartManagerGameMode(): Boolean = getSmartManagerMode() == SMART_MANAGER_GAME_MODE

    override fun isEasyModeOn(): Boolean = isEasyModeSwitchOn()

    /** setGameIconHiddenPopupShowedCondition stores 1 or 0. */
    override fun getGameIconHiddenPopupShowedCondition(): Boolean = getIntPref(KEY_GAME_ICON_HIDDEN_POPUP_SHOWED) == 1

    override fun getGameIconHiddenInlineQueueShowedCondition(): Boolean =
        getBooleanPref(GameLauncherPrefKey.PREF_KEY_GAME_ICON_HIDDEN_FUNCTION_ENABLE_INLINE_QUEUE_SHOWED)

    override fun setGameIconHiddenInlineQueueShowedCondition(value: Boolean) =
        setPref(GameLauncherPrefKey.PREF_KEY_GAME_ICON_HIDDEN_FUNCTION_ENABLE_INLINE_QUEUE_SHOWED, value)

    override fun getGameLauncherServerStubVersionName(): String? = getServerVersionName()

    override fun setGameLauncherServerStubVersionName(versionName: String) = setServerVersionName(versionName)

    override fun getGameLauncherServerStubVersionCode(): Int = getServerGameLauncherVersion()

    override fun setGameLauncherServerStubVersionCode(versionCode: String) = setServerVersionCode(versionCode)

    override fun canGameLauncherUpdate(): Boolean = hasNewerGameLauncherVersion()

    /**
     * Returns removePref's result through isHomeItemDbInitialized.
     */
    override fun isGameLauncherFirstInitialize(): Boolean = isHomeItemDbInitialized()

    override fun setGameHomeEnableValue(isEnable: Boolean) = setApplicationEnabled(isEnable)

    override fun setComponentEnableState(componentName: ComponentName, enabled: Boolean) =
        setComponentEnabled(componentName, enabled)

    override fun isPerformanceModeAvailable(): Boolean = FeatureFlag.isPerformanceAvailable()

    override fun getLastPerformanceMode(): Int = getPerformanceModeProgress()

    override fun setLastPerformanceMode(performanceMode: Int) = setPerformanceModeProgress(performanceMode)

    override fun getLastResolutionInfo(): Int = getIntPref(GameLauncherPrefKey.PREF_KEY_LAST_RESOLUTION_INFO)

    /** Records the screen's current density, which a resolution change moves. */
    override fun setLastResolutionInfo() =
        setPref(GameLauncherPrefKey.PREF_KEY_LAST_RESOLUTION_INFO, context.resources.configuration.densityDpi)

    override fun getLastGameLauncherMainPageResumeTime(): Long = getLastMainResumeTimestamp()

    override fun setLastGameLauncherMainPageResumeTime(time: Long) = setLastMainResumeTimestamp(time)

    override fun hasNeverRunGameLauncherHeadUpNotificationTimeStamp(): Boolean = hasPendingHunTime()

    override fun getLastWelcomePageOpenTime(): Long = getWelcomePageOpenTimestamp()

    override fun setLastWelcomePageOpenTime(time: Long) = setWelcomePageOpenTimestamp(time)

    override fun addGameLauncherMainResumeCount() = incrementMainResumeCount()

    override fun getGameLauncherMainResumeCount(): Long = getMainResumeCount()

    override fun needToShowUpdatePopup(): Boolean = shouldShowUpdatePopup()

    override fun getGameLauncherLastResumeTime(): Long = getGameLauncherResumeTime()

    override fun setGameLauncherLastResumeTime() = setGameLauncherResumeTime()

    override fun isOverlayHelpGuideMustShow(): Boolean =
        getBooleanPref(GameLauncherPrefKey.PREF_KEY_OVERLAY_HELP_GUIDE_MUST_SHOW)

    override fun setOverlayHelpGuideMustShow(mustShow: Boolean) =
        setPref(GameLauncherPrefKey.PREF_KEY_OVERLAY_HELP_GUIDE_MUST_SHOW, mustShow)

    override fun getLatestPlayTimeListSortingType(): Int =
        getIntPref(GameLauncherPrefKey.PREF_KEY_PLAY_TIME_LIST_SORTING_TYPE)

    override fun setPlayTimeListSortingType(type: Int) =
        setPref(GameLauncherPrefKey.PREF_KEY_PLAY_TIME_LIST_SORTING_TYPE, type)

    override fun getLatestNotificationListPageTabIndex(): Int = getNotificationPageTabIndex()

    override fun setNotificationListPageTabIndex(index: Int) = setNotificationPageTabIndex(index)

    override fun isTopLibraryAddedGameLandingPoint(): Boolean = isLibraryAddedGameLandingTop()

    override fun setLibraryAddedGameLandingPoint(onTop: Boolean) = setLibraryAddedGameLandingTop(onTop)

    override fun getMainRecentFirstItemRotationIndex(): Int =
        getIntPref(GameLauncherPrefKey.PREF_KEY_MAIN_RECENT_PRONOTI_ROTATION_INDEX)

    override fun setMainRecentFirstItemRotationIndex(index: Int) =
        setPref(GameLauncherPrefKey.PREF_KEY_MAIN_RECENT_PRONOTI_ROTATION_INDEX, index)

    override fun getMainRecentContentsIndex(): Int =
        getIntPref(GameLauncherPrefKey.PREF_KEY_MAIN_RECENT_DISPLAY_CONTENT_INDEX)

    override fun setMainRecentContentsIndex(index: Int) =
        setPref(GameLauncherPrefKey.PREF_KEY_MAIN_RECENT_DISPLAY_CONTENT_INDEX, index)

    override fun needToShowDiscordSmartTip(): Boolean =
        getBooleanPref(GameLauncherPrefKey.PREF_KEY_NEED_TO_SHOW_DISCORD_SMART_TIP, true)

    override fun setDiscordSmartTipShown() = setPref(GameLauncherPrefKey.PREF_KEY_NEED_TO_SHOW_DISCORD_SMART_TIP, false)

    /** The older settings' "save mobile data" switch. */
    override fun isSaveMobileDataOn(): Boolean = getBooleanPref(KEY_SAVE_MOBILE_DATA)

    override fun hasAddedGameItemAfterInit(): Boolean = getBooleanPref(KEY_HAS_ADDED_GAME_ITEM_AFTER_INIT)

    override fun setHasAddedGameItemAfterInit(hasAdded: Boolean) = setAddedGameItemAfterInit(hasAdded)

    /** The welcome page shows while the terms read are older than this version's. */
    override fun needToShowWelcomePage(): Boolean = isTncUpdateNeeded()

    override fun needToAgreeTnc(): Boolean = isTncNeeded()

    override fun setTncUserAgreedVersion(agreed: Boolean, version: Int) = setTncReadVersion(agreed, version)

    override fun getTncUserAgreedVersion(): Int = getTncReadVersion()

    override fun needToAgreePp(): Boolean = isPpNeeded()

    override fun getPpUserAgreedVersion(): Int = getPpReadVersion()

    override fun setPpUserAgreedVersion(agreed: Boolean, version: Int) = setPpReadVersion(agreed, version)

    /**
     * Needs agreement while the latest version exceeds the agreed one. For example, latest 2 and
     * agreed 0 (the value a refusal stores) gives true.
     */
    override fun needToAgreeThirdPartyShare(): Boolean =
        getThirdPartyShareLatestVersion() > getThirdPartyShareAgreedVersion()

    /** Not agreeing stores 0. */
    override fun setThirdPartyShareAgreedVersion(agreed: Boolean, version: Int) =
        setPref(GameLauncherPrefKey.PREF_KEY_THIRD_PARTY_SHARE_AGREED_VERSION, if (agreed) version else 0)

    override fun getThirdPartyShareAgreedVersion(): Int =
        getIntPref(GameLauncherPrefKey.PREF_KEY_THIRD_PARTY_SHARE_AGREED_VERSION)

    override fun getThirdPartyShareLatestVersion(): Int =
        getIntPref(GameLauncherPrefKey.PREF_KEY_THIRD_PARTY_SHARE_LATEST_VERSION)

    override fun setThirdPartyShareLatestVersion(version: Int) =
        setPref(GameLauncherPrefKey.PREF_KEY_THIRD_PARTY_SHARE_LATEST_VERSION, version)

    override fun getPersonalInformationProcessAgreed(): Boolean = isPiProcessCheckDone()

    override fun setPersonalInformationProcessAgreed(isAgreed: Boolean) = setPiProcessCheck(isAgreed)

    /** Videos play on Wi-Fi, and on mobile data when that is allowed. */
    override val isVideoAutoPlayEnabled: Boolean
        get() = canUseDataForDownload()

    override val isWIFIConnected: Boolean
        get() = isWifiConnected()

    /**
     * Property view of the notification-only-on-launcher int. Both accessors go through the older
     * methods.
     */
    override var gameNotificationManageType: Int
        get() = getNotificationOnlyShowOnGameLauncher()
        set(value) = setNotificationOnlyShowOnGameLauncher(value)

    /**
     * Observes KEY_DETAIL_WEEK_TERM through observeKey. The getter builds a new LiveData on every
     * access.
     */
    override val detailPeriodTypeAsLiveData: LiveData<Int?>
        get() = observeKey(KEY_DETAIL_WEEK_TERM, Int::class, getDetailWeekTerm())

    override fun setPlayLogPeriodType(index: Int) = setPref(GameLauncherPrefKey.PREF_KEY_PLAY_LOG_PERIOD_TYPE, index)

    override fun getPlayLogPeriodType(): Int = getIntPref(GameLauncherPrefKey.PREF_KEY_PLAY_LOG_PERIOD_TYPE)

    /**
     * Like detailPeriodTypeAsLiveData, each access builds a new LiveData with its own cache.
     */
    override val playLogPeriodTypeAsLiveData: LiveData<Int?>
        get() = observeKey(GameLauncherPrefKey.PREF_KEY_PLAY_LOG_PERIOD_TYPE, Int::class, getPlayLogPeriodType())

    override fun getPlayLogDataLastCheckTime(defaultTime: Long): Long = getLastCheckTime(defaultTime)

    override fun setPlayLogDataLastCheckTime(time: Long) = setLastCheckTime(time)

    /**
     * Observes the raw JSON string of the labs data, seeded from gameLabsStringData. Each access
     * builds a new LiveData.
     */
    override val gameLabsLiveData: LiveData<String?>
        get() = observeKey(KEY_GAME_LABS_STRING_DATA, String::class, gameLabsStringData)

    override fun disableNotificationPageSmartTip() = clearNotificationSmartTip()

    override fun needToShowNotificationPageSmartTip(): Boolean = shouldShowNotificationSmartTip()

    override fun setLastSendPackagesTotalUsageTimeStamp() = setLastSendPackagesUsageTime()

    override val lastSendPackagesTotalUsageTimeStamp: Long
        get() = getLastSendPackagesUsageTime()

    override fun getPlayLogCalcType(): Int = getCalcPlaylogType()

    override fun setPlayLogCalcType(calcType: Int) = setCalcPlaylogType(calcType)

    override fun setRequestedTncDownloadPermission(firstRequest: Boolean) = setDownloadPermissionFirstTime(firstRequest)

    override fun isRequestedTncDownloadPermission(): Boolean = isDownloadPermissionFirstTime()

    override fun isVideoContentSupported(): Boolean = getBooleanPref(GameLauncherPrefKey.PREF_KEY_VIDEO_CONTENT_SUPPORTED)

    /**
     * Delegates to the dynamicCardCoolTimeInfo extension property imported from the ext package,
     * which defines where the map is kept.
     */
    override fun getDynamicCardCoolTimeInfo(): MutableMap<String, Long>? = dynamicCardCoolTimeInfo

    override fun setDynamicCardCoolTimeInfo(coolTimeMap: MutableMap<String, Long>?) {
        dynamicCardCoolTimeInfo = coolTimeMap
    }

    override fun setDownloadableScenarioStep(value: Int) =
        setPref(GameLauncherPrefKey.PREF_KEY_DOWNLOADABLE_SCENARIO_STEP, value)

    override fun getDownloadableScenarioStep(): Int = getIntPref(GameLauncherPrefKey.PREF_KEY_DOWNLOADABLE_SCENARIO_STEP)

    override fun setPreRegistrationAgreed(isAgreed: Boolean) =
        setPref(GameLauncherPrefKey.PREF_KEY_PRE_REGISTRATION_AGREED, isAgreed)

    override fun getPreRegistrationAgreed(): Boolean = getBooleanPref(GameLauncherPrefKey.PREF_KEY_PRE_REGISTRATION_AGREED)

    /**
     * Raw string access by caller key, in the same store as the constants above.
     * registerJsonLiveData seeds its observer with the json passed in.
     */
    override fun getJsonData(key: String): String = getStringPref(key)

    override fun putJsonData(key: String, json: String) = setPref(key, json)

    override fun registerJsonLiveData(key: String, json: String): LiveData<String> = observeStringValue(key, json)
}

/**
 * File-level keys used inside the class. The same rules apply as for the companion keys: renaming
 * a string moves the slot.
 */
private const val KEY_MAIN_BANNER_INDEX = "pref_key_main_banner_index"
private const val KEY_GALAXY_GAMER_PERIOD_TYPE = "pref_key_galaxy_gamer_period_type"
/**
 * Read only through removePref by isGameIconsHiddenTrueOnce; nothing in this file writes it.
 */
private const val KEY_FIRST_GAME_ICONS_HIDDEN = "key_first_game_icons_hidden"
/**
 * Read only by isSaveMobileDataOn; nothing in this file writes it.
 */
private const val KEY_SAVE_MOBILE_DATA = "key_save_mobile_data"
/** The device's Smart Manager mode (a system setting) and its game mode. */
private const val KEY_SMART_MANAGER_MODE = "smart_manager_mode"
/**
 * Compared with the value getSmartManagerMode reads.
 */
private const val SMART_MANAGER_GAME_MODE = 1
