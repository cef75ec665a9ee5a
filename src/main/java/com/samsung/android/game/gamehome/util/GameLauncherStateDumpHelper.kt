/*
 * Builds one multi-line text report of platform details, launcher settings, feature flags,
 * play-time prerequisites and the stored game items. getMessage opens a dump scope from AppModule
 * and resolves its providers through Koin: the game item repository comes from that scope,
 * everything else from plain get(). It gathers values through small private helpers that turn
 * setting ints and booleans into labels, then fills a raw-string template and trims its indent. An
 * Exception thrown while gathering replaces the whole report with a single failure line, after
 * which the scope is released and the text returned.
 */
package com.samsung.android.game.gamehome.util

import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.os.Process
import android.provider.Settings

import androidx.annotation.VisibleForTesting

import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.data.provider.service.SystemServiceProvider
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.di.AppModule
import com.samsung.android.game.gamehome.feature.FeatureKey
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.network.RequestHeader
import com.samsung.android.game.gamehome.receiver.GameLauncherAlarmReceiver
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.utility.PackageUtil
import com.samsung.android.game.gamehome.utility.PermissionUtil
import com.samsung.android.game.gamehome.utility.PlatformUtil
import com.samsung.android.game.gamehome.utility.extension.isAccessGranted
import com.samsung.android.game.gamehome.utility.extension.needToCheckPermission

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Helper class to print user-interesting preference and database data in GameLauncher
 *
 * Data that will be printed are listed below.
 *
 * - Platform information (build information, device information, region information, etc)
 * - Default settings (default gamelauncher, floating button, csc)
 * - Show Game apps setting (game apps)
 * - Gaming setting (sound mute, auto play are using mobile data)
 * - App notifications (game launcher, notification panel)
 * - Feature support (hidegame, discord, etc)
 * - PlayTime (alarm, permission, auto time, calc type)
 * - DB (package name, app types, playtime)
 */
object GameLauncherStateDumpHelper : KoinComponent {

    /**
     * Starts both the success header and the failure line, so either output can be found by the
     * same text.
     */
    private const val messagePrefix = "Hello GameLauncher"

    fun getMessage(): String {
        // Created before the try so that the release after the try/catch has a scope to release
        // even when gathering throws.
        val scope = AppModule.createDumpScope(this)

        // Any Exception from the block becomes the message text, e.g. a
        // Settings.SettingNotFoundException from isAutoTimeUser yields "Hello GameLauncher dump
        // failed: " followed by its message.
        val message = try {
            val settingProvider: GameLauncherSettingProvider = get()
            val systemServiceProvider: SystemServiceProvider = get()

            val version = PackageUtil.getVersionName(get(), "com.samsung.android.game.gamehome")

            val sdkVersion = PlatformUtil.getSdkVersion()
            val jdmSupported = PlatformUtil.isJdm()
            val lduSupported = settingProvider.checkDeviceAsLDU()
            val rduSupported = settingProvider.checkDeviceAsRDU()
            val easyModeSupported = settingProvider.isEasyModeOn()
            val requestHeader: RequestHeader = get()
            val timezone = requestHeader.tz
            val model = requestHeader.dm
            val locale = requestHeader.dl
            val mcc = requestHeader.mc
            val mnc = requestHeader.mn
            val tssSupported = PlatformUtil.isTss()
            val tssActivated = PlatformUtil.isTssActivated()
            val defaultEnabledByFloating = PlatformUtil.isDefaultEnabledByFloating()
            val defaultDisabledByCsc = PlatformUtil.isDefaultDisabledByCsc()

            val featureProvider: FeatureProvider = get()
            val hideGameSupported = featureProvider.isHideGameSupported()
            val hideGameCapableLauncher = PackageUtil.getDefaultLauncherPackageName(get())
            val discordSupported = featureProvider.isDiscordSupported()
            val newPlayTimeSupported = featureProvider.isSupported(FeatureKey.LABS_NEW_PLAY_TIME)

            // Resolved from the dump scope rather than plain get(), so it belongs to the scope
            // released at the end of getMessage.
            val gameItemRepo: GameItemRepository = scope.get()
            val gameItemList: List<GameItem> = gameItemRepo.list
            val gameItemCount: Int = gameItemList.size

            // Both summaries group the same full list, installed or not, so their counts each add
            // up to gameItemCount.
            val gameItemTypeCountInfo: String = getGameItemTypeCountInfo(gameItemList)
            val gameItemRemovedTypeCountInfo: String = getGameItemRemovedTypeCountInfo(gameItemList)

            val showGameAppsType = getShowGameAppsType(settingProvider)

            val gameSoundState = getGameSoundState(settingProvider)
            val videoAutoPlayState = getVideoAutoPlayState(settingProvider)

            val notificationManageType = getNotificationManageType(settingProvider)

            val alarmAlive = GameLauncherAlarmReceiver.isAlive(get())
            val playTimePermissionGranted = isPlayTimePermissionGranted(
                systemServiceProvider,
                get()
            )
            val autoTime = isAutoTimeUser(get())
            // Printed as the number the provider returns, not as a label.
            val playCalcType = settingProvider.getPlayLogCalcType()
            // The template is interpolated before trimIndent runs, so these inserted lines lose
            // the same 12-space margin as the template lines. Each row therefore starts on its own
            // line indented 6 spaces, and the "- installed" label keeps nothing after its colon.
            val gameItemInfo: String = getGameItemInfo("\n                  ", gameItemList)

            """
            $messagePrefix $version !
            - Platform                : sdk $sdkVersion / jdm $jdmSupported / ldu $lduSupported / rdu $rduSupported / easyMode $easyModeSupported
                                        timezone $timezone / model $model / locale $locale / mcc $mcc / mnc $mnc
            - Default enable          : tss $tssSupported activated $tssActivated / floating $defaultEnabledByFloating / csc $defaultDisabledByCsc
            - Show game apps          : $showGameAppsType
            - Game sound mute         : $gameSoundState
            - Video auto play         : $videoAutoPlayState
            - Show game notifications : $notificationManageType
            - Feature support         : hideGame $hideGameSupported ($hideGameCapableLauncher)
                                        discord $discordSupported
                                        newPlayTime $newPlayTimeSupported
            - PlayTime                : alarmAlive $alarmAlive
                                        permission $playTimePermissionGranted
                                        useAutoTime $autoTime
                                        calcType $playCalcType
            - Managed apps            : total $gameItemCount
                - types               : $gameItemTypeCountInfo
                - states              : $gameItemRemovedTypeCountInfo
                - installed           : $gameItemInfo
            """.trimIndent()
        } catch (e: Exception) {
            "$messagePrefix dump failed: ${e.message}"
        }
        // Runs after the try/catch, so the scope is also released when gathering threw an
        // Exception.
        AppModule.releaseDumpScope(scope)
        return message
    }

