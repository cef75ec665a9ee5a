/*
 * Carries a GameInfo with its thumbnail URL and UTM string as one card item, printed under the
 * label Game.
 */
package app.main.card2

import app.common2.AppUtils
import com.samsung.android.game.gamehome.app_domain.model.main.GameInfo

data class GameItem(
    val gameInfo: GameInfo,
    val thumbnailUrl: String,
    val utmInfo: String
) : AppUtils(27) {
    override fun toString(): String =
        "Game(gameInfo=$gameInfo, thumbnailUrl=$thumbnailUrl, utmInfo=$utmInfo)"
}
