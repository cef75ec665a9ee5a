/*
 * Background WorkManager job that sends the user's privacy-policy acceptance to the game launcher
 * server, with the processing consent taken from the worker's input data. doWork makes a single
 * blocking call and maps the HTTP outcome to either success or a retry request.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.AcceptanceRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.PrivacyPolicy
import com.samsung.android.game.gamehome.network.gamelauncher.service.GameLauncherApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DataProcessSyncServerWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams), KoinComponent {

    private val service: GameLauncherApiService by inject()

    /**
     * execute() blocks this worker thread until the server replies.
     */
    override fun doWork(): ListenableWorker.Result {
        val response = this@DataProcessSyncServerWorker.service.setUserAcceptanceSync(
            AcceptanceRequestBody(
                privacyPolicy = PrivacyPolicy(
                    true,
                    piProcess = this@DataProcessSyncServerWorker.inputData.getBoolean("agreed", false)
                )
            )
        ).execute()
        return if (response.isSuccessful) {
            // The body may be null, in which case "null" is logged.
            Logger.d("Result Code : ${response.body()?.resultCode}")
            ListenableWorker.Result.success()
        } else {
            Logger.e("Network Error Msg : " + response.message())
            // Any unsuccessful HTTP status asks WorkManager to run the job again later under its
            // backoff policy.
            ListenableWorker.Result.retry()
        }
    }
}
