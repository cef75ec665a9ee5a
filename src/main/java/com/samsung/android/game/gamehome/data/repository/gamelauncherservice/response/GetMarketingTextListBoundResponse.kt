/*
 * Serves the marketing text response from the local store and refreshes it from the remote source
 * when CacheTimeManager judges the stored copy stale. loadFromDb feeds the stored response to
 * shouldFetch. On a fetch, getMarketingTextList produces a new response, processResponse returns
 * its body unchanged, and saveCallResult stamps it and stores it. Staleness is checked under the
 * "marketing_text" key.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalDataSource
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkBoundResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.MarketingTextResponse
import com.samsung.android.game.gamehome.utility.AppExecutors

class GetMarketingTextListBoundResponse(
    private val localDataSource: GameLauncherServiceLocalDataSource,
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    private val cacheTimeManager: CacheTimeManager,
    appExecutors: AppExecutors
) :
    GameLauncherNetworkBoundResource<MarketingTextResponse, MarketingTextResponse>(appExecutors) {
    override fun shouldFetch(data: MarketingTextResponse?): Boolean {
        return if (data == null) {
            // A null stored response always triggers a fetch; only an existing copy is handed to
            // the cache time check.
            true
        } else cacheTimeManager.shouldFetch("marketing_text", data)
    }

    override fun loadFromDb(): LiveData<MarketingTextResponse> {
        return localDataSource.marketingTextResponse
    }

    override fun createCall(): LiveData<ApiResponse<MarketingTextResponse>> {
        return remoteDataSource.getMarketingTextList()
    }

    override fun processResponse(response: ApiSuccessResponse<MarketingTextResponse>): MarketingTextResponse {
        return response.body
    }

    override fun saveCallResult(item: MarketingTextResponse) {
        // The stamp is set before the insert, so the stored item carries the time of this fetch.
        cacheTimeManager.setTimeStampAsNew(item)
        localDataSource.insertMarketingTextResponse(item)
    }
}
