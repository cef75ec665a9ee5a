/*
 * Builds SQLite statement text for creating, renaming and dropping tables, and runs the create and
 * drop forms on a SupportSQLiteDatabase. createTable joins the SQL for each column with commas,
 * then adds a composite primary key if the table reports one. Names go straight into the text,
 * unquoted.
 */
package com.samsung.android.game.gamehome.data.utility

import android.database.Cursor
import androidx.sqlite.db.SupportSQLiteDatabase

internal object SqlQueryHelper {

    fun createTable(tableInfo: SqlTableInfo): String =
        StringBuilder("CREATE TABLE IF NOT EXISTS ${tableInfo.name} (").apply {
            // A comma goes before every column but the first, so columns a and b give "a TEXT,b
            // INTEGER".
            var firstAppend = true
            tableInfo.getColumns().forEach { info ->
                if (firstAppend) {
                    firstAppend = false
                } else {
                    append(",")
                }
                append(getColumnSqlFromInfo(info))
            }
            // This clause is added only when getPrimaryKey() is non-null; keys id and pkg add ",
            // PRIMARY KEY (id,pkg)".
            tableInfo.getPrimaryKey()?.apply {
                append(", PRIMARY KEY (${this.joinToString(",")})")
            }
        }.append(")").toString()

    fun getColumnSqlFromInfo(columnInfo: SqlColumnInfo): String {
        return StringBuilder().apply {
            // An autoincrement column ignores classType, NOT NULL, the default and the primary-key
            // flag.
            if (columnInfo.autoIncrement) {
                append("${columnInfo.name} INTEGER PRIMARY KEY AUTOINCREMENT")
            } else {
                append("${columnInfo.name} ${columnInfo.classType}")
                if (columnInfo.isNotNull) {
                    append(" NOT NULL")
                }
                // The default value is written in its string form with no quoting added.
                if (columnInfo.defaultValue != null) {
                    append(" DEFAULT ${columnInfo.defaultValue}")
                }
                if (columnInfo.isPrimaryKey) {
                    append(" PRIMARY KEY")
                }
            }
        }.toString()
    }

    fun getSafeQueryCursor(database: SupportSQLiteDatabase, tableName: String): Cursor =
        SqlTableUtils.query(database, tableName)

    fun renameTable(tableFrom: String, tableTo: String): String {
        return "ALTER TABLE $tableFrom RENAME TO $tableTo"
    }

    fun dropTable(tableName: String): String {
        // IF EXISTS makes dropping a missing table a no-op rather than an error.
        return "DROP TABLE IF EXISTS $tableName"
    }

    // The forms the migrations call with their database: run the statement built above.
    fun createTable(database: SupportSQLiteDatabase, tableInfo: SqlTableInfo) = database.execSQL(createTable(tableInfo))

    fun dropTable(database: SupportSQLiteDatabase, tableName: String) = database.execSQL(dropTable(tableName))
}
