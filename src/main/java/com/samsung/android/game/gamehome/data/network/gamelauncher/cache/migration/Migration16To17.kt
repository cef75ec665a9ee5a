/*
 * Moves the cache to version 17. It drops FrvrFeaturedResponse, which the 10 to 11 step created,
 * and creates ReleasedPps, RecentInstantSearchKeyword, UserProfile and UserScores. It also adds a
 * type column to SuggestionKeyword and rebuilds SearchResult. migrate runs these steps in a fixed
 * order on one database. Each table is described with SqlTableInfo and turned into SQL by
 * SqlQueryHelper, except the SuggestionKeyword change, which goes through
 * SqlMigrationHelper.addColumns.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.samsung.android.game.gamehome.data.utility.SqlMigrationHelper
import com.samsung.android.game.gamehome.data.utility.SqlQueryHelper
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.log.logger.GLog

class Migration16To17 : Migration(16, 17) {
    override fun migrate(database: SupportSQLiteDatabase) {
        GLog.i("$startVersion->$endVersion")
        database.execSQL(SqlQueryHelper.dropTable("FrvrFeaturedResponse"))
        releasedPpsTableWork(database)
        suggestionKeywordTableWork(database)
        recreateSearchResultTable(database)
        createRecentInstantSearchKeywordTable(database)
        createUserProfileTable(database)
        createUserScoresTable(database)
    }

    private fun releasedPpsTableWork(database: SupportSQLiteDatabase) {
        val src = SqlTableInfo("ReleasedPps")
            .addTextColumn("resultCode")
            .addIntegerColumn("id", primaryKey = true, defaultValue = 1)
            .addObjectColumn("ppList", true)
            .addIntegerColumn("timeStamp", defaultValue = 0)
            .addTextColumn("locale", defaultValue = "")
        database.execSQL(SqlQueryHelper.createTable(src))
    }

    private fun suggestionKeywordTableWork(database: SupportSQLiteDatabase) {
        val src = SqlTableInfo("SuggestionKeyword")
            .addTextColumn("type", defaultValue = "")
        SqlMigrationHelper.addColumns(database, src)
    }

    private fun recreateSearchResultTable(database: SupportSQLiteDatabase) {
        // SearchResult is dropped and recreated, so cached search results from earlier versions
        // are discarded. The new table is keyed by queryString, giving one row per query, and no
        // defaultValue is passed for any of its columns.
        database.execSQL(SqlQueryHelper.dropTable("SearchResult"))
        val src = SqlTableInfo("SearchResult")
            .addTextColumn("resultCode")
            .addIntegerColumn("timeStamp")
            .addTextColumn("locale")
            .addObjectColumn("gameGroup")
            .addObjectColumn("instantGameGroup")
            .addTextColumn("queryString", primaryKey = true)
            .addIntegerColumn("instantGamePageIndex")
            .addIntegerColumn("instantCompanyPageIndex")
            .addIntegerColumn("gamePageIndex")
            .addIntegerColumn("companyPageIndex")
            .addIntegerColumn("storeGamePageIndex")
        database.execSQL(SqlQueryHelper.createTable(src))
    }

    private fun createRecentInstantSearchKeywordTable(database: SupportSQLiteDatabase) {
        // keyword is the primary key, so each keyword is stored at most once, and a second insert
        // of the same keyword hits that key.
        val src = SqlTableInfo("RecentInstantSearchKeyword")
            .addTextColumn("keyword", primaryKey = true)
            .addIntegerColumn("timestamp")
        database.execSQL(SqlQueryHelper.createTable(src))
    }

    private fun createUserProfileTable(database: SupportSQLiteDatabase) {
        // UserProfile is keyed by nickname rather than a numeric id, and imageId is text that
        // defaults to "-1".
        val src = SqlTableInfo("UserProfile")
            .addTextColumn("imageId", false, defaultValue = "-1")
            .addTextColumn("nickname", primaryKey = true)
            .addIntegerColumn("reset")
            .addIntegerColumn("timeStamp", defaultValue = 0)
            .addTextColumn("locale", defaultValue = "")
        database.execSQL(SqlQueryHelper.createTable(src))
    }

    private fun createUserScoresTable(database: SupportSQLiteDatabase) {
        // Like ReleasedPps, UserScores has an id that defaults to 1, so writes that omit id share
        // one row. isReadBadge is an integer that defaults to 0.
        val src = SqlTableInfo("UserScores")
            .addTextColumn("resultCode")
            .addIntegerColumn("timeStamp", defaultValue = 0)
            .addTextColumn("locale", defaultValue = "")
            .addIntegerColumn("id", primaryKey = true, defaultValue = 1)
            .addObjectColumn("scoreList", true)
            .addIntegerColumn("isReadBadge", defaultValue = 0)
        database.execSQL(SqlQueryHelper.createTable(src))
    }
}
