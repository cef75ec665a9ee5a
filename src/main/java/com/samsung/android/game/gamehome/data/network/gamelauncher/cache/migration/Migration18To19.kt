/*
 * Moves the cache database from version 18 to 19 by adding the GamificationMission table, the only
 * schema change in this step. GamificationMissionDao then reads and clears that table.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.data.utility.SqlQueryHelper
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.log.logger.GLog

class Migration18To19 : Migration(18, 19) {
    override fun migrate(database: SupportSQLiteDatabase) {
        GLog.i("$startVersion->$endVersion")
        createGamificationMissionTable(database)
    }

    /**
     * Gamification
     */
    private fun createGamificationMissionTable(database: SupportSQLiteDatabase) {
        // id is the primary key and defaults to 1, which matches the DAO's where id=1 read. Each
        // REPLACE insert with id 1 therefore overwrites the cached missions.
        val sqlTableInfo = SqlTableInfo("GamificationMission")
            .addIntegerColumn("id", primaryKey = true, defaultValue = 1)
            .addIntegerColumn("timeStamp", defaultValue = 0)
            .addTextColumn("locale", defaultValue = "")
            .addTextColumn("resultCode")
            .addObjectColumn("missionList")
        SqlQueryHelper.createTable(database, sqlTableInfo)
    }
}
