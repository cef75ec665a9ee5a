/*
 * Each test writes gamehome.db by hand at an old schema version, opens it through
 * AppDatabase.create (which applies the migrations) and checks what comes through. The first test
 * starts at 22 with every table and two GameItem rows: a game and an item of type 2. It also puts
 * a last check time in the settings store so that its reset can be seen. The second starts at 3
 * with the legacy AppList table, where a row with an empty type must be dropped. Both tests delete
 * the file first and close Room in finally.
 */
package com.samsung.android.game.gamehome.data.db.app

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.game.local.GameLocalDataSourceImpl
import com.samsung.android.game.gamehome.data.repository.playtime.PlaytimeRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.playtime.local.PlaytimeLocalDataSourceImpl
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource
import com.samsung.android.game.gamehome.settings.source.SecureSettingStore
import com.samsung.android.game.gamehome.settings.source.SystemSettingReader
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An app database file of schema 22 is stepped up to 27 by the builder's own migrations. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseMigrationTest {

    @Test
    fun gamesAndTheirPlayTimeSurviveFrom22() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The databases directory is created if missing, and any file left by the other test or an
        // earlier run is deleted, so the file starts fresh at the old version.
        val file = context.getDatabasePath("gamehome.db").apply { parentFile?.mkdirs(); delete() }
        // use closes this raw connection before Room opens the same file.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            // The tables as Migration21To22 and the earlier steps leave them.
            old.execSQL("CREATE TABLE GameItem (packageName TEXT NOT NULL PRIMARY KEY, itemType INTEGER NOT NULL DEFAULT -1, orderId INTEGER NOT NULL DEFAULT 1000000000, gameName TEXT, installationSource TEXT, genre TEXT, gameId TEXT, installTime INTEGER NOT NULL DEFAULT -1, addedTime INTEGER NOT NULL DEFAULT -1, lastPlayTime INTEGER NOT NULL DEFAULT 0, todayPlayTime INTEGER NOT NULL DEFAULT -1, totalPlayTime INTEGER NOT NULL DEFAULT -1, lastUsageEventType INTEGER NOT NULL DEFAULT 0, pinned INTEGER NOT NULL DEFAULT 0, removed INTEGER NOT NULL DEFAULT 0, foregroundTimeStamp INTEGER NOT NULL DEFAULT -1, gameIconUrl TEXT, hiddenStatus INTEGER NOT NULL DEFAULT 0, link TEXT, playCount INTEGER NOT NULL DEFAULT 0)")
            old.execSQL("CREATE TABLE NotiItem (_id INTEGER PRIMARY KEY AUTOINCREMENT, time INTEGER NOT NULL, packageName TEXT NOT NULL, gameName TEXT NOT NULL DEFAULT '', title TEXT NOT NULL, text TEXT NOT NULL, readStatus INTEGER NOT NULL DEFAULT 1)")
            old.execSQL("CREATE TABLE BenefitItem (id TEXT NOT NULL PRIMARY KEY, iconUrl TEXT NOT NULL, link TEXT NOT NULL, description TEXT NOT NULL, expiredTime INTEGER NOT NULL DEFAULT 0, startDate TEXT NOT NULL, readStatus INTEGER NOT NULL DEFAULT 1, type INTEGER NOT NULL DEFAULT 0)")
            old.execSQL("CREATE TABLE PromotionStoreItem (packageNameIdKey TEXT NOT NULL PRIMARY KEY, addedTime INTEGER NOT NULL DEFAULT 0, readStatus INTEGER NOT NULL DEFAULT 1)")
            old.execSQL("CREATE TABLE GamificationMissionItem (userId TEXT NOT NULL, missionKey TEXT NOT NULL, postTime INTEGER NOT NULL DEFAULT 0, PRIMARY KEY (userId,missionKey))")
            old.execSQL("CREATE TABLE BookmarkItem (id INTEGER PRIMARY KEY AUTOINCREMENT, itemType INTEGER NOT NULL, itemName TEXT NOT NULL, itemUrl TEXT NOT NULL, bitmapString TEXT, orderId INTEGER NOT NULL)")
            old.execSQL("CREATE TABLE UsageItem (packageName TEXT NOT NULL, beginTime INTEGER NOT NULL, endTime INTEGER NOT NULL, PRIMARY KEY (packageName,beginTime))")
            // The game is pinned with totalPlayTime 700, and the type-2 item has 900, so the
            // play-time table shows which of the two was carried over.
            old.execSQL("INSERT INTO GameItem (packageName, itemType, orderId, gameName, totalPlayTime, pinned) VALUES ('a.game', 0, 5, 'A', 700, 1)")
            old.execSQL("INSERT INTO GameItem (packageName, itemType, orderId, gameName, totalPlayTime) VALUES ('an.app', 2, 6, 'App', 900)")
            // Setting user_version to 22 is what makes Room treat the file as an old database to
            // migrate, not as a new one.
            old.version = 22
        }
        val settings = GameLauncherSettingRepositoryImpl(
            context,
            PreferenceSettingDataSource(PreferenceDataStoreFactory.create(produceFile = {
                File(context.cacheDir, "migration_test.preferences_pb").apply { delete() }
            })),
            SecureSettingStore(context),
            SystemSettingReader(context),
        )
        // 12345 differs both from the expected 0 and from the -1 default read later, so an
        // unchanged value and a missing key each fail the check.
        settings.setLastCheckTime(12345L)

        // allowMainThread lets the queries below run on the Robolectric test thread.
        val db = AppDatabase.create(context, settings, allowMainThread = true)
        try {
            val games = GameItemRepositoryImpl(GameLocalDataSourceImpl(db), context.contentResolver).getAllItems()
                .associateBy { it.packageName }
            // Both rows survive in GameItem, including an.app, which has no play-time row
            // afterwards.
            assertEquals(setOf("a.game", "an.app"), games.keys)
            val game = games.getValue("a.game")
            // orderId 5, pinned 1 and totalPlayTime 700 come through unchanged.
            assertEquals(Triple(5L, 1, 700L), Triple(game.orderId, game.pinned, game.totalPlayTime))
            // Only games (item type 0 or 1) carry their total play time into PlayTimeItem, keyed by package.
            val playTimes = PlaytimeRepositoryImpl(PlaytimeLocalDataSourceImpl(db)).observeAll().first()
            // an.app's 900 is absent, so only a.game is listed.
            assertEquals(listOf("a.game" to 700L), playTimes.map { it.key to it.totalPlayTime })
            // The play log is read again from the start for the new UsageItem table.
            assertEquals(0L, settings.getLastCheckTime(-1L).first())
        } finally {
            // The database is closed in finally so that a failed assertion does not leave the file
            // open for the other test, which uses the same path.
            db.close()
        }
    }

    @Test
    fun appListRowsWithAnUnreadableTypeAreDroppedFrom3() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // This is the same fresh-file setup as in the first test, so the two tests do not depend
        // on their run order.
        val file = context.getDatabasePath("gamehome.db").apply { parentFile?.mkdirs(); delete() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            // The legacy list keeps the item type as text in reserved4; an old row may hold none.
            old.execSQL("CREATE TABLE AppList (packageName TEXT, reserved4 TEXT, orderId INTEGER, forceExclusion INTEGER, dexSupport INTEGER)")
            // a.game has type text '0' and old.row has an empty type text; only the first is
            // expected after migration.
            old.execSQL("INSERT INTO AppList VALUES ('a.game', '0', 3, 0, 0), ('old.row', '', 4, 0, 0)")
            // Version 3 makes the builder migrate the file from 3 instead of creating a new
            // schema.
            old.version = 3
        }
        val settings = GameLauncherSettingRepositoryImpl(
            context,
            PreferenceSettingDataSource(PreferenceDataStoreFactory.create(produceFile = {
                File(context.cacheDir, "migration_test3.preferences_pb").apply { delete() }
            })),
            SecureSettingStore(context),
            SystemSettingReader(context),
        )

        val db = AppDatabase.create(context, settings, allowMainThread = true)
        try {
            val games = GameItemRepositoryImpl(GameLocalDataSourceImpl(db), context.contentResolver).getAllItems()
            // Only a.game is listed: old.row was dropped, not given some default type.
            assertEquals(listOf("a.game"), games.map { it.packageName })
        } finally {
            db.close()
        }
    }
}
