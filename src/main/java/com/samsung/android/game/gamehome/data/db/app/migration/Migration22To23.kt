/*
 * Moves the database from version 22 to 23: drops UsageItem, rebuilds GameItem with a new column
 * set, fills a new PlayTimeItem table from the GameItem play times, and creates an empty
 * PivotTimeItem table. The steps share one map from package name to total play time. The GameItem
 * row callback fills it and the PlayTimeItem step reads it, so GameItem must be migrated first.
 * Old GameItem rows go through SqlMigrationHelper.migrateTable, with a callback that keeps only
 * the columns present in the new schema.
 */
package com.samsung.android.game.gamehome.data.db.app.migration

import android.content.ContentValues
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.data.utility.SqlMigrationHelper
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.data.utility.SqlTableUtils
import com.samsung.android.game.gamehome.log.logger.AppLogger2

private typealias SQLData = LinkedHashMap<String, String>

class Migration22To23 : Migration(22, 23) {
    override fun migrate(database: SupportSQLiteDatabase) {
        AppLogger2.info("$startVersion->$endVersion")

        // LinkedHashMap keeps the order in which GameItem rows reported their package, so the
        // PlayTimeItem rows are inserted in that same order.
        val packageTimes = LinkedHashMap<String, Long>()

        dropUsageItem(database)
        migrateGameItem(database, packageTimes)
        migratePlayTimeItem(database, packageTimes)
        createPivotTimeItem(database)
    }

    private fun dropUsageItem(db: SupportSQLiteDatabase) {
        SqlTableUtils.dropTable(db, "UsageItem")
    }

    private fun migrateGameItem(db: SupportSQLiteDatabase, packageTimes: MutableMap<String, Long>) {
        val newTableSchema = SqlTableInfo("GameItem")
            .addText("packageName", isPrimaryKey = true)
            .addInteger("itemType", defaultValue = -1)
            .addInteger("orderId", defaultValue = 1_000_000_000L)
            .addText("gameName", false)
            .addText("installationSource", false)
            .addText("genre", false)
            .addText("gameId", false)
            .addInteger("installTime", defaultValue = -1)
            .addInteger("addedTime", defaultValue = -1)
            .addInteger("lastPlayTime", defaultValue = 0)
            .addInteger("totalPlayTime", defaultValue = -1)
            .addInteger("pinned", defaultValue = 0)
            .addInteger("removed", defaultValue = 0)
            .addText("gameIconUrl", false)
            .addText("link", false)

        SqlTableUtils.createTable(db, newTableSchema)
        // Despite its name, this map holds the new schema's columns; buildRowValues copies an old
        // value only when its key is found here, so a column left out of the schema above is not
        // carried over.
        val oldColumnMap = newTableSchema.columnMap
        SqlMigrationHelper.migrateTable(db, "GameItem", newTableSchema) { rowInfoMap ->
            buildRowValues(packageTimes, oldColumnMap, rowInfoMap)
        }
    }

    private fun createPivotTimeItem(db: SupportSQLiteDatabase) {
        val newTableSchema = SqlTableInfo("PivotTimeItem")
            .addText("packageName", isPrimaryKey = true)
            .addInteger("pivotTime", defaultValue = 0)
            .addText("dailyPivotItemList")

        SqlTableUtils.createTable(db, newTableSchema)
    }

    private fun migratePlayTimeItem(
        db: SupportSQLiteDatabase,
        packageTimes: Map<String, Long>
    ) {
        // Rows below come only from packageTimes, with empty guid, deviceId and dailyPlayTimeList
        // and zero times, so only totalPlayTime carries data from version 22.
        val newTableSchema = SqlTableInfo("PlayTimeItem")
            .addText("guid")
            .addText("deviceId")
            .addText("packageName")
            .addText("key", isPrimaryKey = true)
            .addInteger("totalPlayTime", defaultValue = 0)
            .addInteger("lastPlayTime", defaultValue = 0)
            .addInteger("installTime", defaultValue = 0)
            .addInteger("uploadTime", defaultValue = 0)
            .addText("dailyPlayTimeList")
            .addText("gameName", false)
            .addText("genre", false)
            .addText("installed", false)
            .addText("iconUrl", false)
            .addInteger("isGame", defaultValue = 0)

        SqlTableUtils.createTable(db, newTableSchema)
        val rows = arrayListOf<ContentValues>()
        for (p in packageTimes) {
            val packageName = p.key
            val totalPlayTime = p.value

            val value = ContentValues()
            value.put("guid", "")
            value.put("deviceId", "")
            value.put("packageName", packageName)
            // The primary key is the package name itself; for example, package a recorded with 300
            // gives key a and totalPlayTime 300.
            value.put("key", "$packageName")
            value.put("totalPlayTime", totalPlayTime)
            value.put("lastPlayTime", 0)
            value.put("installTime", 0)
            value.put("uploadTime", 0)
            value.put("dailyPlayTimeList", "")
            value.put("isGame", 0)
            rows.add(value)
        }

        // On SQLException the error is logged and setTransactionSuccessful is skipped, so
        // endTransaction rolls back every insert while the migration still goes on to create
        // PivotTimeItem.
        db.beginTransaction()
        try {
            for (row in rows) {
                db.insert(newTableSchema.name, SQLiteDatabase.CONFLICT_REPLACE, row)
            }
            db.setTransactionSuccessful()
        } catch (sqlEx: SQLException) {
            AppLogger2.error(Log.getStackTraceString(sqlEx))
        } finally {
            db.endTransaction()
        }
    }

    companion object {
        // Remembers the total play time of game rows and keeps only the columns of the new schema
        private fun buildRowValues(oldColumn: MutableMap<String, Long>, columnMap: Map<String, *>, oldRowInfoMap: SQLData): ContentValues? =
            with(ContentValues()) {
                // An old row without packageName yields null and records no play time.
                val oldPackageName = oldRowInfoMap["packageName"] ?: return null
                val oldItemType = oldRowInfoMap["itemType"]
                // Only item types 0 and 1 are recorded: itemType "1" with totalPlayTime "300"
                // stores 300, a missing totalPlayTime stores 0, and itemType "2" stores nothing. A
                // repeated packageName overwrites the earlier value.
                if (oldItemType == "0" ||
                    oldItemType == "1") {
                    oldColumn[oldPackageName] = oldRowInfoMap["totalPlayTime"]?.toLong() ?: 0
                }
                // Values are copied as the strings read from the old row.
                for (rowInfo in oldRowInfoMap) {
                    if (rowInfo.key in columnMap) {
                        put(rowInfo.key, rowInfo.value)
                    }
                }
                return this
            }
    }
}
