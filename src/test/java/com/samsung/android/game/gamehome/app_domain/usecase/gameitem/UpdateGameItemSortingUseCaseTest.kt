/*
 * Checks the sorting use case against a real repository over an in-memory Room app database, which
 * open() builds and close() releases around each test. The one test inserts three games, runs the
 * use case with sort type 0 and reads the rows back. It then checks their order, that the pinned
 * game kept its orderId, and that sort type 7 fails with NotSupportedException.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.gameitem

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.data.db.app.AppDatabase
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.game.local.GameLocalDataSourceImpl
import com.samsung.android.game.gamehome.utility.resource.NotSupportedException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** My games' sorting over the app database: pinned games keep their place, the others follow the sort type. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UpdateGameItemSortingUseCaseTest {

    /**
     * Set again by open() before every test, so rows inserted by one test never reach another.
     */
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        // allowMainThreadQueries stops Room from refusing queries issued on the test thread, which
        // Robolectric runs as the main thread.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun close() = db.close()

    @Test
    fun newestInstallComesFirstAndPinnedStays() = runBlocking {
        val repository = GameItemRepositoryImpl(
            GameLocalDataSourceImpl(db),
            ApplicationProvider.getApplicationContext<android.app.Application>().contentResolver
        )
        // The pinned game has both the lowest orderId and the oldest install time (50). So the
        // expected result, pinned first and then new.game (300) before old.game (100), can only
        // come from pinning plus newest-install-first.
        repository.insertAll(
            listOf(
                GameItem("pinned.game", orderId = 100_000_000L, installTime = 50L, pinned = 1),
                GameItem("old.game", orderId = 999_999_998L, installTime = 100L),
                GameItem("new.game", orderId = 999_999_999L, installTime = 300L),
            )
        )
        val useCase = UpdateGameItemSortingUseCase(repository)

        useCase(0)

        val items = repository.getAllItems()
        assertEquals(listOf("pinned.game", "new.game", "old.game"), items.map { it.packageName })
        // 100_000_000 is the value inserted for pinned.game, so the sort left the pinned row's
        // orderId as it was.
        assertEquals(100_000_000L, items.first().orderId)
        // An unknown sort type is refused.
        assertEquals(true, runCatching { useCase(7) }.exceptionOrNull() is NotSupportedException)
    }
}