    // e.g. game 10 / nonGame 20 / promotion 3 / addButton 1 / builtIn 1 / ads 1 / strategy 2 / frvr 2
    private fun getGameItemTypeCountInfo(gameItemList: List<GameItem>): String {
        // The raw itemType codes are turned into labels by getGameItemTypeAsString; codes outside
        // its table all print as "unknown".
        return getTypeCountInfo(gameItemList, GameItem::itemType, ::getGameItemTypeAsString)
    }

    /**
     * Groups on the removed field, so the counts show how many items are in each removal state.
     */
    private fun getGameItemRemovedTypeCountInfo(gameItemList: List<GameItem>): String {
        return getTypeCountInfo(gameItemList, GameItem::removed, ::getRemovedTypeAsString)
    }

    /**
     * groupingBy followed by eachCount keeps keys in order of first appearance. For example,
     * itemTypes [0, 1, 0] give "game 2 / nonGame 1", and an empty list gives an empty string.
     */
    private fun getTypeCountInfo(gameItemList: List<GameItem>,
                                 groupingTypeGetter: (GameItem) -> Int,
                                 typeToStringConverter: (Int) -> String): String {
        return gameItemList
            .groupingBy(groupingTypeGetter)
            .eachCount()
            .toList()
            .joinToString(" / ") {
                "${typeToStringConverter(it.first)} ${it.second}"
            }
    }

    /**
     * Lists only installed items, five per row, with each row opened by prefix. An entry is the
     * trimmed package name, the raw itemType number and the padded play time. For example, 12
     * installed items give rows of 5, 5 and 2 entries, and none give an empty string.
     */
    private fun getGameItemInfo(prefix: String, gameItemList: List<GameItem>): String {
        val infoSb = StringBuilder()
        val installList = gameItemList.filter { it.isInstalled }

        val maxPlayTimeLength = getMaxPlayTimeLength(installList)
        val groupSize = 5

        @Suppress("HardCodedStringLiteral")
        installList.chunked(groupSize).map { groupedGameItemList ->
            infoSb.append(prefix)
                .append(groupedGameItemList.joinToString(" / ") {
                    "${getTrimmedPackageName(it.packageName)} ${it.itemType} ${
                        getFormattedPlayTime(it.totalPlayTime, maxPlayTimeLength)
                    }"
                })
        }

