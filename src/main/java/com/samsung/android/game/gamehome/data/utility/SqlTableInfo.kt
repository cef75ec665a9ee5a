/*
 * Mutable builder for a table definition used by the migration helpers. Columns keep their
 * insertion order, which becomes their order in the generated CREATE TABLE, and an optional
 * table-level primary key list is kept apart from them. The add methods return this for chaining
 * and all end in putColumn; the many aliases differ only in fixed type, nullability and default
 * formatting.
 */
package com.samsung.android.game.gamehome.data.utility

import com.samsung.android.game.gamehome.log.logger.AppLogger2

class SqlTableInfo(val name: String) {
    /**
     * Keyed by column name; mutableMapOf keeps insertion order.
     */
    private val columns = mutableMapOf<String, SqlColumnInfo>()
    /**
     * Null means no table-level PRIMARY KEY clause is emitted.
     */
    private var primaryKey: List<String>? = null

    fun addAutoIncrementPrimaryKey(name: String) =
        addColumn(name, "INTEGER", true, autoIncrement = true)

    fun putColumn(col: SqlColumnInfo): SqlTableInfo {
        val name = col.name
        // On a duplicate name the first definition stays and the new one is only logged, not
        // thrown.
        if (!columns.containsKey(name)) {
            columns[name] = col
        } else {
            // name exists
            AppLogger2.e("already included $name")
        }
        return this
    }

    fun addColumn(name: String, type: String, isNotNull : Boolean=true, isPrimaryKey : Boolean=false, defaultValue : String? = null, autoIncrement : Boolean = false) =
        putColumn(SqlColumnInfo(name,type, isNotNull,isPrimaryKey, defaultValue, autoIncrement))

    fun addInteger(name: String, notNull : Boolean=true, isPrimaryKey : Boolean=false, defaultValue : Any? = null): SqlTableInfo {
        if (defaultValue != null) {
            // Only Int or Long defaults pass, anything else throws IllegalArgumentException; the
            // value is written as its decimal text, so 0 becomes DEFAULT 0.
            require(defaultValue is Int || defaultValue is Long) {"please check default value type"}
        }
        return addColumn(name,"INTEGER", notNull,isPrimaryKey, defaultValue?.toString(), false)
    }

    fun addEmptyText(name: String, isNotNull : Boolean=true) =
        addText(name, isNotNull, isPrimaryKey = false, "")

    fun addText(name: String, notNull : Boolean=true, isPrimaryKey : Boolean = false, defaultValue : String? = null) =
        addColumn(name,"TEXT",notNull, isPrimaryKey, defaultValue?.let{"'$it'"}, false)

    // The column forms that the migrations call.
    fun addTextColumn(name: String, notNull: Boolean = true, primaryKey: Boolean = false, defaultValue: String? = null) =
        addText(name, notNull, primaryKey, defaultValue)

    fun addIntegerColumn(name: String, notNull: Boolean = true, primaryKey: Boolean = false, defaultValue: Any? = null) =
        addInteger(name, notNull, primaryKey, defaultValue)

    /**
     * This overload always makes a NOT NULL INTEGER column.
     */
    fun addColumn(name: String, defaultValue: Int? = null) = addInteger(name, defaultValue = defaultValue)

    /**
     * Always a nullable TEXT column.
     */
    fun addNullableColumn(name: String, primaryKey: Boolean = false, defaultValue: String? = null) =
        addText(name, false, primaryKey, defaultValue)

    fun addObjectColumn(name: String, notNull: Boolean = true) = addText(name, notNull)

    fun addAutoIncColumn(name: String) = addAutoIncrementPrimaryKey(name)

    fun addConvertedText(name: String, notNull: Boolean = true) = addText(name, notNull)

    fun setPrimaryColumns(columnNames: List<String>) = setPrimaryKey(columnNames)

    fun getColumns(): List<SqlColumnInfo> = columns.values.toList()

    val columnMap: Map<String, SqlColumnInfo> get() = columns.toMap()

    /**
     * Replaces any earlier list instead of appending to it.
     */
    fun setPrimaryKey(columnNames: List<String>): SqlTableInfo {
        primaryKey = columnNames
        return this
    }

    fun getPrimaryKey() = primaryKey
}
