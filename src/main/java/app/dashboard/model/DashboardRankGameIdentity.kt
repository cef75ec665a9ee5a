/*
 * Identifies a dashboard rank game by package name, item id and game type.
 */
package app.dashboard.model

import com.samsung.android.game.gamehome.app_domain.model.GameType

data class DashboardRankGameIdentity(
    val packageName: String,
    val itemId: String,
    val gameType: GameType,
) {
    /**
     * Computed once at construction; as a body property it is left out of equals, hashCode and the
     * copy parameters, though copy recomputes it.
     */
    val isIp1Game: Boolean = gameType == GameType.IP1
}
