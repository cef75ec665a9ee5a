/*
 * Loads a game's detail info and attaches YouTube recommendations before publishing it. doTask
 * emits loading, reads the locally stored game to derive a playtime value, then asks the launcher
 * service for details. handleDetailResult either moves on to fetchYoutubeList or, for a forced
 * update that errors, retries through requestGameInfo, whose result goes to handleGameInfoResult.
 * Every outcome is written to the liveData inherited from UseCase, which ends as an error only
 * when the details fail or are empty.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.network.gamelauncher.model.GameInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.YoutubeRecommendResponse
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.NetworkUnknownException
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.Status as ResourceStatus
import org.koin.core.component.inject

class GetDetailGameInfoTask(param: EventParam? = null) :
    UseCase<Resource<GameInfo>, GetDetailGameInfoTask.EventParam>(param) {

    /**
     * Both repositories are resolved lazily through Koin on first use.
     */
    private val gameLauncherRepository: GameLauncherServiceRepository by inject()
    private val gameRepository: GameItemRepository by inject()

    private fun handleYoutubeListResult(
        gameInfo: GameInfo,
        resource: Resource<YoutubeRecommendResponse?>?
    ) {
        // A null resource is handled like ERROR, so the details already held are still published.
        when (resource?.status ?: ResourceStatus.ERROR) {
            ResourceStatus.SUCCESS -> {
                resource?.data?.let {
                    // Only a non-null response replaces videoList; otherwise gameInfo keeps
                    // whatever list it already had.
                    gameInfo.videoList = it.videoList
                }
                liveData.value = Resource.success(gameInfo)
            }
            ResourceStatus.LOADING -> {
                Logger.d("loading")
            }
            ResourceStatus.ERROR -> {
                // A failed video fetch is only logged, and the details are still published as
                // success, so callers get them without recommendations.
                Logger.e("GetYoutubeList failed : ${resource?.error}")
                liveData.value = Resource.success(gameInfo)
            }
            else -> {}
        }
    }

    // Fallback request used when the forced detail update fails
    private fun requestGameInfo(param: EventParam) {
        // The fourth argument is null here, where doTask passes the derived playtime.
        UseCaseRunner.run(
            gameLauncherRepository.getDetailInfoOfGame(
                param.packageName,
                param.gameId,
                param.storeType,
                null
            ).asStatusLiveData()
        ) {
            handleGameInfoResult(param, it)
        }
    }

    private fun handleGameInfoResult(param: EventParam, resource: Resource<GameInfo?>?) {
        when (resource?.status ?: ResourceStatus.ERROR) {
            ResourceStatus.SUCCESS -> {
                val gameInfo = resource?.data

                // An empty object counts as no data, so the chain ends with
                // NetworkNoDisplayDataException instead of fetching videos.
                if (gameInfo == null || gameInfo.isEmptyObject) {
                    liveData.value = Resource.error(NetworkNoDisplayDataException())
                    return
                }

                fetchYoutubeList(gameInfo, param.packageName, param.gameId)
            }
            ResourceStatus.LOADING -> {
                // Unlike handleDetailResult, loading is only logged here, since liveData already
                // holds the loading state set in doTask.
                Logger.d("loading")
            }
            ResourceStatus.ERROR -> {
                // A missing error becomes NetworkUnknownException, so observers get a throwable in
                // this branch.
                val error = resource?.error ?: NetworkUnknownException()
                liveData.value = Resource.error(error)
            }
            else -> {}
        }
    }

    private fun fetchYoutubeList(gameInfo: GameInfo, packageName: String?, gameId: String?) {
        UseCaseRunner.run(
            gameLauncherRepository.getYoutubeRecommendContents(
                packageName,
                gameId
            ).asStatusLiveData()
        ) {
            handleYoutubeListResult(gameInfo, it)
        }
    }

    override fun doTask(eventValue: EventParam): LiveData<Resource<GameInfo>> {
        // Set before any IO work starts, so the returned liveData holds loading immediately.
        liveData.value = Resource.loading()
        onIoThread {
            val localGame = gameRepository.getItemByPackageName(eventValue.packageName)
            // Playtime is null when the package is not stored locally or its total is negative;
            // otherwise it is divided by 60000 and truncated, e.g. 150000 gives 2 and 59999 gives
            // 0.
            val playtime = if (localGame == null || localGame.totalPlayTime < 0) null else {
                (localGame.totalPlayTime / 60000).toInt()
            }
            // The detail request is scheduled only after the local lookup has produced playtime.
            onIoThread {
                UseCaseRunner.run(
                    gameLauncherRepository.getDetailInfoOfGame(
                        eventValue.packageName,
                        eventValue.gameId,
                        eventValue.storeType,
                        playtime
                    ).asStatusLiveData()
                ) {
                    handleDetailResult(eventValue, it)
                }
            }
        }

        // Returned right away; results arrive later through the callbacks.
        return liveData
    }

    private fun handleDetailResult(param: EventParam, resource: Resource<GameInfo?>?) {
        when (resource?.status ?: ResourceStatus.ERROR) {
            ResourceStatus.SUCCESS -> {
                val gameInfo = resource?.data
                // Same empty-data rule as in handleGameInfoResult.
                if (gameInfo == null || gameInfo.isEmptyObject) {
                    liveData.value = Resource.error(NetworkNoDisplayDataException())
                    return
                }

                fetchYoutubeList(gameInfo, param.packageName, param.gameId)
            }
            ResourceStatus.LOADING -> {
                liveData.value = Resource.loading()
            }
            ResourceStatus.ERROR -> {
                // Only a forced update falls back to requestGameInfo, which sends no playtime and no
                // forceUpdate.
                if (param.forceUpdate) {
                    requestGameInfo(param)
                } else {
                    // A missing error becomes NetworkUnknownException, as in handleGameInfoResult.
                    val error = resource?.error ?: NetworkUnknownException()
                    liveData.value = Resource.error(error)
                }
            }
            else -> {}
        }
    }

    /**
     * packageName keys both the local lookup and the requests; gameId and storeType may be null
     * and are forwarded unchanged; forceUpdate only selects the error fallback.
     */
    data class EventParam(
        val packageName: String,
        val gameId: String?,
        val storeType: String?,
        val forceUpdate: Boolean
    )
}
