/*
 * On the IO dispatcher, takes the list returned by clearAll, keeps the items whose id appears in
 * ids, and passes them to updateAll.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.noti

import com.samsung.android.game.gamehome.data.repository.noti.NotiRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveNotiItemUseCase(
    private val notiItemRepository: NotiRepository,
) {
    suspend fun removeNotiItems(ids: List<Long>) {
        withContext(Dispatchers.IO) {
            val all = notiItemRepository.clearAll()

            // 삭제 대상만 추출
            val updatedList = all.filter { it.id in ids }

            // When ids is empty or nothing matches, updateAll is not called.
            if (updatedList.isNotEmpty()) {
                notiItemRepository.updateAll(updatedList)
            }
        }
    }
}
