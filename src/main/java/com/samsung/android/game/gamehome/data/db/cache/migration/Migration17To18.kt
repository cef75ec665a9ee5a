/*
 * Upgrades the cache database from version 17 to 18 as a Room Migration. migrate first rebuilds
 * SearchResult without its instant-game columns. It then drops the instant-game tables, together
 * with RecentInstantSearchKeyword and UserScores, and rebuilds UserProfile with a new layout.
 * Finally it creates five new tables. Each table is described by a chained SqlTableInfo builder
 * and passed to SqlTableUtils.createTable, and rebuilt tables are dropped first, so their cached
 * rows are discarded.
 */
package com.samsung.android.game.gamehome.data.db.cache.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.data.utility.SqlTableUtils
import com.samsung.android.game.gamehome.log.logger.AppLogger2

internal class Migration17To18 : Migration(17, 18) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Logs "17->18", built from the Migration(17, 18) constructor values.
        AppLogger2.log("$startVersion->$endVersion")

        recreateSearchResult(database)
        dropInstantGameTables(database)
        migrateUserProfile(database)
        createReleasedTnCs(database)
        createDetailPromotion(database)
        createChildRestriction(database)
        createGameEventHistory(database)
        createGamificationSummary(database)
    }

    /**
     * The primary key is the birthday text rather than an integer id, so rows are told apart by
     * that value, and a row with no birthday gets the default string.
     */
    fun createChildRestriction(database: SupportSQLiteDatabase) {
        SqlTableInfo("ChildRestriction")
            .addText("birthday", isPrimaryKey = true, defaultValue = "19000101")
            .addText("resultCode")
            .addInteger("timeStamp", defaultValue = 0)
            .addText("locale", defaultValue = "")
            .addInteger("isChildren", defaultValue = 0)
            .addInteger("ageLimit")
            .also {
                SqlTableUtils.createTable(database, it)
            }
    }

    fun createDetailPromotion(database: SupportSQLiteDatabase) {
        SqlTableInfo("DetailPromotion")
            .addInteger("id", isPrimaryKey = true, defaultValue = 1)
            .addText("resultCode")
            .addInteger("timeStamp", defaultValue = 0)
            .addText("locale", defaultValue = "")
            .addEmptyText("detailPromotionList")
            .addEmptyText("checkedPackageList")
            .also {
                SqlTableUtils.createTable(database, it)
            }
    }

    /**
     * This table follows the same keying pattern as GamificationSummary and GamificationMission:
     * id is the primary key with default 1, timeStamp defaults to 0 and locale to an empty string.
     * endOfList also defaults to 1.
     */
    fun createGameEventHistory(database: SupportSQLiteDatabase) {
        SqlTableInfo("GameEventHistory")
            .addInteger("id", isPrimaryKey = true, defaultValue = 1)
            .addInteger("timeStamp", defaultValue = 0)
            .addText("locale", defaultValue = "")
            .addText("resultCode")
            .addInteger("endOfList", defaultValue = 1)
            .addInteger("nextTimestamp", false)
            .addEmptyText("eventList")
            .addEmptyText("gameList")
            .also {
                SqlTableUtils.createTable(database, it)
            }
    }

    fun createGamificationSummary(database: SupportSQLiteDatabase) {
        SqlTableInfo("GamificationSummary")
            .addInteger("id", isPrimaryKey = true, defaultValue = 1)
            .addInteger("timeStamp", defaultValue = 0)
            .addText("locale", defaultValue = "")
            .addText("resultCode")
            .addInteger("eggReadyCount")
            .addInteger("missionCompletedCount")
            .addInteger("missionInProgressCount")
            .addInteger("tutorialFinished")
            .also {
                SqlTableUtils.createTable(database, it)
            }
    }

    /**
     * The column layout matches ReleasedPps from Migration16To17, with tncList in place of ppList.
     */
    fun createReleasedTnCs(database: SupportSQLiteDatabase) {
        SqlTableInfo("ReleasedTnCs")
            .addText("resultCode")
            .addInteger("id", isPrimaryKey = true, defaultValue = 1)
            .addConvertedText("tncList", true)
            .addInteger("timeStamp", defaultValue = 0)
            .addText("locale", defaultValue = "")
            .also {
                SqlTableUtils.createTable(database, it)
            }
    }

    /**
     * Removes the instant-game tables along with RecentInstantSearchKeyword and UserScores, both
     * of which Migration16To17 had just created. Any rows in these tables are lost on upgrade.
     */
    fun dropInstantGameTables(database: SupportSQLiteDatabase) {
        SqlTableUtils.dropTable(database, "RecentInstantSearchKeyword")
        SqlTableUtils.dropTable(database, "InstantGameDetail")
        SqlTableUtils.dropTable(database, "InstantGameTags")
        SqlTableUtils.dropTable(database, "InstantGameList")
        SqlTableUtils.dropTable(database, "InstantGameYoutube")
        SqlTableUtils.dropTable(database, "UserScores")
    }

    /**
     * Rebuilds SearchResult with the layout from Migration16To17 minus instantGameGroup,
     * instantGamePageIndex and instantCompanyPageIndex. Dropping the table first is what lets it
     * take this narrower column set.
     */
    fun recreateSearchResult(database: SupportSQLiteDatabase) {
        SqlTableUtils.dropTable(database, "SearchResult")

        SqlTableInfo("SearchResult")
            .addText("resultCode")
            .addInteger("timeStamp")
            .addText("locale")
            .addEmptyText("gameGroup")
            .addText("queryString", isPrimaryKey = true)
            .addInteger("gamePageIndex")
            .addInteger("companyPageIndex")
            .addInteger("storeGamePageIndex")
            .also {
                SqlTableUtils.createTable(database, it)
            }
    }

    /**
     * Replaces the nickname-keyed UserProfile from Migration16To17 with one keyed on an integer
     * id, with image and profile stored as converted text. The old imageId, nickname and reset
     * data is not carried over.
     */
    fun migrateUserProfile(database: SupportSQLiteDatabase) {
        SqlTableUtils.dropTable(database, "UserProfile")

        SqlTableInfo("UserProfile")
            .addText("resultCode")
            .addInteger("timeStamp", defaultValue = 0)
            .addText("locale", defaultValue = "")
            .addConvertedText("image", true)
            .addConvertedText("profile", true)
            .addInteger("restricted", defaultValue = 0)
            .addInteger("id", isPrimaryKey = true)
            .also {
                SqlTableUtils.createTable(database, it)
            }
    }
}