        return infoSb.toString()
    }

    private fun getMaxPlayTimeLength(gameItemList: List<GameItem>): Int {
        // Measures the time text of the item with the largest totalPlayTime and uses that as the
        // pad width; an empty list has no maximum and falls back to 7.
        return gameItemList.maxBy { it.totalPlayTime }?.let {
            FormatUtil.getTimeText(it.totalPlayTime).length
        } ?: 7
    }

    @VisibleForTesting
    internal fun getTrimmedPackageName(packageName: String): String {
        val trimmedPackageNameLength = 16
        // Keeps only the last 16 characters and left-pads shorter names with NUL characters up to
        // 16. For example, the 7-character "abc.def" becomes 9 NULs followed by "abc.def", while
        // longer names lose their leading part.
        return packageName.takeLast(trimmedPackageNameLength).padStart(trimmedPackageNameLength, padChar = '\u0000')
    }

    @VisibleForTesting
    internal fun getFormattedPlayTime(playTime: Long, length: Int): String {
        // padStart never shortens, so a time text longer than length is returned unchanged.
        return FormatUtil.getTimeText(playTime).padStart(
            length,
            padChar = '\u0000'
        )
    }

    private fun getShowGameAppsType(settingProvider: GameLauncherSettingProvider): String {
        // When the icons are hidden, the report says games show only in GameLauncher; otherwise it
        // names both places.
        return if (settingProvider.isGameIconsHidden()) {
            "GameLauncher"
        } else {
            "GameLauncher and Home&Apps"
        }
    }

    private fun getGameSoundState(settingProvider: GameLauncherSettingProvider): String {
        // Reports "on" when game mute is enabled.
        return if (settingProvider.isGameMuteOn()) {
            "on"
        } else {
            "off"
        }
    }

    private fun getVideoAutoPlayState(settingProvider: GameLauncherSettingProvider): String {
        // Only reports the mobile-data auto-play switch.
        return if (settingProvider.isAutoPlayVideosUsingMobileData()) {
            "on"
        } else {
            "off"
        }
    }

    private fun getNotificationManageType(settingProvider: GameLauncherSettingProvider): String {
        // Codes 0, 1 and 2 each name where game notifications show; any other value prints
        // "unknown".
        return when (settingProvider.getGameNotificationManageType()) {
            0 ->
                "GameLauncher and Notification panel"

            1 -> "GameLauncher"
            2 -> "Notification panel"
            else -> "unknown"
        }
    }

    private fun getPlayCalcType(settingProvider: GameLauncherSettingProvider): String {
        // Maps 0 and 1 to the two calculation sources; any other value gives "unknown".
        return when (settingProvider.getPlayLogCalcType()) {
            0 -> "UsageStats"
            1 -> "Gos"
            else -> "unknown"
        }
    }

    private fun isPlayTimePermissionGranted(serviceProvider: SystemServiceProvider, context: Context): Boolean {
        // run makes appOpsManager the implicit receiver, so the imported extension functions below
        // can be called without naming it.
        return serviceProvider.appOpsManager.run {
            val uid: Int = Process.myUid()
            val packageName = "com.samsung.android.game.gamehome"
            // When this returns true, the answer comes from the PACKAGE_USAGE_STATS permission
            // check; otherwise it comes from isAccessGranted for the same uid and package.
            if (needToCheckPermission(uid, packageName)) {
                PermissionUtil.hasPermission(
                    context,
                    Manifest.permission.PACKAGE_USAGE_STATS
                )
            } else {
                isAccessGranted(uid, packageName)
            }
        }
    }

    @Throws(Settings.SettingNotFoundException::class)
    private fun isAutoTimeUser(context: Context): Boolean {
        val contentResolver: ContentResolver = context.contentResolver
        // getInt without a default throws SettingNotFoundException when the setting is absent, and
        // that exception ends the whole dump in getMessage's catch.
        val autoTime = Settings.Global.getInt(
            contentResolver,
            Settings.Global.AUTO_TIME
        ) == 1
        val autoTimeZone = Settings.Global.getInt(
            contentResolver,
            Settings.Global.AUTO_TIME_ZONE
        ) == 1
        // Both settings must be 1; for example, AUTO_TIME 1 with AUTO_TIME_ZONE 0 gives false.
        return autoTime && autoTimeZone
    }

    private fun getGameItemTypeAsString(itemType: Int): String {
        // Turns type codes into labels only for the type summary; the installed rows print the raw
        // number, so this table is needed to read them.
        return when (itemType) {
            -1 -> "undefined"
            0 -> "game"
            1 -> "nonGame"
            2 -> "promotion"
            3 -> "addButton"
            4 -> "builtIn"
            5 -> "ads"
            6 -> "strategy"
            7 -> "frvr"
            else -> "unknown"
        }
    }

    private fun getRemovedTypeAsString(removedType: Int): String {
        // Codes 0, 1 and 2 label the removal states; any other value prints "unknown".
        return when (removedType) {
            0 -> "none"
            1 -> "removed"
            2 -> "uninstalled"
            else -> "unknown"
        }
    }
}
