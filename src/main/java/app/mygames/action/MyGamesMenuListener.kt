/*
 * Handles the multi-select popup menu of the games list by matching the clicked item against the
 * fragment's uninstall and remove items; any other item does nothing. Both actions read the
 * currently selected adapter entries and then end multi-select mode. Remove sends a single entry
 * to onItemClick and several to removeSelectedGames. Uninstall does the same for IP2 entries and
 * uninstalls the other entries one by one. Dismissing the popup has no effect.
 */
package app.mygames.action

import android.view.MenuItem
import app.analytics.events.LibraryEvents
import app.logging.Forest
import app.support2.PopupDismissListener
import app.support2.PopupMenu
import app.util8.PackageUtils
import com.samsung.android.game.gamehome.app.mygames.MyGamesViewBinder
import com.samsung.android.game.gamehome.app_domain.model.GameType
import popup.OnMenuItemClickListener

class MyGamesMenuListener(
    val fragment: MyGamesViewBinder,
    val type: Int,
) : OnMenuItemClickListener, PopupDismissListener {

    override fun onMenuItemClick(item: MenuItem) {
        // Branches match by MenuItem equality against the fragment's stored fields, so the clicked
        // item must equal the item the fragment keeps.
        when (item) {
            fragment.uninstallMenuItem -> {
                val adapter = fragment.libraryAdapter
                val checkedList = adapter.getCurrentItems()
                    .filter { it.isSelected }

                val logger = fragment.libraryLogger
                val selectedNum = checkedList.size
                // The event counts every selected entry, instant and regular, before they are
                // split by type.
                logger.bigData.newEventBuilder(LibraryEvents.UNINSTALL).apply {
                    putParam(selectedNum, "SelectedNum")
                    send()
                }

                // IP2 entries are removed rather than uninstalled: one goes through onItemClick,
                // several through removeSelectedGames.
                val instantGames = checkedList.filter { it.gameType == GameType.IP2 }
                if (instantGames.isNotEmpty()) {
                    if (instantGames.size == 1) {
                        fragment.onItemClick(instantGames[0])
                    } else {
                        fragment.removeSelectedGames(instantGames)
                    }
                }

                val normalGames = checkedList.filter { it.gameType != GameType.IP2 }
                // Keep entries marked installed or still known to the package manager.
                val list = normalGames.filter {
                    val viewModel = fragment.viewModel
                    if (it.isInstalled) {
                        true
                    } else {
                        // The installed-package list is read again for each entry not marked
                        // installed.
                        val packageManager = viewModel.appContext().packageManager
                        PackageUtils.getInstalledPackageNames(packageManager).contains(it.packageName)
                    }
                }
                for (item in list) {
                    fragment.uninstallGame(item)
                }
                // Multi-select ends even when nothing was selected or uninstalled.
                fragment.endMultiSelectMode()
            }

            fragment.removeMenuItem -> {
                val checkedList = fragment.libraryAdapter.getCurrentItems()
                    .filter { it.isSelected }

                when (checkedList.size) {
                    // An empty selection only logs an error; multi-select mode still ends below.
                    0 -> {
                        Forest.error("checkedList was empty!")
                    }

                    1 -> {
                        fragment.onItemClick(checkedList[0])
                    }

                    else -> {
                        fragment.removeSelectedGames(checkedList)
                    }
                }
                fragment.endMultiSelectMode()
            }
        }
    }

    override fun onDismiss(popupMenu: PopupMenu) {
    }
}
