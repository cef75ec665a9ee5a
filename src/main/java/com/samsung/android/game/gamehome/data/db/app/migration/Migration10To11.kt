/*
 * Room migration from schema version 10 to 11 that logs the version step and then runs
 * MigrationUtils.createTables on the database, doing nothing else.
 */
package com.samsung.android.game.gamehome.data.db.app.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.data.db.app.migration.util.MigrationUtils
import com.samsung.android.game.gamehome.log.logger.AppLogger2

class Migration10To11 : Migration(10, 11) {
    override fun migrate(database: SupportSQLiteDatabase) {
        AppLogger2.d("$startVersion->$endVersion")
        MigrationUtils.createTables(database)
    }
}
