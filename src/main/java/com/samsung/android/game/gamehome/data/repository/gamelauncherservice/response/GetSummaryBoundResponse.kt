/*
 * Provides the network-bound hooks for the gamification GetSummaryResponse. The summary is read
 * from and saved to the local data source and fetched from the remote data source. The forceUpdate
 * flag, fixed at construction, can bypass the cache check entirely. Otherwise CacheTimeManager
 * judges staleness under the "gamification_summary" key. A successful body is stored unchanged
 * after its timestamp is set.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalDataSource
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkBoundResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.GetSummaryResponse
import com.samsung.android.game.gamehome.utility.AppExecutors

class GetSummaryBoundResponse(
    private val localDataSource: GameLauncherServiceLocalDataSource,
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    private val cacheTimeManager: CacheTimeManager,
    appExecutors: AppExecutors,
    private val forceUpdate: Boolean
) : GameLauncherNetworkBoundResource<GetSummaryResponse, GetSummaryResponse>(
    appExecutors
) {

    /**
     * Fetches when forceUpdate is true or nothing is cached; only with forceUpdate false and a
     * cached summary does CacheTimeManager decide. Example: forceUpdate=false with data=null gives
     * true, forceUpdate=true with any data gives true.
     */
    override fun shouldFetch(data: GetSummaryResponse?): Boolean {
        return if (!forceUpdate && data != null) {
            cacheTimeManager.shouldFetch("gamification_summary", data)
        } else {
            true
        }
    }

    override fun loadFromDb(): LiveData<GetSummaryResponse> {
        return localDataSource.getGamificationSummary()
    }

    override fun createCall(): LiveData<ApiResponse<GetSummaryResponse>> {
        return remoteDataSource.getGamificationSummary()
    }

    override fun processResponse(response: ApiSuccessResponse<GetSummaryResponse>): GetSummaryResponse {
        return response.body
    }

    override fun saveCallResult(item: GetSummaryResponse) {
        // The stamp is set before the insert, so the saved summary carries the fresh mark a later
        // non-forced shouldFetch sees.
        cacheTimeManager.setTimeStampAsNew(item)
        localDataSource.insertGamificationSummary(item)
    }
}
