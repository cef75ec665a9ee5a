/*
 * Pairs a package name with its removed flag, stored as an Int.
 */
package com.samsung.android.game.gamehome.data.db.entity

data class GameItemSubPackageName(
    val packageName: String,
    var removed: Int
)
