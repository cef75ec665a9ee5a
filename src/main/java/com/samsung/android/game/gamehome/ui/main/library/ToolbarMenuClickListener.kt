/*
 * Handles clicks on the library toolbar menu. Each known item opens its screen or popup, and that
 * branch's label is then logged as a library-more event; unknown items log an empty label. Every
 * click is reported as handled.
 */
package com.samsung.android.game.gamehome.ui.main.library

import android.content.Intent
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.ui.main.library.addapps.AddAppsActivity
import com.samsung.android.game.gamehome.ui.main.library.settings.LibrarySettingsActivity
import com.samsung.android.game.gamehome.ui.main.library.util.SortUtil

internal class ToolbarMenuClickListener(private val libraryFragment: LibraryFragment,
                                      private val overflowMenu: View) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Each branch runs its action first and yields its label last, so the event is logged
        // after the action has started.
        BigData.logEvent(LogData.Library.LibraryMore, when(item.itemId) {
            R.id.library_settings -> {
                libraryFragment.startActivity(Intent(libraryFragment.context, LibrarySettingsActivity::class.java))
                "LibrarySettings"
            }
            R.id.sort_games -> {
                // The overflow menu view anchors the sorting popup, and the chosen sort is applied
                // only when the popup calls back.
                SortUtil.showSortingPopup(libraryFragment.context, overflowMenu) {
                    libraryFragment.libraryViewModel.sortGames(it)
                    // Marks a sort-triggered scroll as pending for the fragment to act on later.
                    libraryFragment.needScrollAfter = LibraryFragment.NeedScrollAfter.SORT
                }
                "SortGames"
            }
            R.id.add_apps -> {
                val intent = Intent(libraryFragment.context, AddAppsActivity::class.java)
                // Request code 1001 lets the fragment recognize the result when the add-apps
                // screen returns.
                libraryFragment.startActivityForResult(intent, 1001)
                "AddApps"
            }
            R.id.palette -> {
                // The palette also logs its own open-palette event, in addition to the
                // library-more event logged afterwards.
                BigData.logEvent(LogData.Library.OpenPalette)
                libraryFragment.paletteController?.show(true)
                "OpenPalette"
            }
            else -> ""
        })
        // Returning true marks every click as consumed, including ids that match no branch.
        return true
    }
}
