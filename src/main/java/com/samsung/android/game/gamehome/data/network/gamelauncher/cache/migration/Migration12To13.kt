/*
 * Moves the schema from 12 to 13 without changing any table. migrate only logs, which gives Room a
 * registered path across this step.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.samsung.android.game.gamehome.log.logger.GLog

class Migration12To13 : Migration(12, 13) {
    override fun migrate(database: SupportSQLiteDatabase) {
        GLog.i("$startVersion->$endVersion")
    }
}
