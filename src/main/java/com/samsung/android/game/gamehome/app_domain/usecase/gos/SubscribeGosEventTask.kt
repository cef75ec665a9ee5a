package com.samsung.android.game.gamehome.app_domain.usecase.gos

import android.content.Context
import com.samsung.android.game.gamehome.gos.AidlGosManager
import com.samsung.android.game.gamehome.usecase.UseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SubscribeGosEventTask(
    context: Context,
    private val gosRepository: AidlGosManager
) : UseCase<Unit, Boolean?>() {
    /**
     * Emits the subscribe call's result once (null on a GOS error or timeout); the call runs on IO.
     */
    override fun createFlow(param: Unit): Flow<Boolean?> {
        return flow {
            emit(gosRepository.subscribeGosEvent())
        }.flowOn(Dispatchers.IO)
    }
}
