/*
 * Installs four packages, stores seven GameItem rows with install and play times, and builds
 * GetRecentGamesUseCase over the real Room-backed repository. The use case is invoked with -1 and
 * then with 2, and each time the order of packages in the first emission is compared. Traced
 * through the rows: installed.game at 300 leads played.game at 200, and then the two games at 50
 * follow title order. Each list is therefore ranked by its rows' times, highest first.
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

/** Recent games over the app database: which stored games are shown, newest first, and how many. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetRecentGamesUseCaseTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun newestOfPlayOrInstallFirstThenByTitleAndCountLimited() = runBlocking {
        // gone.game and removed.game are stored below but get no package here.
        for (name in listOf("played.game", "installed.game", "alpha.game", "beta.game")) {
            shadowOf(context.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                applicationInfo = ApplicationInfo().apply { packageName = name }
            })
        }
        val games = GameItemRepositoryImpl(GameLocalDataSourceImpl(db), context.contentResolver)
        // beta.game is inserted before alpha.game, so alpha coming first in the result comes from
        // sorting, not from row order.
        games.insertAll(listOf(
            // Played at 200 after its install at 100: it counts as 200.
            GameItem("played.game", itemType = 0, gameName = "Played", installTime = 100L, lastPlayTime = 200L),
            GameItem("installed.game", itemType = 0, gameName = "Installed", installTime = 300L),
            // Same time: ordered by title, whatever the case.
            GameItem("beta.game", itemType = 0, gameName = "beta", installTime = 50L),
            GameItem("alpha.game", itemType = 0, gameName = "Alpha", installTime = 50L),
            GameItem("gone.game", itemType = 0, gameName = "Gone", installTime = 900L),
            GameItem("removed.game", itemType = 0, gameName = "Removed", installTime = 800L, removed = 1),
        ))
        // The file is deleted when DataStore asks for it, so no value from an earlier run is read.
        val preferences = PreferenceSettingDataSource(PreferenceDataStoreFactory.create(produceFile = {
            File(context.cacheDir, "recent_games_test.preferences_pb").apply { delete() }
        }))
        // The provider reads freshly emptied preferences, so no account flag has been written for
        // this run.
        val useCase = GetRecentGamesUseCase(context, games, SamsungAccountSettingProviderImpl(context, preferences))

        // An uninstalled or removed game is not shown.
        assertEquals(listOf("installed.game", "played.game", "alpha.game", "beta.game"), useCase(-1).first().map { it.packageName })
        // A count of 2 keeps the first two entries of the full list. The -1 call above returned
        // all four shown games, so a count of -1 imposes no limit here.
        assertEquals(listOf("installed.game", "played.game"), useCase(2).first().map { it.packageName })
    }
}
