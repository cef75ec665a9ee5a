package com.samsung.android.game.gamehome.worker

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import com.samsung.android.game.gamehome.DaggerAppComponent
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.settings.respository.ABRestoreHelper
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The restore CloudSdkEventReceiver enqueues (CloudRestoreWorker.enqueueRestore: "packageName",
 * "callDeleteApi"): the run is written to the cloud restore history, and a restore that cannot be had
 * (no migration server here) is recorded there too while the work still succeeds.
 */
@RunWith(RobolectricTestRunner::class)
class CloudRestoreWorkerTest {

    private val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
    private val graph = app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl

    @Test
    fun writesTheRestoreHistory() {
        val result = run(workDataOf("packageName" to "cloud.game", "callDeleteApi" to true))

        assertEquals(ListenableWorker.Result.success(), result)
        val history = ABRestoreHelper.getHistory(app)
        assertTrue(history, history.contains("worker begin with cloud.game callDeleteApi true"))
        assertTrue(history, history.contains("Dm ExceptionWith"))
    }

    /** Builds the worker with the app's WorkManager worker factory (the graph's) and runs it as WorkManager does. */
    private fun run(input: Data): ListenableWorker.Result {
        // As AppStart: the host has none of the device services the app binds, so each bind is refused.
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
        val work = factory.createWorkerWithDefaultFallback(app, CloudRestoreWorker::class.java.name, parameters)!!.startWork()
        val end = System.currentTimeMillis() + 30_000
        while (!work.isDone && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return work.get(1, TimeUnit.SECONDS)
    }
}
