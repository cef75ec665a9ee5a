/*
 * Describes one game together with an accumulated play time, for time-based rankings.
 */
package app.model.profile

import com.samsung.android.game.gamehome.app_domain.model.GameType

data class GamePlayTimeInfo(
    override val isAppInstalled: Boolean,
    override val iconUrl: String,
    override val packageName: String,
    val gameName: String,
    override val gameType: GameType,
    val playTime: Long,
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
