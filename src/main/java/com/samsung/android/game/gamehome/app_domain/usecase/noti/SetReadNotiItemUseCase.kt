/*
 * On the IO dispatcher, marks the unread items of a given list as read and writes those items back
 * through insertAll.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.noti

import com.samsung.android.game.gamehome.data.db.app.entity.NotiItem
import com.samsung.android.game.gamehome.data.repository.noti.NotiRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetReadNotiItemUseCase(
    private val notiItemRepository: NotiRepository,
) {
    suspend fun markNotiItemsRead(list: List<NotiItem>) {
        withContext(Dispatchers.IO) {
            val unreadItems = list.filter { it.isUnread }
            // filter keeps the caller's own objects, so markAsRead acts on the same instances the
            // caller holds.
            unreadItems.forEach { it.markAsRead() }
            val modified = unreadItems.toList()
            // insertAll runs even when no item was unread, receiving an empty list.
            notiItemRepository.insertAll(modified)
        }
    }
}
