/*
 * Collects the repository's egg list flow once and skips loading states. Each result becomes
 * either a non-empty list or a thrown exception. When refresh is set, the first egg with status
 * "in delivery" is saved through SetHatcheryDataUseCase. Errors reach the caller as exceptions
 * from the collection.
 */
package com.samsung.android.game.gamehome.domain.usecase.gamification

import com.samsung.android.game.gamehome.data.model.gamification.GamificationEgg
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.model.LoadState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class GetEggListUseCase(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val setHatcheryDataUseCase: SetHatcheryDataUseCase
) {
    suspend operator fun invoke(refresh: Boolean = false){
        // Suspends until the repository flow completes, and any exception thrown in map ends
        // collection and leaves invoke.
        gameLauncherServiceRepository.getEggList()
            .filter { it !is LoadState.Loading }
            .map { resource ->
                when(resource){
                    is LoadState.Success -> {
                        // Success with null data throws NetworkNoDisplayDataException, and an
                        // empty list throws NoItemsException.
                        resource
                            .data?.also{ egglist ->
                                if (egglist.isEmpty()){
                                    throw NoItemsException()
                                }
                            } ?: throw NetworkNoDisplayDataException()
                    }
                    is LoadState.Error -> throw resource.exception ?: Exception()
                    // Loading is filtered out above, so this branch only makes the when
                    // exhaustive.
                    LoadState.Loading -> throw Exception()
                }
            }
            .onEach { eggList ->
                if (refresh){
                    // Runs only on refresh, and if no egg matches, nothing is saved, so the
                    // previously stored hatchery data stays.
                    eggList.firstOrNull { it.status == "in delivery" }?.also { egg ->
                        setHatcheryDataUseCase.saveHatcheryData(GamificationEgg(egg))
                    }
                }
            }
            .collect()
    }

}
