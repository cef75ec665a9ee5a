/*
 * Exposes the category list from the legacy repository's fetchTncAndPp result as a cold flow, with
 * the fetch run on the IO dispatcher.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.GameLauncherLegacyRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetGameCategoriesUseCase(
    private val legacyServiceRepository: GameLauncherLegacyRepository
) {
    /**
     * Each collection calls fetchTncAndPp once and emits a single value; any exception reaches the
     * collector.
     */
    operator fun invoke() = flow { emit(legacyServiceRepository.fetchTncAndPp()) }
        .map { it.categoryList }
        .flowOn(Dispatchers.IO)
}
