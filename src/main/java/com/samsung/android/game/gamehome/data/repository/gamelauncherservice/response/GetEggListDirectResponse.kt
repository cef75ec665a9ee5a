package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkDirectResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Egg
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.GetEggsResponse

/**
 * Server-only egg fetch. GetEggsResponse is narrowed to its egg list, so callers get List<Egg>
 * rather than the envelope.
 */
class GetEggListDirectResponse(
    private val remoteDataSource: GameLauncherServiceRemoteDataSource
) : GameLauncherNetworkDirectResource<List<Egg>, GetEggsResponse>() {

    override fun createCall(): LiveData<ApiResponse<GetEggsResponse>> {
        return remoteDataSource.getEggList()
    }

    /**
     * Only eggList is kept. Any other field of the response is dropped here.
     */
    override fun processResponse(response: ApiSuccessResponse<GetEggsResponse>): List<Egg> {
        return response.body.eggList
    }

}
