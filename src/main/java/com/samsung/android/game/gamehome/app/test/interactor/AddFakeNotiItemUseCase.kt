package com.samsung.android.game.gamehome.app.test.interactor

import android.content.pm.PackageManager
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notification.NotificationItemRepository

internal class AddFakeNotiItemUseCase(
    val gameItemRepository: GameItemRepositoryImpl,
    val packageManager: PackageManager,
    val notiItemRepository: NotificationItemRepository,
) {
    /**
     * Runs the block on the IO dispatcher so callers can invoke this from the main thread.
     */
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        addFakeNotiItemsBlock()
    }

    suspend fun getGameItemList() = gameItemRepository.dataSource.getAllItems()
        .filter {
            // Keeps an item if either condition holds, not only when both do.
            it.isGame() || it.isInstalled()
        }
}
