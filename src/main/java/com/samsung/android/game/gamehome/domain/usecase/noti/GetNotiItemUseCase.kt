package com.samsung.android.game.gamehome.domain.usecase.noti

import androidx.lifecycle.asFlow
import com.samsung.android.game.gamehome.data.db.app.entity.NotiItem
import com.samsung.android.game.gamehome.data.repository.noti.NotiItemRepository
import com.samsung.android.game.gamehome.utility.NotiUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetNotiItemUseCase(
    private val notiItemRepository: NotiItemRepository,
) {

    fun getNotiItems(packageName: String): Flow<List<NotiItem>> {
        // Each change signal triggers a fresh read of every item, and the emitted value itself is
        // ignored.
        return notiItemRepository.observeNotiItems().asFlow().map {
            notiItemRepository.getAllNotiItems()
        }.map {
            // Only items in an available state for this package are kept, and the result may be
            // empty.
            it.filter {
                NotiUtils.isAvailable(it.notiState)
            }.filter {
                it.packageName == packageName
            }
        }.flowOn(Dispatchers.IO)
    }
}
