/*
 * Upgrades the cache database from version 18 to 19 by adding a single table, GamificationMission,
 * described with a SqlTableInfo builder and created through SqlTableUtils.createTable. No existing
 * table is dropped or altered, so earlier cached data survives this step.
 */
package com.samsung.android.game.gamehome.data.db.cache.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.data.utility.SqlTableUtils
import com.samsung.android.game.gamehome.log.logger.AppLogger2

internal class Migration18To19 : Migration(18, 19) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Logs "18->19" from the Migration(18, 19) constructor values.
        AppLogger2.log("$startVersion->$endVersion")

        createGamificationMission(database)
    }

    fun createGamificationMission(database: SupportSQLiteDatabase) {
        // The table uses the same id, timeStamp and locale defaults as GamificationSummary, with
        // missionList as its one payload column.
        SqlTableInfo("GamificationMission")
            .addInteger("id", isPrimaryKey = true, defaultValue = 1)
            .addInteger("timeStamp", defaultValue = 0)
            .addText("locale", defaultValue = "")
            .addText("resultCode")
            .addEmptyText("missionList")
            .also {
                SqlTableUtils.createTable(database, it)
            }
    }
}
