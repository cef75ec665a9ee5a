package game.card

import com.samsung.android.game.gamehome.app.main.model.ListItem
import kotlinx.coroutines.flow.StateFlow

/** The main screen's Play On card (StellaPlayOnCardViewBinder): its row items and whether the add button shows. */
class StellaPlayOnCardState(
    val itemList: StateFlow<List<Any>>,
    val showButton: StateFlow<Boolean>,
) : ListItem() {
    override val title: String
        get() = "STELLA_PLAY_ON_CARD"
}
