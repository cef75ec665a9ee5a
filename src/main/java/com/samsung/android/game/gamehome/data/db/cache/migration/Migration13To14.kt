/*
 * Room schema step from 13 to 14 that only logs the version pair and leaves every table unchanged.
 */
package com.samsung.android.game.gamehome.data.db.cache.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.log.logger.AppLogger2

class Migration13To14 : Migration(13, 14) {
    override fun migrate(database: SupportSQLiteDatabase) {
        AppLogger2.log("$startVersion->$endVersion")
    }
}
