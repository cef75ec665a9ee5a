/*
 * Builds and runs the raw SQLite statements that create, drop, rename and read tables, pasting
 * table and column names into the SQL text as given. Each build method returns a string that the
 * matching execute method passes to execSQL. The strings can also be used on their own, as
 * SqlMigrationHelper does for ALTER TABLE ADD COLUMN.
 */
package com.samsung.android.game.gamehome.data.utility

import android.database.Cursor
import androidx.sqlite.db.SupportSQLiteDatabase

object SqlTableUtils {
    // region Table create / drop / rename
    fun createTable(database: SupportSQLiteDatabase, tableInfo: SqlTableInfo) =
        database.execSQL(buildCreateTableSql(tableInfo))

    fun buildCreateTableSql(tableInfo: SqlTableInfo): String {
        // Build a standard 'CREATE TABLE' command from table info.
        val sb = StringBuilder()
        // Example: table t with an auto-increment id and a TEXT name with an empty default gives
        // CREATE TABLE IF NOT EXISTS t (id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT NOT NULL
        // DEFAULT '').
        sb.append("CREATE TABLE IF NOT EXISTS ${tableInfo.name} (")
        var emptyColumn = true
        tableInfo.getColumns().forEach { col ->
            emptyColumn = if (!emptyColumn) {
                sb.append(",")
                false
            } else false
            val columnDefSql = buildColumnDefinition(col)
            sb.append(columnDefSql)
        }
        val pkeys = tableInfo.getPrimaryKey()
        pkeys?.let {
            // A primary key list [a, b] appends ", PRIMARY KEY (a,b)" after the last column.
            sb.append(", PRIMARY KEY (" + pkeys.joinToString(",") + ")")
        }
        sb.append(")")
        return sb.toString()
    }

    fun dropTable(database: SupportSQLiteDatabase, tableName: String) =
        database.execSQL(buildDropTableSql(tableName))

    fun buildDropTableSql(tableName: String): String = "DROP TABLE IF EXISTS $tableName"

    fun buildColumnDefinition(col: SqlColumnInfo): String {
        val sb = StringBuilder()
        // Auto-increment columns ignore classType, isNotNull, defaultValue and isPrimaryKey.
        if (col.autoIncrement) {
            sb.append("${col.name} INTEGER PRIMARY KEY AUTOINCREMENT")
        } else {
            sb.append("${col.name} ${col.classType}")
            if (col.isNotNull) {
                sb.append(" NOT NULL")
            }
            if (col.defaultValue != null) {
                sb.append(" DEFAULT ${col.defaultValue}")
            }
            if (col.isPrimaryKey) {
                sb.append(" PRIMARY KEY")
            }
        }
        return sb.toString()
    }

    fun query(
        database: SupportSQLiteDatabase,
        tableName: String,
        queryStr: String = "SELECT * FROM $tableName"
    ): Cursor {
        // The probe makes a missing or unreadable table throw here even when queryStr reads
        // something else; the returned cursor stays open for the caller to close.
        probeTable(database, tableName)
        return database.query(queryStr)
    }

    fun probeTable(db: SupportSQLiteDatabase, tableName: String) {
        db.query("SELECT * FROM $tableName").use {
            // Probe table contents by trying to read the first row.
            it.moveToNext()
        }
    }

    fun renameTable(database: SupportSQLiteDatabase, tableFrom: String, tableTo: String) =
        database.execSQL(buildRenameTableSql(tableFrom, tableTo))

    fun buildRenameTableSql(tableFrom: String, tableTo: String): String =
        "ALTER TABLE $tableFrom RENAME TO $tableTo"
}
