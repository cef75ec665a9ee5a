/*
 * Moves the database from version 14 to 15 by dropping BenefitItem and declaring it again with a
 * new text column, startDate, placed between expiredTime and readStatus. No rows are copied, so
 * every version-14 BenefitItem row is discarded; the other columns and defaults match those set in
 * Migration13To14.
 */
package com.samsung.android.game.gamehome.data.db.app.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.data.utility.SqlTableUtils
import com.samsung.android.game.gamehome.log.logger.AppLogger2

class Migration14To15 : Migration(14, 15) {

    override fun migrate(database: SupportSQLiteDatabase) {
        AppLogger2.log("$startVersion->$endVersion")
        rebuildBenefitItemTable(database)
    }

    private fun rebuildBenefitItemTable(database: SupportSQLiteDatabase) {
        SqlTableUtils.dropTable(database, "BenefitItem")

        val benefitItemInfo = SqlTableInfo("BenefitItem")
            .addText("id", isPrimaryKey = true)
            .addText("iconUrl")
            .addText("link")
            .addText("description")
            .addInteger("expiredTime", defaultValue = 0)
            .addText("startDate")
            .addInteger("readStatus", defaultValue = 1)
            .addInteger("type", defaultValue = 0)

        SqlTableUtils.createTable(database, benefitItemInfo)
    }
}
