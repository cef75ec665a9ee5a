/*
 * Carries a package's total and last play times together with its removed flag.
 */
package com.samsung.android.game.gamehome.data.db.entity

data class GameItemSubPackagePlayTime(
    val packageName: String,
    var totalPlayTime: Long,
    var lastPlayTime: Long,
    var removed: Int
)
