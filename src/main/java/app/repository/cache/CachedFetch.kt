/*
 * One class serves two cache-backed fetches, and the constructor used decides which: the legacy
 * sources set mode 0 for dynamic cards, the other pair sets mode 1 for released terms responses.
 * Every overridden method switches on mode and casts the untyped source fields back to the types
 * that mode needs. fetchResponse calls the network API, and mapData takes from that response the
 * part that gets stored. saveToCache stamps that part through cacheTimeManager and writes it
 * through the DAO, cacheFlow watches the matching table, and isCacheValid hands the cached
 * contents to cacheTimeManager.isStale.
 */
package app.repository.cache

import androidx.room.coroutines.createFlow
import androidx.room.util.a_2
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.local.LegacyServiceCacheDataSource
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.remote.LegacyServiceNetworkDataSource
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceNetworkDataSource
import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.DynamicCardInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.DynamicCardsInfoResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedTncsResponse
import daoblocks.DaoArgumentBlock
import kotlinx.coroutines.flow.Flow
import localsource.LocalDataSource
import network.cache.CacheValidator
import network.result.GameLauncherHeaderResult
import remotesource.RemoteDataSource
import roomblocks.DaoStatementBlock
import roomblocks.StatementBlock

class CachedFetch : GameLauncherHeaderResult {

    constructor(
        localDataSource: LocalDataSource,
        remoteDataSource: RemoteDataSource,
        cacheTimeManager: CacheValidator
    ) : super() {
        // Mode 1 sends every method to its else branch, which casts localSource to LocalDataSource
        // and remoteSource to GameLauncherServiceNetworkDataSource.
        this.mode = 1
        this.localSource = localDataSource
        this.remoteSource = remoteDataSource
        this.cacheTimeManager = cacheTimeManager
    }

    constructor(
        localDataSource: LegacyServiceCacheDataSource,
        remoteDataSource: LegacyServiceNetworkDataSource,
        cacheTimeManager: CacheValidator
    ) : super() {
        this.mode = 0
        this.localSource = localDataSource
        this.remoteSource = remoteDataSource
        this.cacheTimeManager = cacheTimeManager
    }

    // 0: legacy dynamic cards, any other value: released TnCs
    val mode: Int
    /**
     * Typed as Any so that either constructor's source fits here; each use casts by mode, and a
     * source of the wrong type throws ClassCastException at that cast.
     */
    val localSource: Any
    val remoteSource: Any
    val cacheTimeManager: CacheValidator

    override suspend fun fetchResponse(): Any {
        return when (mode) {
            // Each mode makes one API call with no arguments and returns the raw response; mapData
            // is what narrows it.
            0 -> (remoteSource as LegacyServiceNetworkDataSource).api.getDynamicCardsInfo()
            else -> (remoteSource as GameLauncherServiceNetworkDataSource).api.getReleasedTncs()
        }
    }

    override fun cacheFlow(): Flow<Any?> {
        return when (mode) {
            // The table name passed here is the one the flow observes, so writes to
            // DynamicCardInfo make the query block run again.
            0 -> createFlow(
                (localSource as LegacyServiceCacheDataSource).dynamicCardInfoDao.database, false,
                arrayOf("DynamicCardInfo"),
                StatementBlock(14),
            )

            else -> {
                val dao = (localSource as LocalDataSource).releasedTncsDao
                createFlow(dao.database, false, arrayOf("ReleasedTncs"), DaoStatementBlock(dao, 13))
            }
        }
    }

    override suspend fun saveToCache(networkData: Any?) {
        when (mode) {
            0 -> {
                // onEach stamps every card and returns the same list, so the list written below is
                // the stamped one.
                val dynamicCardInfoList = (networkData as List<DynamicCardInfo>).onEach(cacheTimeManager::stamp)
                val dao = (localSource as LegacyServiceCacheDataSource).dynamicCardInfoDao
                // Two separate blocking write transactions on the cards table
                a_2.c(dao.database, false, true, StatementBlock(15))
                a_2.c(dao.database, false, true, DaoArgumentBlock(18, dao, dynamicCardInfoList))
            }

            else -> {
                val response = networkData as ReleasedTncsResponse
                // The response is stamped before it is written, so the stored copy is the stamped
                // one.
                cacheTimeManager.stamp(response)
                val dao = (localSource as LocalDataSource).releasedTncsDao
                a_2.c(dao.database, false, true, DaoArgumentBlock(24, dao, response))
            }
        }
    }

    /**
     * Mode 1 hands the whole cached response to isStale under the "basic" key; a null cached value
     * fails the cast.
     */
    override fun isCacheValid(cached: Any?): Boolean {
        return when (mode) {
            0 -> {
                val list = (cached as List<NetworkCacheables>)
                // An empty list returns true without asking cacheTimeManager. Otherwise only
                // list[0] is checked under the "dynamic_card" key, so with three cached cards the
                // other two are never looked at.
                list.isEmpty() || cacheTimeManager.isStale("dynamic_card", list[0])
            }

            else -> cacheTimeManager.isStale("basic", cached as ReleasedTncsResponse)
        }
    }

    override fun mapData(networkData: Any?): Any? {
        return when (mode) {
            // Mode 0 keeps only the card list, which matches the List cast in saveToCache; mode 1
            // passes the response through unchanged.
            0 -> (networkData as DynamicCardsInfoResponse).dynamicCardInfoList
            else -> networkData as ReleasedTncsResponse
        }
    }
}
