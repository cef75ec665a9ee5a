package listitem

import com.samsung.android.game.gamehome.data.db.entity.GameItem

/**
 * A game row of the play-time list, with its play time in the game item, and whether it is
 * selected for deletion.
 */
data class PlayTimeListItem(
    val game: GameItem,
    val selected: Boolean,
)
