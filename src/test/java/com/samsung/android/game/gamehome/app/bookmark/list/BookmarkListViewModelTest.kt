/*
 * Builds BookmarkListViewModel by hand over an in-memory Room AppDatabase, the bookmark repository
 * and its use cases, plus real BigData and settings objects. It drives the view model as the list
 * screen would: observe under a resumed lifecycle, enter edit mode, select one row, delete it,
 * then reorder. Each step is checked against the view model's LiveData and against the rows read
 * back from the repository, with waitUntil idling the main looper between them. The database is
 * created in @Before and closed in @After, so rows never carry over from one test to the next.
 */
package com.samsung.android.game.gamehome.app.bookmark.list

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.app_domain.usecase.RearrangeBookmarksUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.bookmark.DeleteBookmarksUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.bookmark.GetBookmarksUseCase
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.EventCache
import com.samsung.android.game.gamehome.bigdata.di.UsageEventModule
import com.samsung.android.game.gamehome.bigdata.util.GameLauncherServerLogger
import com.samsung.android.game.gamehome.bigdata.util.UsageEventLogger
import com.samsung.android.game.gamehome.data.db.app.AppDatabase
import com.samsung.android.game.gamehome.data.db.app.entity.BookmarkItem
import com.samsung.android.game.gamehome.data.repository.bookmark.BookmarkRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.bookmark.local.BookmarkLocalDataSourceImpl
import com.samsung.android.game.gamehome.data.type.BookmarkType
import com.samsung.android.game.gamehome.network.gamelauncher.service.GameLauncherApi
import com.samsung.android.game.gamehome.settings.di.DataStoreModule
import com.samsung.android.game.gamehome.settings.di.SettingRepositoryModule
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource
import com.samsung.android.game.gamehome.settings.source.SecureSettingStore
import com.samsung.android.game.gamehome.settings.source.SystemSettingReader
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/**
 * The bookmarks screen's list as the graph builds it (view model over the bookmark use cases,
 * repository and app database): the selected bookmark is deleted and the others stay, and a
 * dropped order is stored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookmarkListViewModelTest {

    private lateinit var db: AppDatabase

    @Before
    fun open() {
        // allowMainThreadQueries lets the test's runBlocking reads and writes run on the test
        // thread without Room rejecting them as main-thread queries.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun close() = db.close()

    /** Runs the main looper (where the view model's coroutines resume) until the condition holds. */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    @Test
    fun selectedBookmarkIsDeletedAndNewOrderStored() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val repository = BookmarkRepositoryImpl(BookmarkLocalDataSourceImpl(db))
        // Seeds three web bookmarks, A, B and C, each with its own address. The order they are
        // shown in is read from the view model later rather than assumed.
        runBlocking {
            listOf("A", "B", "C").forEach { name ->
                repository.insertBookmark(BookmarkItem(BookmarkType.WEB_URL, name, "https://example.com/$name"))
            }
        }
        // Takes the first emission of the repository's flow: the stored rows, in the order the
        // repository returns them.
        fun storedNames() = runBlocking { repository.observeAll().first() }.map { it.itemName }

        val usage = UsageEventModule()
        val usageDatabase = usage.provideUsageEventDatabase(context)
        // BigData is given a Retrofit client on a localhost base URL. Creating the Retrofit
        // interface sends no request by itself.
        val bigData = BigData(
            GameLauncherServerLogger(Retrofit.Builder().baseUrl("http://localhost/").build().create(GameLauncherApi::class.java)),
            EventCache(context),
            UsageEventLogger(usage.provideUsageEventDao(usageDatabase), usage.provideCoroutineScope()),
        )
        val settings = SettingRepositoryModule().provideSettingRepository(
            context, PreferenceSettingDataSource(DataStoreModule.createDataStore(context)),
            SecureSettingStore(context), SystemSettingReader(context)
        )
        val viewModel = BookmarkListViewModel(
            context, bigData, settings, GetBookmarksUseCase(repository),
            RearrangeBookmarksUseCase(repository), DeleteBookmarksUseCase(repository)
        )
        // The lifecycle owner is already RESUMED, so anything observed with it is active at once.
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        viewModel.observeBookmarkInfos(owner)
        waitUntil { viewModel.bookmarkItems.value?.size == 3 }
        val shown = viewModel.bookmarkItems.value!!.map { it.item.itemName }

        viewModel.enterEditMode()
        // Selects B by its index in the shown list, so it is found wherever the view model placed
        // it. selectedCount must then be exactly 1.
        viewModel.selectItem(shown.indexOf("B"))
        assertEquals(1, viewModel.selectedCount.value)
        viewModel.deleteSelectedBookmarks()
        waitUntil { storedNames().size == 2 }
        assertEquals(setOf("A", "C"), storedNames().toSet())

        waitUntil { viewModel.bookmarkItems.value?.size == 2 }
        // Passes the shown items sorted by name, descending, so C comes before A. The wait holds
        // only once that new order has been written and read back from storage.
        viewModel.reorderBookmarks(viewModel.bookmarkItems.value!!.sortedByDescending { it.item.itemName })
        waitUntil { storedNames() == listOf("C", "A") }
        // Closes the usage-event database this test opened; the bookmark database is closed in
        // close.
        usageDatabase.close()
    }
}
