/*
 * Holds a recent item: play-time and display data in the constructor, plus extra fields assigned
 * afterward that stay out of equals and hashCode.
 */
package com.samsung.android.game.gamehome.data.db.app.entity

data class GameItemSubRecent (
    val packageName: String,
    var gameName: String?,
    var itemType: Int,
    var lastPlayTime: Long,
    var totalPlayTime: Long,
    var gameIconUrl: String?,
    var removed: Int,
) {
    var detailUrl: String? = null

    /**
     * Defaults to -1 until an install time is assigned.
     */
    var installTime: Long = -1

    var genre: String? = null

    var installationSource: String? = null

    var link: String? = null

    var thumbnailUrl: String? = null

    var videoUrl: String? = null

    var pinned: Boolean = false

    /**
     * Each check compares itemType with one fixed code.
     */
    val isItemTypeZero get() = itemType == 0
    val isItemTypeTen get() = itemType == 10
    val isItemTypeEleven get() = itemType == 11
    val isItemTypeTwelve get() = itemType == 12
    val isTypeTenOrEleven get() = isItemTypeTen || isItemTypeEleven
}
