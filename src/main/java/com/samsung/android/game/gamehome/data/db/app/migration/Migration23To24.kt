package com.samsung.android.game.gamehome.data.db.app.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.utility.runWithTimeout
import logging.Logger
import migrationutil.ContinuationUtils
import db.schema.SqlTableWriter
import app.flow.switching.SettingsRepositoryOps
import app.core.Wrapper

/**
 * Room runs this only when upgrading a stored schema from version 23 to 24.
 */
class Migration23To24(@JvmField val settingsRepository: SettingsRepositoryOps) : Migration(23, 24) {

    override fun migrate(db: SupportSQLiteDatabase) {
        val result = runWithTimeout(300L) {
            settingsRepository.setPlayLogDataLastCheckTime()
        }
        // A null result is only logged, and the table changes below still run.
        if (result == null) {
            Logger.log("setPlayLogDataLastCheckTime timed out during migration")
        }
        val gameItemTable = Wrapper("GameItem")
        Wrapper.addIntegerParam(gameItemTable, "lastUsageEventType", 0, 6)
        ContinuationUtils.alterTable(db, gameItemTable)
        val wrapper = Wrapper("UsageItem")
        Wrapper.addTextParam(wrapper, "packageName", false, null, 14)
        Wrapper.addIntegerParam(wrapper, "beginTime", null, 14)
        Wrapper.addIntegerParam(wrapper, "endTime", null, 14)
        wrapper.setColumnNames(listOf("packageName", "beginTime"))
        SqlTableWriter.createTable(db, wrapper)
        // PivotTimeItem is dropped only after UsageItem exists, and none of its rows are copied
        // into the new table.
        SqlTableWriter.dropTable(db, "PivotTimeItem")
    }
}
