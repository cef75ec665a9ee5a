/*
 * Implements the launcher's settings repository over an app preference source, a secure-settings
 * store, direct Settings.Secure calls through that store's context, and the PackageManager and
 * ConnectivityManager. Suspend getters read the current value once with Flow.first().
 * Flow-returning members pass the preference flow on, often mapped through a shared lazy Gson or
 * an enum parse with a fallback. Most getters and setters are paired only by a repeated key
 * string, so both sides must keep the same key and encoding, such as enum names, JSON text or the
 * 1/2 hidden flag. A few reads also write, such as the update-popup check recording the time it
 * fired.
 */
package com.samsung.android.game.gamehome.settings.respository

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.text.TextUtils
import com.google.gson.Gson
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.settings.entity.AccountUserStatus
import com.samsung.android.game.gamehome.settings.entity.ThemeType
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource
import com.samsung.android.game.gamehome.utility.NetworkUtil.NetworkType
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import com.samsung.android.game.gamehome.utility.PreferenceUtil
import com.samsung.android.game.gamehome.settings.source.SecureSettingStore
import com.samsung.android.game.gamehome.settings.source.SystemSettingReader
import com.samsung.android.game.gamehome.utility.DisplayUtils
import com.samsung.android.game.gamehome.utility.TimeUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import logging.LogUtil
import repository.GameLauncherSettingRepository
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.app_domain.usecase.gamemute.OffOnState
import settings.dashboard.DashboardNotificationConditionData
import settings.dashboard.InlineCueState
import app.util8.DeviceInfo
import app.util8.TestUtils
import java.util.Locale

/**
 * observeInt and observeLong take the default first and the key second, while observeString and
 * observeBoolean take the key first. For observeString both arguments are Strings, so a swapped
 * pair still compiles and reads the wrong key.
 */
