/*
 * Runs as a WorkManager job that posts privacy-policy acceptance to the server, with agree always
 * true and the data-processing consent taken from the input data. A successful HTTP response ends
 * in success and any other ends in failure; retry is never returned.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.samsung.android.game.gamehome.network.gamelauncher.service.GameLauncherApi
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.AcceptanceRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.PrivacyPolicy
import app.logging.Forest

class DataProcessSyncServerWorker(
    context: Context,
    workerParams: WorkerParameters,
   private val gameLauncherApiService: GameLauncherApi,
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        // If the "agreed" key is missing, consent is sent as false.
        val dataProcessorConsent = inputData.getBoolean("agreed", false)

        val body = AcceptanceRequestBody(
            privacyPolicy = PrivacyPolicy(
                agree = true,
                piProcess = dataProcessorConsent
            )
        )

       // The call runs synchronously on the worker thread. Success depends only on the HTTP
       // status, not on the body's result code.
       return gameLauncherApiService.setAcceptance(body).execute().run {
            if (raw().isSuccessful) {
                Forest.debug("Result Code : ${body()?.resultCode}")
                Result.success()
            } else {
                Forest.error("Network Error Msg : ${raw().message}")
                Result.failure()
            }
        }
    }
}
