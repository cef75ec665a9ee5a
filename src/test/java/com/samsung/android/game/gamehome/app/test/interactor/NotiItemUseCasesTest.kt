/*
 * Wires the game and notification repositories over a fresh in-memory Room database. It then runs
 * the test screen's two jobs: adding a fake notification for the one stored game, then deleting
 * all notifications.
 */
package com.samsung.android.game.gamehome.app.test.interactor

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.data.db.app.AppDatabase
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.game.local.GameLocalDataSourceImpl
import com.samsung.android.game.gamehome.data.repository.noti.NotiRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.noti.local.NotiLocalDataSourceImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The test screen's fake notification and delete-all jobs over the app database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotiItemUseCasesTest {

    private lateinit var db: AppDatabase

    @Before
    fun open() {
        // Main-thread queries are allowed because the test body calls the repositories from
        // runBlocking on the test thread.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun close() = db.close()

    @Test
    fun fakeNotificationIsStoredForAGameAndDeleteAllEmptiesTheList() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val games = GameItemRepositoryImpl(GameLocalDataSourceImpl(db), context.contentResolver)
        // The single game the fake notification can target.
        games.insertAll(listOf(GameItem("a.game", itemType = 0, gameName = "A")))
        val noti = NotiRepositoryImpl(NotiLocalDataSourceImpl(db))

        // Both use cases are invoked as functions.
        val added = AddFakeNotiItemUseCase(games, context.packageManager, noti)()

        // The game is not installed here, so its package name stands for the app label.
        assertEquals("a.game", added.packageName)
        // The stored notification is found under the game's package, titled with the same fallback
        // name.
        assertEquals(listOf("a.game"), noti.getNotiByTarget("a.game").map { it.title })

        DeleteAllNotiItemUseCase(noti)()

        // Asserts that clearAll, called after the delete-all job, yields an empty result.
        assertTrue(noti.clearAll().isEmpty())
    }
}
