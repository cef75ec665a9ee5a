package com.samsung.android.game.gamehome.app.test.interactor

import com.samsung.android.game.gamehome.data.repository.noti.NotiRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeleteAllNotiItemUseCase(
    val notiItemRepository: NotiRepository,
) {
    suspend operator fun invoke() {
        // The block runs on IO, and invoke returns Unit whatever the block produces.
        withContext(Dispatchers.IO) {
            deleteAllNotiItemsBlock()
        }
    }

    // The repository keeps its DAO's names: clearAll reads every item, updateAll deletes the given ones.
    private suspend fun deleteAllNotiItemsBlock() = notiItemRepository.updateAll(notiItemRepository.clearAll())
}
