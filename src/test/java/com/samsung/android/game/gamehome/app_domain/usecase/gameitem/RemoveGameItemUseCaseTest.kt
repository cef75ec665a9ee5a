/*
 * Stores a listed game and a game with removed = 2 in a fresh in-memory database, passes both to
 * RemoveGameItemUseCase, and checks which rows getAllItems returns afterwards. A second call with
 * only the removed game is expected to throw NoItemsException.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.gameitem

import android.app.Application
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

/** My games' "remove from the launcher" over the app database: listed games leave it, removed ones are skipped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoveGameItemUseCaseTest {

    private lateinit var db: AppDatabase

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun close() = db.close()

    @Test
    fun listedGameIsDeletedAndRemovedOneIsSkipped() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val repository = GameItemRepositoryImpl(GameLocalDataSourceImpl(db), context.contentResolver)
        val listed = GameItem("listed.game", orderId = 1L)
        // The assertion below shows this row staying in the table after the call.
        val removed = GameItem("removed.game", orderId = 2L, removed = 2)
        repository.insertAll(listOf(listed, removed))
        val useCase = RemoveGameItemUseCase(context, repository)

        // Both games go in one call. The skipped one neither stops the listed one's deletion nor
        // makes the call throw.
        useCase(listOf(listed, removed))

        // listed.game's row is deleted and removed.game's row survives, so marked games are
        // skipped rather than deleted.
        assertEquals(listOf("removed.game"), repository.getAllItems().map { it.packageName })
        // Nothing left to remove is reported.
        assertTrue(runCatching { useCase(listOf(removed)) }.exceptionOrNull() is NoItemsException)
    }
}
