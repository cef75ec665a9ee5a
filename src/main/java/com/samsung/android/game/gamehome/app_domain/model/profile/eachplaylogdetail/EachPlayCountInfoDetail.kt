package com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail

/**
 * Only constructor fields, rank included, count for equals. The PlayLogDetail members below are
 * computed from them on each read.
 */
data class EachPlayCountInfoDetail(
    val rank: Int,
    val isAppInstalled: Boolean,
    val iconUrl: String,
    val packageName: String,
    val gameName: String,
    // The Java interface's getters are written out below (Kotlin properties cannot override them).
    @get:JvmName("itemIdValue") val itemId: String?,
    val isIp1Game: Boolean,
    val gameType: String,
    val playCount: Int,
) : PlayLogDetail {

    override fun getItemId(): String? = itemId
    override fun getName(): String = iconUrl
    override fun isSelected(): Boolean = isAppInstalled
    override fun getSubtitle(): String = gameType
    // The binder loads the app icon by this value.
    override fun getPlayTime(): String = packageName
    override fun getPlayedDuration(): String = gameName
    override fun isCompleted(): Boolean = isIp1Game

}
