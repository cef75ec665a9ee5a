/*
 * Builds a version-3 gamehome.db by hand with one AppList row, then opens it through
 * DatabaseHelper so the upgrade runs. It then reads that row back from HomeItem.
 */
package com.samsung.android.game.common.database

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.game.common.cache.CacheManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A gamehome.db of version 3 is taken up to the current schema, with its games kept. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseHelperTest {

    @Test
    fun opensAfterUpgradeFromVersion3() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        CacheManager.initialize(context)
        // An old file is deleted so each run starts from this version-3 database; mkdirs makes
        // sure the database folder exists before it is created.
        val file = context.getDatabasePath("gamehome.db").apply { parentFile?.mkdirs(); delete() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL("CREATE TABLE AppList (packageName TEXT, orderId INTEGER, gameName TEXT, isGame INTEGER)")
            old.execSQL("INSERT INTO AppList VALUES ('a.game', 4, 'A', 1)")
            // setVersion writes SQLite's user_version. SQLiteOpenHelper compares that value with
            // its own version to decide whether to run onUpgrade.
            old.version = 3
        }
        // Opening readableDatabase is what triggers the upgrade; use closes the helper afterwards.
        DatabaseHelper(context).use { helper ->
            helper.readableDatabase.rawQuery("SELECT packageName, gamePadState FROM HomeItem", null).use { c ->
                assertEquals(1, c.count)
                c.moveToFirst()
                assertEquals("a.game", c.getString(0))
            }
        }
    }
}
