/*
 * Marks the given notification items as read and saves only those that changed.
 */
package com.samsung.android.game.gamehome.domain.usecase.noti

import com.samsung.android.game.gamehome.data.db.app.entity.NotiItemEntity
import com.samsung.android.game.gamehome.data.repository.noti.NotiItemRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetReadNotiItemUseCase(
    private val notiItemRepository: NotiItemRepository
) {
    /**
     * 标记一个或多个通知为“已读”
     * @param items 要标记的通知实体列表
     */
    suspend fun markNotiItemsRead(items: List<NotiItemEntity>) {
        withContext(Dispatchers.IO) {
            // Items already read are dropped before markAsRead, so they are not rewritten; update
            // still runs when the filtered list is empty.
            val readItems = items.filter { it.isUnread() }
                .onEach { item ->
                    item.markAsRead()
                }
                .toList()
            notiItemRepository.update(readItems)
        }
    }
}
