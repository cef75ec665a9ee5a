/*
 * Serves the gamification mission list from local storage and refreshes it from the network when a
 * refresh is forced or the cache is stale. The bound base class loads the cached list through
 * loadFromDb and asks shouldFetch. If needed, it requests missions for the given status through
 * createCall, returns the body unchanged from processResponse, and stores it in saveCallResult.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalDataSource
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkBoundResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.GetMissionResponse
import com.samsung.android.game.gamehome.utility.AppExecutors

class GetMissionListBoundResponse(
    private val localDataSource: GameLauncherServiceLocalDataSource,
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    private val cacheTimeManager: CacheTimeManager,
    appExecutors: AppExecutors,
    private val forceUpdate: Boolean,
    private val status: String
) : GameLauncherNetworkBoundResource<GetMissionResponse, GetMissionResponse>(appExecutors) {


    override fun shouldFetch(data: GetMissionResponse?): Boolean {
        // forceUpdate or a missing cache entry skips the age check. Otherwise cacheTimeManager
        // decides, using the gamification_mission key.
        return if (forceUpdate || data == null) true
        else cacheTimeManager.shouldFetch("gamification_mission", data)
    }

    /**
     * The cached list is read without regard to status, so it holds whatever the last saved
     * request returned.
     */
    override fun loadFromDb(): LiveData<GetMissionResponse> {
        return localDataSource.getGamificationMissionList()
    }

    override fun createCall(): LiveData<ApiResponse<GetMissionResponse>> {
        return remoteDataSource.getMissionList(status)
    }

    override fun processResponse(response: ApiSuccessResponse<GetMissionResponse>): GetMissionResponse {
        return response.body
    }

    override fun saveCallResult(missionResponse: GetMissionResponse) {
        // The timestamp is set before the insert, so whatever setTimeStampAsNew records on the
        // response is included in what gets saved.
        cacheTimeManager.setTimeStampAsNew(missionResponse)
        localDataSource.insertGamificationMissionList(missionResponse)
    }

}
