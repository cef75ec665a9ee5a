package app.bravefen.adapter

import android.view.View

/**
 * Click listener for the landscape items of [GameItemViewHolder]:
 * [mode] 0 navigates to the item's details, any other mode handles the item click
 */
class GameItemClickListener(
    val holder: GameItemViewHolder,
    val item: InstantGameInfo,
    val mode: Int
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // Mode 0 opens the details screen. Every other value, such as the holder's MODE_COMPACT,
        // falls through to handleItemClick.
        when (mode) {
            MODE_LIST -> holder.actions.navigateToDetail(item)
            else -> holder.actions.handleItemClick(item)
        }
    }

    /**
     * This private copy must stay equal to MODE_LIST in GameItemViewHolder, which passes these
     * modes in.
     */
    private companion object {
        // Mode constants, see class kdoc
        const val MODE_LIST = 0
    }
}
