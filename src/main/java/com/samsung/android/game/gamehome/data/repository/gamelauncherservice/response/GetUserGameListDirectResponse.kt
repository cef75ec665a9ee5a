/*
 * Wraps the remote user game list call as a GameLauncherNetworkDirectResource with no local cache.
 * The result type differs from the response type, so processResponse unwraps the body into just
 * its game list.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkDirectResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetUserGamesResponse

class GetUserGameListDirectResponse(
    private val remoteDataSource: GameLauncherServiceRemoteDataSource
) : GameLauncherNetworkDirectResource<List<GetUserGamesResponse.Game>, GetUserGamesResponse>() {
    override fun createCall(): LiveData<ApiResponse<GetUserGamesResponse>> =
        remoteDataSource.getUserGameList()

    /**
     * Only gameList is kept from the body; any other field in GetUserGamesResponse is dropped from
     * the result.
     */
    override fun processResponse(response: ApiSuccessResponse<GetUserGamesResponse>): List<GetUserGamesResponse.Game> =
        response.body.gameList
}
