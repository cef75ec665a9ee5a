/*
 * Pairs a game's detail with its optional list item, which may be null.
 */
package app.gameresult

import app.game.model.GameItem
import com.samsung.android.game.gamehome.app_domain.model.detail.GameDetail as GameDetail2

data class GameResult(
    val gameDetail : GameDetail2,
    val gameItem : GameItem?
)
