package com.samsung.android.game.gamehome.app_domain.usecase

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepositoryImpl
import com.samsung.android.game.gamehome.utility.extension.successFlow
import app.flow.DelegatingFlow
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import app.repository.fetch.GroupInfoNetworkBoundResource
import app.repository.fetch.UserResourcesSource

/**
 * Both flows cast the repository to GameLauncherServiceRepositoryImpl, so any other implementation
 * throws ClassCastException when they are called.
 */
class GameLauncherUseCase(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository
) {

    suspend fun updateNoticeStatus(gameItemList: List<GameItem>) {
        withContext(Dispatchers.Default) {
        }
    }

    /**
     * Only successful results of the user resource source are emitted, and upstream work runs on
     * Dispatchers.Default.
     */
    fun getUserResource() = UserResourcesSource(
        (gameLauncherServiceRepository as GameLauncherServiceRepositoryImpl).service
    ).asFlow().successFlow().onEach {
    }.flowOn(Dispatchers.Default)

    /**
     * Group info is keyed by groupType and groupId and backed by the repository's database and
     * service. Only successful results pass on.
     */
    fun getGroupInfo(groupType: String, groupId: String) =
        (gameLauncherServiceRepository as GameLauncherServiceRepositoryImpl).let { repository ->
            DelegatingFlow(
                GroupInfoNetworkBoundResource(
                    repository.database,
                    repository.service,
                    repository.context,
                    groupType,
                    groupId
                ).asFlow().successFlow(),
                1
            ).onEach {
            }
        }


}
