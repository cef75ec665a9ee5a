package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherRemoteApi
import com.samsung.android.game.gamehome.network.PassThroughMapper

/**
 * Passes the gameId given at construction to the remote API's searchGames call from fetchRemote.
 * It returns a nullable, untyped result with no further mapping.
 */
class GameDetailDirectResponse(
    private val remoteDataSource: GameLauncherRemoteApi,
    private val gameId: String,
) : PassThroughMapper() {
    override suspend fun fetchRemote(): Any? {
        return remoteDataSource.searchGames(gameId)
    }
}
