package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkDirectResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GameEventHistoryResponse

/**
 * Uncached history query. The nullable timestamp and packageName are passed through untouched, so
 * any meaning of null lies with the remote data source.
 */
class GetGameEventHistoryDirectResponse(
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    private val timestamp: Long?,
    private val packageName: String?
) : GameLauncherNetworkDirectResource<GameEventHistoryResponse, GameEventHistoryResponse>() {

    override fun createCall(): LiveData<ApiResponse<GameEventHistoryResponse>> {
        return remoteDataSource.getGameHistoryEvent(timestamp, packageName)
    }

    /**
     * The server body is handed back unchanged, with no filtering or caching.
     */
    override fun processResponse(response: ApiSuccessResponse<GameEventHistoryResponse>): GameEventHistoryResponse {
        return response.body
    }

}
