/*
 * Caches detail group info for one game and refreshes it from the server when the cache check asks
 * for it. The local read is keyed only by packageName, while the remote request also sends gameId
 * and genre. processResponse writes packageName onto the body, and saveCallResult stamps and
 * stores it, so the saved record matches the key that loadFromDb queries.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalDataSource
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkBoundResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.DetailGroupGameResponse
import com.samsung.android.game.gamehome.utility.AppExecutors

class GetDetailGroupInfoBoundResponse(
    private val localDataSource: GameLauncherServiceLocalDataSource,
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    private val cacheTimeManager: CacheTimeManager,
    appExecutors: AppExecutors,
    private val packageName: String,
    private val gameId: String?,
    private val genre: String
) : GameLauncherNetworkBoundResource<DetailGroupGameResponse, DetailGroupGameResponse>(appExecutors) {

    override fun loadFromDb(): LiveData<DetailGroupGameResponse> = localDataSource.getDetailGroupInfoOfGame(packageName)

    /**
     * When no record is stored, the data is fetched. Otherwise the cache manager decides under the
     * "detail_group" key.
     */
    override fun shouldFetch(data: DetailGroupGameResponse?): Boolean {
        return data?.let {
            cacheTimeManager.shouldFetch("detail_group", it)
        } ?: true
    }

    override fun createCall(): LiveData<ApiResponse<DetailGroupGameResponse>> =
        remoteDataSource.getDetailGroupInfoOfGame(packageName, gameId, genre)

    override fun processResponse(response: ApiSuccessResponse<DetailGroupGameResponse>): DetailGroupGameResponse {
        // This overwrites whatever package name the server sent with the requested one, so the
        // insert lands under the same key that getDetailGroupInfoOfGame(packageName) reads.
        response.body.packageName = packageName
        return response.body
    }

    override fun saveCallResult(item: DetailGroupGameResponse) {
        // Stamping comes before the insert so the stored record carries the time that later
        // shouldFetch checks see.
        cacheTimeManager.setTimeStampAsNew(item)
        localDataSource.insertDetailGroupInfoOfGame(item)
    }

}
