/*
 * Exposes the repository's observeNotis stream unchanged, with upstream work moved to the IO
 * dispatcher.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.noti

import com.samsung.android.game.gamehome.data.repository.noti.NotiRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class NotiItemFlowUseCase(
    private val notiItemRepository: NotiRepository,
) {
    fun getNotiItemFlow() = notiItemRepository.observeNotis().flowOn(Dispatchers.IO)
}
