package com.samsung.android.game.gamehome.worker.gosevent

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
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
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
 * The worker GosEventReceiver enqueues for GAME_INSTALLED (input "packageName"): once the privacy
 * policy was read, the installed package is stored as a new item with its label. No game service
 * runs on this host, so it is not a GOS game (type 1).
 */
@RunWith(RobolectricTestRunner::class)
class AddedGameWorkerTest {

    private val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
    private val graph = app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl

    @Test
    fun storesTheInstalledPackage() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "added.game"
            applicationInfo = ApplicationInfo().apply { packageName = "added.game"; nonLocalizedLabel = "Added Game" }
        })
        (graph.settingRepositoryProvider.get() as SettingsRepositoryOps).setPpReadVersion(210414, false)

        assertEquals(ListenableWorker.Result.success(), run(workDataOf("packageName" to "added.game")))

        val games = graph.gameRepositoryProvider.get() as GameItemRepositoryImpl
        val item = runBlocking { games.findGame("added.game") }!!
        assertEquals(1, item.itemType)
        assertEquals("Added Game", item.gameName)
        assertEquals(0, item.removed)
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
        val work = factory.createWorkerWithDefaultFallback(app, AddedGameWorker::class.java.name, parameters)!!.startWork()
        val end = System.currentTimeMillis() + 30_000
        while (!work.isDone && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return work.get(1, TimeUnit.SECONDS)
    }
}
