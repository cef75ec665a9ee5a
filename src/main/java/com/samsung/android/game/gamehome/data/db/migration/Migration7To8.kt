/*
 * Moves a Room database from schema version 7 to 8: the shared pre-11 table setup runs first, then
 * NotiItem is given an integer readStatus column whose default is 0.
 */
package com.samsung.android.game.gamehome.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.data.db.migration.util.MigrationHelperLessThan11
import com.samsung.android.game.gamehome.data.utility.SqlMigrationHelper
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.log.logger.GLog

class Migration7To8 : Migration(7, 8) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // startVersion and endVersion come from Migration(7, 8), so this logs "7->8".
        GLog.i("$startVersion->$endVersion")

        MigrationHelperLessThan11.createTableIfNotExists(database)

        val newColumnInfo = SqlTableInfo("NotiItem")
            .addIntegerColumn("readStatus", defaultValue = 0)

        SqlMigrationHelper.addColumns(database, newColumnInfo)
    }
}
