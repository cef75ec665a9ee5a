/*
 * Room schema step from 14 to 15 that adds one text column to each of two existing tables through
 * SqlMigrationHelper.addColumns. Each SqlTableInfo here lists only the new column, not the full
 * table.
 */
package com.samsung.android.game.gamehome.data.db.cache.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.data.utility.SqlMigrationHelper
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.log.logger.AppLogger2

class Migration14To15 : Migration(14, 15) {
    override fun migrate(database: SupportSQLiteDatabase) {
        AppLogger2.log("$startVersion->$endVersion")
        // The two additions touch different tables, so neither depends on the other.
        addExpiredAtToInstantGameList(database)
        addOrientationToInstantGameDetail(database)
    }

    private fun addExpiredAtToInstantGameList(database: SupportSQLiteDatabase) {
        val newTableInfo = SqlTableInfo("InstantGameList")
            .addText("expiredAt", defaultValue = "")

        SqlMigrationHelper.addColumns(database, newTableInfo)
    }

    private fun addOrientationToInstantGameDetail(database: SupportSQLiteDatabase) {
        val newTableInfo = SqlTableInfo("InstantGameDetail")
            .addText("orientation", defaultValue = "01")

        SqlMigrationHelper.addColumns(database, newTableInfo)
    }
}
