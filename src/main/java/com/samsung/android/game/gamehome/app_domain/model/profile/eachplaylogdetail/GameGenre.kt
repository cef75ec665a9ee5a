/*
 * One genre with its percent; isEtc is recomputed on every read, so setting the mutable genre to
 * "ETC" turns it true.
 */
package com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail

data class GameGenre(
    var genre: String,
    val percent: Float,
    var isColdStartCaseItem : Boolean = false
) {
    val isEtc: Boolean
        get() = genre == "ETC"
}
