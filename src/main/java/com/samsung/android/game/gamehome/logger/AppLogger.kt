/*
 * Records analytics for an app's first open and for its first open after an update, then registers
 * a fixed set of preference keys with the analytics tracker. firstLaunch reads the launch flags in
 * appFlagRepository and passes the chosen event to logFirstLaunchEvent. That method writes
 * notification and library preferences and then sends bigData events picked by user state. Both
 * methods suspend, so callers must run them from a coroutine.
 */
package com.samsung.android.game.gamehome.logger

import android.content.Context

import com.samsung.android.game.gamehome.data.repository.AppStateRepository
import app.analytics.events.EnableLauncherEvents
import app.analytics.events.EventItem
import app.flow.switching.SettingsRepositoryOps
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
import kotlinx.coroutines.flow.firstOrNull

class AppLogger(
    private val context: Context,
    private val bigData: BigDataLogger,
    private val settingRepository: SettingsRepositoryOps,
    private val appUseCase: AppUseCase,
    private val appFlagRepository: AppStateRepository,
    private val urecaLogger: UrecaLogger
) {

    /**
     * The first-launch flag is checked before the after-update flag, so a fresh install never logs
     * an update event. When neither flag is set, only the key registration at the end runs.
     */
    suspend fun firstLaunch(launchSource: LaunchSource) {
        if (appFlagRepository.isFirstLaunch) {
            logFirstLaunchEvent(EnableLauncherEvents.firstOpen)
            // The urecaLogger event is sent only for a fresh install, never after an update.
            if (urecaLogger.isEnabled) {
                urecaLogger.tracker.logEvent(
                    "timestamp" to urecaLogger.getTimestamp(),
                    "eventType" to "first_open",
                    "source" to launchSource.value
                )
            }
        } else if (appFlagRepository.isFirstLaunchAfterUpdate) {
            logFirstLaunchEvent(EnableLauncherEvents.firstUpdateOpen)
        }

        // These keys are registered on every call, whichever launch branch was taken.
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
            AnalyticsTracker.logPreferences("com.samsung.android.game.gamehome_preferences", keys)
        }
    }

    /**
     * settingRepository must be a GameLauncherSettingRepositoryImpl. Any other implementation
     * makes the cast throw ClassCastException before any preference is written.
     */
    private suspend fun logFirstLaunchEvent(eventItem: EventItem) {
        ((settingRepository as GameLauncherSettingRepositoryImpl).run {
            // Reads the badge setting with a default of true and writes it back, so an unset key
            // ends up stored explicitly as true.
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
            // Takes at most one pinned-game emission. The empty catch swallows flow errors so they
            // cannot stop the logging that follows.
            appUseCase.getPinnedGameItemFlow().catch { }.firstOrNull()
            val versionCode = AppInfoUtil.getVersionCode(context, "com.samsung.android.game.gamehome")
            when (eventItem) {
                EnableLauncherEvents.firstUpdateOpen -> {
                    bigData.newEventBuilder(eventItem)
                        .putParam(getPreviousAppVersionCode(), "BeforeVersion")
                        .putParam(versionCode, "UpdatedVersion")
                        .send()
                    // A new user gets only the oobe event after the update event and returns
                    // early, which skips the active or returning user event.
                    if (settingRepository.isNewUser()) {
                        bigData.logEventWithoutDetail(EnableLauncherEvents.oobe)
                        return
                    }
                    // Users inside the month window count as active; all others count as
                    // returning.
                    val userStateEvent = if (settingRepository.isWithInMonthUser()) {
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
                    // A first open sends the event with no version parameters, followed by oobe.
                    bigData.logEventWithoutDetail(eventItem)
                    bigData.logEventWithoutDetail(EnableLauncherEvents.oobe)
                }
            }
        })
    }
}
