/*
 * WorkManager worker that sends the user's marketing and MPICC agreement flags to the game
 * launcher server. Both flags default to false when they are missing from the input data.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.samsung.android.game.gamehome.network.gamelauncher.service.GameLauncherApi
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.MarketingAgreementRequestBody
import app.logging.Forest

class MarketingSyncServerWorker(
    context: Context, //WorkManager에서 사용할 Context
    workerParams: WorkerParameters, //WorkManager에서 사용할 파라미터
    private val gameLauncherApiService: GameLauncherApi
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        val isAgreedMarketing = inputData.getBoolean("agreed", false)
        val isAgreedMpicc = inputData.getBoolean("mpicc_agreed", false)
        // execute() blocks, which is fine here because Worker runs doWork on a background thread.
        val response = gameLauncherApiService
            .setMarketingAgreement(
                MarketingAgreementRequestBody(
                    isAgreedMarketing,
                    isAgreedMpicc
                )
            ).execute()
        // Success is judged by the raw HTTP status, and the body's resultCode is only logged. A
        // failed status returns failure, not retry, so WorkManager does not run the work again.
        return if (response.raw().isSuccessful) {
            Forest.debug("Result Code : ${response.body()?.resultCode}")
            Result.success()
        } else {
            Forest.debug("Network Error Msg : ${response.raw().message}")
            Result.failure()
        }
    }
}
