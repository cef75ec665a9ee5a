/*
 * Drives the notification-storing use case with real collaborators. A notification repository and
 * a game repository share one in-memory app database, and a settings repository runs over a
 * DataStore file that is cleared as it is created. info() builds a NotificationInfo from a
 * package, post time and text, and keeps the other fields fixed. One test sends repeats and checks
 * which texts are stored. The other checks the exception for each refused case and that none of
 * those calls left a row.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.noti

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.notification.NotificationInfo
import com.samsung.android.game.gamehome.data.db.app.AppDatabase
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.game.local.GameLocalDataSourceImpl
import com.samsung.android.game.gamehome.data.repository.noti.NotiRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.noti.local.NotiLocalDataSourceImpl
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource
import com.samsung.android.game.gamehome.settings.source.SecureSettingStore
import com.samsung.android.game.gamehome.settings.source.SystemSettingReader
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.NotSupportedStateException
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The notification listener's store of a game's notification over the app database and the settings store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddNotiItemUseCaseTest {
    /**
     * All collaborators are properties, so the new test instance that JUnit makes for each method
     * gives every test its own database, store and use case.
     */
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val noti = NotiRepositoryImpl(NotiLocalDataSourceImpl(db))
    private val games = GameItemRepositoryImpl(GameLocalDataSourceImpl(db), context.contentResolver)
    /**
     * The produceFile lambda deletes any file left by an earlier run before the DataStore first
     * reads it.
     */
    private val settings = GameLauncherSettingRepositoryImpl(
        context,
        PreferenceSettingDataSource(PreferenceDataStoreFactory.create(produceFile = {
            File(context.cacheDir, "add_noti_test.preferences_pb").apply { delete() }
        })),
        SecureSettingStore(context),
        SystemSettingReader(context),
    )
    private val useCase = AddNotiItemUseCase(settings, noti, games, context.packageManager)

    /**
     * Only the database is closed here; the preferences file is deleted the next time a store is
     * created.
     */
    @After
    fun close() = db.close()

    /**
     * The title, isCustomized and hasIntent are the same for every call, so only package, post
     * time and text vary between cases.
     */
    private fun info(packageName: String, postTime: Long, text: String) =
        NotificationInfo(packageName, postTime, "title", text, isCustomized = false, hasIntent = true)

    @Test
    fun aRepeatedNotificationIsStoredOnce() = runBlocking {
        // itemType 0 makes a.game a kept game; the second test shows that a package with no row is
        // refused with NoItemsException.
        games.insertAll(listOf(GameItem("a.game", itemType = 0)))
        val now = System.currentTimeMillis()

        useCase(info("a.game", now, "first"))
        // The same text again within a minute, and another text under a post time already stored.
        useCase(info("a.game", now + 1, "first"))
        // This call has the same post time as the first one but different text. It is still
        // dropped, so a post time that is already stored is enough to refuse it.
        useCase(info("a.game", now, "other"))
        // New text at a new post time is kept, so exactly "first" and "second" are expected.
        useCase(info("a.game", now + 2, "second"))

        // sorted() makes the check independent of the order in which getNotiByTarget returns rows.
        assertEquals(listOf("first", "second"), noti.getNotiByTarget("a.game").map { it.text }.sorted())
    }

    @Test
    fun notificationsOfNoKeptGameOrManagedOnThePanelAreRefused() = runBlocking {
        // gone.game has a row but with removed = 1, which gives a different exception from a
        // package that has no row at all.
        games.insertAll(listOf(GameItem("a.game", itemType = 0), GameItem("gone.game", itemType = 0, removed = 1)))
        val now = System.currentTimeMillis()

        assertTrue(runCatching { useCase(info("not.a.game", now, "x")) }.exceptionOrNull() is NoItemsException)
        assertTrue(runCatching { useCase(info("gone.game", now, "x")) }.exceptionOrNull() is NotSupportedStateException)
        // The user chose to keep game notifications on the notification panel only.
        settings.saveManageType(2)
        assertTrue(runCatching { useCase(info("a.game", now, "x")) }.exceptionOrNull() is NotSupportedStateException)

        // The check relies on clearAll returning what it cleared; an empty list shows that none of
        // the three refused calls stored anything.
        assertTrue(noti.clearAll().isEmpty())
    }
}
