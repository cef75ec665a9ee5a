/*
 * Builds a live, sorted list of recently played games for display. It combines the repository's
 * non-removed games with the show-instant-in-recent setting, so either source changing re-runs the
 * mapping block. It drops hidden and non-launchable games, sorts with comparator 2, optionally
 * cuts the list to `param` games, then stamps each kept game's `removed` field with its install
 * status before posting success. The settings observer is registered at construction and
 * unregistered in `onRelease`, so each instance must be released.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.GameItem as GameEntity3
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.domain.subclass.gameitem.GameItemComparators
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.utility.extension.combineLatestWith
import com.samsung.android.game.gamehome.utility.extension.isInstalled
import com.samsung.android.game.gamehome.utility.extension.getLauncherResolveInfo
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.inject

class GetRecentPlayGameListTask(param: Int? = -1) : UseCase<@JvmSuppressWildcards Resource2<List<GameEntity3>>, Int>(param) {

    private val gameRepository: GameItemRepository by inject()
    private val packageManager: PackageManager by inject()
    private val gameLauncherSettings: GameLauncherSettings by inject()

    init {
        // Paired with `unregisterSettingObserver` in `onRelease`; without it the show-instant
        // setting would not emit changes.
        gameLauncherSettings.registerSettingObserver()
    }

    // Hidden games are never shown; app games only when launchable, instant (URL) games depending on the setting.
    private fun isGameVisible(game: GameEntity3, isShowAllGames: Boolean): Boolean {
        if (game.isHiddenOnRecent()) return false

        return when {
            // App games must resolve to a launcher activity; URL games skip the package check
            // entirely.
            !game.isUrlType() -> isPackageLaunchable(game.packageName)
            game.isUrlType() -> isShowAllGames
            else -> false
        }
    }

    override fun doTask(eventValue: Int): LiveData<Resource2<List<GameEntity3>>> {
        return createSwitchMap(
                gameRepository.getListExceptRemovedAsLiveData().combineLatestWith(gameLauncherSettings.observeShowInstantInRecent())
        ) { triggerList: Pair<List<GameEntity3>, Boolean>, param: Int ->
            val games = triggerList.first
            val isShowAllGames = triggerList.second
            // The sequence is lazy, so filtering and sorting only run when `applySuspended` calls
            // `toList`.
            val sortedList = games.asSequence()
                    .filter { isGameVisible(it, isShowAllGames) }
                    .sortedWith(GameItemComparators.comparator(2))
            val retValue: List<GameEntity3>
            // -1, the constructor default, means no limit; for example a param of 5 with 8 visible
            // games yields the first 5 after sorting.
            if (-1 == param) {
                retValue = applySuspended(sortedList)
            } else {
                // take needs a non-negative param; zero gives an empty list. Being lazy, only
                // the kept games get an installed check.
                retValue = applySuspended(sortedList.take(param))
            }
            // `postValue` may be called from any thread; the value reaches observers on the main
            // thread.
            liveData.postValue(Resource2.success(retValue))
        }
    }

    private fun applySuspended(sequence: Sequence<GameEntity3>): List<GameEntity3> =
            sequence.map {
                // This mutates the repository's entity objects in place rather than copying them.
                it.removed = if (isPackageInstalled(it.packageName)) GameEntity3.REMOVED_STATUS_INSTALLED else GameEntity3.REMOVED_STATUS_UNINSTALL
                it
            }.toList()

    fun isPackageInstalled(packageName: String): Boolean = packageManager.isInstalled(packageName)
    /**
     * A null resolve info means the package has no launchable entry, so the game is treated as not
     * visible.
     */
    fun isPackageLaunchable(packageName: String): Boolean = packageManager.getLauncherResolveInfo(packageName) != null

    override fun onRelease() {
        super.onRelease()
        // Super runs first, then the observer added in `init` is removed.
        gameLauncherSettings.unregisterSettingObserver()
    }

    companion object
}
