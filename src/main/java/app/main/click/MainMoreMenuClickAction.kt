/*
 * Turns a view click into a handler call picked by the action id fixed at construction; the
 * clicked view itself is ignored.
 */
package app.main.click

import android.view.View
import app.analytics.DelegatingHandler
import com.samsung.android.game.gamehome.app.main.toolbar.MainMoreMenuType

class MainMoreMenuClickAction(
    private val handler: DelegatingHandler,
    private val actionId: Int
) : (View) -> Unit {

    companion object {
        const val EVENTS = 0
        const val ADD_GAMES = 1
    }

    override fun invoke(view: View) {
        // Every id but EVENTS, say 5, calls onAddGamesClick.
        when (actionId) {
            EVENTS -> handler.onMoreMenuClick(MainMoreMenuType.Events)
            ADD_GAMES -> handler.onAddGamesClick()
            else -> handler.onAddGamesClick()
        }
    }

}
