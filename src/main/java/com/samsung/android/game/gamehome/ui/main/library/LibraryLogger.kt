/*
 * Sends library analytics events through BigData, each built from an event ID and named
 * parameters. sendLibraryLoadedLogEvent runs a count task and logs only when its result arrives.
 * It combines the three counts with library settings read from settingProvider at that moment. The
 * other methods log synchronously from their arguments.
 */
package com.samsung.android.game.gamehome.ui.main.library

import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.domain.interactor.GetLibraryGameItemCountTask
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.util.FormatUtil
import com.samsung.android.game.gamehome.utility.resource.Resource

object LibraryLogger {
    fun sendLibraryLoadedLogEvent(settingProvider: GameLauncherSettingProvider) {
        // Only one result is observed. A failed result or null data logs nothing. The Triple is
        // read as installed games, instant games, then installed non-games.
        GetLibraryGameItemCountTask(Unit).observeResultOnce(Observer { result: Resource<Triple<Int, Int, Int>> ->
            if (!result.isSuccess()) {
                return@Observer
            }
            result.data?.let {
                val installedGameCount: Int = it.first
                val instantGameCount: Int = it.second
                val installedNonGameCount: Int = it.third
                // The palette index is zero-based, so index 0 logs as 1.
                val colorNumber: Int = settingProvider.getSelectedLibraryPaletteIndex() + 1
                val isTopAddition: Boolean = settingProvider.isTopLibraryAddedGameLandingPoint()
                val isNormalSizeLibraryIcon: Boolean = settingProvider.isNormalSizeLibraryIcon()
                val isAutoExpandEnabled: Boolean = settingProvider.isLibraryAutoExpandEnabled()
                // Each setting is turned into one of two fixed strings for the event, not sent as
                // a Boolean.
                val addLocation = if (isTopAddition) "AddAtTheBeginning" else "AddAtTheEnd"
                val iconSize = if (isNormalSizeLibraryIcon) "Normal" else "Small"
                val libraryOnStart =
                    if (isAutoExpandEnabled) "StartwithLibraryOpen" else "ShowminimiseLibraryatthebottom"
                BigData.with(LogData.Main.LibraryLoaded)
                    .put("InstalledGameNum", installedGameCount)
                    .put("InstalledNonGameNum", installedNonGameCount)
                    .put("InstantGameNum", instantGameCount)
                    .put("SetLocation", addLocation)
                    .put("IconSize", iconSize)
                    .put("LibraryntheStartscreen", libraryOnStart)
                    .put("LibColor", colorNumber)
                    .logEvent()
            }
        })
    }

    fun sendSortGamesLogEvent(sortTypeOption: Int) {
        // Options 0, 1 and 2 map to names, and any other value logs an empty string.
        val sortBy: String = when (sortTypeOption) {
            0 -> "RecentlyInstalled"
            1 -> "Alphabetical"
            2 -> "RecentlyPlayed"
            else -> ""
        }
        BigData.logEvent(LogData.Library.SortGames, sortBy)
    }

    fun sendIconOnClickEvent(
        index: Int,
        item: GameItem,
        isClickedGameMuteOn: Boolean,
        isLibraryCollapsed: Boolean
    ) {
        val packageName: String? = item.packageName
        val isGame: Boolean = item.isGame()
        // The event ID depends on whether the library is collapsed, but the parameters are the
        // same either way.
        BigData.with(
            if (isLibraryCollapsed) LogData.Main.GameRunInLibrary else LogData.Library.GameRunInLibrary
        )
            .putPackageName(packageName)
            .put("GameMute", if (isClickedGameMuteOn) "ON" else "OFF")
            .put("Location", index)
            .put("IsGame", if (isGame) "Yes" else "No")
            .put("DigitalWellbeing", if (item.isSuspended) "Yes" else "No")
            .put("InstantGame", if (item.isUrlType()) "Y" else "N")
            .put("TotalPlaytime", FormatUtil.getTimeText(item.totalPlayTime))
            .logEvent()
    }

    /**
     * Logs only how many items were selected for uninstall.
     */
    fun sendMultiUninstallEvent(checkedItemSize: Int) {
        BigData.with(LogData.Library.Uninstall).put("SelectedNum", checkedItemSize).logEvent()
    }

    /**
     * Logs only how many items were selected for removal.
     */
    fun sendMultiRemoveEvent(checkedItemSize: Int) {
        BigData.with(LogData.Library.RemoveFromGL).put("SelectedNum", checkedItemSize).logEvent()
    }
}
