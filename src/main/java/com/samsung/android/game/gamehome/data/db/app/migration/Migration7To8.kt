/*
 * Moves the app database from schema 7 to 8: MigrationUtils.createTables runs, then a readStatus
 * column is added to NotiItem.
 */
package com.samsung.android.game.gamehome.data.db.app.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.data.db.app.migration.util.MigrationUtils
import com.samsung.android.game.gamehome.data.utility.SqlMigrationHelper
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.log.logger.AppLogger2

class Migration7To8 : Migration(7, 8) {

    override fun migrate(db: SupportSQLiteDatabase) {
        AppLogger2.log("$startVersion->$endVersion")
        MigrationUtils.createTables(db)
        // Rows already in NotiItem get readStatus 0, while the NotiItem layout built later in
        // Migration11To12 defaults it to 1.
        val sqlTableInfo = SqlTableInfo("NotiItem")
            .addColumn("readStatus", defaultValue = 0)
        SqlMigrationHelper.addColumns(db, sqlTableInfo)
    }
}
