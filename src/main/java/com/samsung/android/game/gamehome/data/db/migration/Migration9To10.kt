/*
 * Moves a Room database from schema version 9 to 10: after the shared pre-11 table setup, GameItem
 * is given two integer columns, previousLastPlayTime and previousPlayDayCombo.
 */
package com.samsung.android.game.gamehome.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.data.db.migration.util.MigrationHelperLessThan11
import com.samsung.android.game.gamehome.data.utility.SqlMigrationHelper
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.log.logger.GLog

class Migration9To10 : Migration(9, 10) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Logs "9->10", built from the constructor arguments.
        GLog.i("$startVersion->$endVersion")

        MigrationHelperLessThan11.createTableIfNotExists(database)

        // One shared value keeps both new columns on the same default of 0.
        val defaultValue = 0
        val newColumnInfo = SqlTableInfo("GameItem")
            .addIntegerColumn("previousLastPlayTime", defaultValue = defaultValue)
            .addIntegerColumn("previousPlayDayCombo", defaultValue = defaultValue)

        SqlMigrationHelper.addColumns(database, newColumnInfo)
    }
}
