/*
 * Shows a sorting popup anchored to a view and turns the chosen menu item into a numeric sort
 * type, which is passed to the caller and then logged.
 */
package com.samsung.android.game.gamehome.ui.main.library.util

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.main.library.LibraryLogger

object SortUtil {

    fun showSortingPopup(context: Context?, anchorView: View, onClick: (sortType: Int) -> Unit) {
        // A null context shows nothing.
        context?.let { context ->
            val menu = PopupMenu(context, anchorView, Gravity.TOP).apply {
                menuInflater.inflate(R.menu.menu_library_sorting, this.menu)
                setOnMenuItemClickListener {
                    // Any item other than recently_installed (0) or alphabetical (1) maps to 2.
                    val sortType = when (it.itemId) {
                        R.id.recently_installed -> 0
                        R.id.alphabetical -> 1
                        else -> 2
                    }
                    onClick.invoke(sortType)
                    LibraryLogger.sendSortGamesLogEvent(sortType)
                    // Returning true marks the click as handled.
                    true
                }
            }
            menu.show()
        }
    }
}
