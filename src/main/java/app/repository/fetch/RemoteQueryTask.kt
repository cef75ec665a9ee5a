/*
 * Runs a single keyed request, choosing the call by type: 0 to 2 go to the main service with key,
 * and any other type asks the legacy source to delete recent games for key.
 */
package app.repository.fetch

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.remote.LegacyServiceNetworkDataSource
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceNetworkDataSource
import network.result.GameLauncherPassthrough
import remote.RemoteDataSource

/**
 * The source is held as Any so either kind of data source fits; the public constructors decide
 * which kind goes with which type.
 */
class RemoteQueryTask private constructor(private val source: Any, private val key: String, private val type: Int) :
    GameLauncherPassthrough() {
    /**
     * Types 0 to 2 need a GameLauncherServiceNetworkDataSource; any other type here reaches the
     * legacy cast, which throws ClassCastException.
     */
    constructor(remoteDataSource: RemoteDataSource, key: String, type: Int) : this(
        source = remoteDataSource, key = key, type = type
    )

    override suspend fun fetchResponse(): Any = when (type) {
        0 -> with((source as GameLauncherServiceNetworkDataSource).apiService) { fetchDetail(key) }
        1 -> with((source as GameLauncherServiceNetworkDataSource).apiService) { fetchByPeriod(key) }
        2 -> with((source as GameLauncherServiceNetworkDataSource).apiService) { fetchGame(key) }
        else -> (source as LegacyServiceNetworkDataSource).deleteRecentGames(key)
    }

    constructor(legacyDataSource: LegacyServiceNetworkDataSource, userId: String) : this(
        source = legacyDataSource, key = userId, type = 3
    )
}
