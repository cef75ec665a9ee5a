package com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail

/**
 * Only constructor fields, rank included, count for equals. The LordeBex members below are
 * computed from them on each read.
 */
data class EachPlayCountInfoDetail(
    val rank: Int,
    val isAppInstalled: Boolean,
    val iconUrl: String,
    val packageName: String,
    val gameName: String,
    override val itemId: String?,
    val isIp1Game: Boolean,
    val gameType: String,
    val playCount: Int,
) : LordeBex {

    override val name: String
        get() = iconUrl
    override val isSelected: Boolean
        get() = isAppInstalled
    override val subtitle: String
        get() = gameType
    override val appPackageName: String
        get() = packageName
    override val playedDuration: String
        get() = gameName
    override val isCompleted: Boolean
        get() = isIp1Game

}
