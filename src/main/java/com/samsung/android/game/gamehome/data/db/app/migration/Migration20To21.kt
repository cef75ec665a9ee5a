/*
 * Rebuilds GamificationMissionItem for version 21. It creates the table from its definition, reads
 * every row that has both a userId and a missionKey, and writes each one back with postTime reset
 * to 0.
 */
package com.samsung.android.game.gamehome.data.db.app.migration

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.data.utility.SqlTableUtils
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.utility.extension.getStringOrDefault

class Migration20To21 : Migration(20, 21) {
    override fun migrate(database: SupportSQLiteDatabase) {
        AppLogger2.log("$startVersion->$endVersion")
        rebuildMissionItemTable(database)
    }

    private fun rebuildMissionItemTable(database: SupportSQLiteDatabase) {
        val newTable = SqlTableInfo("GamificationMissionItem")
            .addText("userId")
            .addText("missionKey")
            .addInteger("postTime", defaultValue = 0)
            .setPrimaryKey(listOf("userId", "missionKey"))

        SqlTableUtils.createTable(database, newTable)

        // Rows are gathered first and inserted only after use has closed the cursor, so no insert
        // runs while the same table is still being read.
        val rowList = mutableListOf<ContentValues>()

        SqlTableUtils.query(database, "GamificationMissionItem").use { cursor ->
            while(cursor.moveToNext()) {
                val userId = cursor.getStringOrDefault("userId")
                val missionKey = cursor.getStringOrDefault("missionKey")
                if(userId.isNullOrEmpty() || missionKey.isNullOrEmpty()) continue
                val contentValues = ContentValues().apply {
                    put("userId", userId)
                    put("missionKey", missionKey)
                    // Any earlier postTime is overwritten: a row (u1, m1, 500) is written back as
                    // (u1, m1, 0).
                    put("postTime", 0)
                }
                rowList.add(contentValues)
            }
        }


        rowList.forEach {
            // Because of CONFLICT_REPLACE on the (userId, missionKey) key, rewriting an existing
            // pair replaces that row instead of failing.
            database.insert("GamificationMissionItem", SQLiteDatabase.CONFLICT_REPLACE, it)
        }
    }
}
