/*
 * Carries one recently played game as an immutable record and answers the ProfileInfo getters from
 * its constructor properties, so Java code reads it through that interface.
 */
package com.samsung.android.game.gamehome.app_domain.model.profile

import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.app_domain.model.LaunchInstantGameModel

/**
 * isIpGame defaults to true only for GameType.IP1 or IP2 (IP2 gives true, any other type false);
 * passing it explicitly can make it disagree with gameType.
 */
data class RecentPlayedGame(
    val isAppInstalled: Boolean,
    val iconUrl: String?,
    val packageName: String,
    val gameName: String,
    // ProfileInfo's Java getters are written out below (Kotlin properties cannot override them).
    @get:JvmName("gameTypeValue") val gameType: GameType,
    val isIpGame: Boolean = (gameType == GameType.IP1 || gameType == GameType.IP2),
    val isGalaxyStoreApp: Boolean,
    val lastPlayedTime: Long,
    val ipGameLaunchModel: LaunchInstantGameModel?
) : ProfileInfo {

    override fun getId(): String? = iconUrl
    override fun isHidden(): Boolean = isAppInstalled
    override fun getTitle(): String = packageName
    override fun getSubtitle(): String = gameName
    override fun getGameType(): GameType = gameType
}
