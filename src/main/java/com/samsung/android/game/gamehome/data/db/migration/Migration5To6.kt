/*
 * Moves the schema from version 5 to 6. After createTableIfNotExists, it describes six GameItem
 * columns in a SqlTableInfo and passes them to SqlMigrationHelper.addColumns.
 */
package com.samsung.android.game.gamehome.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.data.db.migration.util.MigrationHelperLessThan11
import com.samsung.android.game.gamehome.data.utility.SqlMigrationHelper
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.log.logger.GLog

class Migration5To6 : Migration(5, 6) {

    override fun migrate(database: SupportSQLiteDatabase) {
        GLog.i("$startVersion->$endVersion")
        MigrationHelperLessThan11.createTableIfNotExists(database)

        // Five integer columns get defaults, and installationSource is nullable text with no
        // default given. numberOfPlayDays defaults to -1 here, while Migration4To5 writes 0 for
        // that field.
        val sqlTableInfo = SqlTableInfo("GameItem")
            .addIntegerColumn(
                "pinned",
                defaultValue = 0
            )
            .addIntegerColumn(
                "maxPlayDayCombo",
                defaultValue = 0
            )
            .addIntegerColumn(
                "playDayCombo",
                defaultValue = 0
            )
            .addIntegerColumn(
                "numberOfPlayDays",
                defaultValue = -1
            )
            .addIntegerColumn(
                "foregroundTimeStamp",
                defaultValue = -1
            )
            .addTextColumn(
                "installationSource",
                notNull = false
            )

        SqlMigrationHelper.addColumns(database, sqlTableInfo)
    }
}
