/*
 * Stores one pinned and one unpinned game in a fresh in-memory database. It pins the unpinned one
 * through SetPinToGameItemUseCase, reads it back with findGame, and checks its pin flag, item type
 * and new orderId. A second call with a package that has no row is expected to throw
 * NoItemsException.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.data.db.app.AppDatabase
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.game.local.GameLocalDataSourceImpl
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** My Games' "Pin" over the app database: the game is pinned after the last pinned one and stays a game. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SetPinToGameItemUseCaseTest {

    private lateinit var db: AppDatabase

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun close() = db.close()

    @Test
    fun pinsAfterTheLastPinnedGame() = runBlocking {
        val repository = GameItemRepositoryImpl(
            GameLocalDataSourceImpl(db),
            ApplicationProvider.getApplicationContext<android.app.Application>().contentResolver
        )
        // free.game starts with a far larger orderId than pinned.game, so its new value cannot
        // come from its own old one.
        repository.insertAll(
            listOf(
                GameItem("pinned.game", itemType = 0, orderId = 100_000_000L, pinned = 1),
                GameItem("free.game", itemType = 0, orderId = 999_999_999L),
            )
        )
        val useCase = SetPinToGameItemUseCase(repository)

        useCase("free.game")

        // !! fails the test with a NullPointerException if the row is gone after pinning.
        val item = repository.findGame("free.game")!!
        assertTrue(item.isPinned())
        assertTrue(item.isItemTypeZero())
        // The pinned row's 100,000,000 plus one gives 100,000,001, so the old 999,999,999 is not
        // kept.
        assertEquals(100_000_001L, item.orderId)
        // A package with no stored item is refused.
        assertTrue(runCatching { useCase("missing.game") }.exceptionOrNull() is NoItemsException)
    }
}
