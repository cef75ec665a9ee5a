/*
 * Adds two play-time tables when the schema goes from version 25 to 26: one keyed by package and
 * day, the other by package and month. No existing table is altered or copied.
 */
package com.samsung.android.game.gamehome.data.db.app.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.data.utility.SqlTableUtils
import com.samsung.android.game.gamehome.log.logger.AppLogger2

/**
 * Moves the schema from 25 to 26: creates the day and month play history tables that
 * HistoryDayItemDao and HistoryMonthItemDao read.
 */
class Migration25To26 : Migration(25, 26) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // Logs the step as "25->26", built from Migration's start and end versions.
        AppLogger2.info("$startVersion->$endVersion")
        // The composite key allows one row per package per date. date is an integer here, while
        // the month table's month column is text.
        SqlTableUtils.createTable(db, SqlTableInfo("history_day_stats_item")
            .addText("packageName")
            .addInteger("date")
            .addInteger("playTime")
            .setPrimaryKey(listOf("packageName", "date")))
        SqlTableUtils.createTable(db, SqlTableInfo("history_month_stats_item")
            .addText("packageName")
            .addText("month")
            .addInteger("playTime")
            .setPrimaryKey(listOf("packageName", "month")))
    }
}
