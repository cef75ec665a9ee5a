/*
 * Reads the performance-mode flag from GosManager once on the IO dispatcher and emits it.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.gos.GosManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

class GetPerformanceModeUseCase(private val gosManager: GosManager) {
    operator fun invoke(): Flow<Boolean> = flow {
        emit(gosManager.getPerformanceMode())
    }.onCompletion {
        // onCompletion also runs on error or cancellation, so close is reached either way.
        gosManager.close()
    }.flowOn(Dispatchers.IO)
}
