/*
 * Describes one game together with how many times it was played, for count-based rankings.
 */
package app.model.profile

import com.samsung.android.game.gamehome.app_domain.model.GameType

data class GamePlayCountInfo(
    override val isAppInstalled: Boolean,
    override val iconUrl: String,
    override val packageName: String,
    val gameName: String,
    override val gameType: GameType,
    val playCount: Int,
) : GamePlayInfo {

    /**
     * Computed once from gameType at construction and true only for IP1 or IP2.
     */
    val isIpGame: Boolean = gameType == GameType.IP1 || gameType == GameType.IP2

    /**
     * Body property, so it is left out of equals and hashCode and reset to false by copy().
     */
    var isUpdated: Boolean = false
}
