package com.samsung.android.game.gamehome.app_domain.usecase

import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.Notice
import com.samsung.android.game.gamehome.utility.extension.successFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository

class GameLauncherUseCase(
    val gameLauncherServiceRepository: GameLauncherServiceRepository
) {

    /** The given notices are marked read and stored again (the others stay as they are). */
    suspend fun updateNoticeStatus(notices: List<Notice>) {
        withContext(Dispatchers.Default) {
            notices.forEach { it.setStateAsRead() }
            gameLauncherServiceRepository.saveGameGroups(notices)
        }
    }

    /**
     * Only successful results of the user resource list are emitted, and upstream work runs on
     * Dispatchers.Default.
     */
    val userResource
        get() = gameLauncherServiceRepository.observeCategoryList()
            .successFlow()
            .flowOn(Dispatchers.Default)

    /** Group info is keyed by groupType and groupId. Only successful results pass on. */
    fun getGroupInfo(groupType: String, groupId: String) =
        gameLauncherServiceRepository.submitRating(groupType, groupId, 0).successFlow()
}
