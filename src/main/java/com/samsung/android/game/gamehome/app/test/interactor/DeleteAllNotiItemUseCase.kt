package com.samsung.android.game.gamehome.app.test.interactor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notification.NotificationItemRepository

internal class DeleteAllNotiItemUseCase(
    val notiItemRepository: NotificationItemRepository,
) {
    suspend operator fun invoke() {
        // The block runs on IO, and invoke returns Unit whatever the block produces.
        withContext(Dispatchers.IO) {
            deleteAllNotiItemsBlock()
        }
    }
}
