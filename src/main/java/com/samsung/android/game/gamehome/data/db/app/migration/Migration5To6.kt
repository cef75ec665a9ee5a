/*
 * Moves the app database from schema 5 to 6: MigrationUtils.createTables runs first, then six
 * columns are added to the existing GameItem table.
 */
package com.samsung.android.game.gamehome.data.db.app.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.data.db.app.migration.util.MigrationUtils
import com.samsung.android.game.gamehome.data.utility.SqlMigrationHelper
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.log.logger.AppLogger2

class Migration5To6 : Migration(5, 6) {

    override fun migrate(db: SupportSQLiteDatabase) {
        AppLogger2.log("$startVersion->$endVersion")
        MigrationUtils.createTables(db)

        // Existing rows take these defaults: 0 for pinned and both combo counts, and -1 for
        // numberOfPlayDays and foregroundTimeStamp. installationSource is given no default.
        val sqlTableInfo = SqlTableInfo("GameItem")
            .addColumn("pinned", defaultValue = 0)
            .addColumn("maxPlayDayCombo", defaultValue = 0)
            .addColumn("playDayCombo", defaultValue = 0)
            .addColumn("numberOfPlayDays", defaultValue = -1)
            .addColumn("foregroundTimeStamp", defaultValue = -1)
            .addNullableColumn("installationSource", false)

        SqlMigrationHelper.addColumns(db, sqlTableInfo)
    }
}
