/*
 * Moves the database from version 16 to 17 by rebuilding GameItem with a smaller column set plus
 * playCount, and by adding the PromotionStoreItem table. The new GameItem layout is built once.
 * createTable runs with it, and its columnMap is captured so the migrateTable lambda can filter
 * each old row against it. No PromotionStoreItem rows are written here.
 */
package com.samsung.android.game.gamehome.data.db.app.migration

import android.content.ContentValues
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.data.utility.SqlMigrationHelper
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.data.utility.SqlTableUtils
import com.samsung.android.game.gamehome.log.logger.AppLogger2

class Migration16To17 : Migration(16, 17) {

    override fun migrate(database: SupportSQLiteDatabase) {
        AppLogger2.log("$startVersion->$endVersion")
        rebuildGameItemTable(database)
        createPromotionStoreItemTable(database)
    }

    private fun rebuildGameItemTable(database: SupportSQLiteDatabase) {
        // Compared with the GameItem from Migration13To14, this layout drops dataUsageAllTimes,
        // averagePlayTime, maxPlayDayCombo, numberOfPlayDays, previousLastPlayTime and
        // previousPlayDayCombo, adds playCount, and gives most numeric columns defaults such as
        // -1, or 1000000000 for orderId.
        val newGameItemInfo = SqlTableInfo("GameItem")
            .addText("packageName", isPrimaryKey = true)
            .addInteger("itemType", defaultValue = -1)
            .addInteger("orderId", defaultValue = 1000000000L)
            .addText("gameName", false)
            .addText("installationSource", false)
            .addText("genre", false)
            .addText("gameId", false)
            .addInteger("installTime", defaultValue = -1)
            .addInteger("addedTime", defaultValue = -1)
            .addInteger("lastPlayTime", defaultValue = 0)
            .addInteger("todayPlayTime", defaultValue = -1)
            .addInteger("totalPlayTime", defaultValue = -1)
            .addInteger("playDayCombo", defaultValue = 0)
            .addInteger("pinned", defaultValue = 0)
            .addInteger("removed", defaultValue = 0)
            .addInteger("foregroundTimeStamp", defaultValue = -1L)
            .addText("gameIconUrl", false)
            .addInteger("hiddenStatus", defaultValue = 0)
            .addText("link", false)
            .addInteger("playCount", defaultValue = 0)

        SqlTableUtils.createTable(database, newGameItemInfo)
        // The map is taken once, outside the lambda, so every row is checked against the same set
        // of column names.
        val newGameItemMap = newGameItemInfo.columnMap
        SqlMigrationHelper.migrateTable(
            database,
            "GameItem",
            newGameItemInfo
        ) { row: LinkedHashMap<String, String> ->
            copyMatchingColumns(newGameItemMap, row)
        }
    }

    fun createPromotionStoreItemTable(db: SupportSQLiteDatabase) {
        val info = SqlTableInfo("PromotionStoreItem")
            .addText("packageNameIdKey", isPrimaryKey = true)
            .addInteger("addedTime", defaultValue = 0)
            .addInteger("readStatus", defaultValue = 1)
        SqlTableUtils.createTable(db, info)
    }

    companion object {
        @JvmStatic
        fun copyMatchingColumns(
            newColumnMap: Map<String, *>,
            oldRowInfoMap: LinkedHashMap<String, String>
        ): ContentValues {
            val contentValues = ContentValues()

            // Only keys from the new layout pass. An old row holding packageName, totalPlayTime
            // and averagePlayTime yields ContentValues with just packageName and totalPlayTime.
            // Columns missing from the row, such as playCount, are never put.
            for ((columnName, value) in oldRowInfoMap) {
                if (newColumnMap.containsKey(columnName)) {
                    contentValues.put(columnName, value)
                }
            }

            return contentValues
        }
    }
}
