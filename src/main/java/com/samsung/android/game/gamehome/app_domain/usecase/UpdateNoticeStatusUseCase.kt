package com.samsung.android.game.gamehome.app_domain.usecase

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateNoticeStatusUseCase(private val gameLauncherServiceRepository: GameLauncherServiceRepository) {

    suspend operator fun invoke(ids: List<String>) {
        // The repository call is moved to the IO dispatcher, so callers may invoke this from any
        // context.
        withContext(Dispatchers.IO) {
            gameLauncherServiceRepository.clearSearchHistory(ids)
        }
    }
}
