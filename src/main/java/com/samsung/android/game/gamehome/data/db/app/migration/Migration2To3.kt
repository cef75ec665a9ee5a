/*
 * Moves the database from version 2 to 3 without touching any table; it only logs the version
 * step.
 */
package com.samsung.android.game.gamehome.data.db.app.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.log.logger.AppLogger2

class Migration2To3 : Migration(2, 3) {

    override fun migrate(database: SupportSQLiteDatabase) {
        AppLogger2.info("$startVersion->$endVersion")
    }
}
