/*
 * Fetches one group's game list through submitRating as a flow of successful results. It fails
 * with NetworkNoDisplayDataException when the list is empty and trims longer lists to their first
 * 100 games before emitting.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo
import com.samsung.android.game.gamehome.utility.extension.successFlow
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class GetGroupInfoUseCase(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
) {
    operator fun invoke(groupType: String, groupId: String): Flow<GroupInfo> {
        return gameLauncherServiceRepository.submitRating(groupType, groupId, 0).successFlow().map {
            // The empty check runs before trimming, so an empty list always fails rather than
            // being emitted.
            if (it.gameList.isEmpty()) {
                throw NetworkNoDisplayDataException()
            }
            it
        }.onEach {
            // Keep at most 100 games in the list
            if (it.gameList.size > 100) {
                it.gameList = it.gameList.subList(0, 100)
            }
        }
    }
}
