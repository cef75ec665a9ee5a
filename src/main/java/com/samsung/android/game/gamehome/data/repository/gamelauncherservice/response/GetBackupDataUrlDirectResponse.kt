/*
 * Asks the remote data source for the backup data URL with no arguments and returns the success
 * body unchanged.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkDirectResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.BackupDataResponse

class GetBackupDataUrlDirectResponse(
    private val remoteDataSource: GameLauncherServiceRemoteDataSource
)  : GameLauncherNetworkDirectResource<BackupDataResponse, BackupDataResponse>() {

    /**
     * It uses the same BackupDataResponse type as the backup upload resource, so callers read both
     * results through one model.
     */
    override fun createCall(): LiveData<ApiResponse<BackupDataResponse>> = remoteDataSource.getBackupDataUrl()

    override fun processResponse(response: ApiSuccessResponse<BackupDataResponse>): BackupDataResponse = response.body

}
