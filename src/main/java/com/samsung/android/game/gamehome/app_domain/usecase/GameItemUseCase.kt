/*
 * Looks up one stored game item by package name, running the repository query on the Default
 * dispatcher so that callers on the main thread are not blocked.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GameItemUseCase(
    private val gameItemRepository: GameItemRepository,
) {
    suspend fun getGameItem(packageName: String) = withContext(Dispatchers.Default) {
        gameItemRepository.getItemByPackageName(packageName)
    }
}
