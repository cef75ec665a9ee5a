/*
 * Reacts to a server category report for a package. After rejecting an empty package name, it
 * reads the category from the intent and does the rest in a coroutine on the main dispatcher. If
 * the package is already stored, its category may be rewritten; if the lookup throws, the package
 * is added only when the category is "game". For a "game" category it also removes a matching
 * bookmark entry and its bookmark setting, after the update-or-add step has finished.
 */
package com.samsung.android.game.gamehome.receiver.gos.handler

import android.content.Context
import android.content.Intent
import com.samsung.android.game.gamehome.data.db.app.entity.GameItemEntity
import com.samsung.android.game.gamehome.domain.usecase.AddGameItemUseCase
import com.samsung.android.game.gamehome.domain.usecase.DeleteBookmarksUseCase
import com.samsung.android.game.gamehome.domain.usecase.GetBookmarksUseCase
import com.samsung.android.game.gamehome.domain.usecase.GetGameItemUseCase
import com.samsung.android.game.gamehome.domain.usecase.UpdateGameItemUseCase
import com.samsung.android.game.gamehome.gos.util.GosUtil
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.settings.ext.removeBookmarkSetting
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The injected use cases and setting repository are used only inside the coroutine that onReceive
 * launches.
 */
class CategoryChangedHandler(
    private val settingRepository: SettingRepository,
    private val getGameItemUseCase: GetGameItemUseCase,
    private val getBookmarksUseCase: GetBookmarksUseCase,
    private val deleteBookmarksUseCase: DeleteBookmarksUseCase,
    private val updateGameItemUseCase: UpdateGameItemUseCase,
    private val addGameItemUseCase: AddGameItemUseCase,
) : GosIntentHandler {
    override fun onReceive(context: Context, packageName: String, intent: Intent) {

        AppLogger.d("packageName : $packageName")
        // With an empty name the handler stops before reading the category or launching any work.
        if (packageName.isEmpty()) {
            AppLogger.w("packageName is empty")
            return
        }

        val category = GosUtil.getServerCategory(intent)
        AppLogger.i("packageName $packageName category server : $category")
        // A new scope is created on each call and not kept; Main.immediate runs the block at once
        // on the main thread until its first suspension.
        CoroutineScope(Dispatchers.Main.immediate).launch {
            val gameItemFromPackageResult = runCatching {
                getGameItemUseCase.getGameItem(packageName)
            }
            gameItemFromPackageResult.onSuccess {
                updateGameItemCategory(
                    gameItem = it,
                    category = category,
                )
            }
            // Any exception from the lookup, not only a missing item, leads to the add path.
            if (gameItemFromPackageResult.isFailure) {
                addPackageIfServerCategoryIsGame(
                    packageName = packageName,
                    category = category,
                )
            }
            // Runs whether the item was updated, added or left alone; for example, category "game"
            // for a bookmarked package removes that bookmark.
            if (category.isGameCategory()) {
                tryDeleteBookmarkItemIfContains(packageName = packageName)
            }
        }
    }

    private suspend fun addPackageIfServerCategoryIsGame(
        packageName: String,
        category: String,
    ) {
        // Only the exact string "game" passes; "non-game" or any other value adds nothing.
        if (category.isGameCategory().not()) {
            return
        }
        val result = runCatching {
            addGameItemUseCase.addGameItems(arrayListOf(packageName))
        }
        // An add failure is logged and swallowed, so the bookmark step in onReceive still runs.
        result.onFailure {
            AppLogger.d("AddGameItem Failed : $packageName")
        }
    }

    private fun String.isGameCategory(): Boolean {
        return this == "game"
    }

    private fun String.isNonGameCategory(): Boolean {
        return this == "non-game"
    }

    private suspend fun updateGameItemCategory(
        gameItem: GameItemEntity,
        category: String,
    ) {
        // Only two cases write: a user-set item reported "non-game" gets category 1, and an item
        // that is neither user-set nor bookmarked, reported "game", gets category 0. Every other
        // case returns without an update.
        if (gameItem.isCategoryUserSet() && category.isNonGameCategory()) {
            gameItem.setCategory(1)
        } else if (gameItem.isCategoryUserSet().not()
            && gameItem.isBookmark().not()
            && category.isGameCategory()
        ) {
            gameItem.setCategory(0)
        } else {
            return
        }
        updateGameItemUseCase.updateGameItem(gameItem = gameItem)
    }

    private suspend fun tryDeleteBookmarkItemIfContains(packageName: String) {
        // collect handles every emission of the flow, searching each list for a bookmarked entry
        // with this package name; return@collect skips only the current emission.
        getBookmarksUseCase.getBookmarks().collect {
            val item = it.firstOrNull { appEntry ->
                appEntry.isBookmark() && appEntry.packageName == packageName
            }
            if (item == null) {
                return@collect
            }
            // The bookmark entry is deleted first, then the matching bookmark setting is removed.
            deleteBookmarksUseCase.deleteBookmarks(listOf(item))
            settingRepository.removeBookmarkSetting(packageName = packageName)
        }
    }
}
