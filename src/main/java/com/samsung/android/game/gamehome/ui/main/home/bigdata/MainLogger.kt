/*
 * Sends analytics for the main screen. Each MainLogger starts a session-time tracker, sets Main as
 * the current screen and observes the activity's lifecycle until destroy, when shown history is
 * flushed and the activity reference is dropped. The static logSettings runs a chain of three
 * steps. First it loads the GOS game package list, then it reads the bookmark list once, and
 * finally it sends one Settings status event that combines setting values, the caller's flags, the
 * labs flags and the bookmark counts.
 */
package com.samsung.android.game.gamehome.ui.main.home.bigdata

import androidx.appcompat.app.AppCompatActivity
import com.samsung.android.game.gamehome.bigdata.LogData
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.BigDataEventCodes
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.bigdata.util.FirebaseEventLogger
import com.samsung.android.game.gamehome.bigdata.util.SamsungAnalyticsLogger
import com.samsung.android.game.gamehome.bigdata.util.SessionTimeTracker
import com.samsung.android.game.gamehome.data.db.entity.BookmarkEntity
import com.samsung.android.game.gamehome.domain.interactor.GetGosGamePackageNameListTask
import com.samsung.android.game.gamehome.domain.interactor.bookmark.GetBookmarkItemListTask
import com.samsung.android.game.gamehome.feature.AdConfig
import com.samsung.android.game.gamehome.feature.FeatureFlag
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.settings.gamelauncher.entity.ThemeType
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.extension.observeOnce
import com.samsung.android.game.gamehome.utility.resource.Resource2

