package com.samsung.android.game.gamehome.app_domain.usecase.gameitem

import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateGameItemSortingUseCase(
    private val gameItemRepository: GameItemRepositoryImpl,
) {

    /**
     * isLaunchedCountUpdated is passed through unchanged. The caller suspends until the
     * IO-dispatched task finishes.
     */
    suspend operator fun invoke(
        isLaunchedCountUpdated: Int
    ) {
        withContext(Dispatchers.IO) {
            updateSortingTask(this@UpdateGameItemSortingUseCase, isLaunchedCountUpdated)
        }
    }
}
