package game.card

import com.samsung.android.game.gamehome.app.main.model.ListItem

/** The main screen's Stella entry banner (CardAdapter), built from the entry banner state. */
data class StellaCard(
    val revision: Long,
    val isNewBadgeVisible: Boolean,
) : ListItem() {
    override val title: String
        get() = "STELLA_ENTRY_BANNER"
}
