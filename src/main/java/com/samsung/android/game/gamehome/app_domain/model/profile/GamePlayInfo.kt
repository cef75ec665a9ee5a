package com.samsung.android.game.gamehome.app_domain.model.profile

/**
 * What the played-game entries of the profile (play time, play count) share. They are listed by
 * EachPlayLogBaseAdapter as ProfileInfo, whose getters read these fields the way RecentPlayedGame
 * maps them.
 */
interface GamePlayInfo : ProfileInfo {
    val isAppInstalled: Boolean
    val iconUrl: String?
    val packageName: String
    val gameName: String

    override fun getId(): String? = iconUrl
    override fun isHidden(): Boolean = isAppInstalled
    override fun getTitle(): String = packageName
    override fun getSubtitle(): String = gameName
}
