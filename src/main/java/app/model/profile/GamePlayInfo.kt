package app.model.profile

import com.samsung.android.game.gamehome.app_domain.model.GameType

/**
 * What the played-game entries of the profile (play count, play time, recently played) share.
 */
interface GamePlayInfo {
    val isAppInstalled: Boolean
    val iconUrl: String?
    val packageName: String
    val gameType: GameType
}
