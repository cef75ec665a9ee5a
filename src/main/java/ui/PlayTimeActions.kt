package ui

import com.samsung.android.game.gamehome.app.playtime.PlayTimeFragment
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import listitem.PlayTimeListItem

/**
 * Row actions of the play-time list: a tap starts the game, or in selection mode flips its
 * selection; a long press enters selection mode with the row selected.
 */
class PlayTimeActions(private val fragment: PlayTimeFragment) {

    fun onItemClick(item: PlayTimeListItem) {
        val viewModel = fragment.viewModel
        val packageName = item.game.packageName
        if (viewModel.isSelectionMode()) {
            viewModel.togglePackageSelection(packageName)
            fragment.refreshSelection()
        } else {
            BigData.logEvent(LogData.PlayTime.GameRun, packageName)
            viewModel.launchGame(packageName)
        }
    }

    fun onItemLongClick(item: PlayTimeListItem): Boolean {
        val viewModel = fragment.viewModel
        if (viewModel.isSelectionMode()) {
            return false
        }
        BigData.logEvent(LogData.PlayTime.LongPress)
        viewModel.togglePackageSelection(item.game.packageName)
        viewModel.enterSelectionMode()
        fragment.refreshSelection()
        return true
    }
}
