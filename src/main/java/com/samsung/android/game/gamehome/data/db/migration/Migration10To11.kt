/*
 * Room migration from schema 10 to 11 that logs the version step and hands the open database to
 * MigrationHelperLessThan11.createTableIfNotExists, which does all the schema work.
 */
package com.samsung.android.game.gamehome.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.data.db.migration.util.MigrationHelperLessThan11
import com.samsung.android.game.gamehome.log.logger.GLog

class Migration10To11 : Migration(10, 11) {
    override fun migrate(database: SupportSQLiteDatabase) {
        GLog.i("$startVersion->$endVersion")

        MigrationHelperLessThan11.createTableIfNotExists(database)
    }
}
