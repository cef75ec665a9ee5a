/*
 * One column definition; buildColumnDefinition copies defaultValue verbatim after DEFAULT, and
 * autoIncrement overrides the other flags.
 */
package com.samsung.android.game.gamehome.data.utility

data class SqlColumnInfo(
    val name: String,
    val classType: String,
    val isNotNull: Boolean,
    val isPrimaryKey: Boolean,
    val defaultValue: String?,
    val autoIncrement: Boolean,
)
