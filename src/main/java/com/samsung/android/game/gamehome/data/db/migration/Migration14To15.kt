/*
 * Moves the database from schema 14 to 15 by rebuilding only BenefitItem. The table is dropped and
 * created again with a new text startDate column placed between expiredTime and readStatus. No
 * rows are copied across, and the other tables are left as they are.
 */
package com.samsung.android.game.gamehome.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.samsung.android.game.gamehome.data.utility.SqlQueryHelper
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.log.logger.GLog

class Migration14To15 : Migration(14, 15) {
    override fun migrate(database: SupportSQLiteDatabase) {
        GLog.i("$startVersion->$endVersion")
        benefitTableWork(database)
    }

    private fun benefitTableWork(database: SupportSQLiteDatabase) {
        // The drop runs inside benefitTableWork, right before createTable reuses the name
        // BenefitItem.
        database.execSQL(SqlQueryHelper.dropTable("BenefitItem"))

        val table =
            SqlTableInfo("BenefitItem")
                .addTextColumn("id", primaryKey = true)
                .addTextColumn("iconUrl")
                .addTextColumn("link")
                .addTextColumn("description")
                .addIntegerColumn("expiredTime", defaultValue = 0)
                .addTextColumn("startDate")
                .addIntegerColumn("readStatus", defaultValue = 1)
                .addIntegerColumn("type", defaultValue = 0)
        database.execSQL(SqlQueryHelper.createTable(table))
    }
}
