/*
 * Serves one page of instant games for a tag from the local cache or the remote service. The tag
 * is used as the category key of the shared instant-game-list cache, together with the page. The
 * cache-time manager decides freshness under "instant_search". Before storing, the reply is
 * stamped with the tag as its category and its page, and each game in it gets the tag too.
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

class GetInstantGameListByTagBoundResponse(
    private val localDataSource: GameLauncherServiceLocalDataSource,
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    private val cacheTimeManager: CacheTimeManager,
    appExecutors: AppExecutors,
    private val tag: String,
    private val page: Int
) : GameLauncherNetworkBoundResource<InstantGameListResponse, InstantGameListResponse>(appExecutors) {
    override fun shouldFetch(data: InstantGameListResponse?): Boolean {
        return if (data == null) {
            true
        } else {
            // A missing page always leads to a fetch; a present page is judged by the cache-time
            // manager under the "instant_search" key.
            cacheTimeManager.shouldFetch("instant_search", data)
        }
    }

    override fun loadFromDb(): LiveData<InstantGameListResponse> {
        // This reads the same (category, page) store used by the recommendation list, with the tag
        // taking the place of the category.
        return localDataSource.getInstantGameListResponse(tag, page)
    }

    override fun createCall(): LiveData<ApiResponse<InstantGameListResponse>> {
        return remoteDataSource.getInstantGameListByTag(tag, page)
    }

    override fun processResponse(response: ApiSuccessResponse<InstantGameListResponse>): InstantGameListResponse? {
        // Category and page are set so the stored copy matches the key that loadFromDb queries.
        response.body.category = tag
        response.body.page = page
        // Each game is tagged individually, and an empty list leaves nothing to tag.
        response.body.instantGameList.forEach{
            it.tag = tag
        }
        return response.body
    }

    override fun saveCallResult(item: InstantGameListResponse) {
        // Marking comes before insertion, so any change it makes to the item is stored with it.
        cacheTimeManager.setTimeStampAsNew(item)
        localDataSource.insertInstantGameListResponse(item)
    }
}
