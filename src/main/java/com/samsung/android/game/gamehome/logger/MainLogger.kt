/*
 * Builds and sends analytics events for the main game-launcher screen through BigDataLogger, plus
 * helpers that turn game and tutorial models into the version, tag and type codes those events
 * carry. logPageLoaded gathers settings, sign-in state, network transport and the installed-game
 * count at most once per day and sends them as one page-loaded event. The other loggers each send
 * one event with a few parameters. Several methods cast settingRepository to
 * GameLauncherSettingRepositoryImpl, so the injected repository must be that class, or the cast
 * throws ClassCastException.
 */
package com.samsung.android.game.gamehome.logger

import app.analytics.events.GH8MainEvents
import app.analytics.events.GameClickInfo
import app.analytics.events.MainEvents
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.samsung.android.game.gamehome.app_domain.usecase.bookmark.GetBookmarksUseCase
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.app_domain.usecase.gos.GetGosGamePackageNameListTask
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.settings.entity.ThemeType
import com.samsung.android.game.gamehome.settings.ext.isFirstTimeToday
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.utility.NetworkUtil
import com.samsung.android.game.gamehome.utility.extension.getInstallerPackage as getInstallerPackageNameCompat
import com.samsung.android.game.gamehome.utility.extension.isIp20Shell as hasIp20Shell
import com.samsung.android.game.gamehome.app_domain.model.main.GameInfo.Download as DownloadItem
import com.samsung.android.game.gamehome.app_domain.model.main.GameInfo
import com.samsung.android.game.gamehome.app_domain.model.main.GameInfo.InstantPlays1
import com.samsung.android.game.gamehome.app_domain.model.main.GameInfo.InstantPlays2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import app.flow.switching.SettingsRepositoryOps
import app.store.PackageLists
import com.samsung.android.game.gamehome.app.main.tutorial.model.TutorialCard

