package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.domain.model.HomeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Use case for retrieving the home data
 *
 * It combines the curated result with the user settings and the necessary
 * info to determine the correct tutorial to display returning a model that
 * the UI can use to render all its data.
 *
 * It also handles curated results data filtering
 *
 */
class GetHomeDataUseCase(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val getInlineCueGuideTypeUseCase: GetInlineCueGuideTypeAndOrderUseCase,
    private val getHomeTutorialTypeUseCase: GetHomeTutorialTypeUseCase,
) {
    /**
     * The curated result is read once, and combine re-emits HomeData with it whenever the
     * cue-guide or tutorial-type flow emits. Nothing is emitted until all three flows have
     * emitted.
     */
    fun getCachedHomeData(): Flow<HomeData> = flow {
        emit(gameLauncherServiceRepository.getCachedCurated().curatedResult)
    }.combine(
        getInlineCueGuideTypeUseCase()
    ) { result, settings ->
        result to settings
    }.combine(getHomeTutorialTypeUseCase.observeTutorialType(false)) { data, tutorialType ->
        data to tutorialType
    }.map { (data, tutorialType) ->
        val (result, settings) = data
        // Ranked lists with no games are dropped, so the UI never receives an empty ranked list.
        HomeData(
            result.rankedList.filter { it.games.isNotEmpty() },
            result.categoryList,
            settings,
            tutorialType,
            result.ipUserType
        )
    }.flowOn(Dispatchers.IO)

    fun getRemoteHomeData(): Flow<HomeData> = flow {
        // A failure here reaches the collector, with no fallback to cached data.
        emit(gameLauncherServiceRepository.getRemoteCurated(1, 20).curatedResult)
    }.combine(
        getInlineCueGuideTypeUseCase()
    ) { result, settings ->
        result to settings
    }.combine(getHomeTutorialTypeUseCase.observeTutorialType(true)) { data, tutorialType ->
        data to tutorialType
    }.map { (data, tutorialType) ->
        val (result, settings) = data
        HomeData(
            result.rankedList.filter { it.games.isNotEmpty() },
            result.categoryList,
            settings,
            tutorialType,
            result.ipUserType
        )
    }.flowOn(Dispatchers.IO)


    /**
     * Both branches return cold flows, so the repository is queried again on each collection.
     */
    fun getHomeData(fromCache: Boolean) = if (fromCache)
        getCachedHomeData()
    else
        getRemoteHomeData()
}
