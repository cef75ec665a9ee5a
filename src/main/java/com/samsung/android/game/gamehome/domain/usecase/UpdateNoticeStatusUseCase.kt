/*
 * Passes a list of game items to the game launcher service repository to update their notice
 * status, and runs that call on the IO dispatcher.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.data.db.app.entity.GameItemEntity
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateNoticeStatusUseCase(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
) {
    suspend operator fun invoke (games: List<GameItemEntity>) {
        withContext(Dispatchers.IO) {
            gameLauncherServiceRepository.updateNoticeStatus(games)
            // Makes the block return Unit whatever updateNoticeStatus returns.
            Unit
        }
    }
}
