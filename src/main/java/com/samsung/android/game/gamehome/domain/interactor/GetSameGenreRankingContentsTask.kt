/*
 * For each given game, fetches its detail group info, picks the group whose type is "RK", then
 * requests that group through submitRating and collects the returned GroupInfo, keyed by package
 * name. Results arrive through nested LiveData callbacks, so a shared counter tracks how many
 * games have reached a final outcome. When the count equals the input size, the collected map is
 * posted as success. Failures and games without such a group still advance the counter, so the map
 * may hold fewer entries than the input, or none.
 */
package com.samsung.android.game.gamehome.domain.interactor

import org.koin.core.component.inject
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.network.gamelauncher.model.GameInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.Status

class GetSameGenreRankingContentsTask(gameInfo: List<GameInfo>? = null) : UseCase<Resource<Map<String, GroupInfo>>, List<GameInfo>>(gameInfo) {
    private val gameLauncherServiceRepository by inject<GameLauncherServiceRepository>()

    override fun doTask(eventValue: List<GameInfo>): LiveData<Resource<Map<String, GroupInfo>>> {
        liveData.postValue(Resource.loading())
        // An empty list posts WRONG_PARAM right after loading, because with no callbacks the
        // counter could never reach the list size.
        if (eventValue.isEmpty()) {
            liveData.postValue(Resource.error(ErrorType.WRONG_PARAM))
            return liveData
        }

        // Shared by all callbacks: retMap gets one entry per game whose second request returns
        // data, and retCount counts games finished in any way.
        val retMap = mutableMapOf<String, GroupInfo>()
        var retCount = 0
        eventValue.forEach { gameInfo ->
            gameLauncherServiceRepository.getDetailGroupInfoOfGame(gameInfo.packageName, gameInfo.gameId, gameInfo.gameGenre).asStatusLiveData().observeResultOnce { response ->
                when (response.status) {
                    Status.SUCCESS -> {
                        var rankingGroupId: String? = null

                        response.data?.let {
                            it.groupGameList?.let { list ->
                                val groupGame = list.find { groupGame -> groupGame.groupType == "RK" }

                                groupGame?.let {
                                    rankingGroupId = it.groupId
                                }
                            }
                        }

                        // Example with 3 games: one fails the detail request, one has no matching
                        // group and one succeeds. Each adds one to retCount, and whichever
                        // finishes third posts a map holding only the successful package.
                        rankingGroupId?.let { id ->
                            gameLauncherServiceRepository.submitRating("RK", id, 0).asStatusLiveData().observeResultOnce { groupInfoResponse ->
                                when (groupInfoResponse.status) {
                                    Status.SUCCESS -> {
                                        groupInfoResponse.data?.let {
                                            retMap[gameInfo.packageName] = it
                                        }
                                        retCount++
                                        if (retCount == eventValue.size) {
                                            liveData.postValue(Resource.success(retMap))
                                        }
                                    }

                                    // LOADING only logs and does not count, so a game finishes
                                    // only on SUCCESS or ERROR.
                                    Status.LOADING -> {
                                        GLog.d("loading")
                                    }

                                    // A failed group request still counts, so the overall success
                                    // can still be posted.
                                    Status.ERROR -> {
                                        GLog.e("Get group is failed : ${gameInfo.packageName}")
                                        retCount++
                                        if (retCount == eventValue.size) {
                                            liveData.postValue(Resource.success(retMap))
                                        }
                                    }
                                }
                            }
                        } ?: run {
                            retCount++
                            if (retCount == eventValue.size) {
                                liveData.postValue(Resource.success(retMap))
                            }
                        }
                    }

                    Status.LOADING -> {
                        GLog.d("loading")
                    }

                    Status.ERROR -> {
                        GLog.e("Get detailGroup is failed : ${gameInfo.packageName}")
                        retCount++
                        if (retCount == eventValue.size) {
                            liveData.postValue(Resource.success(retMap))
                        }
                    }
                }
            }
        }

        return liveData
    }
}
