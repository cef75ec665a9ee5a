/*
 * Each test registers a package with Robolectric's shadow package manager, stores a matching game
 * item, runs ReplacedGameWorker with that package name, and reads the item back from the game
 * repository. The first test checks that the stored install time is taken from the package's
 * firstInstallTime. The second checks that an item stored with type 10, for a package flagged as a
 * system app, comes out with type 0.
 */
package com.samsung.android.game.gamehome.worker.gosevent

import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.samsung.android.game.gamehome.DaggerAppComponent
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.worker.runWorker
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The worker GosEventReceiver enqueues for GAME_REPLACED (input "packageName"): the stored game
 * takes the reinstalled package's install time.
 */
@RunWith(RobolectricTestRunner::class)
class ReplacedGameWorkerTest {

    private val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
    private val graph = app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl

    @Test
    fun storesTheNewInstallTime() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "replaced.game"
            // This time is far from the stored 1L, so the assertion can only pass if the worker
            // copied it from the package manager.
            firstInstallTime = 1_700_000_000_000L
        })
        val games = graph.gameRepositoryProvider.get() as GameItemRepositoryImpl
        // The stored installTime of 1L differs from the package's time, so an item the worker left
        // untouched fails the check below.
        runBlocking { games.insertAll(listOf(GameItem("replaced.game", itemType = 0, installTime = 1L))) }

        assertEquals(ListenableWorker.Result.success(), runWorker(app, ReplacedGameWorker::class.java, workDataOf("packageName" to "replaced.game")))

        assertEquals(1_700_000_000_000L, runBlocking { games.findGame("replaced.game") }!!.installTime)
    }

    @Test
    fun pendingItemOfANowSystemAppBecomesAnInstalledGame() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "preloaded.game"
            // FLAG_SYSTEM marks the package as a system app. Together with the stored type 10, it
            // sets up the case this test checks.
            applicationInfo = ApplicationInfo().apply { packageName = "preloaded.game"; flags = ApplicationInfo.FLAG_SYSTEM }
        })
        val games = graph.gameRepositoryProvider.get() as GameItemRepositoryImpl
        runBlocking { games.insertAll(listOf(GameItem("preloaded.game", itemType = 10))) }

        assertEquals(ListenableWorker.Result.success(), runWorker(app, ReplacedGameWorker::class.java, workDataOf("packageName" to "preloaded.game")))

        // Only itemType is checked here. This package's install time is never set, so it plays no
        // part in the check.
        assertEquals(0, runBlocking { games.findGame("preloaded.game") }!!.itemType)
    }
}
