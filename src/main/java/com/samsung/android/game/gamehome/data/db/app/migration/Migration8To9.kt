/*
 * Moves the database from version 8 to 9 by running MigrationUtils.createTables and then adding a
 * gameName text column to NotiItem through SqlMigrationHelper.addColumns.
 */
package com.samsung.android.game.gamehome.data.db.app.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.data.db.app.migration.util.MigrationUtils
import com.samsung.android.game.gamehome.data.utility.SqlMigrationHelper
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.log.logger.AppLogger2

class Migration8To9 : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        AppLogger2.log("$startVersion->$endVersion")
        MigrationUtils.createTables(database)

        val notiItemInfo = SqlTableInfo("NotiItem")
            .addText("gameName", defaultValue = "")
        SqlMigrationHelper.addColumns(database, notiItemInfo)
    }
}
