/*
 * Builds SQLite table statements as text and passes each to the o method of the given database
 * object. Table creation joins one definition per column, in the iteration order of the table's
 * column map. It appends a composite primary key when one is listed.
 */
package db.schema

import s8.a_2
import tables.TableInfo

class SqlTableWriter {
    companion object {
        @JvmStatic
        fun createTable(database: a_2, tableInfo: TableInfo) {
            val sql = StringBuilder("CREATE TABLE IF NOT EXISTS ${tableInfo.source} (")
            val columnDefinitions = tableInfo.state.values.joinToString(",") { column ->
                buildColumnDefinition(column)
            }
            sql.append(columnDefinitions)
            // Columns listed in extra form the table key; for example, a and b give PRIMARY KEY
            // (a,b).
            if (tableInfo.extra != null) {
                val primaryKey = tableInfo.extra!!.joinToString(",")
                sql.append(", PRIMARY KEY ($primaryKey)")
            }
            sql.append(")")
            database.o(sql.toString())
        }

        @JvmStatic
        fun dropTable(database: a_2, tableName: String) {
            val sql = "DROP TABLE IF EXISTS $tableName"
            database.o(sql)
        }

        @JvmStatic
        fun buildColumnDefinition(column: SqlColumnInfo): String {
            val columnDef = StringBuilder()

            // An autoincrement column becomes an INTEGER primary key and ignores its type,
            // nullability and default.
            if (column.autoIncrement) {
                columnDef.append("${column.name} INTEGER PRIMARY KEY AUTOINCREMENT")
            } else {
                // Otherwise the clauses follow a fixed order: count, INTEGER, not null and default
                // 0 give count INTEGER NOT NULL DEFAULT 0.
                columnDef.append("${column.name} ${column.classType}")

                if (column.isNotNull) {
                    columnDef.append(" NOT NULL")
                }

                if (column.defaultValue != null) {
                    columnDef.append(" DEFAULT ${column.defaultValue}")
                }

                if (column.isPrimaryKey) {
                    columnDef.append(" PRIMARY KEY")
                }
            }

            return columnDef.toString()
        }

        @JvmStatic
        fun renameTable(database: a_2, oldName: String?, tableTo: String) {
            val sql = "ALTER TABLE $oldName RENAME TO $tableTo"
            database.o(sql)
        }
    }
}
