package app.bravefen.adapter

import android.view.View

/**
 * Click listener for the portrait items of [GameItemViewHolder].
 * See [GameItemClickListener] for the sibling kdoc
 */
class GameItemTapListener(
    val holder: GameItemViewHolder,
    val item: InstantGameInfo,
    val mode: Int
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // Mode 0 opens the details screen. Any other value, such as the holder's MODE_COMPACT,
        // handles the item click.
        when (mode) {
            MODE_LIST -> holder.actions.navigateToDetail(item)
            else -> holder.actions.handleItemClick(item)
        }
    }

    private companion object {
        // Mode constants, see `GameItemClickListener` kdoc
        const val MODE_LIST = 0
    }
}
