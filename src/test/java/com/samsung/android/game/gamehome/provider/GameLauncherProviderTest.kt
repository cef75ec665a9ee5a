package com.samsung.android.game.gamehome.provider

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.DaggerAppComponent
import com.samsung.android.game.gamehome.GameLauncherApplication
import com.samsung.android.game.gamehome.data.db.app.AppDatabase
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * An outside app reads the game list through the manifest's provider (authority ...gamehome.data):
 * the package names of the games stored in the app's database that are not removed, in launcher
 * order.
 */
@RunWith(RobolectricTestRunner::class)
class GameLauncherProviderTest {

    @Test
    fun appListGivesTheShownGamesInOrder() {
        val app = ApplicationProvider.getApplicationContext<GameLauncherApplication>()
        val graph = app.generatedComponent() as DaggerAppComponent.ApplicationComponentImpl
        val games = graph.gameItemRepository
        // The app's database is one per process and keeps the games that an earlier test stored: it
        // starts empty, as on a new install (Room refuses the main thread).
        Thread { (graph.appDatabaseProvider.get() as AppDatabase).clearAllTables() }.apply { start(); join() }
        runBlocking {
            games.saveItems(listOf(
                GameItem("com.example.second", itemType = 0, orderId = 2),
                GameItem("com.example.first", itemType = 1, orderId = 1),
                GameItem("com.example.removed", itemType = 0, orderId = 0, removed = 1),
            ))
        }

        // A caller's query arrives on a binder thread, not on the app's main thread.
        val names = mutableListOf<String>()
        Thread {
            app.contentResolver.query(Uri.parse("content://com.samsung.android.game.gamehome.data/applist"), null, null, null, null)!!.use {
                while (it.moveToNext()) names += it.getString(it.getColumnIndexOrThrow("packageName"))
            }
        }.apply { start(); join() }
        // The database outlives this test in the run: the rows are marked removed for the next.
        runBlocking { games.updateAll(games.getAllItems().onEach { it.removed = 1 }) }

        assertEquals(listOf("com.example.first", "com.example.second"), names)
    }
}
