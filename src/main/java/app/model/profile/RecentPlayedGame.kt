/*
 * Describes the last game played, with its store origin, last play time and an optional
 * instant-launch model.
 */
package app.model.profile

import app.gametype.LaunchInstantGameModel
import com.samsung.android.game.gamehome.app_domain.model.GameType

data class RecentPlayedGame(
    override val isAppInstalled: Boolean,
    override val iconUrl: String?,
    override val packageName: String,
    val gameName: String?,
    override val gameType: GameType,
    val isGalaxyStoreApp: Boolean,
    val lastPlayedTime: Long,
    val ipGameLaunchModel: LaunchInstantGameModel?
) : GamePlayInfo {

    /**
     * Derived from gameType when the object is built: true only for IP1 or IP2, and recomputed by
     * copy().
     */
    val isIpGame: Boolean = gameType == GameType.IP1 || gameType == GameType.IP2
}
