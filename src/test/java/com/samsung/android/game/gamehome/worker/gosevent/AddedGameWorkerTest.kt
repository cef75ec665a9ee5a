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
import app.flow.switching.SettingsRepositoryOps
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

        assertEquals(ListenableWorker.Result.success(), runWorker(app, AddedGameWorker::class.java, workDataOf("packageName" to "added.game")))

        val games = graph.gameRepositoryProvider.get() as GameItemRepositoryImpl
        val item = runBlocking { games.findGame("added.game") }!!
        assertEquals(1, item.itemType)
        assertEquals("Added Game", item.gameName)
        assertEquals(0, item.removed)
    }
}
