/*
 * Serves one page of a game group, chosen by group type and id, from the local cache or the remote
 * service. loadFromDb reads the cached GroupInfo, and shouldFetch weighs its page index and a
 * "group" cache-time check. createCall requests the page, processResponse stamps the requested
 * page on the returned group, and saveCallResult marks that group new and stores it.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalDataSource
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkBoundResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.GroupGameResponse
import com.samsung.android.game.gamehome.utility.AppExecutors

class GetGameListByGroupBoundResponse(
    private val localDataSource: GameLauncherServiceLocalDataSource,
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    private val cacheTimeManager: CacheTimeManager,
    appExecutors: AppExecutors,
    private val groupType: String,
    private val groupId: String,
    private val pageIndex: Int
) : GameLauncherNetworkBoundResource<GroupInfo, GroupGameResponse>(appExecutors) {
    override fun loadFromDb(): LiveData<GroupInfo> {
        // The lookup ignores pageIndex, so one cached row stands for the group whatever page it
        // last reached.
        return localDataSource.getGameListByGroup(groupType, groupId)
    }

    override fun shouldFetch(data: GroupInfo?): Boolean {
        // A cached group that does not yet cover the requested page is always refetched
        return if (data != null && data.pageIndex >= pageIndex) {
            // Example: with a cached pageIndex of 3, a request for page 2 passes 3 >= 2 and the
            // cache-time rule decides, while a request for page 4 fetches at once.
            cacheTimeManager.shouldFetch("group", data)
        } else {
            true
        }
    }

    override fun createCall(): LiveData<ApiResponse<GroupGameResponse>> {
        return remoteDataSource.getGameListByGroup(pageIndex, groupType, groupId)
    }

    override fun processResponse(response: ApiSuccessResponse<GroupGameResponse>): GroupInfo? {
        // This stamp is what shouldFetch compares on later requests; if the reply has no group,
        // nothing is stamped and null is returned.
        response.body.group?.pageIndex = pageIndex
        return response.body.group
    }

    override fun saveCallResult(item: GroupInfo) {
        // Marking comes before insertion, so any change it makes to the item is stored with it.
        cacheTimeManager.setTimeStampAsNew(item)
        localDataSource.insertGameListByGroup(item)
    }
}
