/*
 * Turns each change of the repository's app LiveData into a sorted list of all apps, with the
 * order chosen by sortType, through PlayTimeListFlow. An upstream failure emits one empty list
 * instead, and the work runs on Dispatchers.Default.
 */
package com.samsung.android.game.gamehome.domain.usecase

import androidx.lifecycle.asFlow
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class GetHistoryTotalPlayTimeListUseCase(val gameItemRepository: GameItemRepository) {
    operator fun invoke(sortType: Int) =
        gameItemRepository.getAppsLiveData().asFlow()
            .run {
                // The LiveData value is not what gets sorted, because PlayTimeListCollector reads
                // getAllApps again on every emission.
                PlayTimeListFlow(this, this@GetHistoryTotalPlayTimeListUseCase, sortType)
            }
            .catch { emit(listOf()) }
            .flowOn(Dispatchers.Default)
}
