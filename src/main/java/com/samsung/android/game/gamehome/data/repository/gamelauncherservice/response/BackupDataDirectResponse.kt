/*
 * Sends the given backup file to the remote data source as a one-shot direct resource. createCall
 * starts the upload and processResponse hands back the success body as it is, with no local store.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkDirectResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.BackupDataResponse
import java.io.File

class BackupDataDirectResponse(
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    private val backupFile : File
) : GameLauncherNetworkDirectResource<BackupDataResponse, BackupDataResponse>() {

    /**
     * The file fixed at construction is passed as the named backupFile argument each time
     * createCall runs.
     */
    override fun createCall(): LiveData<ApiResponse<BackupDataResponse>> = remoteDataSource.backupData(backupFile = backupFile)

    override fun processResponse(response: ApiSuccessResponse<BackupDataResponse>): BackupDataResponse = response.body

}
