/*
 * Rebuilds GameItem for version 22 with the same column set that Migration18To19 uses, copying
 * each old row through a row function. The function drops rows whose itemType is 7, 8, 10 or 11.
 * From every other row it keeps only the columns that the new definition contains, so old columns
 * absent from it are not carried over.
 */
package com.samsung.android.game.gamehome.data.db.app.migration

import android.content.ContentValues
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.data.type.GamePlayEventType
import com.samsung.android.game.gamehome.data.utility.SqlMigrationHelper
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.data.utility.SqlTableUtils
import com.samsung.android.game.gamehome.log.logger.AppLogger2

class Migration21To22 : Migration(21, 22) {
    override fun migrate(database: SupportSQLiteDatabase) {
        AppLogger2.log("$startVersion->$endVersion")
        recreateGameItemTable(database)
    }

    /**
     * The new definition is created before migrateTable is called, and columnMap is read from that
     * same definition, so the copy filter always matches the table being written.
     */
    fun recreateGameItemTable(database: SupportSQLiteDatabase) {
        SqlTableInfo("GameItem")
            .addText("packageName", isPrimaryKey = true)
            .addInteger("itemType", defaultValue = -1)
            .addInteger("orderId", defaultValue = 1000000000L)
            .addText("gameName", notNull = false)
            .addText("installationSource", notNull = false)
            .addText("genre", notNull = false)
            .addText("gameId", notNull = false)
            .addInteger("installTime", defaultValue = -1)
            .addInteger("addedTime", defaultValue = -1)
            .addInteger("lastPlayTime", defaultValue = 0)
            .addInteger("todayPlayTime", defaultValue = -1)
            .addInteger("totalPlayTime", defaultValue = -1)
            .addInteger("lastUsageEventType", defaultValue = GamePlayEventType.NONE.value)
            .addInteger("pinned", defaultValue = 0)
            .addInteger("removed", defaultValue = 0)
            .addInteger("foregroundTimeStamp", defaultValue = -1L)
            .addText("gameIconUrl", notNull = false)
            .addInteger("hiddenStatus", defaultValue = 0)
            .addText("link", notNull = false)
            .addInteger("playCount", defaultValue = 0)
            .apply {
                SqlTableUtils.createTable(database, this)
                // Columns of the new table, read once and used for every copied row
                val newColumnMap = columnMap
                SqlMigrationHelper.migrateTable(
                    db = database,
                    oldTableName = "GameItem",
                    newTableInfo = this,
                    rowMigrationFunc = { oldRowInfoMap ->
                        val values = ContentValues()

                        // Skip rows with excluded item types
                        when (oldRowInfoMap["itemType"]) {
                            "7", "8", "10", "11" -> return@migrateTable null
                        }

                        // Copy only columns that exist in the new table
                        oldRowInfoMap.forEach { (columnName, value) ->
                            if (newColumnMap.containsKey(columnName)) {
                                // Example: an old row with packageName "a", itemType "2" and a
                                // column named extra yields values holding only packageName and
                                // itemType, when extra is not in the new definition.
                                values.put(columnName, value)
                            }
                        }

                        values
                    }
                )
            }
    }
}