class MainLogger(
    private val activity: AppCompatActivity,
) : DefaultLifecycleObserver {

    private var swipeSource: String? = "Swiped"
    /**
     * Nullable so that after onDestroy both register and unregister become no-ops and the activity
     * is no longer held.
     */
    private var lifecycleOwner: LifecycleOwner? = activity

    init {
        SessionTimeTracker(SamsungAnalyticsLogger, FirebaseEventLogger, activity, LogData.MainSession)
        BigDataLogger.setCurrentScreen(activity, LogData.Main)
        // Without this observer onDestroy would never be called, and shown history would not be
        // flushed.
        registerLifecycleObserver()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // History is flushed while the observer is still attached; detaching happens next.
        BigDataLogger.flushShowHistory()
        unregisterLifecycleObserver()
        lifecycleOwner = null
    }

    private fun registerLifecycleObserver() {
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    private fun unregisterLifecycleObserver() {
        lifecycleOwner?.lifecycle?.removeObserver(this)
    }

    companion object {
        /**
         * Maps the notification setting as follows: 1 gives GameLauncherOnly, 2 gives
         * NotiPanelOnly, and any other value, such as 0, gives Both.
         */
        private val GameLauncherSettings.asGameLauncherModeName
            get() = when (getNotificationOnlyShowOnGameLauncher()) {
                1 -> "GameLauncherOnly"
                2 -> "NotiPanelOnly"
                else -> "Both"
            }

        /**
         * The flags passed in are not read here; they are carried unchanged through both callbacks
         * until reportSettings writes them into the event.
         */
        fun logSettings(
            settingProvider: GameLauncherSettings,
            featureProvider: AdConfig,
            isDarkMode: Boolean,
            isDiscordLinked: Boolean,
            isShareMyInfoEnabled: Boolean,
            isSignedInGoogle: Boolean,
        ) {
            // The event is only sent once the game list task calls back, and after that the
            // bookmark list has to arrive as well.
            UseCaseRunner.execute(GetGosGamePackageNameListTask(Unit)) {
                onSettingsLoaded(
                    settingProvider,
                    isDarkMode,
                    featureProvider,
                    isDiscordLinked,
                    isShareMyInfoEnabled,
                    isSignedInGoogle,
                    it,
                )
            }
        }

        private fun onSettingsLoaded(
            settingProvider: GameLauncherSettings,
            isDarkMode: Boolean,
            featureProvider: AdConfig,
            isDiscordLinked: Boolean,
            isShareMyInfoEnabled: Boolean,
            isSignedInGoogle: Boolean,
            resource: Resource2<out List<*>>,
        ) {
            val installedGameList = resource.data
            // When the resource has no data, for example after an error, the installed game count
            // is logged as 0.
            val count = installedGameList?.size ?: 0
            // Only the first bookmark list that is emitted is used, so the event is sent once for
            // each logSettings call.
            GetBookmarkItemListTask(Unit).asLiveData().observeOnce {
                reportSettings(
                    settingProvider,
                    isDarkMode,
                    featureProvider,
                    isDiscordLinked,
                    isShareMyInfoEnabled,
                    isSignedInGoogle,
                    count,
                    it,
                )
            }
        }

        private fun reportSettings(
            settingProvider: GameLauncherSettings,
            isDarkMode: Boolean,
            featureProvider: AdConfig,
            isDiscordLinked: Boolean,
            isShareMyInfoEnabled: Boolean,
            isSignedInGoogle: Boolean,
            count: Int,
            bookmarkList: List<BookmarkEntity>,
        ) {
            // Each kind is counted by its own flag, so the kind counts need not add up to the
            // total; for example 3 entries with 2 apps and 1 web URL give 3, 2, 0, 1.
            val bookmarkNum = bookmarkList.size
            val appBookmarkNum = bookmarkList.count { it.isApp }
            val imageBookmarkNum = bookmarkList.count { it.isImageUrl }
            val webBookmarkNum = bookmarkList.count { it.isWebUrl }
            val gameLauncherModeName = settingProvider.asGameLauncherModeName
            // A true value means games added to the library land at the top, so it is logged as
            // AddAtTheBeginning.
            val setLocationName = if (settingProvider.isLibraryAddedGameLandingTop()) {
                "AddAtTheBeginning"
            } else {
                "AddAtTheEnd"
            }
            // With no else branch, adding a value to ThemeType stops this from compiling until the
            // new value is mapped.
            val themeName = when (settingProvider.getThemeType()) {
                ThemeType.SYSTEM -> "System"
                ThemeType.DARK -> "Dark"
                ThemeType.LIGHT -> "Light"
            }
            // Labs keys are added in the middle of the chain, after DarkTheme; the event is sent
            // only by the final logEvent.
            BigDataLogger.with(BigDataEventCodes.Settings.status())
                .put("MuteGame", if (settingProvider.isGameMuteOn()) "ON" else "OFF")
                .put("HideGameIcons", if (settingProvider.isHiddenGames()) "ON" else "OFF")
                .put("ShowGameNoti", gameLauncherModeName)
                .put("HidePlayTime", if (settingProvider.isHidePlayTimeEnabled()) "ON" else "OFF")
                .put("AppNotification", if (settingProvider.isAppNotificationsEnabled()) "ON" else "OFF")
                .put("MarketingInformation", if (settingProvider.isMarketingAgreed()) "ON" else "OFF")
                .put("DarkTheme", if (isDarkMode) "ON" else "OFF")
                .addLabsEvents(settingProvider, featureProvider)
                .put("DiscordLinked", if (isDiscordLinked) "Yes" else "No")
                .put("ShareMyInfo", if (isShareMyInfoEnabled) "Enable" else "Disable")
                .put("WiFi", if (settingProvider.isWifiConnected()) "Y" else "N")
                .put("AutoPlay", if (settingProvider.isAutoPlayVideosUsingMobileData()) "Y" else "N")
                .put("SignIn", if (isSignedInGoogle) "Y" else "N")
                .put("PriorityMode", if (settingProvider.isNoInterruptionOn()) "ON" else "OFF")
                .put("ViewType", if (settingProvider.isMyGamesModeRecent()) "Recent" else "Library")
                .put("Theme", themeName)
                .put("InstalledGameNum", count)
                .put("SetLocation", setLocationName)
                .put("BookmarkNum", bookmarkNum)
                .put("AppBookmarkNum", appBookmarkNum)
                .put("ImageBookmarkNum", imageBookmarkNum)
                .put("WebBookmarkNum", webBookmarkNum)
                .logEvent()
        }

        /**
         * Adds nothing unless DRAWER_LABS is on. Within it, each experiment adds its on/off and
         * liked pair only when its own flag is enabled. NewPlayTime counts as ON only when the
         * playlog calculation type equals 1.
         */
        private fun BigData.Builder.addLabsEvents(
            settingProvider: GameLauncherSettings,
            featureProvider: AdConfig
        ): BigData.Builder {
            if (featureProvider.isEnabled(FeatureFlag.DRAWER_LABS)) {
                if (featureProvider.isEnabled(FeatureFlag.LABS_NEW_PLAY_TIME)) {
                    put("NewPlayTime", if (settingProvider.getCalcPlaylogType() == 1) "ON" else "OFF")
                        .put("NewPlayTimeLiked", if (settingProvider.getGameLabsData().useGosPlayLogLike) "ON" else "OFF")
                }
                if (featureProvider.isEnabled(FeatureFlag.LABS_CUSTOM_LIBRARY)) {
                    put("CustomLib", if (settingProvider.getGameLabsData().customLibraryOn) "ON" else "OFF")
                        .put("CustomLibLiked", if (settingProvider.getGameLabsData().customLibraryLike) "ON" else "OFF")
                }
                if (featureProvider.isEnabled(FeatureFlag.LABS_GOTCHA)) {
                    put("MiniGame", if (settingProvider.getGameLabsData().gotchaOn) "ON" else "OFF")
                        .put("MiniGameLiked", if (settingProvider.getGameLabsData().gotchaLike) "ON" else "OFF")
                }
            }
            // Returns the same builder so that the caller's put chain can continue.
            return this
        }
    }
}
