/*
 * Inserts one game item with type 1 and removed 2, then runs CategoryChangedWorker with the server
 * category "game" for that package. It reads the item back from the game repository of the
 * application's Dagger graph and checks that both fields became 0.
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The worker GosEventReceiver enqueues for CATEGORY_CHANGED (inputs "packageName", "serverCategory"):
 * a stored app the server now calls a game becomes a game (type 0), and one the user removed comes back.
 */
@RunWith(RobolectricTestRunner::class)
class CategoryChangedWorkerTest {

    private val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
    private val graph = app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl

    @Test
    fun anAppTheServerCallsAGameBecomesAGame() {
        val games = graph.gameRepositoryProvider.get() as GameItemRepositoryImpl
        // Both starting values differ from the expected 0, so each assertion below passes only if
        // the worker itself wrote that field.
        runBlocking { games.insertAll(listOf(GameItem("category.game", itemType = 1, removed = 2))) }

        val result = runWorker(app, CategoryChangedWorker::class.java, workDataOf("packageName" to "category.game", "serverCategory" to "game"))

        assertEquals(ListenableWorker.Result.success(), result)
        // findGame returns null when no row matches. The !! turns a missing item into an immediate
        // failure instead of a misleading wrong-value assertion.
        val item = runBlocking { games.findGame("category.game") }!!
        assertEquals(0, item.itemType)
        assertEquals(0, item.removed)
    }
}
