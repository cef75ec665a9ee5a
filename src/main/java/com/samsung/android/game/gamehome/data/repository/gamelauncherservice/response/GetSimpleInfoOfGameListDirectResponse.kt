/*
 * Requests brief details for a list of package names straight from the remote source, with no
 * local cache. Only the gameInfoList of the response is handed to
 * GameLauncherNetworkDirectResource, and that list may be null, as the nullable return type
 * allows.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkDirectResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.SimpleDetailResponse

class GetSimpleInfoOfGameListDirectResponse(
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    val packageNameList: List<String>
) : GameLauncherNetworkDirectResource<List<SimpleDetailResponse.Game>, SimpleDetailResponse>() {

    override fun createCall(): LiveData<ApiResponse<SimpleDetailResponse>> {
        return remoteDataSource.getSimpleInfoOfGameList(packageNameList)
    }

    override fun processResponse(response: ApiSuccessResponse<SimpleDetailResponse>): List<SimpleDetailResponse.Game>? {
        // Only the game list is passed on; any other fields of SimpleDetailResponse are dropped
        // here.
        return response.body.gameInfoList
    }
}
