/*
 * Wraps one repository call in a cold flow that emits the category list once per collection,
 * running the call on the Default dispatcher; errors from the call reach the collector.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetGameCategoriesUseCase(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository
) {
    operator fun invoke() =
        flow {
            emit(gameLauncherServiceRepository.getGameCategories())
        }.map {
            it.categoryList
        }.flowOn(Dispatchers.Default)
}
