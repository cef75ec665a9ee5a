/*
 * Recreates the GamificationMissionItem table for version 20, with the same columns and composite
 * key (userId, missionKey) that Migration18To19 defines. No rows are read or written here, so what
 * happens to existing rows depends on SqlTableUtils.createTable.
 */
package com.samsung.android.game.gamehome.data.db.app.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.data.utility.SqlTableUtils
import com.samsung.android.game.gamehome.log.logger.AppLogger2

class Migration19To20 : Migration(19, 20) {
    override fun migrate(database: SupportSQLiteDatabase) {
        AppLogger2.log("$startVersion->$endVersion")
        recreateMissionItemTable(database)
    }

    fun recreateMissionItemTable(database: SupportSQLiteDatabase) {
        SqlTableInfo("GamificationMissionItem")
            .addText("userId")
            .addText("missionKey")
            .addInteger("postTime", defaultValue = 0)
            .setPrimaryKey(listOf("userId", "missionKey"))
            .apply {
                SqlTableUtils.createTable(database, this)
            }
    }
}
