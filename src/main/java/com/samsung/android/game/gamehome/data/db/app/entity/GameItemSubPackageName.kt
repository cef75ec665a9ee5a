/*
 * Pairs a fixed package name with a removed value that can change.
 */
package com.samsung.android.game.gamehome.data.db.app.entity

data class GameItemSubPackageName (
    val packageName: String,
    var removed: Int,
)
