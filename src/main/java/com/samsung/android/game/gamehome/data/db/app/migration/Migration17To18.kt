/*
 * Moves the database from version 17 to 18 by rebuilding both history tables around composite
 * primary keys and by recreating AchievementItem with no rows. Each history rebuild builds a
 * SqlTableInfo, takes its columnMap, and gives migrateTable a lambda that keeps only the old
 * values whose column names appear in that map. The day table runs before the month table, and
 * both run before AchievementItem.
 */
package com.samsung.android.game.gamehome.data.db.app.migration

import android.content.ContentValues
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.data.utility.SqlMigrationHelper
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.data.utility.SqlTableUtils
import com.samsung.android.game.gamehome.log.logger.AppLogger2

class Migration17To18 : Migration(17, 18) {

    override fun migrate(database: SupportSQLiteDatabase) {
        AppLogger2.log("$startVersion->$endVersion")
        createHistoryTables(database)
        createAchievementItemTable(database)
    }

    fun createHistoryTables(database: SupportSQLiteDatabase) {
        rebuildHistoryDayItemTable(database)
        rebuildHistoryMonthItemTable(database)
    }

    private fun rebuildHistoryDayItemTable(database: SupportSQLiteDatabase) {
        // The _id and dataUsage columns from the Migration13To14 layout are left out, so a row is
        // now identified by its packageName and date pair. For example, {_id=7, packageName=p,
        // date=20, playTime=30, dataUsage=40} becomes {packageName=p, date=20, playTime=30}.
        val info = SqlTableInfo("HistoryDayItem")
            .addText("packageName")
            .addInteger("date")
            .addInteger("playTime")
            .setPrimaryKey(listOf("packageName", "date"))
        val newHistoryDayItemMap = info.columnMap
        SqlMigrationHelper.migrateTable(database, "HistoryDayItem", info) { oldRowInfoMap ->
            copyHistoryDayRow(newHistoryDayItemMap, oldRowInfoMap)
        }
    }

    private fun rebuildHistoryMonthItemTable(database: SupportSQLiteDatabase) {
        // This follows the day table's pattern with month as text, so copied rows must be unique
        // per packageName and month.
        val info = SqlTableInfo("HistoryMonthItem")
            .addText("packageName")
            .addText("month")
            .addInteger("playTime")
            .setPrimaryKey(listOf("packageName", "month"))
        val newHistoryMonthItemMap = info.columnMap
        SqlMigrationHelper.migrateTable(database, "HistoryMonthItem", info) { oldRowInfoMap ->
            copyHistoryMonthRow(newHistoryMonthItemMap, oldRowInfoMap)
        }
    }

    fun createAchievementItemTable(database: SupportSQLiteDatabase) {
        // Dropping first means any AchievementItem rows from before version 18 are discarded, not
        // copied.
        SqlTableUtils.dropTable(database, "AchievementItem")

        // userId and badgeId form the key, so there is one row per user and badge; readStatus
        // defaults to -1 and badgeStatus to 2 when an insert omits them.
        val info = SqlTableInfo("AchievementItem")
            .addText("userId")
            .addEmptyText("missionItemList")
            .addText("badgeId")
            .addInteger("successTime", defaultValue = 0)
            .addInteger("readStatus", defaultValue = -1)
            .addInteger("badgeStatus", defaultValue = 2)
            .setPrimaryKey(listOf("userId", "badgeId"))

        SqlTableUtils.createTable(database, info)
    }

    companion object {
        @JvmStatic
        fun copyHistoryDayRow(
            newColumnMap: Map<String, *>,
            oldRowInfoMap: LinkedHashMap<String, String>
        ): ContentValues {
            val contentValues = ContentValues()

            // copyHistoryDayRow and copyHistoryMonthRow share this filter body. Each drops a
            // column such as _id because it is absent from newColumnMap, and keeps the string
            // value of every other column unchanged.
            for ((columnName, value) in oldRowInfoMap) {
                if (newColumnMap.containsKey(columnName)) {
                    contentValues.put(columnName, value)
                }
            }

            return contentValues
        }

        @JvmStatic
        fun copyHistoryMonthRow(
            newColumnMap: Map<String, *>,
            oldRowInfoMap: LinkedHashMap<String, String>
        ): ContentValues {
            val contentValues = ContentValues()

            for ((columnName, value) in oldRowInfoMap) {
                if (newColumnMap.containsKey(columnName)) {
                    contentValues.put(columnName, value)
                }
            }

            return contentValues
        }
    }
}
