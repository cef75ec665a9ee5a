/*
 * Upgrades the Room database from version 11 to 12. Four old tables are dropped, GameItem is
 * rebuilt with a new column set while its rows are copied over, and history, notification and
 * benefit tables are created. Each table layout is described with SqlTableInfo and turned into SQL
 * by SqlQueryHelper.createTable. All steps run in a fixed order inside one migrate call, and the
 * schema they leave is what Room checks against the version 12 entities.
 */
package com.samsung.android.game.gamehome.data.db.migration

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

        // These four tables get no replacement in this migration, so their rows are lost.
        database.execSQL(SqlQueryHelper.dropTable("ShareContentItem"))
        database.execSQL(SqlQueryHelper.dropTable("AchievementItem"))
        database.execSQL(SqlQueryHelper.dropTable("BookmarkItem"))
        database.execSQL(SqlQueryHelper.dropTable("FrvrItem"))

        // GameItem is rebuilt first, then the three other tables are created; none of the later
        // steps reads GameItem.
        gameItemTableWork(database)
        historyTableWork(database)
        notiTableWork(database)
        benefitTableWork(database)
    }

    /**
     * Builds the version 12 GameItem layout and passes it to
     * SqlMigrationHelper.updateTableStructure with a mapper that gets a map of an old row's column
     * values and returns either ContentValues for the new row or null.
     */
    private fun gameItemTableWork(database: SupportSQLiteDatabase) {
        val newTable = SqlTableInfo("GameItem")
            .addTextColumn("packageName", false, true)
            .addIntegerColumn("orderId", false, false)
            .addTextColumn("gameName", false, false)
            .addTextColumn("gameIconUrl", false, false)
            .addTextColumn("link", false, false)
            .addIntegerColumn("itemType", false, false)
            .addTextColumn("genre", false, false)
            .addTextColumn("gameId", false, false)
            .addIntegerColumn("installTime", false, false)
            .addIntegerColumn("addedTime", false, false)
            .addIntegerColumn("lastPlayTime", false, false)
            .addIntegerColumn("dataUsageAllTimes", false, false)
            .addIntegerColumn("totalPlayTime", false, false)
            .addIntegerColumn("todayPlayTime", false, false)
            .addIntegerColumn("averagePlayTime", false, false)
            .addIntegerColumn("removed", false, false)
            .addIntegerColumn("pinned", false, false, 0)
            .addIntegerColumn("maxPlayDayCombo", false, false)
            .addIntegerColumn("playDayCombo", false, false)
            .addIntegerColumn("numberOfPlayDays", false, false)
            .addIntegerColumn("foregroundTimeStamp", false, false)
            .addTextColumn("installationSource", false, false)
            .addIntegerColumn("previousLastPlayTime", false, false, 0)
            .addIntegerColumn("previousPlayDayCombo", false, false, 0)
            .addIntegerColumn("hiddenStatus", false, false, 0)

        database.execSQL(SqlQueryHelper.createTable(newTable))
        SqlMigrationHelper.updateTableStructure(database, "GameItem", newTable) { oldRowInfoMap ->
            val values = ContentValues()

            // The map's value is compared with the text "7", so the match depends on the value
            // being stored in the map as that string; a row with no itemType gets null here and is
            // kept.
            if ("7" == oldRowInfoMap.getOrDefault("itemType", null)) {
                // Rows with itemType 7 are dropped
                null
            } else {
                // Each old column is copied under its own name except two: dexSupport is left out
                // and storeLink is written as link. For example, an old row {storeLink=x,
                // gameName=y, dexSupport=1} becomes {link=x, gameName=y}.
                oldRowInfoMap.forEach {
                    val target = when (it.key) {
                        "dexSupport" -> null
                        "storeLink" -> "link" to it.value
                        else -> it.key to it.value
                    }

                    // A null target marks a dropped column, and skipping it is what keeps
                    // dexSupport out of values.
                    if (target != null) {
                        values.put(target.first, target.second)
                    }
                }
                // values holds only keys taken from the old row, so new columns that the old row
                // lacks get nothing from this mapper.
                values
            }
        }
    }

    /**
     * Creates the per-day and per-month play history tables with no rows; month is stored as text,
     * while date is an integer.
     */
    private fun historyTableWork(database: SupportSQLiteDatabase) {
        val historyDayItemTable = SqlTableInfo("HistoryDayItem")
            .addAutoIncColumn("_id")
            .addIntegerColumn("date", false, false)
            .addIntegerColumn("playTime", false, false)
            .addIntegerColumn("dataUsage", false, false)
            .addTextColumn("packageName", false, false)

        database.execSQL(SqlQueryHelper.createTable(historyDayItemTable))

        val playMonthItemTable = SqlTableInfo("HistoryMonthItem")
            .addAutoIncColumn("_id")
            .addTextColumn("month", false, false)
            .addIntegerColumn("playTime", false, false)
            .addIntegerColumn("dataUsage", false, false)
            .addTextColumn("packageName", false, false)

        database.execSQL(SqlQueryHelper.createTable(playMonthItemTable))
    }

    /**
     * Creates NotiItem with no rows copied in; the trailing "" on gameName and 1 on readStatus
     * line up with the defaultValue settings on the NotiItem entity.
     */
    private fun notiTableWork(database: SupportSQLiteDatabase) {
        val newTable = SqlTableInfo("NotiItem")
            .addAutoIncColumn("_id")
            .addIntegerColumn("time", false, false)
            .addTextColumn("packageName", false, false)
            .addTextColumn("gameName", false, false, "")
            .addTextColumn("title", false, false)
            .addTextColumn("text", false, false)
            .addIntegerColumn("readStatus", false, false, 1)

        database.execSQL(SqlQueryHelper.createTable(newTable))
    }

    /**
     * Creates an empty BenefitItem table with an auto-increment _id; readStatus gets the same
     * trailing 1 as in NotiItem.
     */
    private fun benefitTableWork(database: SupportSQLiteDatabase) {
        val benefitItemTable = SqlTableInfo("BenefitItem")
            .addAutoIncColumn("_id")
            .addIntegerColumn("type", false, false)
            .addTextColumn("text", false, false)
            .addIntegerColumn("readStatus", false, false, 1)
            .addIntegerColumn("expireDate", false, false, 0)
            .addTextColumn("packageName", false, false)

        database.execSQL(SqlQueryHelper.createTable(benefitItemTable))
    }
}
