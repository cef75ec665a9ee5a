/*
 * Fetches the creature list straight from the remote source, with no local cache. The direct
 * resource base class starts the request through createCall. When it succeeds, processResponse
 * takes the creatureList out of the CreaturesResponse wrapper and returns only that list, which is
 * why the two type parameters differ.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkDirectResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Creature
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.CreaturesResponse

class GetCreatureListDirectResponse(
    private val remoteDataSource: GameLauncherServiceRemoteDataSource
) : GameLauncherNetworkDirectResource<List<Creature>, CreaturesResponse>() {

    override fun createCall(): LiveData<ApiResponse<CreaturesResponse>> {
        return remoteDataSource.getCreatureList()
    }

    override fun processResponse(response: ApiSuccessResponse<CreaturesResponse>): List<Creature> {
        // Every other field of the response body is dropped here, so observers only ever receive
        // the list.
        return response.body.creatureList
    }

}
