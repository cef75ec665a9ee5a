package com.samsung.android.game.gamehome.app.playtime

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import com.samsung.android.game.gamehome.R

/**
 * The play-time sort popup: stores the chosen order under the values the fragment reads back
 * (0, 1, 3; the recommendation is any other value, stored as 2).
 */
class MenuClickListener(private val fragment: PlayTimeFragment) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val sortingType = when (item.itemId) {
            R.id.sorting -> 0
            R.id.sorting_name -> 1
            R.id.sorting_last -> 3
            else -> 2
        }
        fragment.viewModel.setSortingType(sortingType)
        return true
    }
}
