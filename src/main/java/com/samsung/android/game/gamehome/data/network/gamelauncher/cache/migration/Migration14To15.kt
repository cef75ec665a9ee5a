/*
 * Adds one text column to each of two existing tables for version 15: expiredAt on
 * InstantGameList, defaulting to an empty string, and orientation on InstantGameDetail. Each step
 * builds a SqlTableInfo that lists only the new column, not the whole table. It passes that to
 * SqlMigrationHelper.addColumns instead of dropping and recreating the table.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.samsung.android.game.gamehome.data.utility.SqlMigrationHelper
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.log.logger.GLog

class Migration14To15 : Migration(14, 15) {
    override fun migrate(database: SupportSQLiteDatabase) {
        GLog.i("$startVersion->$endVersion")
        instantGameTableWork(database)
        instantGameDetailTableWork(database)
    }

    private fun instantGameTableWork(database: SupportSQLiteDatabase) {
        SqlTableInfo("InstantGameList")
            .addTextColumn("expiredAt", defaultValue = "")
            .also { SqlMigrationHelper.addColumns(database, it) }
    }

    private fun instantGameDetailTableWork(database: SupportSQLiteDatabase) {
        SqlTableInfo("InstantGameDetail")
            .addTextColumn("orientation", defaultValue = "01")
            .also { SqlMigrationHelper.addColumns(database, it) }
    }
}
