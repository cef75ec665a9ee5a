/*
 * Stores a game item of type 0 with sort order 5, runs UninstalledGameWorker for its package, and
 * reads the item back to check the removed flag and the sort order.
 */
package com.samsung.android.game.gamehome.worker.gosevent

import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.samsung.android.game.gamehome.DaggerAppComponent
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.worker.runWorker
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The worker GosEventReceiver enqueues for GAME_UNINSTALLED (input "packageName"): it finishes, and
 * the stored game is marked uninstalled (removed = 2) with its sort order reset.
 */
@RunWith(RobolectricTestRunner::class)
class UninstalledGameWorkerTest {

    private val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
    private val graph = app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl

    @Test
    fun marksTheGameUninstalled() {
        val games = graph.gameRepositoryProvider.get() as GameItemRepositoryImpl
        // orderId starts at 5 rather than 0, so the check below can only pass if the worker reset
        // it.
        runBlocking { games.insertAll(listOf(GameItem("uninstalled.game", itemType = 0, orderId = 5L))) }

        assertEquals(ListenableWorker.Result.success(), runWorker(app, UninstalledGameWorker::class.java, workDataOf("packageName" to "uninstalled.game")))

        // The !! requires the row to still exist after the worker runs: the item is marked as
        // uninstalled, not deleted.
        val game = runBlocking { games.findGame("uninstalled.game") }!!
        assertEquals(2, game.removed)
        assertEquals(0L, game.orderId)
    }
}
