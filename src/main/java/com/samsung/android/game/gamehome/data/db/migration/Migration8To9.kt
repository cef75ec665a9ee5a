/*
 * Moves a Room database from schema version 8 to 9: the shared pre-11 table setup runs first, then
 * NotiItem is given a gameName text column with an empty default.
 */
package com.samsung.android.game.gamehome.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.data.db.migration.util.MigrationHelperLessThan11
import com.samsung.android.game.gamehome.data.utility.SqlMigrationHelper
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.log.logger.GLog

class Migration8To9 : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Logs "8->9", built from the Migration(8, 9) constructor arguments.
        GLog.i("$startVersion->$endVersion")

        MigrationHelperLessThan11.createTableIfNotExists(database)

        val newColumnInfo = SqlTableInfo("NotiItem")
            .addTextColumn("gameName", defaultValue = "")

        SqlMigrationHelper.addColumns(database, newColumnInfo)
    }
}
