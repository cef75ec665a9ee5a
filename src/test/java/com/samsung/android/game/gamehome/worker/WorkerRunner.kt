package com.samsung.android.game.gamehome.worker

import android.os.Looper
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.samsung.android.game.gamehome.GameLauncherApplication
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import org.robolectric.Shadows.shadowOf

/** Builds the worker with the app's WorkManager worker factory (the graph's) and runs it as WorkManager does. */
fun runWorker(app: GameLauncherApplication, worker: Class<out ListenableWorker>, input: Data): ListenableWorker.Result {
    // As AppStart: the host has none of the device services the app binds, so each bind is refused.
    shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false) // as on a device
    for (action in listOf("com.samsung.android.game.gos.IGosService", "com.dorlerio.gameservice.IGameService",
            "com.solvalor.action.samsungaccount.REQUEST_SERVICE")) {
        shadowOf(app).declareActionUnbindable(action)
    }
    val direct = Executor { it.run() }
    val factory = app.workManagerConfiguration.workerFactory
    val parameters = WorkerParameters(
        UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, direct, Dispatchers.Default,
        WorkManagerTaskExecutor(direct), factory, ProgressUpdater { _, _, _ -> error("no progress") },
        ForegroundUpdater { _, _, _ -> error("no foreground") }
    )
    val work = factory.createWorkerWithDefaultFallback(app, worker.name, parameters)!!.startWork()
    val end = System.currentTimeMillis() + 30_000
    while (!work.isDone && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    return work.get(1, TimeUnit.SECONDS)
}
