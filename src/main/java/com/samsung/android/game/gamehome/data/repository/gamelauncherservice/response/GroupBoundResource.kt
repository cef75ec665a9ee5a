/*
 * Loads one page of a group of games and caches it locally by group type and id. loadLocal
 * observes the cached group, shouldFetch asks for a fetch when the cache holds an earlier page or
 * is stale, and fetchRemote calls remoteDataSource.submitReview with page, type and id. The
 * processed group is then stamped and saved.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import com.samsung.android.game.gamehome.data.db.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalRepository
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherRemoteApi
import com.samsung.android.game.gamehome.network.GameLauncherErrorHandler
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.GroupGameResponse
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import kotlinx.coroutines.flow.Flow

internal class GroupBoundResource(
    private val localDataSource: GameLauncherServiceLocalRepository,
    private val remoteDataSource: GameLauncherRemoteApi,
    private val cacheTimeManager: CacheTimeManager,
    private val groupType: String,
    private val groupId: String,
    private val pageIndex: Int
) : GameLauncherErrorHandler<GroupInfo, GroupGameResponse, GroupInfo>() {

    override suspend fun fetchRemote() =
        remoteDataSource.submitReview(pageIndex, groupType, groupId)

    override fun loadLocal(): Flow<GroupInfo?> =
        localDataSource.observeGroupGamesByType(groupType, groupId)

    override suspend fun saveCallResult(data: GroupInfo) {
        cacheTimeManager.applyTimestamp(data)
        localDataSource.saveGroupInfo(data)
    }

    // A cached group with fewer pages than requested always needs a fetch
    override suspend fun shouldFetch(data: GroupInfo): Boolean =
        data.pageIndex < pageIndex || cacheTimeManager.isStale("group", data)

    override suspend fun processResponse(data: GroupGameResponse) =
        data.group?.apply {
            // Tagging the group with the requested page lets shouldFetch compare pages later: with
            // 2 cached and 3 requested it fetches, while with 3 cached and 2 requested only
            // staleness decides. The qualified name is needed because, inside apply, pageIndex
            // means the group's own field.
            this.pageIndex = this@GroupBoundResource.pageIndex
        } ?: throw NetworkNoDisplayDataException()

}
