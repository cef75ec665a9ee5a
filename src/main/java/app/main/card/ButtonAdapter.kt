/*
 * Binds the add-game entry of the card list: each bind gives the item's frame layout a click
 * listener that forwards taps to the card actions' add-game handler.
 */
package app.main.card

import app.ui.binding2.PlayOnAddItemBinding
import com.samsung.android.game.gamehome.app.main.MainContentsCardActions
import game.card.PlayOnAddItem
import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.BindableViewHolder
class ButtonAdapter(
    val actions: MainContentsCardActions,
) : ItemViewBinder2<PlayOnAddItem, PlayOnAddItemBinding>() {

    /**
     * setOnClickListener replaces any earlier listener, so a rebound holder keeps exactly one.
     */
    override fun bind(viewHolder: BindableViewHolder, data: PlayOnAddItem) {
        (ItemViewBinder2.bindingOf(viewHolder) as PlayOnAddItemBinding).frameLayout.setOnClickListener {
            actions.onAddGameClicked()
        }
    }
}
