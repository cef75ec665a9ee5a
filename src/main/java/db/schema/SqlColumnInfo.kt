/*
 * Describes one column as SqlTableWriter turns it into a column definition.
 */
package db.schema

data class SqlColumnInfo(
    val name: String,
    val classType: String,
    val isNotNull: Boolean,
    val isPrimaryKey: Boolean,
    val defaultValue: String?,
    val autoIncrement: Boolean
)
