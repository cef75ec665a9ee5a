/*
 * Room migration from schema 20 to 21 that defines the GamificationMissionItem table with a
 * composite primary key and a postTime column defaulting to 0, then rewrites its rows. Existing
 * rows are read into memory first, filtered, and written back afterwards with postTime reset to 0.
 */
package com.samsung.android.game.gamehome.data.db.migration

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.samsung.android.game.gamehome.data.utility.SqlQueryHelper
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.extension.getStringByColumnName

import org.koin.core.component.KoinComponent

class Migration20To21 : Migration(20, 21), KoinComponent {

    override fun migrate(database: SupportSQLiteDatabase) {
        GLog.i("$startVersion->$endVersion")

        database.migrateGamificationMissionItemListTable()
    }

    private fun SupportSQLiteDatabase.migrateGamificationMissionItemListTable() {
        val tableName = "GamificationMissionItem"

        // The primary key (userId, missionKey) makes each user/mission pair unique, which the
        // later CONFLICT_REPLACE inserts rely on.
        val createTable = SqlTableInfo(tableName)
            .addTextColumn("userId")
            .addTextColumn("missionKey")
            .addIntegerColumn("postTime", defaultValue = 0)
            .setPrimaryColumns(listOf("userId", "missionKey"))
        SqlQueryHelper.createTable(this, createTable)

        val insertDataList = arrayListOf<ContentValues>()
        // Rows are gathered into a list and inserted only after the cursor is closed, so no writes
        // hit the table while it is being read.
        SqlQueryHelper.getSafeQueryCursor(this, tableName).use { cursor ->
            while (cursor.moveToNext()) {
                val userId = cursor.getStringByColumnName("userId")
                val missionKey = cursor.getStringByColumnName("missionKey")
                // Rows without both key parts are dropped; for example, (u1, "") is skipped.
                if (userId.isNullOrEmpty() || missionKey.isNullOrEmpty()) {
                    continue
                }

                val value = ContentValues().apply {
                    put("userId", userId)
                    put("missionKey", missionKey)
                    put("postTime", 0)
                }

                insertDataList.add(value)
            }
        }

        // With CONFLICT_REPLACE, duplicate pairs collapse into one row, so (u1, m1) read twice
        // ends up as a single row.
        insertDataList.forEach { value ->
            insert(tableName, SQLiteDatabase.CONFLICT_REPLACE, value)
        }
    }
}
