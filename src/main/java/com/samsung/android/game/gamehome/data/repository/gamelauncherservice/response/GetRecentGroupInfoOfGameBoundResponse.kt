/*
 * Supplies recent-group data for one package to GameLauncherNetworkBoundResource. The cached row
 * is read from the local source by packageName. A remote request is made when no row is stored or
 * CacheTimeManager reports it stale under "recent_group". A fetched body is tagged with
 * packageName and given a new timestamp before it is inserted locally. gameId and genre go only to
 * the remote call and play no part in the local lookup.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalDataSource
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkBoundResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.RecentGroupGameResponse
import com.samsung.android.game.gamehome.utility.AppExecutors

class GetRecentGroupInfoOfGameBoundResponse(
    private val localDataSource: GameLauncherServiceLocalDataSource,
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    private val cacheTimeManager: CacheTimeManager,
    appExecutors: AppExecutors,
    val packageName: String,
    val gameId: String?,
    val genre: String?
) : GameLauncherNetworkBoundResource<RecentGroupGameResponse, RecentGroupGameResponse>(appExecutors) {

    override fun loadFromDb(): LiveData<RecentGroupGameResponse> {
        return localDataSource.getRecentGroupInfoOfGame(packageName)
    }

    override fun shouldFetch(data: RecentGroupGameResponse?): Boolean {
        return when (data) {
            null -> {
                true
            }
            else -> {
                // A non-null cached row is reused until CacheTimeManager reports it stale under
                // the "recent_group" key.
                cacheTimeManager.shouldFetch("recent_group", data)
            }
        }
    }

    override fun createCall(): LiveData<ApiResponse<RecentGroupGameResponse>> {
        return remoteDataSource.getRecentGroupInfoOfGame(packageName, gameId, genre)
    }

    override fun processResponse(response: ApiSuccessResponse<RecentGroupGameResponse>): RecentGroupGameResponse {
        // The server body is tagged with the requested packageName. That makes the saved row match
        // the key that loadFromDb looks it up by.
        response.body.packageName = packageName
        return response.body
    }

    override fun saveCallResult(item: RecentGroupGameResponse) {
        // The stamp is set before the insert, so the stored row already carries its new timestamp.
        cacheTimeManager.setTimeStampAsNew(item)
        localDataSource.insertRecentGroupInfoOfGame(item)
    }
}
