/*
 * Counts the library's visible, installed items by kind and publishes a successful Resource of
 * Triple(games, url-type items, non-game or strategy items). doTask does the work inside
 * onIoThread: it loads the items not marked removed, filters them through isLibraryItem, groups
 * them by kind and posts the triple with liveData.postValue. The returned liveData is therefore
 * filled later.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.utility.extension.isAppInstalled
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

class GetLibraryGameItemCountTask(initValue: Unit) :
    UseCase<Resource<Triple<Int, Int, Int>>, Unit>(initValue) {
    private val gameItemRepository: GameItemRepository by inject()
    private val packageManager: PackageManager by inject()
    override fun doTask(eventValue: Unit): LiveData<Resource<Triple<Int, Int, Int>>> {
        onIoThread {
            val gameItems = gameItemRepository.getListExceptRemoved().filter { isLibraryItem(it) }
            // Keys: 0 = game, 8 = url type, 1 = non-game or strategy, -1 = other
            val groupingResult = gameItems.groupingBy {
                // The branches are tried in order, so an item that is both a game and a url type
                // counts only as a game; items with key -1 are counted but left out of the triple.
                when {
                    it.isGame() -> 0
                    it.isUrlType() -> 8
                    it.isNonGame() || it.isStrategy() -> 1
                    else -> -1
                }
            }.eachCount()

            // Missing keys default to zero, so an empty list gives (0, 0, 0); for example, 3
            // games, 1 url item, 2 strategy items and 1 other item give Triple(3, 1, 2).
            val gameCounts = groupingResult[0] ?: 0
            val webAppCount = groupingResult[8] ?: 0
            val nonGameCount = groupingResult[1] ?: 0
            val result = Triple( gameCounts, webAppCount, nonGameCount)

            liveData.postValue(Resource.success(result))
        }
        return liveData
    }

    private fun isLibraryItem(gameItem: GameItem): Boolean {
        if (gameItem.isHiddenOnLibrary()) {
            return false
        }

        if (!gameItem.isInstalled()) {
            return false
        }

        // Url-type items pass without a package check; every other item must also be installed
        // according to the PackageManager.
        if (gameItem.isUrlType()) {
            return true
        }

        return isAppInstalled(gameItem.packageName)
    }

    internal fun isAppInstalled(packageName: String): Boolean {
        return packageManager.isAppInstalled(packageName)
    }
}
