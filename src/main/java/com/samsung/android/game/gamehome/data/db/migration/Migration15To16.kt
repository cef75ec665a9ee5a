/*
 * Moves the database from schema 15 to 16 by rebuilding BenefitItem with the same layout as
 * version 15 and filtering its rows. A SqlTableInfo describes the table, and
 * SqlQueryHelper.createTable produces its SQL. SqlMigrationHelper.updateTableStructure then
 * receives the same table description and a row callback. The callback copies each row's columns
 * into ContentValues, or returns null for rows whose type is 0.
 */
package com.samsung.android.game.gamehome.data.db.migration

import android.content.ContentValues
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.samsung.android.game.gamehome.data.utility.SqlMigrationHelper
import com.samsung.android.game.gamehome.data.utility.SqlQueryHelper
import com.samsung.android.game.gamehome.data.utility.SqlTableInfo
import com.samsung.android.game.gamehome.log.logger.GLog

class Migration15To16 : Migration(15, 16) {
    override fun migrate(database: SupportSQLiteDatabase) {
        GLog.i("$startVersion->$endVersion")
        benefitTableWork(database)
    }

    private fun benefitTableWork(database: SupportSQLiteDatabase) {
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
        // The callback receives one row as a map of column name to value. It returns either the
        // ContentValues to store for that row or null.
        SqlMigrationHelper.updateTableStructure(
            database,
            "BenefitItem",
            table
        ) { items ->
            val values = ContentValues()

            // rows of type 0 are not carried over
            if (items["type"] == 0.toString()) {
                return@updateTableStructure null
            }

            // Every key in the row is copied unchanged, so columns are not checked against the
            // table layout here.
            items.forEach { (key, value) ->
                values.put(key, value)
            }
            return@updateTableStructure values
        }
    }
}
