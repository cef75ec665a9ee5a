/*
 * Installs two packages in Robolectric's package manager and stores five GameItem rows in an
 * in-memory Room database. GetMyGamesUseCase is then built over the real repository and a
 * DataStore-backed account setting provider. The first emission of observeMyGames is read twice:
 * once before and once after the children flag is written to those same preferences. The second
 * read therefore shows how that setting changes the list.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProviderImpl
import com.samsung.android.game.gamehome.data.db.app.AppDatabase
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.game.local.GameLocalDataSourceImpl
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** My games over the app database and the account settings store: which stored games are listed, in which order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetMyGamesUseCaseTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * allowMainThreadQueries lets the runBlocking body query Room on the test thread. JUnit makes
     * a new instance per test, so each test gets its own database, which close() releases
     * afterwards.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun installedGamesPinnedFirstAndInstantGamesNotForChildren() = runBlocking {
        for (name in listOf("pinned.game", "free.game")) {
            // Only pinned.game and free.game get a package. uninstalled.game and removed.game are
            // stored without one.
            shadowOf(context.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                applicationInfo = ApplicationInfo().apply { packageName = name }
            })
        }
        val games = GameItemRepositoryImpl(GameLocalDataSourceImpl(db), context.contentResolver)
        // pinned.game has orderId 9, free.game 5 and instant.game 7. The expected order is pinned,
        // free, instant, which matches neither ascending nor descending orderId, so the list is
        // ordered by more than orderId.
        games.insertAll(listOf(
            GameItem("free.game", itemType = 0, orderId = 5L),
            GameItem("instant.game", itemType = 11, orderId = 7L),
            GameItem("pinned.game", itemType = 0, orderId = 9L, pinned = 1),
            GameItem("uninstalled.game", itemType = 0, orderId = 1L),
            GameItem("removed.game", itemType = 0, orderId = 2L, removed = 1),
        ))
        // The file is deleted when DataStore asks for it, so a value left over from an earlier run
        // cannot set the children flag before the test writes it.
        val preferences = PreferenceSettingDataSource(PreferenceDataStoreFactory.create(produceFile = {
            File(context.cacheDir, "my_games_test.preferences_pb").apply { delete() }
        }))
        // The provider shares this preferences instance, so the write below reaches the use case.
        val useCase = GetMyGamesUseCase(context, SamsungAccountSettingProviderImpl(context, preferences), games)

        // An instant game needs no installed package; an uninstalled or removed game is not listed.
        assertEquals(listOf("pinned.game", "free.game", "instant.game"), useCase.observeMyGames().first().map { it.packageName })
        // The account is a child's: its instant games are hidden.
        preferences.putBoolean("pref_key_children_user", true)
        // A fresh first() after the write drops instant.game and keeps the two installed games in
        // their earlier order.
        assertEquals(listOf("pinned.game", "free.game"), useCase.observeMyGames().first().map { it.packageName })
    }
}
