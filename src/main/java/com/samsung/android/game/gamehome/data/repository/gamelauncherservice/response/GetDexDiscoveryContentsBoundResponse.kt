/*
 * Serves the Dex discovery contents from local storage, and fetches them from the remote source
 * when nothing is stored or CacheTimeManager judges them stale under the "dex_discovery" key. The
 * overrides supply the stored LiveData, the refresh decision, the remote call, the mapping of a
 * successful body and the write-back. The body is passed through unchanged, and the write-back
 * stamps the item before storing it.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalDataSource
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkBoundResource
import com.samsung.android.game.gamehome.network.icaros.model.DexDiscoveryResponse
import com.samsung.android.game.gamehome.utility.AppExecutors

class GetDexDiscoveryContentsBoundResponse(
    private val localDataSource: GameLauncherServiceLocalDataSource,
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    private val cacheTimeManager: CacheTimeManager,
    appExecutors: AppExecutors
) : GameLauncherNetworkBoundResource<DexDiscoveryResponse, DexDiscoveryResponse>(appExecutors) {
    override fun loadFromDb(): LiveData<DexDiscoveryResponse> {
        return localDataSource.getDexDiscoveryContents()
    }

    override fun shouldFetch(data: DexDiscoveryResponse?): Boolean {
        // With nothing stored there is no timestamp to check, so a fetch is always requested.
        if (data == null) {
            return true
        }
        return cacheTimeManager.shouldFetch("dex_discovery", data)
    }

    override fun createCall(): LiveData<ApiResponse<DexDiscoveryResponse>> {
        return remoteDataSource.getDexDiscoveryContents()
    }

    override fun processResponse(response: ApiSuccessResponse<DexDiscoveryResponse>): DexDiscoveryResponse {
        return response.body
    }

    override fun saveCallResult(item: DexDiscoveryResponse) {
        // The stamp comes before the insert so that whatever setTimeStampAsNew sets on the item is
        // already in place when it is written and later checked by shouldFetch.
        cacheTimeManager.setTimeStampAsNew(item)
        localDataSource.insertDexDiscoveryContents(item)
    }
}
