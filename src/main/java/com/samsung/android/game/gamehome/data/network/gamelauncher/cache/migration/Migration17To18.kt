/*
 * Moves the cache database from schema version 17 to 18. It rebuilds two tables, drops six others
 * and creates five new cache tables. migrate runs these steps in a fixed sequence. Each step
 * describes a table with the SqlTableInfo builder and passes it to SqlQueryHelper, which runs it
 * on the same database. After migrate returns, Room compares the resulting tables with its entity
 * definitions, so every column list here must agree with its entity.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.data.utility.SqlQueryHelper
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.log.logger.GLog

/**
 * Room runs this only for a database at version 17. After it, the GamificationMission table still
 * does not exist until Migration18To19 runs.
 */
class Migration17To18 : Migration(17, 18) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Logs the step as "17->18", built from the base class version fields.
        GLog.i("$startVersion->$endVersion")
        //recreate search result table
        migrateSearchTable(database)
        //drop legacy tables
        dropLegacyTables(database)
        //recreate user profile table
        migrateUserProfileTable(database)
        //create new cache tables
        createReleasedTnCsTable(database)
        createDetailPromotionTable(database)
        createChildRestrictionTable(database)
        createGameEventHistoryTable(database)
        createGamificationSummaryTable(database)
    }

    private fun migrateSearchTable(database: SupportSQLiteDatabase) {
        // The old table is dropped before it is recreated, so the new column layout takes its
        // place. Any cached search rows are discarded.
        SqlQueryHelper.dropTable(database, "SearchResult")
        // queryString is the primary key, so the table keeps at most one cached result per query
        // string.
        val sqlTableInfo = SqlTableInfo("SearchResult")
            .addTextColumn("resultCode")
            .addIntegerColumn("timeStamp")
            .addTextColumn("locale")
            .addObjectColumn("gameGroup")
            .addTextColumn("queryString", primaryKey = true)
            .addIntegerColumn("gamePageIndex")
            .addIntegerColumn("companyPageIndex")
            .addIntegerColumn("storeGamePageIndex")
        SqlQueryHelper.createTable(database, sqlTableInfo)
    }

    /**
     * Removes six tables that have no counterpart in version 18, and their data is discarded.
     */
    private fun dropLegacyTables(database: SupportSQLiteDatabase) {
        SqlQueryHelper.dropTable(database, "RecentInstantSearchKeyword")
        SqlQueryHelper.dropTable(database, "InstantGameDetail")
        SqlQueryHelper.dropTable(database, "InstantGameTags")
        SqlQueryHelper.dropTable(database, "InstantGameList")
        SqlQueryHelper.dropTable(database, "InstantGameYoutube")
        SqlQueryHelper.dropTable(database, "UserScores")
    }

    private fun migrateUserProfileTable(database: SupportSQLiteDatabase) {
        // Uses the same drop-then-create pattern as the search table, so stored profile rows are
        // lost.
        SqlQueryHelper.dropTable(database, "UserProfile")
        // id is the primary key. timeStamp, locale and restricted default to 0, an empty string
        // and 0, so an insert may leave them out.
        val sqlTableInfo = SqlTableInfo("UserProfile")
            .addTextColumn("resultCode")
            .addIntegerColumn("timeStamp", defaultValue = 0)
            .addTextColumn("locale", defaultValue = "")
            .addObjectColumn("image", true)
            .addObjectColumn("profile", true)
            .addIntegerColumn("restricted", defaultValue = 0)
            .addIntegerColumn("id", primaryKey = true)
        SqlQueryHelper.createTable(database, sqlTableInfo)
    }

    /**
     * ReleasedTncs
     */
    private fun createReleasedTnCsTable(database: SupportSQLiteDatabase) {
        // id is the primary key and defaults to 1, which matches the DAO reads of id=1. A REPLACE
        // insert with id 1 therefore overwrites the cached row.
        val sqlTableInfo = SqlTableInfo("ReleasedTnCs")
            .addTextColumn("resultCode")
            .addIntegerColumn("id", primaryKey = true, defaultValue = 1)
            .addObjectColumn("tncList", true)
            .addIntegerColumn("timeStamp", defaultValue = 0)
            .addTextColumn("locale", defaultValue = "")
        SqlQueryHelper.createTable(database, sqlTableInfo)
    }

    private fun createDetailPromotionTable(database: SupportSQLiteDatabase) {
        // Also keyed by id with a default of 1, but its DAO reads the first row with limit 1
        // instead of filtering on id.
        val sqlTableInfo = SqlTableInfo("DetailPromotion")
            .addIntegerColumn("id", primaryKey = true, defaultValue = 1)
            .addTextColumn("resultCode")
            .addIntegerColumn("timeStamp", defaultValue = 0)
            .addTextColumn("locale", defaultValue = "")
            .addObjectColumn("detailPromotionList")
            .addObjectColumn("checkedPackageList")
        SqlQueryHelper.createTable(database, sqlTableInfo)
    }

    private fun createChildRestrictionTable(database: SupportSQLiteDatabase) {
        // birthday is a text primary key with the default "19000101", so each birthday string maps
        // to at most one restriction row.
        val sqlTableInfo = SqlTableInfo("ChildRestriction")
            .addTextColumn("birthday", primaryKey = true, defaultValue = "19000101")
            .addTextColumn("resultCode")
            .addIntegerColumn("timeStamp", defaultValue = 0)
            .addTextColumn("locale", defaultValue = "")
            .addIntegerColumn("isChildren", defaultValue = 0)
            .addIntegerColumn("ageLimit")
        SqlQueryHelper.createTable(database, sqlTableInfo)
    }

    private fun createGameEventHistoryTable(database: SupportSQLiteDatabase) {
        // endOfList defaults to 1. nextTimestamp is the only column here that passes notNull =
        // false, so it alone may hold NULL.
        val sqlTableInfo = SqlTableInfo("GameEventHistory")
            .addIntegerColumn("id", primaryKey = true, defaultValue = 1)
            .addIntegerColumn("timeStamp", defaultValue = 0)
            .addTextColumn("locale", defaultValue = "")
            .addTextColumn("resultCode")
            .addIntegerColumn("endOfList", defaultValue = 1)
            .addIntegerColumn("nextTimestamp", notNull = false)
            .addObjectColumn("eventList")
            .addObjectColumn("gameList")
        SqlQueryHelper.createTable(database, sqlTableInfo)
    }

    private fun createGamificationSummaryTable(database: SupportSQLiteDatabase) {
        // Uses the same id 1 single-row key. The four integer columns after resultCode get no
        // default here.
        val sqlTableInfo = SqlTableInfo("GamificationSummary")
            .addIntegerColumn("id", primaryKey = true, defaultValue = 1)
            .addIntegerColumn("timeStamp", defaultValue = 0)
            .addTextColumn("locale", defaultValue = "")
            .addTextColumn("resultCode")
            .addIntegerColumn("eggReadyCount")
            .addIntegerColumn("missionCompletedCount")
            .addIntegerColumn("missionInProgressCount")
            .addIntegerColumn("tutorialFinished")
        SqlQueryHelper.createTable(database, sqlTableInfo)
    }
}
