/*
 * Moves the app database from schema 6 to 7 by running MigrationUtils.createTables alone, with no
 * table dropped and no column added.
 */
package com.samsung.android.game.gamehome.data.db.app.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.data.db.app.migration.util.MigrationUtils
import com.samsung.android.game.gamehome.log.logger.AppLogger2

class Migration6To7 : Migration(6, 7) {

    override fun migrate(db: SupportSQLiteDatabase) {
        AppLogger2.log("$startVersion->$endVersion")
        MigrationUtils.createTables(db)
    }
}
