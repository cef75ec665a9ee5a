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
 * The shortcut worker (no input): outside desktop mode it tells the desktop launcher that the game
 * launcher is enabled. (This host has no Samsung launcher, so no home shortcut is asked for.)
 */
@RunWith(RobolectricTestRunner::class)
class AddShortcutWorkerTest {

    private val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
    private val graph = app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl

    @Test
    fun tellsTheDesktopLauncherOutsideDesktopMode() {
        assertEquals(ListenableWorker.Result.success(), run(Data.EMPTY))

        val sent = shadowOf(app).broadcastIntents.single { it.action == "com.samsung.android.game.action.GAME_LAUNCHER.ENABLE" }
        assertEquals("com.sec.android.app.desktoplauncher", sent.`package`)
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
        val work = factory.createWorkerWithDefaultFallback(app, AddShortcutWorker::class.java.name, parameters)!!.startWork()
        val end = System.currentTimeMillis() + 30_000
        while (!work.isDone && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return work.get(1, TimeUnit.SECONDS)
    }
}
