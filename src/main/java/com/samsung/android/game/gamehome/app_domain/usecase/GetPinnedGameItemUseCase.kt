/*
 * Emits the repository's recent games, keeping only those whose package is installed and that are
 * pinned; the fetch and both filters run on the IO dispatcher.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import android.content.pm.PackageManager
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.utility.extension.isInstalled
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetPinnedGameItemUseCase(
    private val gameItemRepository: GameRepository,
    private val packageManager: PackageManager
) {
    /**
     * Each collection fetches the list again, and a pinned game whose package is no longer
     * installed is dropped.
     */
    operator fun invoke(): Flow<List<GameItem>> =
        flow { emit(gameItemRepository.fetchRecentGames()) }
            .map { it.filter { gameItem -> isInstalledGame(gameItem) } }
            .map { it.filter { gameItem -> gameItem.isPinned() } }
            .flowOn(Dispatchers.IO)

    fun isInstalledGame(it: GameItem): Boolean = packageManager.isInstalled(it.packageName)
}
