/*
 * Observes the repository's category list through successFlow, throws NoItemsException when its
 * user resource list is empty, and runs this upstream work on Dispatchers.Default.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.utility.extension.successFlow
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

class GetUserResourceUseCase(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository
) {
    operator fun invoke() = gameLauncherServiceRepository
        .observeCategoryList()
        .successFlow()
        .onEach {
            // Throwing inside onEach ends the flow with this exception, so collectors get an error
            // instead of an empty list.
            if (it.userResourceList.isEmpty()) throw NoItemsException()
        }
        .flowOn(Dispatchers.Default)
}
