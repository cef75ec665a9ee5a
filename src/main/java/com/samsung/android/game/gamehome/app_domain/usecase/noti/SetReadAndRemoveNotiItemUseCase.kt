package com.samsung.android.game.gamehome.app_domain.usecase.noti

import app.game.model.NotiItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.samsung.android.game.gamehome.data.repository.noti.NotiItemRepository

class SetReadAndRemoveNotiItemUseCase(
    private val notiItemRepository: NotiItemRepository,
) {

    /**
     * One-shot
     *
     * Set the given list of NotiItem instance to be all read.
     *
     * 주어진 notiItems 를 모두 읽음 처리한다.
     */
    suspend fun setNotiItemsRead(notiItems: ArrayList<NotiItem>) {
        // Work runs on the IO dispatcher. The caller suspends until every item has been marked
        // read.
        withContext(Dispatchers.IO) {
            setNotiItemsReadBlock(notiItems, notiItemRepository)
        }
    }

    /**
     * One-Shot
     *
     * 클릭된 notiItems 를 지운다.
     */
    suspend fun removeNotiItems(clickedNotiItems: List<NotiItem>) {
        // Removal runs on the IO dispatcher and finishes before this call returns.
        withContext(Dispatchers.IO) {
            removeNotiItemsBlock(notiItemRepository, clickedNotiItems)
        }
    }
}