class MainLogger(
    private val context: Context,
    val bigData: BigDataLogger,
    private val settingRepository: SettingsRepositoryOps,
    private val gosUseCase: GetGosGamePackageNameListTask,
    bookmarkItemHolder: GetBookmarksUseCase,
) {
    /**
     * Turns the stored theme into the label sent as the Theme parameter; the when covers all three
     * ThemeType values, so it needs no else branch.
     */
    suspend fun getThemeType() =
        when ((settingRepository as GameLauncherSettingRepositoryImpl).getThemeType()) {
            ThemeType.SYSTEM -> "System"
            ThemeType.LIGHT -> "Light"
            ThemeType.DARK -> "Dark"
        }

    fun logGameLaunch(
        packageName: String,
        gameType: String,
        detail: String?,
    ) {
        // detail is nullable and is passed to putParam as is.
        bigData.newEventBuilder(GH8MainEvents.myGamesMore).apply {
            putParam(packageName, "PackageName")
            putParam(gameType, "GameType")
            putParam(detail, "Detail")
        }.send()
    }

    suspend fun logPageLoaded(childAccount: Boolean) {
        // The timestamp is saved before any data is gathered, so a second call on the same day
        // returns here even if this call is cancelled before it sends.
        if (!settingRepository.isFirstTimeToday("pref_timestamp_key_main_reload_first_time_today", true)) return
        settingRepository.saveTimestamp("pref_timestamp_key_main_reload_first_time_today")
        // Automatically canceled if the job hasn't completed within 2 sec
        val installedGameNum = withTimeoutOrNull(2000L) { gosUseCase(Unit).first()?.size } ?: 0
        val isSamsungAccountLoggedIn = SamsungAccountUtil.isSamsungAccountRegistered(context)
        (settingRepository as GameLauncherSettingRepositoryImpl).run {
            val muteGame = "ON".takeIf { isGameMuteOn() } ?: "OFF"
            val hideGameIcon = "ON".takeIf { isGameHomeHidden() } ?: "OFF"
            // The stored setting 1 gives GameLauncherOnly and 2 gives NotiPanelOnly; any other
            // value, such as 0, is reported as Both.
            val showGameNoti =
                when (getNotificationOnlyShowOnGameLauncher()) {
                    1 -> "GameLauncherOnly"
                    2 -> "NotiPanelOnly"
                    else -> "Both"
                }
            // Reads one value from the key_app_notifications flow; a missing key counts as true,
            // so it reports ON.
            val appNoti = "ON".takeIf { preferenceSource.observeBoolean("key_app_notifications", true).first() } ?: "OFF"
            val marketingInfo = "ON".takeIf { isGameMarketingAgreed() } ?: "OFF"
            val connectivityManager =
                this.context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            // Wi-Fi is checked first, so a network that reports both Wi-Fi and cellular transports
            // counts as WIFI. Null capabilities, as when there is no active network, give NONE.
            val networkType =
                when {
                    networkCapabilities == null -> NetworkUtil.NetworkType.NONE
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkUtil.NetworkType.WIFI
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkUtil.NetworkType.MOBILE
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkUtil.NetworkType.ETHERNET
                    else -> NetworkUtil.NetworkType.NONE
                }
            // Only Wi-Fi gives Y, so an Ethernet or mobile connection is reported as N.
            val wifiChecked = "Y".takeIf { NetworkUtil.NetworkType.WIFI == networkType } ?: "N"
            val autoPlay = "Y".takeIf { isVideoAutoPlayEnabled() } ?: "N"
            bigData.newEventBuilder(MainEvents.pageLoaded).apply {
                putParam(if (childAccount) "Y" else "N", "ChildAccount")
                putParam(muteGame, "MuteGame")
                putParam(hideGameIcon, "HideGameIcons")
                putParam(showGameNoti, "ShowGameNoti")
                putParam(appNoti, "AppNotification")
                putParam(marketingInfo, "MarketingInformation")
                putParam(wifiChecked, "WiFi")
                putParam(autoPlay, "AutoPlay")
                putParam(if (isSamsungAccountLoggedIn) "Y" else "N", "SignIn")
                // Inside run the receiver is the repository, which has its own getThemeType
                // returning a ThemeType, so the label picks this class's version, which returns
                // the string.
                putParam(this@MainLogger.getThemeType(), "Theme")
                putParam(installedGameNum, "InstalledGameNum")
                // SetLocation is always sent with this fixed value.
                putParam("AddAtTheBeginning", "SetLocation")
            }.send()
            return
        }
    }

    /** The re-agreement dialog was shown; [type] names the terms it asks for (TNC, PN or TNC_PN). */
    fun logDialogShown(type: String) = bigData.logEventWithDetail(GH8MainEvents.legalUpdateShown, type, false)

    /** The re-agreement dialog's Continue was pressed for the terms [type] names. */
    fun logAgreementClicked(type: String) = bigData.logEventWithDetail(GH8MainEvents.legalUpdateAgree, type, false)

    fun logAppOpen(
        packageName: String,
        rcuId: String,
    ) {
        // The click is added to the logger's clickedInstallationGameSet before the qipShown event
        // goes out with rcuId as From.
        bigData.clickedInstallationGameSet.add(GameClickInfo(packageName, rcuId))
        bigData.newEventBuilder(GH8MainEvents.qipShown).apply {
            putParam(rcuId, "From")
        }.send()
    }

    /**
     * For a Download, an IP20 shell wins, so such a game gives 4.0 even when a Samsung store
     * installed it. Otherwise a Samsung installer gives 5.0 and anything else gives 0.0. An empty
     * packageName skips both checks, so a Download then gives 0.0. The instant-play types return
     * fixed versions, but both package checks still run first.
     */
    fun getEventVersion(
        gameInfo: GameInfo,
        packageName: String,
    ): String {
        val isSamsungApp =
            if (packageName.isNotEmpty()) context.packageManager.getInstallerPackageNameCompat(packageName).let {
                PackageLists.samsungAppsPackage.contains(it)
            } else {
                false
            }
        val hasIp20Shell = packageName.isNotEmpty() && context.packageManager.hasIp20Shell(packageName)
        return when (gameInfo) {
            is DownloadItem -> {
                if (hasIp20Shell) {
                    "4.0"
                } else if (isSamsungApp) {
                    "5.0"
                } else {
                    "0.0"
                }
            }
            is InstantPlays1 -> "1.0"
            is InstantPlays2 -> "2.0"
        }
    }

    companion object {
        /**
         * InstantPlays1 is tagged by its title; the other two types are tagged by package name.
         */
        fun getEventTag(gameInfo: GameInfo) =
            when (gameInfo) {
                is DownloadItem -> gameInfo.packageName
                is InstantPlays2 -> gameInfo.packageName
                is InstantPlays1 -> gameInfo.title
            }

        fun getTypeCode(card: TutorialCard) =
            when (card) {
                // Each tutorial card maps to a fixed code from 1 to 4, with no else branch.
                TutorialCard.MyGamesCard -> "1"
                TutorialCard.ProfileCard -> "2"
                TutorialCard.GameCurationCard -> "3"
                TutorialCard.AddShortcutCard -> "4"
            }
    }
}
