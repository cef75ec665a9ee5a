/*
 * Opens the quick-option popup for a tapped game, with type choosing how. Type 0 shows it for the
 * view and HomeMyGameInfo at position 0 with the flag true, and ignores the third argument. Any
 * other type first stores the game and the position on the view model, then shows the popup with
 * that position and the flag false.
 */
package app.mygames.action

import android.view.View
import app.model.playlog.HomeMyGameInfo
import com.samsung.android.game.gamehome.app.mygames.MyGamesViewBinder
import kotlin.jvm.functions.Function3 as ThreeArgBlock
import results.Done

class MyGamesItemClickListener(val fragment: MyGamesViewBinder, val type: Int) : ThreeArgBlock<Any, Any, Any, Any> {

    override fun invoke(param1: Any, param2: Any, param3: Any): Any{
        when (type) {
            0 -> {
                fragment.showQuickOption(
                    param1 as View,
                    param2 as HomeMyGameInfo,
                    0,
                    true
                )
            }

            else -> {
                val view = param1 as View
                val instantGame = param2 as HomeMyGameInfo
                val position = param3 as Int

                fragment.viewModel.instantGameInfo = instantGame
                fragment.viewModel.selectedCount = position
                fragment.showQuickOption(view, instantGame, position, false)
            }
        }
        return Done
    }
}
