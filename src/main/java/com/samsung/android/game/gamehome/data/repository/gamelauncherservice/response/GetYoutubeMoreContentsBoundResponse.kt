/*
 * Loads one page of extra YouTube videos for a package, keyed by packageName and nextKey, from the
 * local data source and refetches it from the remote one when needed. A fetch happens when nothing
 * is cached or when the cache time manager reports the "youtube" entry as due. The remote body
 * gets viewed flags and the package name, is stamped as new and is then stored.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalDataSource
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkBoundResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.YoutubeMoreResponse
import com.samsung.android.game.gamehome.utility.AppExecutors

class GetYoutubeMoreContentsBoundResponse(
    private val localDataSource: GameLauncherServiceLocalDataSource,
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    private val cacheTimeManager: CacheTimeManager,
    appExecutors: AppExecutors,
    private val packageName: String,
    private val gameId: String?,
    private val nextKey: String
) : GameLauncherNetworkBoundResource<YoutubeMoreResponse, YoutubeMoreResponse>(appExecutors) {
    override fun loadFromDb(): LiveData<YoutubeMoreResponse> {
        return localDataSource.getYoutubeMoreContents(packageName, nextKey)
    }

    override fun shouldFetch(data: YoutubeMoreResponse?): Boolean {
        // With no cached page the elvis branch yields true; otherwise the age check under the
        // "youtube" key decides.
        return data?.let {
            cacheTimeManager.shouldFetch("youtube", data)
        } ?: true
    }

    override fun createCall(): LiveData<ApiResponse<YoutubeMoreResponse>> {
        // gameId may be null and is passed as is; the local lookup in loadFromDb does not use it.
        return remoteDataSource.getYoutubeMoreContents(packageName, gameId, nextKey)
    }

    override fun processResponse(response: ApiSuccessResponse<YoutubeMoreResponse>): YoutubeMoreResponse {
        // refreshViewedGameVideoList is called before the lookup below; the recommend resource
        // skips this step.
        localDataSource.refreshViewedGameVideoList()
        val viewedGameVideoList = localDataSource.getViewedGameVideoList(packageName)

        // Each video whose id is in the viewed list is flagged. For example, with viewed ids [a,
        // b] and a page of [b, c], only b gets viewed = true. Flags are only set here, never
        // cleared.
        for (video in response.body.videoList) {
            if (video.videoId in viewedGameVideoList) {
                video.viewed = true
            }
        }
        // The package name is written onto the body so the stored item carries the package it was
        // requested for.
        response.body.packageName = packageName
        return response.body
    }

    override fun saveCallResult(item: YoutubeMoreResponse) {
        cacheTimeManager.setTimeStampAsNew(item)
        localDataSource.insertYoutubeMoreContent(item)
    }
}
