/*
 * Marks selected notices as read and saves them back through the game launcher repository, all on
 * the IO dispatcher.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.utility.extension.successFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class UpdateNoticeStatusUseCase(private val gameLauncherServiceRepository: GameLauncherServiceRepository) {

    /**
     * Ids with no matching stored notice are ignored; an empty ids list matches nothing, so
     * saveGameGroups then receives an empty list.
     */
    suspend operator fun invoke(ids: List<String>) {
        withContext(Dispatchers.IO) {
            // The stored notices with those ids are marked read and saved again.
            val notices = gameLauncherServiceRepository.observeNotices().successFlow().first()
                .filter { it.id in ids }
                .onEach { it.setStateAsRead() }
            gameLauncherServiceRepository.saveGameGroups(notices)
        }
    }
}
