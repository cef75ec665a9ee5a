/*
 * Fetches basic game info for the package names fixed at construction through
 * GameLauncherErrorMapper. fetchRemote asks fetchGamesByIds for them, and processResponse returns
 * the response's gameInfoList, whose entries may be null. Nothing is cached locally.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.response

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.remote.GameLauncherLegacyRemoteSource
import com.samsung.android.game.gamehome.network.GameLauncherErrorMapper
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.SimpleDetailResponse

class GameInfoRepository(
    private val remoteDataSource: GameLauncherLegacyRemoteSource,
    private val packageNameList: List<String>,
) :
    GameLauncherErrorMapper<Unit, SimpleDetailResponse, List<SimpleDetailResponse.GameInfo?>>() {

    override suspend fun processResponse(response: SimpleDetailResponse): List<SimpleDetailResponse.GameInfo?> {
        return response.gameInfoList
    }

    /**
     * The list is captured in the constructor, so querying other packages needs a new instance.
     */
    override suspend fun fetchRemote() = remoteDataSource.fetchGamesByIds(packageNameList)
}
