/*
 * Moves the database from version 9 to 10 by running MigrationUtils.createTables and then adding
 * previousLastPlayTime and previousPlayDayCombo to GameItem through SqlMigrationHelper.addColumns.
 */
package com.samsung.android.game.gamehome.data.db.app.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.data.db.app.migration.util.MigrationUtils
import com.samsung.android.game.gamehome.data.utility.SqlMigrationHelper
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.log.logger.AppLogger2

class Migration9To10 : Migration(9, 10) {
    override fun migrate(database: SupportSQLiteDatabase) {
        AppLogger2.log("$startVersion->$endVersion")
        MigrationUtils.createTables(database)

        // As in Migration8To9, this SqlTableInfo names only the added columns, each with a default
        // of 0, not the full GameItem layout.
        val gameItemInfo = SqlTableInfo("GameItem")
            .addInteger("previousLastPlayTime", defaultValue = 0)
            .addInteger("previousPlayDayCombo", defaultValue = 0)
        SqlMigrationHelper.addColumns(database, gameItemInfo)
    }
}
