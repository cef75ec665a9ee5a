/*
 * Loads the recommended YouTube videos for a package from the local data source and refetches them
 * from the remote one when needed. A fetch is forced when nothing is cached or isAllVideoClicked
 * is set; otherwise the cache time manager's "youtube" check decides. processResponse flags videos
 * already viewed for the package and sets its packageName, and saveCallResult then stamps the item
 * and stores it.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalDataSource
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkBoundResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.YoutubeRecommendResponse
import com.samsung.android.game.gamehome.utility.AppExecutors

class GetYoutubeRecommendContentsBoundResponse(
    private val localDataSource: GameLauncherServiceLocalDataSource,
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    private val cacheTimeManager: CacheTimeManager,
    appExecutors: AppExecutors,
    private val packageName: String,
    private val gameId: String?
) :
    GameLauncherNetworkBoundResource<YoutubeRecommendResponse, YoutubeRecommendResponse>(
        appExecutors
    ) {
    override fun loadFromDb(): LiveData<YoutubeRecommendResponse> {
        return localDataSource.getYoutubeRecommendContents(packageName)
    }

    override fun shouldFetch(data: YoutubeRecommendResponse?): Boolean {
        // isAllVideoClicked is tested first and short-circuits, so a cached result whose videos
        // were all clicked is refetched even while its cache time is still valid. Null data yields
        // true through the elvis.
        return data?.run {
            isAllVideoClicked || cacheTimeManager.shouldFetch(
                "youtube",
                data
            )
        } ?: true
    }

    override fun createCall(): LiveData<ApiResponse<YoutubeRecommendResponse>> {
        return remoteDataSource.getYoutubeRecommendContents(packageName, gameId)
    }

    override fun processResponse(response: ApiSuccessResponse<YoutubeRecommendResponse>): YoutubeRecommendResponse {
        // Unlike the more-contents resource, the viewed list is read without calling
        // refreshViewedGameVideoList first.
        val viewedGameVideoList = localDataSource.getViewedGameVideoList(packageName)

        // Flags only go from unset to true. For example, viewed ids [x] and videos [x, y] mark x
        // alone.
        for (video in response.body.videoList) {
            if (video.videoId in viewedGameVideoList) {
                video.viewed = true
            }
        }
        response.body.packageName = packageName
        return response.body
    }

    override fun saveCallResult(item: YoutubeRecommendResponse) {
        // The stamp comes before the insert, so anything it sets on item is stored with it.
        cacheTimeManager.setTimeStampAsNew(item)
        localDataSource.insertYoutubeRecommendContent(item)
    }
}
