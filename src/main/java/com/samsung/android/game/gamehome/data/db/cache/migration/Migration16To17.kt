/*
 * Upgrades the cache database schema from version 16 to 17 as a Room Migration. migrate logs the
 * version step and drops FrvrFeaturedResponse. It then calls one helper per table, and each helper
 * describes its columns with a chained SqlTableInfo builder. Most helpers hand that builder to
 * SqlTableUtils.createTable, but the SuggestionKeyword helper passes it to
 * SqlMigrationHelper.addColumns instead. SearchResult is dropped inside its helper before it is
 * rebuilt, so its cached rows do not survive the upgrade.
 */
package com.samsung.android.game.gamehome.data.db.cache.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.data.utility.SqlMigrationHelper
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.data.utility.SqlTableUtils
import com.samsung.android.game.gamehome.log.logger.AppLogger2

internal class Migration16To17 : Migration(16, 17) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // startVersion and endVersion come from the Migration(16, 17) constructor arguments, so
        // this logs "16->17".
        AppLogger2.log("$startVersion->$endVersion")

        SqlTableUtils.dropTable(database, "FrvrFeaturedResponse")

        createReleasedPps(database)
        createSuggestionKeyword(database)
        createSearchResult(database)
        createRecentInstantSearchKeyword(database)
        createUserProfile(database)
        createUserScores(database)
    }

    fun createRecentInstantSearchKeyword(database: SupportSQLiteDatabase) {
        SqlTableInfo("RecentInstantSearchKeyword")
            .addText("keyword", isPrimaryKey = true)
            .addInteger("timestamp")
            .also {
                SqlTableUtils.createTable(database, it)
            }
    }

    /**
     * nickname is the primary key in this layout; Migration17To18 drops the table and rebuilds it
     * keyed on an integer id.
     */
    fun createUserProfile(database: SupportSQLiteDatabase) {
        SqlTableInfo("UserProfile")
            .addText("imageId", false, defaultValue = "-1")
            .addText("nickname", isPrimaryKey = true)
            .addInteger("reset")
            .addInteger("timeStamp", defaultValue = 0)
            .addText("locale", defaultValue = "")
            .also {
                SqlTableUtils.createTable(database, it)
            }
    }

    /**
     * This table exists only briefly, because Migration17To18 drops it again; a database chained
     * through both steps ends without UserScores.
     */
    fun createUserScores(database: SupportSQLiteDatabase) {
        SqlTableInfo("UserScores")
            .addText("resultCode")
            .addInteger("timeStamp", defaultValue = 0)
            .addText("locale", defaultValue = "")
            .addInteger("id", isPrimaryKey = true, defaultValue = 1)
            .addConvertedText("scoreList", true)
            .addInteger("isReadBadge", defaultValue = 0)
            .also {
                SqlTableUtils.createTable(database, it)
            }
    }

    /**
     * The table is dropped first so the column set below replaces whatever layout version 16 had.
     * That set includes instantGameGroup and the two instant page indexes.
     */
    fun createSearchResult(database: SupportSQLiteDatabase) {
        SqlTableUtils.dropTable(database, "SearchResult")
        SqlTableInfo("SearchResult")
            .addText("resultCode")
            .addInteger("timeStamp")
            .addText("locale")
            .addEmptyText("gameGroup")
            .addEmptyText("instantGameGroup")
            .addText("queryString", isPrimaryKey = true)
            .addInteger("instantGamePageIndex")
            .addInteger("instantCompanyPageIndex")
            .addInteger("gamePageIndex")
            .addInteger("companyPageIndex")
            .addInteger("storeGamePageIndex")
            .also {
                SqlTableUtils.createTable(database, it)
            }
    }

    fun createReleasedPps(database: SupportSQLiteDatabase) {
        SqlTableInfo("ReleasedPps")
            .addText("resultCode")
            .addInteger("id", isPrimaryKey = true, defaultValue = 1)
            .addConvertedText("ppList", true)
            .addInteger("timeStamp", defaultValue = 0)
            .addText("locale", defaultValue = "")
            .also {
                SqlTableUtils.createTable(database, it)
            }
    }

    /**
     * Unlike the other helpers, this targets the existing SuggestionKeyword table through
     * SqlMigrationHelper.addColumns rather than creating a table. It adds a type column whose
     * default is an empty string.
     */
    fun createSuggestionKeyword(database: SupportSQLiteDatabase) {
        SqlTableInfo(name = "SuggestionKeyword")
            .addText(name = "type", defaultValue = "")
            .also {
                SqlMigrationHelper.addColumns(database, it)
            }
    }
}
