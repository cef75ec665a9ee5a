package com.samsung.android.game.gamehome.logger

import android.content.Context
import android.os.Trace
import android.text.TextUtils

import app.session.AppSessionState
import common.ContinuationUtils
import app.analytics.events.EnableLauncherEvents
import app.analytics.events.EventItem
import executor.LogExecutor
import log.SdkLog
import app.flow.switching.SettingsRepositoryOps
import task.SettingPrefTask
import com.samsung.android.game.gamehome.bigdata.util.AnalyticsTracker
import com.samsung.android.game.gamehome.utility.AppInfoUtil

import com.samsung.android.game.gamehome.app_domain.usecase.AppUseCase
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.logger.entity.LaunchSource
import com.samsung.android.game.gamehome.settings.ext.isNewUser
import com.samsung.android.game.gamehome.settings.ext.isWithInMonthUser
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

class AppLogger(
    private val context: Context,
    private val bigData: BigDataLogger,
    private val settingRepository: SettingsRepositoryOps,
    private val appUseCase: AppUseCase,
    private val appFlagRepository: AppSessionState,
    private val urecaLogger: UrecaLogger2
) {

    suspend fun firstLaunch(launchSource: LaunchSource) {
        // A true first launch takes precedence over the first launch after an update, and only it
        // sends the Ureca log.
        if (appFlagRepository.isFirstLaunch) {
            logFirstLaunchEvent(EnableLauncherEvents.firstOpen)
            if (urecaLogger.isEnabled) {
                urecaLogger.tracker.sendLog(
                    "timestamp" to urecaLogger.getTimestamp(),
                    "eventType" to "first_open",
                    "source" to launchSource.value
                )
            }
        } else if (appFlagRepository.isFirstLaunchAfterUpdate()) {
            logFirstLaunchEvent(EnableLauncherEvents.firstUpdateOpen)
        }

        // These keys are registered on every call, not only on a first launch.
        val keys = setOf(
            "game_home_hidden_games",
            "pref_key_auto_play_videos_using_mobile_data",
            "pref_key_game_notification_badge_enabled",
            "key_app_notifications",
            "pref_key_library_auto_expand",
            "pref_key_library_added_game_landing_point_is_top",
            "pref_key_game_notification_only_show_on_gamelauncher"
        )
        // Registers the setting preference keys with the analytics tracker
        if (AnalyticsTracker.isEnabled()) {
            val preferenceName = "com.samsung.android.game.gamehome_preferences"
            val preferences = HashMap<String, MutableSet<String>>()
            if (keys.isEmpty()) {
                ContinuationUtils.reportError("Failure to build logs [setting preference] : Setting keys cannot be null.")
            }
            val keyValues = HashMap<String, String?>()
            for (key in keys) {
                if (!TextUtils.isEmpty(key)) {
                    keyValues[key] = null
                }
            }
            if (keyValues.isEmpty()) {
                ContinuationUtils.reportError("Failure to build logs [setting preference] : Setting keyVals cannot be null.")
            }
            if (!preferences.containsKey(preferenceName) && !TextUtils.isEmpty(preferenceName)) {
                preferences[preferenceName] = HashSet()
            } else if (TextUtils.isEmpty(preferenceName)) {
                ContinuationUtils.reportError("Failure to build logs [setting preference] : Preference name cannot be null.")
            }
            val preferenceKeys = preferences[preferenceName]
            for ((entryKey, value) in keyValues) {
                if (!TextUtils.isEmpty(entryKey)) {
                    var key = entryKey
                    if (value != null) {
                        // Every value in keyValues is null, so each key is stored bare, without
                        // the separator and value.
                        key = key + "\u0006" + value
                    }
                    // Safe to dereference because the set for preferenceName was created above on
                    // this fresh map.
                    preferenceKeys!!.add(key)
                }
            }
            SdkLog.debug(preferences.toString())
            // Shallow copy: the task gets its own outer map, but the inner key set is the same
            // object.
            val settingPrefs = HashMap(preferences)
            if (AnalyticsTracker.instance == null) {
                ContinuationUtils.reportError("call after setConfiguration() method")
                if (!ContinuationUtils.isDebugMode()) {
                    // Double-checked so only one fallback tracker is created; in debug mode no
                    // fallback is made and the instance stays null.
                    synchronized(AnalyticsTracker::class.java) {
                        if (AnalyticsTracker.instance == null) {
                            AnalyticsTracker.instance = AnalyticsTracker(null, null)
                        }
                    }
                }
            }
            val analyticsTracker: AnalyticsTracker = AnalyticsTracker.instance
            try {
                // The sender is read before the trace section begins, so a null sender throws into
                // the catch below without leaving a section open.
                val sender = analyticsTracker.sender!!
                // The section name and cookie must match the endAsyncSection call below, or the
                // trace section stays open.
                Trace.beginAsyncSection("Tracker registerSettingPref SingleThreadExecutor", 499562429)
                val executor = LogExecutor.getInstance()
                val task = SettingPrefTask()
                task.sender = sender
                task.settingPrefs = settingPrefs
                // The task runs later on LogExecutor, so the trace section covers only the
                // hand-off.
                executor.execute(task)
                Trace.endAsyncSection("Tracker registerSettingPref SingleThreadExecutor", 499562429)
            } catch (e: NullPointerException) {
                SdkLog.error(AnalyticsTracker::class.java, e)
            }
        }
    }

    private suspend fun logFirstLaunchEvent(eventItem: EventItem) {
        ((settingRepository as GameLauncherSettingRepositoryImpl).run {
            // Reading with default true and writing back stores the badge setting explicitly even
            // when it was never set.
            val notiSetting = preferenceSource.getBoolean(
                "pref_key_game_notification_badge_enabled",
                true
            ).first()
            preferenceSource.putBoolean("pref_key_game_notification_badge_enabled", notiSetting)
            preferenceSource.putBoolean("pref_key_library_added_game_landing_point_is_top", true)

            preferenceSource.putInt(
                "pref_key_game_notification_only_show_on_gamelauncher",
                getNotificationOnlyShowOnGameLauncher()
            )
            // Errors from the flow are dropped; the result is unused.
            appUseCase.getForegroundPackage().catch { }.first()
            val versionCode = AppInfoUtil.getVersionCode(context, "com.samsung.android.game.gamehome")
            when (eventItem) {
                EnableLauncherEvents.firstUpdateOpen -> {
                    bigData.newEventBuilder(eventItem)
                        .putParam(getPreviousAppVersionCode(), "BeforeVersion")
                        .putParam(versionCode, "UpdatedVersion")
                        .send()
                    // A new user gets only oobe; the return skips the active or returning user
                    // event.
                    if (isNewUser(settingRepository)) {
                        bigData.logEventWithoutDetail(EnableLauncherEvents.oobe)
                        return
                    }
                    // Within a month means an active user; otherwise a returning user.
                    val userStateEvent = if (isWithInMonthUser(settingRepository)) {
                        EnableLauncherEvents.firstUpdateActiveUser
                    } else {
                        EnableLauncherEvents.firstUpdateReturnUser
                    }

                    bigData.newEventBuilder(userStateEvent)
                        .putParam(getPreviousAppVersionCode(), "BeforeVersion")
                        .putParam(versionCode, "UpdatedVersion")
                        .send()
                    bigData.logEventWithoutDetail(EnableLauncherEvents.oobe)
                }

                else -> {
                    // A first open logs its own event, then oobe.
                    bigData.logEventWithoutDetail(eventItem)
                    bigData.logEventWithoutDetail(EnableLauncherEvents.oobe)
                }
            }
        })
    }
}
