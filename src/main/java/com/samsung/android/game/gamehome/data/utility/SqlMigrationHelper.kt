/*
 * Schema migration helpers for SQLite databases that either add columns in place or rebuild a
 * table under a new definition. A rebuild runs in two phases. First every row of the old table is
 * read into memory as column-name-to-string maps and passed through a caller-supplied converter.
 * Then, inside one transaction, the old table is renamed aside, the new one is created from an
 * SqlTableInfo, the converted rows are inserted and the renamed copy is dropped. All SQL text
 * comes from SqlTableUtils.
 */
package com.samsung.android.game.gamehome.data.utility

import android.content.ContentValues
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Log
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.log.logger.AppLogger2

object SqlMigrationHelper {
    fun addColumns(database: SupportSQLiteDatabase, tableInfo: SqlTableInfo) {
        for (col in tableInfo.getColumns()) {
            // Each column is tried on its own, so a failed ALTER, for example for a column that
            // already exists, is only logged and the remaining columns are still added.
            try {
                database.execSQL(buildAddColumnSql(tableInfo, col))
            } catch (e: SQLiteException) {
                AppLogger2.w("exception with ${col.name} $e")
            }
        }
    }

    fun migrateTable(
        db: SupportSQLiteDatabase,
        oldTableName: String,
        newTableInfo: SqlTableInfo,
        rowMigrationFunc: (LinkedHashMap<String, String>) -> ContentValues?
    ) {
        val renamedOldTableName = "${oldTableName}_temp"
        val newRowList = mutableListOf<ContentValues>()

        // Read rows and build new ContentValues.
        try {
            // Drop any leftover temp table first; a missing one is ignored.
            SqlTableUtils.dropTable(db, renamedOldTableName)

            SqlTableUtils.query(db, oldTableName).use { cursor ->
                val countRows = cursor.count
                val countCols = cursor.columnCount
                AppLogger2.d("$oldTableName row count : $countRows col count $countCols")

                // Rows are read and converted outside the transaction, so a converter exception
                // stops the migration before any table is touched.
                while (cursor.moveToNext()) {
                    val map = LinkedHashMap<String, String>()
                    repeat(countCols) {
                        map[cursor.getColumnName(it)] = cursor.getString(it)
                    }
                    // A null from the converter drops that row from the new table; any other
                    // result is kept for the insert phase.
                    val newRow = rowMigrationFunc(map)
                    if (newRow != null) {
                        newRowList.add(newRow)
                    }
                }
            }
        } catch (e: SQLiteException) {
            // A read failure is logged and rethrown, so the rebuild does not run.
            AppLogger2.e(Log.getStackTraceString(e))
            throw e
        }

        db.beginTransaction()
        try {
            // Renaming first frees the original name, so the CREATE TABLE IF NOT EXISTS that
            // follows builds the new table instead of finding the old one and doing nothing.
            SqlTableUtils.renameTable(db, oldTableName, renamedOldTableName)
            SqlTableUtils.createTable(db, newTableInfo)

            newRowList.forEach {
                // With CONFLICT_REPLACE, a later converted row that clashes on a key with an
                // earlier one replaces it instead of failing the migration.
                db.insert(newTableInfo.name, SQLiteDatabase.CONFLICT_REPLACE, it)
            }

            SqlTableUtils.dropTable(db, renamedOldTableName)

            db.setTransactionSuccessful()
        } catch (e: SQLException) {
            AppLogger2.e(Log.getStackTraceString(e))
            throw e
        } finally {
            // If setTransactionSuccessful was not reached, ending the transaction rolls back the
            // rename, create and inserts, leaving the old table under its original name.
            db.endTransaction()
        }
    }

    fun updateTableStructure(
        db: SupportSQLiteDatabase,
        oldTableName: String,
        newTableInfo: SqlTableInfo,
        rowMigrationFunc: (LinkedHashMap<String, String>) -> ContentValues?
    ) = migrateTable(db, oldTableName, newTableInfo, rowMigrationFunc)

    /**
     * Example: table usage and a NOT NULL INTEGER column x with default 0 give "ALTER TABLE usage
     * ADD COLUMN x INTEGER NOT NULL DEFAULT 0"; SQLite rejects a NOT NULL column added without a
     * non-null default.
     */
    fun buildAddColumnSql(tableInfo: SqlTableInfo, col: SqlColumnInfo): String {
        val columnDefSql = SqlTableUtils.buildColumnDefinition(col)
        return "ALTER TABLE ${tableInfo.name} ADD COLUMN $columnDefSql"
    }
}
