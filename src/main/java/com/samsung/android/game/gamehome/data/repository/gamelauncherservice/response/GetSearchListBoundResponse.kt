/*
 * Caches paged search results per query string, with a separate page index for each category:
 * game, store game and company. loadFromDb looks up the stored result by query. shouldFetch forces
 * a request when nothing is stored, when the result is stale under "search", or when the requested
 * page is past the index recorded for the requested type. processResponse writes pageIndex into
 * the counter for that category and the query into the body. saveCallResult stamps the body and
 * stores it together with type.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalDataSource
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkBoundResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.search.SearchResponse
import com.samsung.android.game.gamehome.utility.AppExecutors

class GetSearchListBoundResponse(
    private val localDataSource: GameLauncherServiceLocalDataSource,
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    private val cacheTimeManager: CacheTimeManager,
    appExecutors: AppExecutors,
    private val query: String,
    private val type: String,
    private val pageIndex: Int
) : GameLauncherNetworkBoundResource<SearchResponse, SearchResponse>(appExecutors) {

    override fun loadFromDb(): LiveData<SearchResponse> {
        return localDataSource.getSearchResult(query)
    }

    override fun shouldFetch(data: SearchResponse?): Boolean {
        if (data == null || cacheTimeManager.shouldFetch("search", data)) {
            return true
        }

        // Example: with type "GAME", pageIndex 3 and a stored gamePageIndex of 2, 2 < 3, so page 3
        // is fetched. A request for page 2 or lower is served from the cache. A fresh cached
        // result never refetches for "ALL", and any unrecognised type always fetches.
        return when (type) {
            "ALL" -> false
            "GAME" -> {
                data.gamePageIndex < pageIndex
            }
            "STORE_GAME" -> {
                data.storeGamePageIndex < pageIndex
            }
            "COMPANY" -> {
                data.companyPageIndex < pageIndex
            }
            else -> {
                true
            }
        }
    }

    override fun createCall(): LiveData<ApiResponse<SearchResponse>> {
        return remoteDataSource.getSearchResult(query, type, pageIndex)
    }

    override fun processResponse(response: ApiSuccessResponse<SearchResponse>): SearchResponse {
        val body = response.body
        // An "ALL" response sets every category counter to pageIndex. Each other known type sets
        // only its own counter, and an unknown type sets none.
        when (type) {
            "ALL" -> {
                body.gamePageIndex = pageIndex
                body.companyPageIndex = pageIndex
                body.storeGamePageIndex = pageIndex
            }
            "GAME" -> {
                body.gamePageIndex = pageIndex
            }
            "STORE_GAME" -> {
                body.storeGamePageIndex = pageIndex
            }
            "COMPANY" -> {
                body.companyPageIndex = pageIndex
            }
        }
        // Setting queryString lets the stored row be found again by the query that loadFromDb
        // passes.
        body.queryString = query

        return body
    }

    override fun saveCallResult(item: SearchResponse) {
        cacheTimeManager.setTimeStampAsNew(item)
        localDataSource.insertSearchResult(item, type)
    }
}
