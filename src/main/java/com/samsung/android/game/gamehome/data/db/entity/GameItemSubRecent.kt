/*
 * Holds a game item's recent-list fields, where the constructor takes the stored columns and the
 * body fields start at defaults until assigned. The checks classify the item from itemType,
 * hiddenStatus and installationSource.
 */
package com.samsung.android.game.gamehome.data.db.entity

import com.samsung.android.game.gamehome.define.HardCodingAppList

data class GameItemSubRecent(
    val packageName: String,
    var gameName: String?,
    var itemType: Int,
    var lastPlayTime: Long,
    var totalPlayTime: Long,
    var gameIconUrl: String?,
    var hiddenStatus: Int,
    var removed: Int
) {
    var genre: String? = null
    /**
     * Defaults to -1 until an install time is assigned.
     */
    var installTime: Long = -1L
    var installationSource: String? = null
    var isSuspended = false
    var link: String? = null
    var todayPlayTime: Long = 0L

    inline fun getSafeGameName(): String {
        // A null name becomes an empty string, so callers always get a String.
        return gameName ?: ""
    }

    fun isGame(): Boolean = itemType == 0

    /**
     * Either of two itemType values, 7 or 8, counts as a URL item.
     */
    fun isUrlType(): Boolean = itemType == 7 || itemType == 8

    // hiddenStatus 3 hides the item both on library and on recent
    fun isHiddenOnLibrary(): Boolean = hiddenStatus == 1 || hiddenStatus == 3

    fun isHiddenOnRecent(): Boolean = hiddenStatus == 2 || hiddenStatus == 3

    fun isGalaxyStoreApp(): Boolean = HardCodingAppList.galaxyStoreVending.contains(installationSource)
}
