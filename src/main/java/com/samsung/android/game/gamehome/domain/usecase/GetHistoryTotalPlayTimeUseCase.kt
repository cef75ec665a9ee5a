/*
 * Streams Pair(total play time, app count), recomputed by TotalPlayTimeFlow on each app LiveData
 * change. An upstream error emits Pair(0L, 0) instead, and the work runs on Dispatchers.Default.
 */
package com.samsung.android.game.gamehome.domain.usecase

import androidx.lifecycle.asFlow
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class GetHistoryTotalPlayTimeUseCase(val gameItemRepository: GameItemRepository) {
    operator fun invoke() = gameItemRepository.getAppsLiveData().asFlow()
        .run {
            TotalPlayTimeFlow(this, this@GetHistoryTotalPlayTimeUseCase)
        }
        .catch { emit(Pair(0L, 0)) }
        .flowOn(Dispatchers.Default)
}
