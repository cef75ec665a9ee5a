/*
 * Fetches one group's info, always passing 0 as the third argument, and unwraps the load result
 * through toDataFlow. A null result or an empty game list throws NetworkNoDisplayDataException.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo
import com.samsung.android.game.gamehome.utility.extension.toDataFlow
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class GetGroupInfoUseCase(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository
) {

    fun fetchGroupInfo(groupType: String, groupId: String): Flow<GroupInfo> {
        return gameLauncherServiceRepository.getGroupInfo(groupType, groupId, 0).toDataFlow().map {
            if (it == null || it.gameList.isEmpty()) throw NetworkNoDisplayDataException()
            else it
        }.onEach {
            // Keep at most 100 games in the group
            if (it.gameList.size > 100) {
                // The received object's list is replaced in place with a subList view, so a
                // 150-game group keeps games 0 to 99.
                it.gameList = it.gameList.subList(0, 100)
            }
        }

    }


}
