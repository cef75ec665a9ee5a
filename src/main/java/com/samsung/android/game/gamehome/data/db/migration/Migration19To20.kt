/*
 * Rewrites GamificationMissionItem rows for the version 19 to 20 step. It declares the table with
 * userId and missionKey as a composite key and postTime defaulting to 0, reads every existing row
 * into memory, then writes each valid row back with CONFLICT_REPLACE. Rows whose userId or
 * missionKey is null or empty are not rewritten.
 */
package com.samsung.android.game.gamehome.data.db.migration

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.data.utility.SqlQueryHelper
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.extension.getLongByColumnName
import com.samsung.android.game.gamehome.utility.extension.getStringByColumnName
import org.koin.core.component.KoinComponent

class Migration19To20 : Migration(19, 20), KoinComponent {
    override fun migrate(database: SupportSQLiteDatabase) {
        GLog.i("$startVersion->$endVersion")
        migrateGamificationMissionItemListTable(database)
    }

    private fun migrateGamificationMissionItemListTable(database: SupportSQLiteDatabase) {
        val newTable = SqlTableInfo("GamificationMissionItem")
            .addTextColumn("userId")
            .addTextColumn("missionKey")
            .addIntegerColumn("postTime", defaultValue = 0)
            .setPrimaryColumns(listOf("userId", "missionKey"))
        SqlQueryHelper.createTable(database, newTable)

        val list = mutableListOf<ContentValues>()
        // All rows are read and the cursor is closed before any insert touches the same table.
        SqlQueryHelper.getSafeQueryCursor(database, "GamificationMissionItem")
            .use { cursor ->
                while (cursor.moveToNext()) {
                    val userId = cursor.getStringByColumnName("userId")
                    val missionKey = cursor.getStringByColumnName("missionKey")
                    val postTime = cursor.getLongByColumnName("postTime")
                    if (userId.isNullOrEmpty() || missionKey.isNullOrEmpty()) {
                        continue
                    }
                    ContentValues().apply {
                        put("userId", userId)
                        put("missionKey", missionKey)
                        put("postTime", postTime)
                        list.add(this)
                    }
                }
            }

        // Each insert replaces the row with the same (userId, missionKey); these inserts run
        // without an explicit transaction.
        list.forEach {
            database.insert(
                "GamificationMissionItem",
                SQLiteDatabase.CONFLICT_REPLACE,
                it
            )
        }
    }
}
