/*
 * Keeps the released PPS list in the local ReleasedPps table. cacheFlow observes that table, and
 * isCacheValid asks the validator under the "basic" key. fetchResponse downloads the list with no
 * parameters, and saveToCache stamps the validator and then writes the data.
 */
package app.repository.fetch

import androidx.room.coroutines.createFlow
import androidx.room.util.a_2
import blocks.DaoBlock
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceNetworkDataSource
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedPpsResponse
import kotlinx.coroutines.flow.Flow
import local.LocalDataSource
import network.cache.CacheValidator
import network.result.GameLauncherPassthroughHeader
import queries.QueryBlock
import remote.RemoteDataSource
import retrofit2.Response

class ReleasedPpsSource(
    private val localDataSource: LocalDataSource,
    private val remoteDataSource: RemoteDataSource,
    private val cacheTimeManager: CacheValidator,
) : GameLauncherPassthroughHeader<Any?, ReleasedPpsResponse>() {
    override fun cacheFlow(): Flow<ReleasedPpsResponse?> {
        val dao = localDataSource.releasedPpsDao
        return createFlow(dao.db, false, arrayOf("ReleasedPps"), QueryBlock(dao, 12))
    }

    override fun isCacheValid(data: ReleasedPpsResponse?): Boolean {
        // "basic" is the same key used by ConfigFetchSource's banner branch and by
        // CuratedResultSource, so all three share one key in the validator.
        return cacheTimeManager.isStale("basic", data)
    }

    override suspend fun fetchResponse(): Response<ReleasedPpsResponse> {
        return (remoteDataSource as GameLauncherServiceNetworkDataSource).api.getReleasedPpsList()
    }

    override suspend fun saveToCache(processedData: ReleasedPpsResponse?) {
        cacheTimeManager.stamp(processedData)
        val dao = localDataSource.releasedPpsDao
        a_2.c(dao.db, false, true, DaoBlock(23, dao, processedData))
    }
}
