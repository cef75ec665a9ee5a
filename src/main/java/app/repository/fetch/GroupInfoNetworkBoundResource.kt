/*
 * Fetches a group's games and merges each page into the stored GroupInfo. fetchResponse asks for
 * 100 items starting at 0, mapData extracts the group with pageIndex set to 0, and saveToCache
 * extends an existing entry or, when none is stored, prunes stale groups and inserts the new one.
 */
package app.repository.fetch

import app.logging.Forest
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceNetworkDataSource
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.GroupGameResponse
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import kotlinx.coroutines.flow.Flow
import local.LocalDataSource
import network.cache.CacheValidator
import network.result.GameLauncherHeaderResult
import remote.RemoteDataSource

class GroupInfoNetworkBoundResource(
    private val localDataSource: LocalDataSource,
    private val remoteDataSource: RemoteDataSource,
    private val cacheTimeManager: CacheValidator,
    private val groupType: String,
    private val groupId: String
) : GameLauncherHeaderResult() {
    override suspend fun fetchResponse(): Any =
        (remoteDataSource as GameLauncherServiceNetworkDataSource).apiService.getGroupGames(
            0,
            100,
            groupType,
            groupId
        )

    /**
     * isCacheValid returns true for any group whose pageIndex is below 0.
     */
    private val Int.isStale get() = this < 0

    override fun cacheFlow(): Flow<GroupInfo?> =
        localDataSource.categoryDao.getGroupDataAsFlow(
            groupType = groupType,
            groupId = groupId
        )

    override suspend fun saveToCache(data: Any) {
        val newData = data as GroupInfo
        cacheTimeManager.stamp(newData)
        localDataSource.categoryDao.apply {
            getGroupData(newData.groupType, newData.groupId)?.also {
                it.pageIndex = newData.pageIndex
                // Pages hold 100 games, so pageIndex 2 keeps the first 200 cached games; with
                // pageIndex 0, as mapData sets it, a non-empty cached list is emptied and replaced
                // by the fetched games.
                val curPageSize = it.pageIndex * 100
                // Keep only the pages before the new one, then append the fetched page
                if (curPageSize < it.gameList.size) {
                    it.gameList = it.gameList.subList(0, curPageSize)
                }
                it.gameList.addAll(newData.gameList)
                insertGroupData(it)
            } ?: run {
                // Before inserting, every stored group that the local validator reports stale for
                // the "group" key is removed.
                Forest.debug("Cached data is null. Insert data from server")
                getAllGroupData().filter { groupInfo ->
                    localDataSource.cacheTimeManager.isStale("group", groupInfo)
                }.forEach {
                    removeGroup(it)
                }
                insertGroupData(newData)
            }
        }
    }

    /**
     * True when pageIndex is negative or the validator reports the "group" key stale for the
     * cached value.
     */
    override fun isCacheValid(cached: Any): Boolean =
        (cached as GroupInfo).pageIndex.isStale || cacheTimeManager.isStale("group", data = cached)

    /**
     * A response without a group throws NetworkNoDisplayDataException instead of returning null.
     */
    override fun mapData(apiResponse: Any): Any? =
        (apiResponse as GroupGameResponse).run {
            this.group?.pageIndex = 0
            this.group ?: throw NetworkNoDisplayDataException()
        }
}
