/*
 * Deletes stored notification items whose id appears in the given list.
 */
package com.samsung.android.game.gamehome.domain.usecase.noti

import com.samsung.android.game.gamehome.data.repository.noti.NotiItemRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveNotiItemUseCase(
    private val notiItemRepository: NotiItemRepository
) {
    /**
     * 删除 id 在给定列表中的通知项
     */
    suspend fun removeNotiItems(removePackages: List<String>) {
        withContext(Dispatchers.IO) {
            val dbItems = notiItemRepository.getAll()
            // All items are loaded and matched in memory; the delete call is skipped when nothing
            // matches, e.g. for an empty list.
            val filtered = dbItems.filter { it.getId() in removePackages }
            if (filtered.isNotEmpty()) {
                notiItemRepository.delete(filtered)
            }
        }
    }
}
