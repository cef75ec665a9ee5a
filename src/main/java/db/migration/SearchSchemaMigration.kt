/*
 * Rebuilds part of the local SQL schema when moving between two versions, and p_type picks one of
 * two fixed step lists. Each branch logs the version pair, then makes drop and create calls on
 * SqlTableWriter in a set order. Each new table is described by a Wrapper that is filled with text
 * and integer columns before createTable receives it. Branch 0 drops the search result, instant
 * game, score and profile tables and creates several tables, so rows held in the dropped tables
 * are lost. Any other p_type only adds the GamificationMission table. The class keeps no state
 * beyond its constructor values.
 */
package db.migration

import com.google.android.gms.internal.ads.c_2
import app.core.Wrapper
import dbmigration.SchemaMigration
import logging.AppLog
import db.schema.SqlTableWriter
import storage.SqlDatabase

/**
 * startVersion and endVersion go to SchemaMigration; p_type is read only in migrate, to pick the
 * branch.
 */
class SearchSchemaMigration(startVersion: Int, endVersion: Int, val p_type: Int) :
    SchemaMigration(startVersion, endVersion) {
    override fun migrate(database: SqlDatabase) {
        // Only 0 is matched; every other value, negative ones included, falls to the else branch.
        when (p_type) {
            0 -> {
                AppLog.info(c_2.g(this.startVersion, this.endVersion, "->"))
                // SearchResult is dropped first, so the table created below carries only the
                // columns listed here.
                SqlTableWriter.dropTable(database, "SearchResult")
                // The column calls run inside apply, so each one adds to this same Wrapper, and
                // the finished description is used only when createTable receives it.
                val searchResultTable = Wrapper("SearchResult").apply {
                    Wrapper.addTextParam(this, "resultCode", false, null, 14)
                    Wrapper.addIntegerParam(this, "timeStamp", null, 14)
                    Wrapper.addTextParam(this, "locale", false, null, 14)
                    Wrapper.addTextParam(this, "gameGroup", true, "", 4)
                    Wrapper.addTextParam(this, "queryString", false, null, 10)
                    Wrapper.addIntegerParam(this, "gamePageIndex", null, 14)
                    Wrapper.addIntegerParam(this, "companyPageIndex", null, 14)
                    Wrapper.addIntegerParam(this, "storeGamePageIndex", null, 14)
                }
                SqlTableWriter.createTable(database, searchResultTable)
                // This drop and the next five remove tables that this branch never recreates, so
                // their data is not carried over.
                SqlTableWriter.dropTable(database, "RecentInstantSearchKeyword")
                SqlTableWriter.dropTable(database, "InstantGameDetail")
                SqlTableWriter.dropTable(database, "InstantGameTags")
                SqlTableWriter.dropTable(database, "InstantGameList")
                SqlTableWriter.dropTable(database, "InstantGameYoutube")
                SqlTableWriter.dropTable(database, "UserScores")
                // UserProfile must be dropped before its replacement is created just below under
                // the same name.
                SqlTableWriter.dropTable(database, "UserProfile")
                val userProfileTemp = Wrapper("UserProfile").apply {
                    Wrapper.addTextParam(this, "resultCode", false, null, 14)
                    Wrapper.addIntegerParam(this, "timeStamp", 0, 6)
                    Wrapper.addTextParam(this, "locale", false, "", 6)
                    Wrapper.addTextParam(this, "image", true, "", 4)
                    Wrapper.addTextParam(this, "profile", true, "", 4)
                    Wrapper.addIntegerParam(this, "restricted", 0, 6)
                    Wrapper.addIntegerParam(this, "id", null, 10)
                }
                SqlTableWriter.createTable(database, userProfileTemp)
                // From here on tables are only created, with no drop of the same name in this
                // branch.
                val releasedTnCsTemp = Wrapper("ReleasedTnCs").apply {
                    Wrapper.addTextParam(this, "resultCode", false, null, 14)
                    Wrapper.addIntegerParam(this, "id", 1, 2)
                    Wrapper.addTextParam(this, "tncList", true, "", 4)
                    Wrapper.addIntegerParam(this, "timeStamp", 0, 6)
                    Wrapper.addTextParam(this, "locale", false, "", 6)
                }
                SqlTableWriter.createTable(database, releasedTnCsTemp)
                val detailPromotionTemp= Wrapper("DetailPromotion").apply {
                    Wrapper.addIntegerParam(this, "id", 1, 2)
                    Wrapper.addTextParam(this, "resultCode", false, null, 14)
                    Wrapper.addIntegerParam(this, "timeStamp", 0, 6)
                    Wrapper.addTextParam(this, "locale", false, "", 6)
                    Wrapper.addTextParam(this, "detailPromotionList", true, "", 4)
                    Wrapper.addTextParam(this, "checkedPackageList", true, "", 4)
                }
                SqlTableWriter.createTable(database, detailPromotionTemp)
                val childRestrictionTemp = Wrapper("ChildRestriction").apply {
                    // birthday is the only column here with a fixed non-empty default, the string
                    // 19000101.
                    Wrapper.addTextParam(this, "birthday", false, "19000101", 2)
                    Wrapper.addTextParam(this, "resultCode", false, null, 14)
                    Wrapper.addIntegerParam(this, "timeStamp", 0, 6)
                    Wrapper.addTextParam(this, "locale", false, "", 6)
                    Wrapper.addIntegerParam(this, "isChildren", 0, 6)
                    Wrapper.addIntegerParam(this, "ageLimit", null, 14)
                }
                SqlTableWriter.createTable(database, childRestrictionTemp)
                val gameEventHistoryTemp = Wrapper("GameEventHistory").apply {
                    Wrapper.addIntegerParam(this, "id", 1, 2)
                    Wrapper.addIntegerParam(this, "timeStamp", 0, 6)
                    Wrapper.addTextParam(this, "locale", false, "", 6)
                    Wrapper.addTextParam(this, "resultCode", false, null, 14)
                    Wrapper.addIntegerParam(this, "endOfList", 1, 6)
                    Wrapper.addIntegerParam(this, "nextTimestamp", null, 12)
                    Wrapper.addTextParam(this, "eventList", true, "", 4)
                    Wrapper.addTextParam(this, "gameList", true, "", 4)
                }
                SqlTableWriter.createTable(database, gameEventHistoryTemp)
                val gamificationSummaryTemp = Wrapper("GamificationSummary").apply {
                    Wrapper.addIntegerParam(this, "id", 1, 2)
                    Wrapper.addIntegerParam(this, "timeStamp", 0, 6)
                    Wrapper.addTextParam(this, "locale", false, "", 6)
                    Wrapper.addTextParam(this, "resultCode", false, null, 14)
                    Wrapper.addIntegerParam(this, "eggReadyCount", null, 14)
                    Wrapper.addIntegerParam(this, "missionCompletedCount", null, 14)
                    Wrapper.addIntegerParam(this, "missionInProgressCount", null, 14)
                    Wrapper.addIntegerParam(this, "tutorialFinished", null, 14)
                }
                SqlTableWriter.createTable(database, gamificationSummaryTemp)
            }
            else -> {
                // Writes the same version log as branch 0 before any table work.
                AppLog.info(c_2.g(this.startVersion, this.endVersion, "->"))
                // This branch creates GamificationMission alone and drops nothing, so existing
                // tables and their rows are left as they are.
                val gamificationMissionTemp = Wrapper("GamificationMission").apply {
                    Wrapper.addIntegerParam(this, "id", 1, 2)
                    Wrapper.addIntegerParam(this, "timeStamp", 0, 6)
                    Wrapper.addTextParam(this, "locale", false, "", 6)
                    Wrapper.addTextParam(this, "resultCode", false, null, 14)
                    Wrapper.addTextParam(this, "missionList", true, "", 4)
                }
                SqlTableWriter.createTable(database, gamificationMissionTemp)
            }
        }
    }


}
