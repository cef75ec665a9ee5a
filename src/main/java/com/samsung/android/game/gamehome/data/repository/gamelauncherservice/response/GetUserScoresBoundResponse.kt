/*
 * Serves the user scores response from the local data source and refetches it from the remote one
 * when needed. shouldFetch decides by asking the cache time manager, using a key name chosen from
 * refreshType. A successful remote body is passed through unchanged, stamped as new and then
 * stored locally.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalDataSource
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkBoundResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserScoresResponse
import com.samsung.android.game.gamehome.utility.AppExecutors

class GetUserScoresBoundResponse(
    private val localDataSource: GameLauncherServiceLocalDataSource,
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    private val cacheTimeManager: CacheTimeManager,
    appExecutors: AppExecutors,
    private val refreshType: String
) : GameLauncherNetworkBoundResource<UserScoresResponse, UserScoresResponse>(appExecutors) {

    override fun shouldFetch(data: UserScoresResponse?): Boolean {
        // A missing cached value, or one flagged isError, always returns true, so the cache age
        // check is skipped for it.
        return if (data != null && !data.isError) {
            // Only the exact value "LONG_TERM" selects "user_score"; every other refreshType uses
            // "user_score_detail".
            val url = if (refreshType == "LONG_TERM") {
                "user_score"
            } else {
                "user_score_detail"
            }
            cacheTimeManager.shouldFetch(url, data)
        } else {
            true
        }
    }

    override fun loadFromDb(): LiveData<UserScoresResponse> {
        return localDataSource.userScoresResponse
    }

    override fun createCall(): LiveData<ApiResponse<UserScoresResponse>> {
        return remoteDataSource.userScoresResponse
    }

    override fun processResponse(response: ApiSuccessResponse<UserScoresResponse>): UserScoresResponse {
        return response.body
    }

    override fun saveCallResult(item: UserScoresResponse) {
        // Stamping comes before the insert, so whatever setTimeStampAsNew sets on item is part of
        // what gets stored.
        cacheTimeManager.setTimeStampAsNew(item)
        localDataSource.insertUserScoresResponse(item)
    }
}
