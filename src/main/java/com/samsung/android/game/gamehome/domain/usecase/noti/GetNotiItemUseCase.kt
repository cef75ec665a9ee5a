package com.samsung.android.game.gamehome.domain.usecase.noti

import com.samsung.android.game.gamehome.data.db.app.entity.NotiItem
import com.samsung.android.game.gamehome.data.repository.noti.NotiRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetNotiItemUseCase(
    private val notiItemRepository: NotiRepository,
) {

    fun getNotiItems(packageName: String): Flow<List<NotiItem>> {
        // Each change of the stored items emits every item again; the stored entity carries no
        // availability state, so every stored item of this package is kept, and the result may be
        // empty.
        return notiItemRepository.observeAll().map {
            it.filter {
                it.packageName == packageName
            }
        }.flowOn(Dispatchers.IO)
    }
}
