/*
 * Upgrades the app database from version 23 to 24 in four steps, in this order: it resets the
 * stored last-check time, adds lastUsageEventType to GameItem, creates UsageItem and drops
 * PivotTimeItem.
 */
package com.samsung.android.game.gamehome.data.db.app.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.utility.runWithTimeout
import com.samsung.android.game.gamehome.data.utility.SqlMigrationHelper
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.data.utility.SqlTableUtils
import app.flow.switching.SettingsRepositoryOps
import logging.Logger

class Migration23To24(@JvmField val settingsRepository: SettingsRepositoryOps) : Migration(23, 24) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // runWithTimeout bounds how long the settings reset may take. A null result is logged and
        // the schema steps run anyway.
        val result = runWithTimeout(300L) {
            // 0 marks the play log as never checked, so it is read again after the new UsageItem table
            settingsRepository.setLastCheckTime(0L)
        }
        if (result == null) {
            Logger.log("setPlayLogDataLastCheckTime timed out during migration")
        }
        val gameItemTable = SqlTableInfo("GameItem")
            .addInteger("lastUsageEventType", defaultValue = 0)
        SqlMigrationHelper.addColumns(db, gameItemTable)
        val wrapper = SqlTableInfo("UsageItem")
            .addText("packageName")
            .addInteger("beginTime")
            .addInteger("endTime")
            .setPrimaryKey(listOf("packageName", "beginTime"))
        SqlTableUtils.createTable(db, wrapper)
        SqlTableUtils.dropTable(db, "PivotTimeItem")
    }
}
