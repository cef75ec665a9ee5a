/*
 * Sends a mission update through the remote data source as a GameLauncherNetworkDirectResource.
 * The mission id, status, managedBy value, current progress and goal are all captured at
 * construction. Nothing is stored locally, and the successful UpdateMissionResponse body is
 * returned unchanged.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkDirectResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.UpdateMissionResponse

class UpdateMissionDirectResponse(
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    private val id: String,
    private val status: String,
    private val managedBy: String,
    private val currentProgress: Int,
    private val goal: Int
) : GameLauncherNetworkDirectResource<UpdateMissionResponse, UpdateMissionResponse>() {

    /**
     * All five constructor values are forwarded positionally; status and managedBy are both
     * Strings, as are currentProgress and goal both Ints, so swapped arguments would still
     * compile.
     */
    override fun createCall(): LiveData<ApiResponse<UpdateMissionResponse>> {
        return remoteDataSource.updateMission(
            id,
            status,
            managedBy,
            currentProgress,
            goal
        )
    }

    override fun processResponse(response: ApiSuccessResponse<UpdateMissionResponse>): UpdateMissionResponse {
        return response.body
    }
}
