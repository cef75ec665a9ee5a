/*
 * Keeps the ad area item list in a local store and refreshes it from the server when the cache
 * check asks for it. loadFromDb reads the stored list and shouldFetch judges it. createCall gets
 * the remote contents, processResponse keeps only adAreaList, and saveCallResult stamps each item
 * and writes the list back.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalDataSource
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkBoundResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.AdAreaContentsResponse
import com.samsung.android.game.gamehome.utility.AppExecutors

class GetAdAreaContentsBoundResponse(
    private val localDataSource: GameLauncherServiceLocalDataSource,
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    private val cacheTimeManager: CacheTimeManager,
    appExecutors: AppExecutors
) : GameLauncherNetworkBoundResource<List<AdAreaContentsResponse.AdItem>, AdAreaContentsResponse>(appExecutors) {

    override fun loadFromDb(): LiveData<List<AdAreaContentsResponse.AdItem>> = localDataSource.getAllAdContents()

    override fun shouldFetch(data: List<AdAreaContentsResponse.AdItem>?): Boolean =
        data?.let { if (it.isNotEmpty()) cacheTimeManager.shouldFetch("ad", it[0]) else true } ?: true

    override fun createCall(): LiveData<ApiResponse<AdAreaContentsResponse>> = remoteDataSource.getAdAreaContents()

    override fun processResponse(response: ApiSuccessResponse<AdAreaContentsResponse>): List<AdAreaContentsResponse.AdItem> =
        response.body.adAreaList

    override fun saveCallResult(item: List<AdAreaContentsResponse.AdItem>) {
        // Each item is stamped before the insert, so the stamped items are what gets written.
        item.forEach { cacheTimeManager.setTimeStampAsNew(it) }
        localDataSource.insertAdContentList(item)
    }


}
