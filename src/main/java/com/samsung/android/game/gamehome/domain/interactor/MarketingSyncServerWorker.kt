/*
 * Sends the user's marketing consent choice to the game launcher server as a WorkManager job and
 * tells WorkManager whether the job is done or should run again. The boolean is read from the
 * worker's input data, wrapped in an acceptance request body and sent with a blocking call. A
 * successful HTTP response ends the work, and any other response asks for a retry.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.Worker
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.AcceptanceRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.MarketingAcceptance
import com.samsung.android.game.gamehome.network.gamelauncher.service.GameLauncherApiService
import org.koin.core.component.KoinComponent
import java.io.IOException

class MarketingSyncServerWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams), KoinComponent {

    private val scope = getKoin()
    /**
     * The API service is fetched from Koin only when doWork first uses it, not when the worker is
     * built.
     */
    private val serviceLazy = lazy { scope.get<GameLauncherApiService>() }
    private val service by serviceLazy

    @Throws(IOException::class)
    override fun doWork(): Result {
        // A missing "agreed" key reads as false, so the request then sends a decline.
        val agreed = inputData.getBoolean("agreed", false)
        val body =
            AcceptanceRequestBody(marketingAcceptance = MarketingAcceptance(agree = agreed))

        // execute() blocks the worker's background thread until the response arrives, and an
        // IOException from it leaves doWork uncaught.
        val response = service.setUserAcceptanceSync(body).execute()
        return if (response.isSuccessful) {
            Logger.d("Result Code : ${response.body()?.resultCode}")
            Result.success()
        } else {
            Logger.d("Network Error Msg : ${response.message()}")
            // A non-successful response returns retry, so WorkManager runs the job again later
            // under its backoff policy.
            Result.retry()
        }
    }
}
