/*
 * Reports a batch of client missions as done in one network request, without local caching. The
 * direct resource base class starts the request through createCall using the whole missionKeyList.
 * When the request succeeds, processResponse returns the decoded body unchanged.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkDirectResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.DoneClientMissionListResponse

class DoneClientMissionListDirectResponse(
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    private val missionKeyList: List<String>
) : GameLauncherNetworkDirectResource<DoneClientMissionListResponse, DoneClientMissionListResponse>() {

    override fun createCall(): LiveData<ApiResponse<DoneClientMissionListResponse>> {
        // The key list is passed on exactly as given, with no filtering or removal of duplicates,
        // so an empty or repeated list reaches the remote source unchanged.
        return remoteDataSource.doneClientMissionList(missionKeyList)
    }

    override fun processResponse(response: ApiSuccessResponse<DoneClientMissionListResponse>): DoneClientMissionListResponse {
        return response.body
    }

}
