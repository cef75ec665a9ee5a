package com.samsung.android.game.gamehome.app_domain.model.profile

import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.app_domain.model.LaunchInstantGameModel

/**
 * Passing isIpGame explicitly can contradict gameType. copy(gameType = ...) keeps the old
 * isIpGame, because copy reuses current values.
 */
data class RecentPlayedGame(
    val isAppInstalled: Boolean,
    val iconUrl: String?,
    val packageName: String,
    val gameName: String,
    override val gameType: GameType,
    val isIpGame: Boolean = (gameType == GameType.IP1 || gameType == GameType.IP2),
    val isGalaxyStoreApp: Boolean,
    val lastPlayedTime: Long,
    val ipGameLaunchModel: LaunchInstantGameModel?
) : ProfileInfo {

    /**
     * These ProfileInfo members are computed on each read from constructor fields, so they stay
     * out of equals, hashCode and copy.
     */
    override val id: String?
        get() = iconUrl
    override val isHidden: Boolean
        get() = isAppInstalled
    override val title: String
        get() = packageName
    override val subtitle: String
        get() = gameName
}
