/*
 * Moves the app database from schema 11 to 12. Four item tables are dropped, and GameItem is
 * rebuilt to a fixed column list with its old rows passed one by one through toContentValues. The
 * HistoryDayItem, HistoryMonthItem, NotiItem and BenefitItem tables are then created. Every layout
 * is built as a SqlTableInfo chain and handed to SqlTableUtils or SqlMigrationHelper, which act on
 * the db that Room passes to migrate.
 */
package com.samsung.android.game.gamehome.data.db.app.migration

import android.content.ContentValues
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.data.utility.SqlMigrationHelper
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.data.utility.SqlTableUtils
import com.samsung.android.game.gamehome.log.logger.AppLogger2

class Migration11To12 : Migration(11, 12) {

    /**
     * All drops run before any create, and GameItem is rebuilt before the new tables are added;
     * every step uses the one db handle Room supplies for this migration.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        AppLogger2.log("$startVersion->$endVersion")
        val instance = SqlTableUtils

        // None of these four tables is recreated here, so their rows do not reach schema 12.
        instance.dropTable(db, "ShareContentItem")
        instance.dropTable(db, "AchievementItem")
        instance.dropTable(db, "BookmarkItem")
        instance.dropTable(db, "FrvrItem")

        migrateGameItemTable(db)
        createHistoryTables(db)
        createNotiTable(db)
        createBenefitTable(db)
    }

    /**
     * BenefitItem in schema 12 has an auto-increment _id; readStatus starts at 1 and expireDate at
     * 0 when a row gives no value.
     */
    fun createBenefitTable(db: SupportSQLiteDatabase) {
        val sqlTableInfo = SqlTableInfo("BenefitItem")
            .addAutoIncrementPrimaryKey("_id")
            .addColumn("type")
            .addNullableColumn("text")
            .addColumn("readStatus", defaultValue = 1)
            .addColumn("expireDate", defaultValue = 0)
            .addNullableColumn("packageName")

        SqlTableUtils.createTable(db, sqlTableInfo)
    }

    fun migrateGameItemTable(db: SupportSQLiteDatabase) {
        val sqlTableInfo = SqlTableInfo("GameItem")
            .addNullableColumn("packageName", primaryKey = true)
            .addColumn("orderId")
            .addNullableColumn("gameName", false)
            .addNullableColumn("gameIconUrl", false)
            .addNullableColumn("link", false)
            .addColumn("itemType")
            .addNullableColumn("genre", false)
            .addNullableColumn("gameId", false)
            .addColumn("installTime")
            .addColumn("addedTime")
            .addColumn("lastPlayTime")
            .addColumn("dataUsageAllTimes")
            .addColumn("totalPlayTime")
            .addColumn("todayPlayTime")
            .addColumn("averagePlayTime")
            .addColumn("removed")
            .addColumn("pinned", defaultValue = 0)
            .addColumn("maxPlayDayCombo")
            .addColumn("playDayCombo")
            .addColumn("numberOfPlayDays")
            .addColumn("foregroundTimeStamp")
            .addNullableColumn("installationSource", false)
            .addColumn("previousLastPlayTime", defaultValue = 0)
            .addColumn("previousPlayDayCombo", defaultValue = 0)
            .addColumn("hiddenStatus", defaultValue = 0)

        // The target layout is created first. migrateTable then gets the same SqlTableInfo and a
        // converter that turns each old row, given as column name to string value, into
        // ContentValues for the new table.
        SqlTableUtils.createTable(db, sqlTableInfo)
        SqlMigrationHelper.migrateTable(
            db,
            "GameItem",
            sqlTableInfo
        ) { linkedHashMap: LinkedHashMap<String, String> -> toContentValues(linkedHashMap) }
    }

    companion object {
        /**
         * Every value is put back as a String, so the stored type rests on the new table's
         * columns. Example: itemType "3", storeLink "s" and dexSupport "1" give itemType "3" and
         * link "s", with dexSupport left out.
         */
        @JvmStatic
        fun toContentValues(oldRowInfoMap: LinkedHashMap<String, String>): ContentValues? {
            val contentValues = ContentValues()
            // Rows of item type 7 are not carried over
            if ("7" == oldRowInfoMap.getOrDefault("itemType", null)) {
                return null
            }
            // dexSupport is dropped and storeLink is renamed to link
            for ((key, value) in oldRowInfoMap) {
                (
                    when (key) {
                        "dexSupport" -> {
                            null
                        }

                        "storeLink" -> {
                            "link" to value
                        }

                        else -> {
                            key to value
                        }
                    }
                )?.let {
                    // If an old row holds both link and storeLink, whichever comes later in the
                    // map's insertion order overwrites the other.
                    contentValues.put(it.first, it.second)
                }
            }
            return contentValues
        }
    }

    /**
     * Both history tables share playTime, dataUsage and packageName; the day table adds date
     * through addColumn, the month table adds month through addNullableColumn.
     */
    fun createHistoryTables(db: SupportSQLiteDatabase) {
        val sqlTableInfo = SqlTableInfo("HistoryDayItem")
            .addAutoIncrementPrimaryKey("_id")
            .addColumn("date")
            .addColumn("playTime")
            .addColumn("dataUsage")
            .addNullableColumn("packageName")

        val sqlTableInfo2 = SqlTableInfo("HistoryMonthItem")
            .addAutoIncrementPrimaryKey("_id")
            .addNullableColumn("month")
            .addColumn("playTime")
            .addColumn("dataUsage")
            .addNullableColumn("packageName")

        SqlTableUtils.createTable(db, sqlTableInfo)
        SqlTableUtils.createTable(db, sqlTableInfo2)
    }

    /**
     * readStatus defaults to 1 here, as in BenefitItem.
     */
    fun createNotiTable(db: SupportSQLiteDatabase) {
        val sqlTableInfo = SqlTableInfo("NotiItem")
            .addAutoIncrementPrimaryKey("_id")
            .addColumn("time")
            .addNullableColumn("packageName")
            .addNullableColumn("gameName", defaultValue = "")
            .addNullableColumn("title")
            .addNullableColumn("text")
            .addColumn("readStatus", defaultValue = 1)

        SqlTableUtils.createTable(db, sqlTableInfo)
    }
}
