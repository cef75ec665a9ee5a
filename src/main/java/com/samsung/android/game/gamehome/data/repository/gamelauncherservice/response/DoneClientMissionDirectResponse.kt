/*
 * Reports one client mission, identified by missionKey, as done through a single network request
 * that does not use the local cache. The direct resource base class starts the request through
 * createCall. When the request succeeds, it passes the result to processResponse, which returns
 * the decoded body as it is.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkDirectResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.DoneClientMissionResponse

class DoneClientMissionDirectResponse(
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    private val missionKey: String
) : GameLauncherNetworkDirectResource<DoneClientMissionResponse, DoneClientMissionResponse>() {

    override fun createCall(): LiveData<ApiResponse<DoneClientMissionResponse>> {
        return remoteDataSource.doneClientMission(missionKey)
    }

    override fun processResponse(response: ApiSuccessResponse<DoneClientMissionResponse>): DoneClientMissionResponse {
        return response.body
    }

}
