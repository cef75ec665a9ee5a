/*
 * Serves the list of dynamic card info from local storage, and fetches it again when the list is
 * null or empty or when CacheTimeManager judges it stale under the "dynamic_card" key. The remote
 * response is reduced to its dynamicCardInfoList, and saveCallResult stamps each card before
 * inserting the list.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalDataSource
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkBoundResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.DynamicCardsInfoResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.DynamicCardInfo
import com.samsung.android.game.gamehome.utility.AppExecutors

class GetDynamicCardsInfoBoundResponse(
    private val localDataSource: GameLauncherServiceLocalDataSource,
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    private val cacheTimeManager: CacheTimeManager,
    appExecutors: AppExecutors
) : GameLauncherNetworkBoundResource<List<DynamicCardInfo>, DynamicCardsInfoResponse>(appExecutors) {

    override fun loadFromDb(): LiveData<List<DynamicCardInfo>> {
        return localDataSource.getDynamicCardsInfo()
    }

    override fun shouldFetch(data: List<DynamicCardInfo>?): Boolean {
        // Only the first card's timestamp is checked, and it stands for the whole list because
        // saveCallResult stamps every card of a fetched list in one pass. isNullOrEmpty also lets
        // data be used as non-null in the else branch.
        return if (data.isNullOrEmpty()) {
            true
        } else {
            cacheTimeManager.shouldFetch("dynamic_card", data[0])
        }
    }

    override fun createCall(): LiveData<ApiResponse<DynamicCardsInfoResponse>> {
        return remoteDataSource.getDynamicCardsInfo()
    }

    override fun processResponse(response: ApiSuccessResponse<DynamicCardsInfoResponse>): List<DynamicCardInfo> {
        return response.body.dynamicCardInfoList
    }

    override fun saveCallResult(item: List<DynamicCardInfo>) {
        // Every card is stamped, not just the first, so whichever card ends up first in the stored
        // list carries a fresh timestamp.
        for (dynamicCardsInfo in item) {
            cacheTimeManager.setTimeStampAsNew(dynamicCardsInfo)
        }

        localDataSource.insertDynamicCardsInfo(item)
    }

}
