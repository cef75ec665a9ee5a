package app.main.card

import app.ui.binding2.PlayOnAddItemBinding
import com.samsung.android.game.gamehome.app.main.MainContentsCardActions
import game.card.PlayOnAddItem
import evvevex.lib.recyclerview.g_2
import evvevex.lib.recyclerview.u_2

class ButtonAdapter(
    val actions: MainContentsCardActions,
) : g_2<PlayOnAddItem, PlayOnAddItemBinding>() {

    override fun d(viewHolder: u_2, data: PlayOnAddItem) {
        (g_2.e(viewHolder) as PlayOnAddItemBinding).frameLayout.setOnClickListener {
            actions.onAddCharacterClick()
        }
    }
}
