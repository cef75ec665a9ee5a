/*
 * Serves one page of instant games for a recommendation id from the local cache or the remote
 * service. The cache is keyed by a category string and a page, where a null recommendation id maps
 * to the category "ALL". processResponse stamps category, page and the current default locale on
 * the reply and then calls correctExpiredTime. The stored item therefore carries the same key that
 * loadFromDb reads. Freshness comes from the list's own isExpired check rather than from the
 * cache-time manager.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalDataSource
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkBoundResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameListResponse
import com.samsung.android.game.gamehome.utility.AppExecutors

import java.util.Locale

class GetInstantGameListByRecommendationIdBoundResponse(
    private val localDataSource: GameLauncherServiceLocalDataSource,
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    private val cacheTimeManager: CacheTimeManager,
    appExecutors: AppExecutors,
    private val recommendationId: String?,
    private val page: Int
) : GameLauncherNetworkBoundResource<InstantGameListResponse, InstantGameListResponse>(appExecutors) {
    override fun shouldFetch(data: InstantGameListResponse?): Boolean {
        return if (data == null) {
            true
        } else {
            // A present list is judged only by its own isExpired, so the cache-time manager plays
            // no part in this decision.
            data.isExpired()
        }
    }

    override fun loadFromDb(): LiveData<InstantGameListResponse> {
        // Example: with recommendationId null and page 0, this reads the entry stored under
        // ("ALL", 0).
        return localDataSource.getInstantGameListResponse(getCategory(), page)
    }

    override fun createCall(): LiveData<ApiResponse<InstantGameListResponse>> {
        // The remote call gets the raw recommendationId, which may be null, while the cache uses
        // the mapped category.
        return remoteDataSource.getInstantGameListByRecommendationId(recommendationId, page)
    }

    override fun processResponse(response: ApiSuccessResponse<InstantGameListResponse>): InstantGameListResponse? {
        // Category and page are set so the stored copy matches the key that loadFromDb queries.
        response.body.category = getCategory()
        response.body.page = page
        response.body.locale = Locale.getDefault().toString()
        // This runs after the other fields are set, so it sees the stamped body.
        response.body.correctExpiredTime()
        return response.body
    }

    override fun saveCallResult(item: InstantGameListResponse) {
        // Marking comes before insertion, so any change it makes to the item is stored with it.
        cacheTimeManager.setTimeStampAsNew(item)
        localDataSource.insertInstantGameListResponse(item)
    }

    // Lists without a recommendation id are cached under the "ALL" category
    private fun getCategory(): String {
        return if (recommendationId == null) {
            "ALL"
        } else {
            recommendationId
        }
    }
}
