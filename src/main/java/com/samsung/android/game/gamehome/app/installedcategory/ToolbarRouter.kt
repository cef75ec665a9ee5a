package com.samsung.android.game.gamehome.app.installedcategory

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import com.samsung.android.game.gamehome.R

/** The sort popup's entries: each stores its sorting type (the values the popup checks on opening). */
class ToolbarRouter(private val fragment: InstalledCategoryFragment) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val sortingType = when (item.itemId) {
            R.id.sort_alphabetically_ascending -> 0
            R.id.sort_alphabetically_descending -> 1
            R.id.sort_play_time -> 3
            R.id.sort_recently_played -> 2
            else -> return false
        }
        fragment.viewModel.setSortingType(sortingType)
        return true
    }
}
