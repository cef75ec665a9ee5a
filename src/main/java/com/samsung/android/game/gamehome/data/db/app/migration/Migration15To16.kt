/*
 * Moves the database from version 15 to 16 by passing BenefitItem through
 * SqlMigrationHelper.migrateTable with the same column layout as version 15, filtering rows along
 * the way. Each old row arrives as a map of column name to string value, and toContentValues
 * decides whether that row is kept.
 */
package com.samsung.android.game.gamehome.data.db.app.migration

import android.content.ContentValues
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.data.utility.SqlMigrationHelper
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.data.utility.SqlTableUtils
import com.samsung.android.game.gamehome.log.logger.AppLogger2

class Migration15To16 : Migration(15, 16) {

    override fun migrate(database: SupportSQLiteDatabase) {
        AppLogger2.log("$startVersion->$endVersion")
        rebuildBenefitItemTable(database)
    }

    private fun rebuildBenefitItemTable(database: SupportSQLiteDatabase) {
        // The declared layout matches the one Migration14To15 creates, so kept rows keep every
        // column; only the set of rows changes.
        val oldBenefitItemInfo = SqlTableInfo("BenefitItem")
            .addText("id", isPrimaryKey = true)
            .addText("iconUrl")
            .addText("link")
            .addText("description")
            .addInteger("expiredTime", defaultValue = 0)
            .addText("startDate")
            .addInteger("readStatus", defaultValue = 1)
            .addInteger("type", defaultValue = 0)

        SqlTableUtils.createTable(database, oldBenefitItemInfo)
        SqlMigrationHelper.migrateTable(
            database,
            "BenefitItem",
            oldBenefitItemInfo
        ) { row: LinkedHashMap<String, String> ->
            toContentValues(row)
        }
    }

    companion object {
        @JvmStatic
        fun toContentValues(oldRowInfoMap: LinkedHashMap<String, String>): ContentValues? {
            val contentValues = ContentValues()

            // The test compares against the string "0". A row with type "2" is copied whole, and a
            // row whose map has no type key returns null from the lookup, which is not equal to
            // "0", so it is kept as well.
            if (oldRowInfoMap["type"] == "0") {
                // type 값이 0인 데이터는 삭제함
                return null
            } else {
                for ((columnName, value) in oldRowInfoMap) {
                    contentValues.put(columnName, value)
                }
            }
            return contentValues
        }
    }
}
