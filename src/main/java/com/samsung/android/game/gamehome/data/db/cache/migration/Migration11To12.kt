/*
 * Room schema step from version 11 to 12 that describes six cache tables column by column with the
 * SqlTableInfo builder and hands each description to SqlTableUtils.createTable. DynamicCardInfo is
 * the only table whose old rows are carried over. It does this through
 * SqlMigrationHelper.migrateTable, with a per-row mapping that drops two columns. migrate calls
 * the six helpers in a fixed sequence, one table each.
 */
package com.samsung.android.game.gamehome.data.db.cache.migration

import android.content.ContentValues
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.data.utility.SqlMigrationHelper
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.data.utility.SqlTableUtils
import com.samsung.android.game.gamehome.log.logger.AppLogger2

class Migration11To12 : Migration(11, 12) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Logs the version pair from Migration's startVersion and endVersion, for example
        // "11->12".
        AppLogger2.log("$startVersion->$endVersion")
        migrateDynamicCardInfo(database)
        // Each helper touches only its own table name, so none reads what another one writes.
        migrateInstantGameList(database)
        migrateInstantGameTags(database)
        migrateInstantGameDetail(database)
        migrateInstantGameYoutube(database)
        migrateMarketingText(database)
    }

    fun migrateDynamicCardInfo(database: SupportSQLiteDatabase) {
        val newTableInfo = SqlTableInfo("DynamicCardInfo")
            .addText("dynamicCardId", isPrimaryKey = true)
            .addText("template")
            .addText("typeId", defaultValue = "OP0001")
            .addText("priority")
            .addText("coolTime")
            .addText("postYn")
            .addText("text")
            .addText("image")
            .addText("action")
            .addText("postStartDate")
            .addText("postEndDate")
            .addInteger("timeStamp", defaultValue = 0)
            .addText("locale", defaultValue = "")
        // The description is built before the copy step below, which receives the same
        // newTableInfo as its target layout.
        SqlTableUtils.createTable(database, newTableInfo)

        // Copies the old rows, leaving out the "relatedApps" and "games" columns
        SqlMigrationHelper.migrateTable(
            database,
            "DynamicCardInfo",
            newTableInfo
        ) { oldRowInfoMap ->
            ContentValues().also {
                // Column names are matched exactly, and every other old column passes through
                // unchanged under its own name.
                oldRowInfoMap.forEach { entry ->
                    val pair = when (entry.key) {
                        "relatedApps",
                        "games"
                            -> null

                        else -> entry.key to entry.value
                    }
                    pair?.let { validPair ->
                        it.put(validPair.first, validPair.second)
                    }
                }
            }
        }
    }

    fun migrateInstantGameDetail(database: SupportSQLiteDatabase) {
        val newTableInfo = SqlTableInfo("InstantGameDetail")
            .addText("id", isPrimaryKey = true)
            .addText("name")
            .addText("iconUrl")
            .addText("company")
            .addText("link")
            .addText("genre")
            .addInteger("hasVideo", defaultValue = 0)
            .addText("videoUrl")
            .addText("videoThumbnailUrl")
            .addText("videoLandscapeUrl")
            .addText("videoLandscapeThumbnailUrl")
            .addText("meta", false)
            .addInteger("timeStamp", defaultValue = 0)
            .addText("locale", defaultValue = "")
        // This only creates the table; no old InstantGameDetail rows are copied here, unlike
        // DynamicCardInfo.
        SqlTableUtils.createTable(database, newTableInfo)
    }

    fun migrateInstantGameList(database: SupportSQLiteDatabase) {
        // Composite key: rows with category "ALL" and pages 0 and 1 are distinct, while a second
        // row for ("ALL", 0) collides with the first.
        val newTableInfo = SqlTableInfo("InstantGameList")
            .addText("resultCode")
            .addText("endOfList", false, defaultValue = "Y")
            .addEmptyText("instantGameList", true)
            .addText("category", defaultValue = "ALL")
            .addInteger("page", defaultValue = 0)
            .addInteger("timeStamp", defaultValue = 0)
            .addText("locale", defaultValue = "")
            .setPrimaryKey(listOf("category", "page"))
        SqlTableUtils.createTable(database, newTableInfo)
    }

    fun migrateInstantGameTags(database: SupportSQLiteDatabase) {
        val newTableInfo = SqlTableInfo("InstantGameTags")
            .addText("resultCode")
            .addEmptyText("tagList", true)
            .addInteger("id", isPrimaryKey = true)
            .addInteger("timeStamp", defaultValue = 0)
            .addText("locale", defaultValue = "")
        SqlTableUtils.createTable(database, newTableInfo)
    }

    fun migrateInstantGameYoutube(database: SupportSQLiteDatabase) {
        // Keyed by (id, requestKey), so one id may hold several rows as long as their requestKey
        // values differ.
        val newTableInfo = SqlTableInfo("InstantGameYoutube")
            .addText("resultCode")
            .addText("id")
            .addText("requestKey")
            .addText("nextKey")
            .addInteger("requestKeyExpiredTopRanked", defaultValue = 0)
            .addInteger("totalNumber")
            .addEmptyText("videoList", true)
            .addInteger("timeStamp", defaultValue = 0)
            .addText("locale", defaultValue = "")
            .setPrimaryKey(listOf("id", "requestKey"))
        SqlTableUtils.createTable(database, newTableInfo)
    }

    fun migrateMarketingText(database: SupportSQLiteDatabase) {
        // id defaults to 1, so inserts that omit it all target the same primary key.
        val newTableInfo = SqlTableInfo("MarketingText")
            .addText("resultCode")
            .addInteger("id", isPrimaryKey = true, defaultValue = 1)
            .addEmptyText("marketingTextList", true)
            .addInteger("timeStamp", defaultValue = 0)
            .addText("locale", defaultValue = "")
        SqlTableUtils.createTable(database, newTableInfo)
    }
}
