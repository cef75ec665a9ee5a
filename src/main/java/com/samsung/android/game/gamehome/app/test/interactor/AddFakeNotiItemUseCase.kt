package com.samsung.android.game.gamehome.app.test.interactor

import android.content.pm.PackageManager
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.samsung.android.game.gamehome.data.db.app.entity.NotiItem
import com.samsung.android.game.gamehome.data.repository.noti.NotiRepository
import com.samsung.android.game.gamehome.utility.extension.getApplicationInfoOrNull

internal class AddFakeNotiItemUseCase(
    val gameItemRepository: GameItemRepositoryImpl,
    val packageManager: PackageManager,
    val notiItemRepository: NotiRepository,
) {
    /**
     * Runs the block on the IO dispatcher so callers can invoke this from the main thread.
     */
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        addFakeNotiItemsBlock()
    }

    suspend fun getGameItemList() = gameItemRepository.getAllItems()
        .filter {
            // Keeps an item if either condition holds, not only when both do.
            it.isItemTypeZero() || it.isNotRemoved()
        }

    /**
     * One notification of a game picked at random from the list (NoSuchElementException when the
     * list is empty), named by the game's app label, stamped now and stored; the item is returned.
     */
    private suspend fun addFakeNotiItemsBlock(): NotiItem {
        val gameItem = getGameItemList().random()
        val label = packageManager.getApplicationInfoOrNull(gameItem.packageName)
            ?.loadLabel(packageManager)?.toString() ?: gameItem.packageName
        val item = NotiItem(
            gameItem.packageName,
            gameName = label,
            time = System.currentTimeMillis(),
            title = label,
            text = "Test notification",
        )
        notiItemRepository.insertNoti(item)
        return item
    }
}
