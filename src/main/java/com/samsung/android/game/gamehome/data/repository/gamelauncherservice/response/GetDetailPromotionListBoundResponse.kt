/*
 * Supplies detail promotion data from a local cache and refreshes it from the network when needed.
 * The bound base class reads the cache through loadFromDb and asks shouldFetch whether that value
 * can be used. If not, it runs createCall, passes a success through processResponse and stores the
 * result with saveCallResult. The checkedPackageList inside the cached response records which
 * packages have been requested, and shouldRefreshData uses it to decide whether the cache already
 * covers gameList.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalDataSource
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkBoundResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.DetailPromotionRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.DetailPromotionResponse
import com.samsung.android.game.gamehome.utility.AppExecutors

class GetDetailPromotionListBoundResponse(
    private val localDataSource: GameLauncherServiceLocalDataSource,
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    private val cacheTimeManager: CacheTimeManager,
    appExecutors: AppExecutors,
    private val gameList: List<DetailPromotionRequestBody.Game>
) : GameLauncherNetworkBoundResource<DetailPromotionResponse, DetailPromotionResponse>(appExecutors) {

    override fun loadFromDb(): LiveData<DetailPromotionResponse> {
        return localDataSource.getDetailPromotion()
    }

    override fun shouldFetch(data: DetailPromotionResponse?): Boolean {
        // A missing cache entry always leads to a request.
        if (data == null) return true
        return shouldRefreshData(data)
    }

    override fun createCall(): LiveData<ApiResponse<DetailPromotionResponse>> {
        return remoteDataSource.getDetailPromotionList(gameList)
    }

    override fun processResponse(response: ApiSuccessResponse<DetailPromotionResponse>): DetailPromotionResponse {
        val checkedPackageList = response.body.checkedPackageList
        val packageNames = gameList.map { it.packageName }
        // The packages requested here are added to the list on the response before it is saved.
        // For example, after a fetch for packages a and b, a later instance asking only for a
        // finds a already covered and moves on to the age check.
        checkedPackageList.addAll(packageNames)
        return response.body
    }

    override fun saveCallResult(item: DetailPromotionResponse) {
        // The timestamp is set before the insert, so whatever setTimeStampAsNew records on the
        // item is included in what gets stored.
        cacheTimeManager.setTimeStampAsNew(item)
        localDataSource.insertDetailPromotion(item)
    }

    private fun shouldRefreshData(data: DetailPromotionResponse): Boolean {
        val packageNames = gameList.map { it.packageName }
        // If any requested package is missing from the cached list, the data is refetched no
        // matter how recent the cache is.
        if (!data.checkedPackageList.containsAll(packageNames)) {
            return true
        }
        return cacheTimeManager.shouldFetch("detail_group", data)
    }
}
