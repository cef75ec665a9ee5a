/*
 * Brings the cache to version 16 by adding shortcutSuggestionTime to InstantGameDetail and
 * rebuilding InstantGameTags and InstantGameList. Each rebuild drops its table before executing a
 * fresh create statement, so any cached rows in those two tables are lost. InstantGameDetail is
 * only extended through addColumns and is not dropped.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.samsung.android.game.gamehome.data.utility.SqlMigrationHelper
import com.samsung.android.game.gamehome.data.utility.SqlQueryHelper
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.log.logger.GLog

class Migration15To16 : Migration(15, 16) {
    override fun migrate(database: SupportSQLiteDatabase) {
        GLog.i("$startVersion->$endVersion")
        instantGameDetailTableWork(database)
        instantGameTagTableWork(database)
        instantGameListTableWork(database)
    }

    private fun instantGameDetailTableWork(database: SupportSQLiteDatabase) {
        SqlTableInfo("InstantGameDetail")
            .addObjectColumn("shortcutSuggestionTime", true)
            .also { SqlMigrationHelper.addColumns(database, it) }
    }

    private fun instantGameTagTableWork(database: SupportSQLiteDatabase) {
        // The drop has to come before the create because both use the same table name. The new
        // definition repeats the one from the 11 to 12 migration.
        database.execSQL(SqlQueryHelper.dropTable("InstantGameTags"))
        SqlTableInfo("InstantGameTags")
            .addTextColumn("resultCode")
            .addObjectColumn("tagList", true)
            .addIntegerColumn("id", primaryKey = true)
            .addIntegerColumn("timeStamp", defaultValue = 0)
            .addTextColumn("locale", defaultValue = "")
            .also { database.execSQL(SqlQueryHelper.createTable(it)) }
    }

    private fun instantGameListTableWork(database: SupportSQLiteDatabase) {
        database.execSQL(SqlQueryHelper.dropTable("InstantGameList"))
        // The column list repeats the version-12 InstantGameList and appends expiredAt, which the
        // 14 to 15 step had added with addColumns, so the rebuilt table still has that column.
        SqlTableInfo("InstantGameList")
            .addTextColumn("resultCode")
            .addTextColumn("endOfList", false, defaultValue = "Y")
            .addObjectColumn("instantGameList", true)
            .addTextColumn("category", defaultValue = "ALL")
            .addIntegerColumn("page", defaultValue = 0)
            .addIntegerColumn("timeStamp", defaultValue = 0)
            .addTextColumn("locale", defaultValue = "")
            .setPrimaryColumns(listOf("category", "page"))
            .addTextColumn("expiredAt", defaultValue = "")
            .also { database.execSQL(SqlQueryHelper.createTable(it)) }
    }
}
