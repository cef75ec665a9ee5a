package com.samsung.android.game.gamehome.app_domain.usecase.gameitem

import android.content.Context
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import com.samsung.android.media.SemSoundAssistantManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveGameItemUseCase(
    private val context: Context,
    private val gameItemRepository: GameItemRepositoryImpl,
) {

    private val soundAssistantManager = SemSoundAssistantManager(context)

    /**
     * The removal work runs on the IO dispatcher; the caller suspends until it finishes.
     */
    suspend operator fun invoke(
        removingList: List<GameItem>,
    ) {
        withContext(Dispatchers.IO) {
            removeItemsTask(removingList, this@RemoveGameItemUseCase)
        }
    }
}
