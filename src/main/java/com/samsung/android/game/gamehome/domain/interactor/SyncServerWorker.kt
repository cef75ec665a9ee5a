/*
 * WorkManager job that sends the privacy-policy acceptance, with the agreed flag from its input
 * data, through gameLauncherApiService in one blocking call. An IOException or a non-2xx response
 * yields Result.retry so WorkManager runs it again later, and any 2xx response counts as success.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.Context

import java.io.IOException

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.AcceptanceRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.PrivacyPolicy
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.SetAcceptanceResponse
import com.samsung.android.game.gamehome.network.gamelauncher.service.GameLauncherApiService

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SyncServerWorker(val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams), KoinComponent {

    private val gameLauncherApiService: GameLauncherApiService by inject()

    override fun doWork(): Result {
        // A missing "agreed" key reads as false, so the request then reports no agreement.
        val agreed = inputData.getBoolean("agreed", false)
        val acceptanceData = AcceptanceRequestBody(
            privacyPolicy = PrivacyPolicy(true, agreed = agreed)
        )

        val result = try {
            // execute() blocks, and doWork runs on a background thread, so this synchronous call
            // does not block the UI.
            gameLauncherApiService.setUserAcceptanceSync(acceptanceData).execute()
        } catch (e: IOException) {
            GLog.e("Network Error Msg : ${e.message}")
            return Result.retry()
        }

        return if (result.isSuccessful) {
            val body: SetAcceptanceResponse? = result.body()
            // resultCode in the body, which may be null, is only logged and does not change the
            // result.
            GLog.d("Result Code : ${body?.resultCode}")
            Result.success()
        } else {
            GLog.e("Network Error Msg : ${result.message()}")
            Result.retry()
        }
    }
}
