/*
 * Moves the database from version 24 to 25. It adds a cid text column to GameItem, whose default
 * is null, and creates four new tables: ServerMyGameInfo, InstantHistoryItem, RemovedMainPromotion
 * and PackageForegroundState. Each step builds a SqlTableInfo description and passes it to
 * SqlMigrationHelper.addColumns or SqlTableUtils.createTable. No rows are copied, and no step
 * reads what another step wrote.
 */
package com.samsung.android.game.gamehome.data.db.app.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.data.utility.SqlMigrationHelper
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.data.utility.SqlTableUtils
import com.samsung.android.game.gamehome.log.logger.AppLogger2

class Migration24To25 : Migration(24, 25) {

    override fun migrate(db: SupportSQLiteDatabase) {
        AppLogger2.info("$startVersion->$endVersion")
        addGameItemCid(db)
        createServerMyGameInfo(db)
        createInstantHistoryItem(db)
        createRemovedMainPromotion(db)
        createPackageForegroundState(db)
    }

    private fun addGameItemCid(db: SupportSQLiteDatabase) {
        // This schema names only the new column, so it describes what to add to GameItem rather
        // than the table's full layout.
        val newTableSchema = SqlTableInfo("GameItem")
            .addText("cid", false, defaultValue = null)
        SqlMigrationHelper.addColumns(db, newTableSchema)
    }

    private fun createInstantHistoryItem(db: SupportSQLiteDatabase) {
        // Every column here, including the times and flags, is declared as text; the primary key
        // is the pair packageName and itemId, so one package can hold several items.
        val newTableSchema = SqlTableInfo("InstantHistoryItem")
            .addText("packageName")
            .addText("itemId")
            .addText("title")
            .addText("itemType")
            .addText("link")
            .addText("iconUrl")
            .addText("lastPlayTime")
            .addText("totalPlayTime")
            .addText("installTime")
            .addText("restrictedAge")
            .addText("isGame")
            .addText("isInstantPlay")
            .addText("isGalaxyStoreApp")
            .addText("orientation")
            .addText("company")
            .addText("utmInfo")
            .addText("loopBack")
            .setPrimaryKey(
                listOf(
                    "packageName",
                    "itemId"
                )
            )

        SqlTableUtils.createTable(db, newTableSchema)
    }

    private fun createPackageForegroundState(db: SupportSQLiteDatabase) {
        // packageName is the primary key, so each package has at most one row.
        val newTableSchema = SqlTableInfo("PackageForegroundState")
            .addText("packageName", isPrimaryKey = true)
            .addText("activeActivities", defaultValue = "")
            .addInteger("sessionStartTime", defaultValue = 0)

        SqlTableUtils.createTable(db, newTableSchema)
    }

    private fun createRemovedMainPromotion(db: SupportSQLiteDatabase) {
        // keyId and type together form the primary key, so the same keyId may appear once for each
        // type.
        val newTableSchema = SqlTableInfo("RemovedMainPromotion")
            .addText("keyId")
            .addText("type")
            .setPrimaryKey(listOf("keyId", "type"))
        SqlTableUtils.createTable(db, newTableSchema)
    }

    private fun createServerMyGameInfo(db: SupportSQLiteDatabase) {
        // Only keyId is the primary key; packageName is a plain column here, so several rows may
        // share a package.
        val newTableSchema = SqlTableInfo("ServerMyGameInfo")
            .addText("keyId", isPrimaryKey = true)
            .addText("packageName")
            .addText("contentId")
            .addText("gameName")
            .addText("orientation")
            .addText("gameIconUrl", false)
            .addText("lastPlayTime")
            .addText("totalPlayTime")
            .addText("gameItemType")
            .addText("company")
            .addText("utmInfo")
            .addText("restrictedAge")
            .addText("loopBack")

        SqlTableUtils.createTable(db, newTableSchema)
    }
}
