package com.samsung.android.game.gamehome.data.db.app.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.data.utility.SqlTableUtils
import com.samsung.android.game.gamehome.log.logger.AppLogger2

/**
 * Moves the schema from 26 to 27: creates the achievement table that AchievementItemDao reads;
 * the mission list is one text column written through MissionItemConverter.
 */
class Migration26To27 : Migration(26, 27) {

    override fun migrate(db: SupportSQLiteDatabase) {
        AppLogger2.info("$startVersion->$endVersion")
        SqlTableUtils.createTable(db, SqlTableInfo("achievement_item")
            .addText("user_id")
            .addText("mission_item_list")
            .addText("badge_id")
            .addInteger("success_time")
            .addInteger("read_status")
            .addInteger("badge_status")
            .setPrimaryKey(listOf("user_id", "badge_id")))
    }
}
