/*
 * Room schema step from 15 to 16. It first adds a shortcutSuggestionTime column to
 * InstantGameDetail, then drops and recreates InstantGameTags and InstantGameList. Recreating
 * discards any cached rows in those two tables, because nothing is copied before the drop. The
 * recreated InstantGameList includes the expiredAt column that the 14-to-15 step added by
 * alteration.
 */
package com.samsung.android.game.gamehome.data.db.cache.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.data.utility.SqlMigrationHelper
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.data.utility.SqlTableUtils
import com.samsung.android.game.gamehome.log.logger.AppLogger2

class Migration15To16 : Migration(15, 16) {
    override fun migrate(database: SupportSQLiteDatabase) {
        AppLogger2.log("$startVersion->$endVersion")
        addShortcutSuggestionTime(database)
        recreateInstantGameTags(database)
        recreateInstantGameList(database)
    }

    private fun addShortcutSuggestionTime(database: SupportSQLiteDatabase) {
        val newTableInfo = SqlTableInfo("InstantGameDetail")
            .addEmptyText("shortcutSuggestionTime", isNotNull = false)

        SqlMigrationHelper.addColumns(database, newTableInfo)
    }

    private fun recreateInstantGameTags(database: SupportSQLiteDatabase) {
        // Dropping first lets createTable build the table afresh under the same name with the
        // layout below.
        SqlTableUtils.dropTable(database, "InstantGameTags")

        val newTableInfo = SqlTableInfo("InstantGameTags")
            .addText("resultCode")
            .addEmptyText("tagList", true)
            .addInteger("id", isPrimaryKey = true)
            .addInteger("timeStamp", defaultValue = 0)
            .addText("locale", defaultValue = "")

        SqlTableUtils.createTable(database, newTableInfo)
    }

    fun recreateInstantGameList(database: SupportSQLiteDatabase) {
        SqlTableUtils.dropTable(database, "InstantGameList")

        // These are the same columns and (category, page) key as the 11-to-12 layout, plus
        // expiredAt, which is listed last, after setPrimaryKey.
        val newTableInfo = SqlTableInfo("InstantGameList")
            .addText("resultCode")
            .addText("endOfList", false, defaultValue = "Y")
            .addEmptyText("instantGameList", true)
            .addText("category", defaultValue = "ALL")
            .addInteger("page", defaultValue = 0)
            .addInteger("timeStamp", defaultValue = 0)
            .addText("locale", defaultValue = "")
            .setPrimaryKey(listOf("category", "page"))
            .addText("expiredAt", defaultValue = "")

        SqlTableUtils.createTable(database, newTableInfo)
    }
}
