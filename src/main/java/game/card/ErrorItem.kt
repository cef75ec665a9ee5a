package game.card

import com.samsung.android.game.gamehome.app.main.model.ListItem

/** The main screen's Stella error card (ErrorMessageAdapter); at most one stands in the list. */
data class ErrorItem(val errorType: ErrorType) : ListItem() {
    override val title: String
        get() = "STELLA_ERROR_CARD"
}
