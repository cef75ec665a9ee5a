/*
 * Moves the database from schema 16 to 17. GameItem is rebuilt with a smaller column set plus a
 * new playCount column, and a new PromotionStoreItem table is created. For GameItem, the layout is
 * built once and used three times: createTable generates SQL from it, updateTableStructure
 * receives it, and its columnMap serves as the filter for copied row values. PromotionStoreItem
 * only gets a create statement, with no rows copied into it.
 */
package com.samsung.android.game.gamehome.data.db.migration

import android.content.ContentValues
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.samsung.android.game.gamehome.data.utility.SqlMigrationHelper
import com.samsung.android.game.gamehome.data.utility.SqlQueryHelper
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.log.logger.GLog

class Migration16To17 : Migration(16, 17) {
    override fun migrate(database: SupportSQLiteDatabase) {
        GLog.i("$startVersion->$endVersion")
        gameItemTableWork(database)
        promotionStoreItemTableWork(database)
    }

    private fun gameItemTableWork(database: SupportSQLiteDatabase) {
        // Unlike the version 13 layout, most integer columns here have explicit defaults. For
        // example, itemType, installTime, addedTime, todayPlayTime, totalPlayTime and
        // foregroundTimeStamp default to -1. Columns from that layout such as averagePlayTime,
        // dataUsageAllTimes, maxPlayDayCombo, numberOfPlayDays, previousLastPlayTime and
        // previousPlayDayCombo are absent.
        val gameItemTable =
            SqlTableInfo("GameItem")
                .addTextColumn("packageName", primaryKey = true)
                .addIntegerColumn("itemType", defaultValue = -1)
                .addIntegerColumn("orderId", defaultValue = 1e9.toLong())
                .addTextColumn("gameName", notNull = false)
                .addTextColumn("installationSource", notNull = false)
                .addTextColumn("genre", notNull = false)
                .addTextColumn("gameId", notNull = false)
                .addIntegerColumn("installTime", defaultValue = -1)
                .addIntegerColumn("addedTime", defaultValue = -1)
                .addIntegerColumn("lastPlayTime", defaultValue = 0)
                .addIntegerColumn("todayPlayTime", defaultValue = -1)
                .addIntegerColumn("totalPlayTime", defaultValue = -1)
                .addIntegerColumn("playDayCombo", defaultValue = 0)
                .addIntegerColumn("pinned", defaultValue = 0)
                .addIntegerColumn("removed", defaultValue = 0)
                .addIntegerColumn("foregroundTimeStamp", defaultValue = -1L)
                .addTextColumn("gameIconUrl", notNull = false)
                .addIntegerColumn("hiddenStatus", defaultValue = 0)
                .addTextColumn("link", notNull = false)
                .addIntegerColumn("playCount", defaultValue = 0)

        database.execSQL(SqlQueryHelper.createTable(gameItemTable))

        // columnMap is keyed by column name and drives the filter in the row callback below.
        val fieldSet = gameItemTable.columnMap

        SqlMigrationHelper.updateTableStructure(
            database,
            "GameItem",
            gameItemTable
        ) { items ->
            val values = ContentValues()
            // Only keys present in the new layout are copied. A row carrying averagePlayTime or
            // previousPlayDayCombo from the version 13 layout loses those values. Columns the row
            // lacks, such as playCount, are not put into the values.
            items.forEach { (key, value) ->
                if (fieldSet.containsKey(key)) {
                    values.put(key, value)
                }
            }
            // Unlike the BenefitItem step in Migration15To16, this callback never returns null, so
            // no GameItem row is excluded here.
            return@updateTableStructure values
        }
    }

    private fun promotionStoreItemTableWork(database: SupportSQLiteDatabase) {
        // packageNameIdKey is the text primary key, so each key value can appear in at most one
        // row. addedTime defaults to 0 and readStatus defaults to 1.
        val table =
            SqlTableInfo("PromotionStoreItem")
                .addTextColumn("packageNameIdKey", primaryKey = true)
                .addIntegerColumn("addedTime", defaultValue = 0)
                .addIntegerColumn("readStatus", defaultValue = 1)
        database.execSQL(SqlQueryHelper.createTable(table))
    }
}