class GameLauncherSettingRepositoryImpl(
    val context: Context,
    val preferenceSource: PreferenceSettingDataSource,
    val secureSource: SecureSettingStore,
    private val systemSource: SystemSettingReader,
) : GameLauncherSettingRepository, SettingsRepositoryOps {

    /**
     * Created on first use; Kotlin's lazy synchronizes that initialization by default. This one
     * instance encodes and decodes all the JSON here: inline-cue data, dashboard conditions,
     * package lists and partner apps. toJson exposes it too.
     */
    val gson: Gson by lazy { Gson() }

    /**
     * Only REGISTERED counts; UNKNOWN and every other AccountUserStatus read as not registered.
     */
    override suspend fun isUserAccountRegistered(): Boolean {
        return getLatestAccountUserStatus() == AccountUserStatus.REGISTERED
    }

    /**
     * When nothing is stored, the default "UNKNOWN" is parsed, which is the same constant
     * setAccountUserRegistered(false) writes.
     */
    override suspend fun getLatestAccountUserStatus(): AccountUserStatus {
        return preferenceSource
            .observeString(
                key = "pref_key_latest_account_user_status",
                defaultValue = "UNKNOWN",
            )
            .first()
            .let { AccountUserStatus.valueOf(it) }
    }

    /**
     * Stores status.name so getLatestAccountUserStatus can parse it back with valueOf; renaming a
     * constant changes how already stored values parse.
     */
    override suspend fun setLatestAccountUserStatus(status: AccountUserStatus) {
        preferenceSource.putString(
            key = "pref_key_latest_account_user_status",
            value = status.name,
        )
    }

    /**
     * Clearing registration writes UNKNOWN rather than removing the key.
     */
    override suspend fun setAccountUserRegistered(registered: Boolean) {
        if (registered) {
            setLatestAccountUserStatus(AccountUserStatus.REGISTERED)
        } else {
            setLatestAccountUserStatus(AccountUserStatus.UNKNOWN)
        }
    }

    /** How many times the app was launched (counted from the IP2 tip's launch counter); 0 for a new user. */
    suspend fun getLaunchCount(): Int =
        preferenceSource.observeInt(0, "pref_key_app_launch_count_since_ip2").first()

    /**
     * Reads the key saveCloudYn writes, so the server's cloud flag drives this result; it is false
     * until something is stored.
     */
    override suspend fun isIp2Enabled(): Boolean {
        return preferenceSource.observeBoolean("pref_key_ip2_enabled", false).first()
    }

    /**
     * Only ever stores true; nothing here clears the flag.
     */
    override suspend fun setIp2GamePlayed() {
        preferenceSource.putBoolean("pref_key_is_ip2_game_played", true)
    }

    /**
     * Compares the server version code stored by setServerVersion with the installed package's
     * code. For example, installed 100 and server 105 gives true, while a server value left at the
     * default 0 gives false for any positive installed code.
     */
    override suspend fun canGameLauncherUpdate(): Boolean {
        val currentVer = AppInfoUtil.getVersionCode(context, "com.samsung.android.game.gamehome")
        val serverVer = preferenceSource.observeInt(0, "gamelauncher_version_IN_server").first()

        return serverVer > currentVer
    }

    /**
     * The test flag returns before the timestamp write. Otherwise, when an update exists and the
     * last popup time is not within 2 days, the current time is stored before returning true. An
     * immediate second call therefore returns false, so each call that returns true uses up the
     * window.
     */
    override suspend fun needToShowUpdatePopup(): Boolean {
        if (TestUtils.getTestFlag(context, R.string.PREF_KEY_TEST_STATE_FORCE_APP_UPDATE)) return true // test
        if (!canGameLauncherUpdate()) return false

        val oldUpdatePopupTime = preferenceSource.observeLong(0L, "pref_key_last_update_popup_time").first()
        return if (!TimeUtil.isWithinDays(oldUpdatePopupTime, 2)) {
            preferenceSource.putLong("pref_key_last_update_popup_time", System.currentTimeMillis())
            true
        } else false
    }

    /**
     * A positive agreement timestamp in secure settings means no popup is needed. Otherwise the
     * popup is needed until setPopupConditionShown stores true under the showed-condition key.
     */
    override suspend fun needShowMarketingAgreePopup(): Boolean {
        if (isGameMarketingAgreed()) return false

        return !preferenceSource.observeBoolean("key_game_marketing_agree_popup_showed_condition", false).first()
    }

    /**
     * A zero stamp means no heads-up notification has been recorded, so none is due. The step
     * defaults to 1. Steps 1 and 2 fire once the stamp is outside a 1-day window and step 3 once
     * it is outside a 3-day window; any other step never fires. Nothing here advances the step or
     * refreshes the stamp.
     */
    override suspend fun needNeverRunGameLauncherHeadUpNotification(): Boolean {
        val prevHunTimeStamp = preferenceSource.observeLong(0L, "pref_key_never_run_gamelauncher_hun_time_stamp").first()
        if (prevHunTimeStamp == 0L) return false.also {
            LogUtil.debug("prev Hun Time Stamp is 0")
        }

        val mCurStep = preferenceSource.observeInt(1, "pref_key_never_run_gamelauncher_hun_step").first()
        LogUtil.debug("curStep $mCurStep $prevHunTimeStamp ${System.currentTimeMillis()}")
        return when (mCurStep) {
            1, 2 -> !TimeUtil.isWithinDays(prevHunTimeStamp, 1)

            3 -> !TimeUtil.isWithinDays(prevHunTimeStamp, 3)

            else -> false
        }
    }

    /**
     * In test mode the comparison always gives a non-null Boolean, so the shopdemo secure value is
     * read only outside test mode. For example, a test build whose retail-mode preference is
     * "NONE" reports false even when shopdemo is set.
     */
    override fun isRduMode(): Boolean =
        (if (TestUtils.isTestMode()) {
            PreferenceUtil.getString(context, context.getString(R.string.PREF_KEY_TEST_RETAIL_MODE), "NONE") == "RDU"
        } else {
            null
        }).let { it ?: secureSource.getBoolean("shopdemo", false) }

    /**
     * Same shape as isRduMode: test mode decides only from the "LDU" preference, and only outside
     * test mode does DeviceInfo.isSpecialSalesCode() decide.
     */
    override fun isLduMode(): Boolean =
        (if (TestUtils.isTestMode()) {
            PreferenceUtil.getString(context, context.getString(R.string.PREF_KEY_TEST_RETAIL_MODE), "NONE") == "LDU"
        } else {
            null
        }).let { it ?: DeviceInfo.isSpecialSalesCode() }

    /**
     * Empty text stores 0, and text Integer.parseInt rejects is logged and also stores 0, so both
     * overwrite any earlier server version. For example, "1203" stores 1203 and "1.2" stores 0;
     * text beyond Int range is rejected the same way.
     */
    override suspend fun setServerVersion(version: String) {
        var nVersion = 0
        try {
            nVersion = if (!TextUtils.isEmpty(version)) Integer.parseInt(version) else 0
        } catch (e: NumberFormatException) {
            LogUtil.error("NumberFormatException : $version")
        }
        preferenceSource.putInt("gamelauncher_version_IN_server", nVersion)
    }

    /**
     * Agreement is encoded as a positive agreed time; 0, which is also the default for a missing
     * key, means not agreed.
     */
    override fun isGameMarketingAgreed(): Boolean {
        return Settings.Secure.getLong(secureSource.context.contentResolver, "key_game_marketting_agreed_time", 0L) > 0
    }

    /**
     * Agreeing stores the current time and declining stores 0, which isGameMarketingAgreed reads
     * as not agreed. The Boolean from Settings.Secure.putLong is returned so callers can detect a
     * failed write.
     */
    override fun setGameMarketingAgreed(isAgree: Boolean): Boolean {
        val curTime: Long = System.currentTimeMillis()
        val success = Settings.Secure.putLong(secureSource.context.contentResolver, "key_game_marketting_agreed_time", if (isAgree) curTime else 0L)
        if (success) {
            LogUtil.info("setGameMarketingAgreed() success : " + isAgree + " / curTime : " + curTime)
        } else {
            LogUtil.error("setGameMarketingAgreed() failed : $isAgree")
        }
        return success
    }

    /**
     * Any change raises the notification-permission recheck flag, including the first run when the
     * stored code is 0, but a previous code is recorded only when a nonzero one existed. For
     * example, stored 0 then 100 sets the flag and current 100. Later 110 sets the flag, previous
     * 100 and current 110. Repeating 110 only rewrites current.
     */
    override suspend fun setCurrentAppVersionCode(versionCode: Int) {
        val previousVersionCode = preferenceSource.observeInt(0, "pref_currentAppVersionCode").first()

        if (previousVersionCode != versionCode) {
            preferenceSource.putBoolean("pref_key_is_need_check_notification_permission", true)
            if (previousVersionCode != 0) {
                preferenceSource.putInt("pref_previousAppVersionCode", previousVersionCode)
            }
        }

        preferenceSource.putInt("pref_currentAppVersionCode", versionCode)
    }

    /**
     * Runs on Dispatchers.IO so the helper's work stays off the caller's thread; the call suspends
     * until it finishes.
     */
    override suspend fun appendCloudAbRestoreHistory(tag: String) {
        withContext(Dispatchers.IO) {
            ABRestoreHelper.saveHistory(context, tag)
        }
    }

    override suspend fun appendDashboardNotificationHistory(message: String) =
        appendHistory("pref_key_dashboard_notification_history", message)

    /**
     * Shared by the dashboard notification history and the debug log, each under its own key, with
     * entries separated by newlines. Trimming stops below 30 lines, so at most 30 remain after the
     * append. For example, 30 stored lines drop to 29, and the new line brings the count back to
     * 30.
     */
    private suspend fun appendHistory(key: String, message: String) {
        val history = preferenceSource.observeString(key, "").first()
        val lines = history.split("\n").toMutableList()
        // Keep only the most recent entries before adding a new one
        while (lines.size >= 30) {
            lines.removeAt(0)
        }
        val currentTimeMillis = System.currentTimeMillis()
        // Each entry starts with the DisplayUtils-formatted time in square brackets.
        lines.add("[" + DisplayUtils.formatDateTime(currentTimeMillis) + "]: " + message)
        preferenceSource.putString(key, lines.joinToString("\n"))
    }

    override suspend fun getLastUploadPlaytimeFailedReason(): String =
        preferenceSource.observeString("pref_key_last_upload_playtime_failed_reason", "").first()

    override suspend fun setLastUploadPlaytime(lastUpload: Long) {
        preferenceSource.putLong("pref_key_last_upload_playtime", lastUpload)
    }

    override suspend fun setLastCheckTime(time: Long) {
        preferenceSource.putLong("lastchecktime", time)
    }

    /**
     * Writes a Long under a key the caller supplies rather than a fixed key, so the caller owns
     * the naming.
     */
    override suspend fun setLongValue(value: Long, key: String) {
        preferenceSource.putLong(key, value)
    }

    /**
     * A stored name that is not a ThemeType constant falls back to DARK instead of throwing, so it
     * behaves like the default used when nothing is stored.
     */
    override suspend fun getThemeType(): ThemeType {
        return preferenceSource.observeString("pref_key_theme_type", "DARK")
            .map { themeTypeName -> runCatching { ThemeType.valueOf(themeTypeName) }.getOrElse { ThemeType.DARK } }
            .first()
    }

    override suspend fun setThemeType(type: ThemeType) {
        preferenceSource.putString("pref_key_theme_type", type.name)
    }

    /**
     * Write-once: the first nonzero time sticks and later calls are ignored. Passing 0 stores 0,
     * which leaves the slot open for the next call.
     */
    override suspend fun setFirstLaunchTime(time: Long) {
        val firstLaunchTime = preferenceSource.observeLong(0L, "pref_setting_first_launch_time").first()

        if (firstLaunchTime == 0L) {
            preferenceSource.putLong("pref_setting_first_launch_time", time)
        }
    }

    /**
     * Returns 0 when the key has never been written.
     */
    override fun getTncReadVersion(): Int {
        val version = Settings.Secure.getInt(secureSource.context.contentResolver, "game_launcher_tnc_read", 0)

        LogUtil.debug("version : $version")

        return version
    }

    /**
     * With force the stored version is raised to at least 200625 and never lowered. For example,
     * forcing 150000 stores 200625 and forcing 210500 stores 210500; without force the given
     * version is stored as is.
     */
    override fun setTncReadVersion(version: Int, force: Boolean) {
        val targetVersion =
            if (force) {
                if (version >= 200625) version else 200625
            } else version

        LogUtil.debug("version : $version / target version : $targetVersion")
        Settings.Secure.putInt(secureSource.context.contentResolver, "game_launcher_tnc_read", targetVersion)
    }

    override fun getPpReadVersion(): Int {
        val version = Settings.Secure.getInt(secureSource.context.contentResolver, "game_launcher_pp_read", 0)

        LogUtil.debug("version : $version")

        return version
    }

    /**
     * Same floor logic as setTncReadVersion, applied to the game_launcher_pp_read key.
     */
    override fun setPpReadVersion(version: Int, force: Boolean) {
        val targetVersion =
            if (force) {
                if (version >= 200625) version else 200625
            } else version

        LogUtil.debug("version : $version / target version : $targetVersion")
        Settings.Secure.putInt(secureSource.context.contentResolver, "game_launcher_pp_read", targetVersion)
    }

    /**
     * True when either stored read version has reached 210414. For example, TNC 200625 with PP 0
     * gives false, and TNC 210414 gives true whatever PP holds. A forced write to the 200625 floor
     * alone never reaches this threshold.
     */
    override fun isPolicyAgreementRequired(): Boolean {
        val isTncAgreementRequired = getTncReadVersion() >= 210414
        val isPpAgreementRequired = getPpReadVersion() >= 210414

        return isTncAgreementRequired || isPpAgreementRequired
    }

    /**
     * The default comes from Locale.getDefault() at the moment this is called, and any stored
     * value takes precedence over it.
     */
    override fun getLocaleData(): Flow<String> {
        return preferenceSource.observeString("pref_key_locale_data", Locale.getDefault().toString())
    }

    /**
     * Writes 1 or 0 straight through Settings.Secure. isGameMuteOn reads the same key back through
     * secureSource.getBoolean, and the per-package isGameMuteOn uses that result as its default.
     */
    override fun setGameMuteOn(isMute: Boolean) {
        LogUtil.info("setGameMuteOn : $isMute")
        Settings.Secure.putInt(
            secureSource.context.contentResolver,
            "pref_setting_game_mute_on",
            if (isMute) 1 else 0,
        )
    }

    override fun isGameMuteOn(): Boolean {
        return secureSource.getBoolean("pref_setting_game_mute_on", false)
    }

    override fun setGameHomeHidden(hidden: Boolean) {
        LogUtil.info("set to isHidden $hidden")
        // 1 = hidden, 2 = visible
        val hiddenSettingValue = if (hidden) 1 else 2
        Settings.Secure.putInt(
            secureSource.context.contentResolver,
            "game_home_hidden_games",
            hiddenSettingValue,
        )
    }

    /**
     * Only 1 reads as hidden; both 2 and the missing-key default 0 read as visible.
     */
    override fun isGameHomeHidden(): Boolean {
        return Settings.Secure.getInt(
            secureSource.context.contentResolver,
            "game_home_hidden_games",
            0,
        ) == 1
    }

    /**
     * Enabling restores COMPONENT_ENABLED_STATE_DEFAULT, so the component returns to what its
     * manifest declares instead of being forced on. DONT_KILL_APP keeps the app process alive
     * through the change.
     */
    override fun setComponentEnabled(componentName: ComponentName, enabled: Boolean) {
        val state =
            if (enabled) {
                PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
            } else {
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            }

        context.packageManager.setComponentEnabledSetting(componentName, state, PackageManager.DONT_KILL_APP)

        LogUtil.debug("Component: $componentName, enable state: $enabled")
    }

    /**
     * Any state other than COMPONENT_ENABLED_STATE_DISABLED counts as enabled, including DEFAULT
     * and DISABLED_USER.
     */
    override fun isComponentEnabled(componentName: ComponentName): Boolean =
        context.packageManager.getComponentEnabledSetting(componentName) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED

    /**
     * Blank text is replaced by "{}", so before anything is saved Gson builds an InlineCueState
     * from an empty object rather than returning null.
     */
    override suspend fun getTutorialInlineCueData(): InlineCueState {
        return preferenceSource.observeString("pref_key_tutorial_inline_cue_data", "")
            .map { json -> gson.fromJson(json.ifBlank { "{}" }, InlineCueState::class.java) }
            .first()
    }

    override suspend fun setTutorialInlineCueData(data: InlineCueState) {
        val json = gson.toJson(data)

        preferenceSource.putString("pref_key_tutorial_inline_cue_data", json)
    }

    override suspend fun isFirstTimeCheckMbaUsagePermission(): Boolean =
        readFirstValue("pref_key_is_first_mba_usage_stats_check") == 0L

    override suspend fun setPpLatestVersion(version: Int) {
        preferenceSource.putInt("pref_key_pp_latest_version", version)

        LogUtil.debug("version : $version")
    }

    /**
     * Uses the same key that manageTypeFlow observes and saveManageType writes.
     */
    override suspend fun getNotificationOnlyShowOnGameLauncher(): Int {
        return preferenceSource.observeInt(0, "pref_key_game_notification_only_show_on_gamelauncher").first()
    }

    /**
     * Uses the same timestamp key as needNeverRunGameLauncherHeadUpNotification; any positive
     * stamp counts.
     */
    override suspend fun hasNeverRunGameLauncherHeadUpNotificationTimeStamp(): Boolean {
        val timeStamp = preferenceSource.observeLong(0L, "pref_key_never_run_gamelauncher_hun_time_stamp").first()

        return timeStamp > 0L
    }

    /**
     * When auto-play over mobile data is allowed, the network is not checked. Otherwise only Wi-Fi
     * allows auto-play. No active network gives null capabilities and NONE, and cellular or
     * Ethernet give false. Wi-Fi is tested first, so a network reporting both Wi-Fi and cellular
     * transports counts as Wi-Fi.
     */
    override suspend fun isVideoAutoPlayEnabled(): Boolean {
        return if (isAutoPlayVideosOnMobileData()) {
            true
        } else {
            val connectivityManager =
                context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkCapabilities = connectivityManager.getNetworkCapabilities(
                connectivityManager.activeNetwork
            )
            val networkType = when {
                networkCapabilities == null -> NetworkType.NONE
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.MOBILE
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.ETHERNET
                else -> NetworkType.NONE
            }
            NetworkType.WIFI == networkType
        }
    }

    override suspend fun isAutoPlayVideosOnMobileData(): Boolean {
        return preferenceSource.observeBoolean("pref_key_auto_play_videos_using_mobile_data", false).first()
    }

    /**
     * The current code serves as the default for the previous one. When no earlier version was
     * recorded, this returns the current code and a comparison sees no upgrade. For example, with
     * only current 110 stored it returns 110, and after an upgrade from 100 it returns 100.
     */
    override suspend fun getPreviousAppVersionCode(): Int {
        val versionCode = preferenceSource.observeInt(0, "pref_currentAppVersionCode").first()
        return preferenceSource.observeInt(versionCode, "pref_previousAppVersionCode").first()
    }

    /**
     * Whether POST_NOTIFICATIONS is granted only sets the default for a switch that has never been
     * written. Once setPlayLogNotificationSwitch stores a value, the permission no longer affects
     * the result.
     */
    override suspend fun isPlayLogNotificationSwitchOn(): Boolean {
        val isGranted = context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        return preferenceSource.observeBoolean("pref_key_play_log_notification_switch", isGranted).first()
    }

    /**
     * Null is stored as an empty string, which getDashboardNotificationCondition turns back into
     * null.
     */
    override suspend fun setDashboardNotificationCondition(condition: DashboardNotificationConditionData?) {
        val conditionJson = if (condition == null) "" else gson.toJson(condition)
        preferenceSource.putString("pref_key_dashboard_notification_condition", conditionJson)
    }

    /**
     * Gson returns null for empty input, and runCatching turns malformed JSON into null. The flow
     * therefore emits null both when nothing is stored and when the text cannot be decoded.
     */
    override fun getDashboardNotificationCondition(): Flow<DashboardNotificationConditionData?> =
        preferenceSource.observeString("pref_key_dashboard_notification_condition", "").map { json ->
            runCatching { gson.fromJson(json, DashboardNotificationConditionData::class.java) }.getOrNull()
        }

    /**
     * The modified flag is set whenever a period type is written; nothing here resets it to false.
     */
    override suspend fun setProfileDashboardPeriodType(periodType: Int) {
        preferenceSource.putInt("pref_key_profile_dashboard_period_type", periodType)
        preferenceSource.putBoolean("pref_key_is_period_type_modified", true)
    }

    // The server config's flags, under the keys the readers use (HunAndTimeStampSettingExt,
    // StartPopupManager, the older settings provider).
    override suspend fun setHunEnabled(enabled: Boolean) {
        preferenceSource.putBoolean("pref_key_hun_message_supported", enabled)
    }

    override suspend fun setSearchEnabled(enabled: Boolean) {
        preferenceSource.putBoolean("pref_key_search_supported", enabled)
    }

    override suspend fun setYoutubeAutoPlayEnabled(enabled: Boolean) {
        preferenceSource.putBoolean("pref_key_youtube_auto_play_supported", enabled)
    }

    override suspend fun saveMinVersion(versionName: String) {
        preferenceSource.putString("pref_key_support_min_version", versionName)
    }

    /** The server's list of non-game apps (package names), as JSON. */
    override suspend fun saveFavoriteList(packageNames: List<String>) {
        // Writes the key that getServerNonGameList decodes as Array<String>, so the value must
        // stay a plain JSON array of strings.
        preferenceSource.putString("pref_key_server_non_game_list", gson.toJson(packageNames))
    }

    /**
     * Blank text gives an empty list without calling Gson.
     */
    override fun getServerNonGameList(): Flow<List<String>> =
        preferenceSource.observeString("pref_key_server_non_game_list", "").map { json ->
            if (json.isBlank()) emptyList() else gson.fromJson(json, Array<String>::class.java).toList()
        }

    override suspend fun saveGameOrder(partnerApps: List<com.samsung.android.game.gamehome.settings.entity.PartnerApp>) {
        preferenceSource.putString("pref_key_partner_app_list", gson.toJson(partnerApps))
    }

    /**
     * Each access builds a new flow from the preference source, which emits 0 while no upload time
     * is stored.
     */
    override val lastUploadPlayTime: Flow<Long>
        get() = preferenceSource.observeLong(0L, "pref_key_last_upload_playtime")

    /**
     * Unlike the fixed defaults elsewhere, the caller chooses this one; setLastCheckTime writes
     * the same key.
     */
    override fun getLastCheckTime(defaultValue: Long): Flow<Long> =
        preferenceSource.observeLong(defaultValue, "lastchecktime")

    /** Under the key the older settings provider reads it by (getServerVersionName). */
    override suspend fun saveServerVersionName(versionName: String) {
        preferenceSource.putString("gamelauncher_version_name_in_server", versionName)
    }

    /**
     * Writes under a key the caller supplies; setStringPreference below works the same way.
     */
    override suspend fun setBooleanPreference(key: String, value: Boolean) {
        preferenceSource.putBoolean(key, value)
    }

    override suspend fun setStringPreference(key: String, value: String) {
        preferenceSource.putString(key, value)
    }

    /** The user's age under the account settings' key (pref_key_user_age, the same store); the flag under its own name. */
    override suspend fun resetAccountState(isAgeVerified: Boolean, userAge: Int) {
        preferenceSource.putBoolean("isAgeVerified", isAgeVerified)
        preferenceSource.putInt("pref_key_user_age", userAge)
    }

    /**
     * Uses the same 30-line capped history as the dashboard notifications, under the debugLog key.
     */
    override suspend fun saveDebugLog(message: String) = appendHistory("debugLog", message)

    /** The same value GetMainContentsUseCase stores from the response's cloud_yn. */
    override suspend fun saveCloudYn(cloudYn: Boolean) {
        preferenceSource.putBoolean("pref_key_ip2_enabled", cloudYn)
    }

    /**
     * Defaults to true until a false value is stored.
     */
    override suspend fun isAddNewGameToTop(): Boolean =
        preferenceSource.observeBoolean("pref_key_library_added_game_landing_point_is_top", true).first()

    /**
     * Stored in the secure store, not in the app preferences.
     */
    override fun setInitialSetupCompleted(completed: Boolean) {
        secureSource.putBoolean("initialSetupCompleted", completed)
    }

    override suspend fun setMpiccAgree(agree: Boolean) {
        preferenceSource.putBoolean("mpiccAgree", agree)
    }

    /**
     * The raw JSON flow and this repository are passed together to DashboardScheduleDataFlow;
     * putDashboardNotiSchedule writes the key that flow reads.
     */
    override fun observeNextDashboardNotiSchedule(): Flow<com.samsung.android.game.gamehome.settings.entity.DashboardScheduleData?> =
        DashboardScheduleDataFlow(preferenceSource.observeString("pref_key_dashboard_notification_schedule", ""), this)

    override suspend fun putDashboardNotiSchedule(json: String) {
        preferenceSource.putString("pref_key_dashboard_notification_schedule", json)
    }

    override fun toJson(value: Any?): String = gson.toJson(value)

    override suspend fun setPlayLogNotificationSwitch(isOn: Boolean) {
        preferenceSource.putBoolean("pref_key_play_log_notification_switch", isOn)
    }

    /**
     * Read from the secure store, with 0 when the key is absent.
     */
    override fun getAccountState(): Int = secureSource.getInt("accountState", 0)

    override suspend fun setPopupConditionShown() {
        preferenceSource.putBoolean("key_game_marketing_agree_popup_showed_condition", true)
    }

    override fun manageTypeFlow(): Flow<Int> =
        preferenceSource.observeInt(0, "pref_key_game_notification_only_show_on_gamelauncher")

    override suspend fun saveManageType(type: Int) {
        preferenceSource.putInt("pref_key_game_notification_only_show_on_gamelauncher", type)
    }

    /**
     * Live counterpart of getThemeType with the same DARK fallback, so both report the same theme
     * for any stored text.
     */
    override fun observeThemeType(): Flow<ThemeType> =
        preferenceSource.observeString("pref_key_theme_type", "DARK")
            .map { themeTypeName -> runCatching { ThemeType.valueOf(themeTypeName) }.getOrElse { ThemeType.DARK } }

    /**
     * Defaults to true. markSmartTipShown and disableSmartTip both store false, and nothing here
     * sets it back.
     */
    override suspend fun isSmartTipEnabled(): Boolean =
        preferenceSource.observeBoolean("pref_key_need_to_show_notification_page_smart_tip", true).first()

    override suspend fun markSmartTipShown() {
        preferenceSource.putBoolean("pref_key_need_to_show_notification_page_smart_tip", false)
    }

    override suspend fun disableSmartTip() = markSmartTipShown()

    /**
     * Waits only for the first emission for the markConfigUpdated key and discards the value, so
     * the result is always true once it resumes.
     */
    override suspend fun awaitSettingsLoaded(): Boolean {
        preferenceSource.observeLong(0L, "markConfigUpdated").first()
        return true
    }

    override suspend fun markConfigUpdated() {
        preferenceSource.putLong("markConfigUpdated", System.currentTimeMillis())
    }

    /**
     * Stores 0, the same value needToShowUpdatePopup gets when the key is missing.
     */
    override suspend fun clearUpdateState() {
        preferenceSource.putLong("pref_key_last_update_popup_time", 0L)
    }

    /**
     * The completion flag and the last index below default to false and 0 when unset.
     */
    override suspend fun getIsCompleteMigrationForGameMute(): Boolean =
        preferenceSource.observeBoolean("isCompleteMigrationForGameMute", false).first()

    override suspend fun setIsCompleteMigrationForGameMute(complete: Boolean) {
        preferenceSource.putBoolean("isCompleteMigrationForGameMute", complete)
    }

    override suspend fun getLastMigrationIndexForGameMute(): Int =
        preferenceSource.observeInt(0, "lastMigrationIndexForGameMute").first()

    override suspend fun setLastMigrationIndexForGameMute(index: Int) {
        preferenceSource.putInt("lastMigrationIndexForGameMute", index)
    }

    /**
     * Packages without their own entry follow the global mute switch. A stored name that is not an
     * OffOnState constant gives OFF. For example, global on with no entry gives ON, while a stored
     * "X" gives OFF whatever the global switch says.
     */
    override suspend fun isGameMuteOn(packageName: String): OffOnState {
        val default = if (isGameMuteOn()) OffOnState.ON.name else OffOnState.OFF.name
        val stored = preferenceSource.observeString("gameMuteState_$packageName", default).first()
        return runCatching { OffOnState.valueOf(stored) }.getOrElse { OffOnState.OFF }
    }

    /**
     * The key is "gameMuteState_" plus the package name, which the per-package isGameMuteOn reads.
     */
    override suspend fun setGameMuteState(packageName: String, state: OffOnState) {
        preferenceSource.putString("gameMuteState_$packageName", state.name)
    }

    override val notificationPageTabPosition: Flow<Int>
        get() = preferenceSource.observeInt(0, "pref_key_notification_page_tab_index")

    override val refreshNotifier: Flow<Long>
        get() = preferenceSource.observeLong(0L, "pref_key_instant_game_need_to_sync_time")

    override fun updateFlow(): Flow<Boolean> = preferenceSource.observeBoolean("updateFlow", true)

    /**
     * Reads the key setMpiccAgree writes; false until set.
     */
    override suspend fun isMpiccAgreed(): Boolean = preferenceSource.observeBoolean("mpiccAgree", false).first()

    override suspend fun getLastSyncTimestamp(): Long = preferenceSource.observeLong(0L, "lastSyncTimestamp").first()

    override suspend fun saveLastSyncTime(time: Long) {
        preferenceSource.putLong("lastSyncTimestamp", time)
    }

    override suspend fun getColdStartTimeStamp(): Long = preferenceSource.observeLong(0L, "coldStartTimeStamp").first()

    override suspend fun saveColdStartTimeStamp(time: Long) {
        preferenceSource.putLong("coldStartTimeStamp", time)
    }

    override suspend fun getNotificationEnabled(): Boolean =
        preferenceSource.observeBoolean("notificationEnabled", false).first()

    /**
     * Returns an empty string when no account has been stored.
     */
    override suspend fun getCurrentAccount(): String =
        preferenceSource.observeString("playTimeAccount", "").first()

    override suspend fun setCurrentAccount(guid: String) {
        preferenceSource.putString("playTimeAccount", guid)
    }

    override suspend fun getLastTotalUsageTimeMillis(): Long = preferenceSource.observeLong(0L, "previousUsageTime").first()

    override suspend fun setPreviousUsageTime(time: Long) {
        preferenceSource.putLong("previousUsageTime", time)
    }

    override suspend fun hasPreviousUsageTimeData(): Boolean =
        preferenceSource.observeBoolean("hasPreviousUsageTimeData", false).first()

    override suspend fun setHasPreviousUsageTimeData(hasData: Boolean) {
        preferenceSource.putBoolean("hasPreviousUsageTimeData", hasData)
    }

    override suspend fun setLastSignedGuid(guid: String) {
        preferenceSource.putString("pref_key_last_signed_guid", guid)
    }

    override suspend fun setMarketingPersonalInformationAgreed(agreed: Boolean) {
        preferenceSource.putBoolean("pref_key_marketing_personal_information", agreed)
    }

    override suspend fun setMarketingPiAgreePopupShowedCondition(showed: Boolean) {
        preferenceSource.putBoolean("key_game_marketting_pi_agree_popup_showed_condition", showed)
    }

    override suspend fun setGameMarketingAgreedTimestamp(time: Long) {
        preferenceSource.putLong("pref_key_marketing_agreed_timestamp", time)
    }

    override suspend fun setHomeItemDbInitialized(initialized: Boolean) {
        preferenceSource.putBoolean("PREF_KEY_HOMEITEM_DB_INITIALIZED", initialized)
    }

    // The reader shows the tip until "tip shown" is stored.
    override suspend fun setShowProfileViewerColdStartTip(show: Boolean) {
        // Stores the inverse of show, so show = true writes false under the "shown" key.
        preferenceSource.putBoolean("pref_key_profile_viewer_cold_start_tip_shown", !show)
    }

    override suspend fun setAccountDataReset(reset: Boolean) {
        preferenceSource.putBoolean("accountDataReset", reset)
    }

    /**
     * Uses the same key as saveSetting.
     */
    override suspend fun hasRequestedPermission(): Boolean =
        preferenceSource.observeBoolean("pref_key_storage_permission_requested", false).first()

    override suspend fun saveSetting(permissionRequested: Boolean) {
        preferenceSource.putBoolean("pref_key_storage_permission_requested", permissionRequested)
    }
}
