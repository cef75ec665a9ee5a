/*
 * Builds the notification view model from real repositories over an in-memory Room database, with
 * settings from the app's data store and a GosService whose fetches return null. It then drives
 * one flow: two stored notifications are listed newest first, regrouped by game, marked read,
 * selected and deleted. The view model publishes its results asynchronously, so each step waits
 * through awaitUntil, which pumps the Robolectric main looper until the condition holds. Both
 * databases are fields of the test instance, and close runs after each test.
 */
package com.samsung.android.game.gamehome.app.notification

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.app.notification.model.NotiHeaderInfo
import com.samsung.android.game.gamehome.app.notification.model.NotiItemInfo
import com.samsung.android.game.gamehome.app_domain.usecase.LaunchGameTask
import com.samsung.android.game.gamehome.app_domain.usecase.noti.GetOrderedNotiItemListWithOrderTypeUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.noti.RemoveNotiItemUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.noti.SetReadNotiItemUseCase
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.EventCache
import com.samsung.android.game.gamehome.bigdata.db.UsageEventDatabase
import com.samsung.android.game.gamehome.bigdata.util.GameLauncherServerLogger
import com.samsung.android.game.gamehome.bigdata.util.UsageEventLogger
import com.samsung.android.game.gamehome.data.db.app.AppDatabase
import com.samsung.android.game.gamehome.data.db.app.entity.NotiItem
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.game.local.GameLocalDataSourceImpl
import com.samsung.android.game.gamehome.data.repository.noti.NotiRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.noti.local.NotiLocalDataSourceImpl
import com.samsung.android.game.gamehome.gos.GosService
import com.samsung.android.game.gamehome.network.gamelauncher.service.GameLauncherApi
import com.samsung.android.game.gamehome.settings.di.DataStoreModule
import com.samsung.android.game.gamehome.settings.di.SettingRepositoryModule
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource
import com.samsung.android.game.gamehome.settings.source.SecureSettingStore
import com.samsung.android.game.gamehome.settings.source.SystemSettingReader
import com.samsung.android.media.SemSoundAssistantManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/**
 * The notification list's view model over the app database and the settings store, built as the
 * graph builds it: the stored notifications are listed by day, the by-game tab regroups them under
 * their game, leaving the screen marks them read, and select all + delete removes them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Each database lives only in memory for this test instance, and allowMainThreadQueries lets
     * Room run queries on the main thread, which in a Robolectric test is the test thread itself.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val usageDb = Room.inMemoryDatabaseBuilder(context, UsageEventDatabase::class.java).allowMainThreadQueries().build()

    /**
     * Runs after each test so neither in-memory database outlives the instance that built it.
     */
    @After
    fun close() {
        db.close()
        usageDb.close()
    }

    /**
     * Polls the condition for up to 5 seconds; each pass idles the main looper so posted work
     * runs, then sleeps 10 ms to give background threads time to finish. A condition already true
     * returns at once without idling.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition()) {
            // Fails the test with "timed out" instead of returning, so a later assertion never
            // runs on stale state.
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun listsRegroupsMarksReadAndDeletesTheStoredNotifications() {
        // Both repositories read the same database, so the game lookup used for grouping sees the
        // same tables as the notifications.
        val noti = NotiRepositoryImpl(NotiLocalDataSourceImpl(db))
        val games = GameItemRepositoryImpl(GameLocalDataSourceImpl(db), context.contentResolver)
        val settings = SettingRepositoryModule().provideSettingRepository(
            context, PreferenceSettingDataSource(DataStoreModule.createDataStore(context)),
            SecureSettingStore(context), SystemSettingReader(context)
        )
        // Retrofit.Builder needs a base URL to build; the API instance only feeds the server
        // logger inside BigData.
        val api = Retrofit.Builder().baseUrl("http://localhost/").build().create(GameLauncherApi::class.java)
        val bigData = BigData(GameLauncherServerLogger(api), EventCache(context), UsageEventLogger(usageDb.usageEventDao(), MainScope()))
        // A GosService whose fetches all return null and whose release does nothing, enough for
        // LaunchGameTask to be built.
        val gos = object : GosService {
            override suspend fun fetchForPackage(p0: String?): Any? = null
            override suspend fun fetchAll(): Any? = null
            override suspend fun fetchForContext(p0: android.content.Context?): Any? = null
            override fun release() {}
        }
        val launch = LaunchGameTask(context, bigData, context.packageManager, SemSoundAssistantManager(context), gos, settings)
        // Stored before the view model exists, so its first load already holds both rows.
        runBlocking {
            noti.insertAll(listOf(
                NotiItem("a.game", "Alpha", 1_600_000_000_000L, "a title", "a text"),
                NotiItem("b.game", "Beta", 1_700_000_000_000L, "b title", "b text"),
            ))
        }

        val viewModel = NotificationViewModel(
            context, settings, GetOrderedNotiItemListWithOrderTypeUseCase(context, noti, games, settings),
            SetReadNotiItemUseCase(noti), RemoveNotiItemUseCase(noti), launch,
        )
        // By date: each day is a header over its notifications, the newest day first.
        awaitUntil { viewModel.notifications.value.count { it is NotiItemInfo } == 2 }
        // Beta's time (1_700_000_000_000) is larger than Alpha's (1_600_000_000_000), so "b title"
        // comes before "a title".
        assertEquals(listOf("b title", "a title"), viewModel.notifications.value.filterIsInstance<NotiItemInfo>().map { it.title })

        // The by-game tab is stored and the list comes back under the games' names.
        viewModel.changeType(1)
        // changeType applies asynchronously, so this waits for orderingType to reach 1 before the
        // headers are read.
        awaitUntil { viewModel.orderingType.value == 1 }
        // Compared as a set because only the game names are checked, not their order.
        assertEquals(setOf("Alpha", "Beta"), viewModel.notifications.value.filterIsInstance<NotiHeaderInfo>().map { it.text }.toSet())

        viewModel.setAllNotificationToRead()
        // The list returned by noti.clearAll() is polled until none of its items is still unread.
        awaitUntil { runBlocking { noti.clearAll() }.none { it.isUnread } }

        viewModel.selectAllNotifications()
        // Both inserted notifications are selected, giving a count of 2.
        assertEquals(2, viewModel.selectedCount.value)
        viewModel.deleteSelectedItems()
        // Deletion is asynchronous; once the store is empty the selection must have been reset to
        // 0.
        awaitUntil { runBlocking { noti.clearAll() }.isEmpty() }
        assertEquals(0, viewModel.selectedCount.value)
    }
}
