/*
 * Rebuilds the HistoryDayItem and HistoryMonthItem tables to a new column layout, then creates the
 * AchievementItem table. Each history table is described by a SqlTableInfo and handed to
 * SqlMigrationHelper.updateTableStructure together with a lambda. The lambda turns one old row's
 * contents into the ContentValues to store. A history column that the new description does not
 * declare is not carried over.
 */
package com.samsung.android.game.gamehome.data.db.migration

import android.content.ContentValues
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.samsung.android.game.gamehome.data.utility.SqlMigrationHelper
import com.samsung.android.game.gamehome.data.utility.SqlQueryHelper
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.log.logger.GLog

class Migration17To18 : Migration(17, 18) {
    /**
     * The history tables are reworked first and the achievement table is created afterwards, all
     * on the database Room passes in.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        GLog.i("$startVersion->$endVersion")
        historyItemTableWork(database)
        achievementItemTableWork(database)
    }

    private fun historyItemTableWork(database: SupportSQLiteDatabase) {
        // The key is packageName plus date, so each package can have one row per date value; date
        // is an integer column here.
        val sqlTableInfoHistoryDay =
            SqlTableInfo("HistoryDayItem").addTextColumn("packageName")
                .addIntegerColumn("date")
                .addIntegerColumn("playTime")
                .setPrimaryColumns(listOf("packageName", "date"))
        // Fetched once outside the row lambda, so each row is checked against the same map without
        // rebuilding the table description.
        val historyDayItemTableColumns = sqlTableInfoHistoryDay.columnMap
        // Keep only the old row's values whose columns exist in the new table
        SqlMigrationHelper.updateTableStructure(database, "HistoryDayItem", sqlTableInfoHistoryDay) { rowContents ->
            ContentValues().apply {
                rowContents.forEach { (columnName, value) ->
                    if (historyDayItemTableColumns.containsKey(columnName)) {
                        put(columnName, value)
                    }
                }
            }
        }

        // Same pattern as the day table, but month is a text column and forms the key together
        // with packageName.
        val sqlTableInfoHistoryMonth =
            SqlTableInfo("HistoryMonthItem").addTextColumn("packageName")
                .addTextColumn("month")
                .addIntegerColumn("playTime")
                .setPrimaryColumns(listOf("packageName", "month"))
        val historyMonthItemTableColumns = sqlTableInfoHistoryMonth.columnMap
        // The same filter as the day table, applied against the month table's own columns.
        SqlMigrationHelper.updateTableStructure(database, "HistoryMonthItem", sqlTableInfoHistoryMonth) { rowContents ->
            ContentValues().apply {
                rowContents.forEach { (columnName, value) ->
                    if (historyMonthItemTableColumns.containsKey(columnName)) {
                        put(columnName, value)
                    }
                }
            }
        }
    }

    private fun achievementItemTableWork(database: SupportSQLiteDatabase) {
        // New rows get successTime 0, readStatus -1 and badgeStatus 2 when those values are not
        // supplied; userId plus badgeId must be unique.
        val sqlTableInfo = SqlTableInfo("AchievementItem")
            .addTextColumn("userId")
            .addObjectColumn("missionItemList")
            .addTextColumn("badgeId")
            .addIntegerColumn("successTime", defaultValue = 0)
            .addIntegerColumn("readStatus", defaultValue = -1)
            .addIntegerColumn("badgeStatus", defaultValue = 2)
            .setPrimaryColumns(listOf("userId", "badgeId"))
        // Only the table is created here; no rows are copied into it.
        database.execSQL(SqlQueryHelper.createTable(sqlTableInfo))
    }
}
