/*
 * Loads a game's detail through the repository and keeps only its promotionInfo, writing loading,
 * success or error into the inherited liveData that doTask returns. Loading is set before the
 * request starts, so the request's own LOADING emissions are not used.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.Promotion
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.NetworkUnknownException
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.Status
import org.koin.core.component.inject

/**
 * A game's promotion: the promotion the game's detail reply carries (GET /game/detail). A reply
 * without one is NetworkNoDisplayDataException.
 */
class GetGamePromotionTask(param: EventParam) : UseCase<Resource<Promotion>, GetGamePromotionTask.EventParam>(param) {

    private val gameLauncherRepository: GameLauncherServiceRepository by inject()

    override fun doTask(eventValue: EventParam): LiveData<Resource<Promotion>> {
        // Setting value requires the main thread.
        liveData.value = Resource.loading()
        // A null resource is treated as ERROR, and LOADING falls into the empty else branch
        // because loading is already shown.
        UseCaseRunner.run(
            gameLauncherRepository.getDetailInfoOfGame(
                eventValue.packageName, eventValue.gameId, eventValue.storeType, null
            ).asStatusLiveData()
        ) { resource ->
            when (resource?.status ?: Status.ERROR) {
                Status.SUCCESS -> {
                    val promotion = resource?.data?.promotionInfo
                    liveData.value = if (promotion == null) {
                        Resource.error(NetworkNoDisplayDataException())
                    } else {
                        Resource.success(promotion)
                    }
                }
                // An error status without an exception still reaches observers, as
                // NetworkUnknownException.
                Status.ERROR -> liveData.value = Resource.error(resource?.error ?: NetworkUnknownException())
                else -> {}
            }
        }
        return liveData
    }

    /**
     * gameId and storeType may be null; both go to getDetailInfoOfGame unchanged, with null as its
     * fourth argument.
     */
    data class EventParam(val packageName: String, val gameId: String?, val storeType: String?)
}
