package ui

import android.view.MenuItem
import com.samsung.android.game.gamehome.app.playtime.PlayTimeFragment
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData

/**
 * The bottom bar's delete action of the play-time list: asks to confirm the deletion.
 */
class MenuItemClickListener(private val fragment: PlayTimeFragment) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        BigData.logEvent(LogData.PlayTime.Delete)
        fragment.showConfirmDialog()
        return true
    }
}
