/*
 * Moves the schema from version 6 to 7 only by logging the step and calling
 * MigrationHelperLessThan11.createTableIfNotExists; no rows are read or rewritten.
 */
package com.samsung.android.game.gamehome.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.data.db.migration.util.MigrationHelperLessThan11
import com.samsung.android.game.gamehome.log.logger.GLog

class Migration6To7 : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        GLog.i("$startVersion->$endVersion")
        MigrationHelperLessThan11.createTableIfNotExists(database)
    }
}
