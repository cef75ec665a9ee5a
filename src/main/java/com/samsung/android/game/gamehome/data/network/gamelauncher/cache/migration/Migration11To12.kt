/*
 * Moves the cache schema from version 11 to 12 by rebuilding DynamicCardInfo and creating five
 * instant-game and marketing tables. Each step describes a table as a chained SqlTableInfo of
 * columns, defaults and primary keys, gets SQL for it from SqlQueryHelper.createTable and executes
 * that SQL. migrate calls the steps one after another on the same database. Only DynamicCardInfo
 * carries old rows forward, through SqlMigrationHelper.updateTableStructure and a row transform.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.migration

import android.content.ContentValues
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.samsung.android.game.gamehome.data.utility.SqlMigrationHelper
import com.samsung.android.game.gamehome.data.utility.SqlQueryHelper
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.log.logger.GLog

class Migration11To12 : Migration(11, 12) {
    override fun migrate(database: SupportSQLiteDatabase) {
        GLog.i("$startVersion->$endVersion")
        dynamicCardTableWork(database)
        instantGameTableWork(database)
        instantGameTagTableWork(database)
        instantGameDetailTableWork(database)
        instantGameYoutubeTableWork(database)
        marketingTextTableWork(database)
    }

    /**
     * Declares the version-12 DynamicCardInfo layout, keyed by the text dynamicCardId, and
     * executes its create statement. It then hands the same description to updateTableStructure
     * together with a transform for the old rows.
     */
    private fun dynamicCardTableWork(database: SupportSQLiteDatabase) {
        val src = SqlTableInfo("DynamicCardInfo")
            .addTextColumn("dynamicCardId", primaryKey = true)
            .addTextColumn("template")
            .addTextColumn("typeId", defaultValue = "OP0001")
            .addTextColumn("priority")
            .addTextColumn("coolTime")
            .addTextColumn("postYn")
            .addTextColumn("text")
            .addTextColumn("image")
            .addTextColumn("action")
            .addTextColumn("postStartDate")
            .addTextColumn("postEndDate")
            .addIntegerColumn("timeStamp", defaultValue = 0)
            .addTextColumn("locale", defaultValue = "")

        database.execSQL(SqlQueryHelper.createTable(src))

        // Old rows are copied over without the dropped "games" and "relatedApps" columns
        SqlMigrationHelper.updateTableStructure(database, "DynamicCardInfo", src) { oldRowInfo ->
            ContentValues().apply {
                // Copying is done by key, so an old row holding dynamicCardId, template and games
                // yields ContentValues with only dynamicCardId and template.
                oldRowInfo.forEach {
                    when (it.key) {
                        "games", "relatedApps" -> { }
                        else -> put(it.key, it.value)
                    }
                }
            }
        }
    }

    /**
     * InstantGameList is keyed on the pair category and page, so one row is stored per page of
     * each category. For example, category ALL with page 0 and with page 1 are two rows, while a
     * second write of ALL/0 hits the same key.
     */
    private fun instantGameTableWork(database: SupportSQLiteDatabase) {
        val src = SqlTableInfo("InstantGameList")
            .addTextColumn("resultCode")
            .addTextColumn("endOfList", false, defaultValue = "Y")
            .addObjectColumn("instantGameList", true)
            .addTextColumn("category", defaultValue = "ALL")
            .addIntegerColumn("page", defaultValue = 0)
            .addIntegerColumn("timeStamp", defaultValue = 0)
            .addTextColumn("locale", defaultValue = "")
            .setPrimaryColumns(listOf("category", "page"))
        database.execSQL(SqlQueryHelper.createTable(src))
    }

    /**
     * InstantGameTags is keyed by the integer id alone.
     */
    private fun instantGameTagTableWork(database: SupportSQLiteDatabase) {
        val src = SqlTableInfo("InstantGameTags")
            .addTextColumn("resultCode")
            .addObjectColumn("tagList", true)
            .addIntegerColumn("id", primaryKey = true)
            .addIntegerColumn("timeStamp", defaultValue = 0)
            .addTextColumn("locale", defaultValue = "")

        database.execSQL(SqlQueryHelper.createTable(src))
    }

    /**
     * InstantGameDetail holds one row per text id. hasVideo is an integer that defaults to 0, and
     * the descriptive columns are text.
     */
    private fun instantGameDetailTableWork(database: SupportSQLiteDatabase) {
        val src = SqlTableInfo("InstantGameDetail")
            .addTextColumn("id", primaryKey = true)
            .addTextColumn("name")
            .addTextColumn("iconUrl")
            .addTextColumn("company")
            .addTextColumn("link")
            .addTextColumn("genre")
            .addIntegerColumn("hasVideo", defaultValue = 0)
            .addTextColumn("videoUrl")
            .addTextColumn("videoThumbnailUrl")
            .addTextColumn("videoLandscapeUrl")
            .addTextColumn("videoLandscapeThumbnailUrl")
            .addTextColumn("meta", false)
            .addIntegerColumn("timeStamp", defaultValue = 0)
            .addTextColumn("locale", defaultValue = "")
        database.execSQL(SqlQueryHelper.createTable(src))
    }

    /**
     * InstantGameYoutube is keyed on id together with requestKey, so one id can have several rows,
     * one per requestKey. requestKeyExpiredTopRanked defaults to 0, while totalNumber has no
     * default.
     */
    private fun instantGameYoutubeTableWork(database: SupportSQLiteDatabase) {
        val src = SqlTableInfo("InstantGameYoutube")
            .addTextColumn("resultCode")
            .addTextColumn("id")
            .addTextColumn("requestKey")
            .addTextColumn("nextKey")
            .addIntegerColumn("requestKeyExpiredTopRanked", defaultValue = 0)
            .addIntegerColumn("totalNumber")
            .addObjectColumn("videoList", true)
            .addIntegerColumn("timeStamp", defaultValue = 0)
            .addTextColumn("locale", defaultValue = "")
            .setPrimaryColumns(listOf("id", "requestKey"))
        database.execSQL(SqlQueryHelper.createTable(src))
    }

    /**
     * MarketingText's id defaults to 1, so writes that leave id out all address the same single
     * row.
     */
    private fun marketingTextTableWork(database: SupportSQLiteDatabase) {
        val src = SqlTableInfo("MarketingText")
            .addTextColumn("resultCode")
            .addIntegerColumn("id", primaryKey = true, defaultValue = 1)
            .addObjectColumn("marketingTextList", true)
            .addIntegerColumn("timeStamp", defaultValue = 0)
            .addTextColumn("locale", defaultValue = "")
        database.execSQL(SqlQueryHelper.createTable(src))
    }
}
