/*
 * Provides the toolbar's more menu. It inflates the menu, removing the test settings item outside
 * test mode, and passes a selected item's MainMoreMenuType to the navigator. On every prepare
 * except the first after creation it logs the more menu, then refreshes item visibility through
 * MainToolbar.updateMenu.
 */
package com.samsung.android.game.gamehome.app.main.toolbar

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import com.samsung.android.game.gamehome.R
import kotlinx.coroutines.launch
import app.util8.TestUtils

class MainToolbarMenuProvider(
    private val toolbar: MainToolbar,
    private val navigator: MainToolbarNavigator,
) : MenuProvider {

    /**
     * Ids with no matching MainMoreMenuType return false, leaving the selection unhandled here.
     */
    override fun onMenuItemSelected(menuItem: MenuItem) =
        MainMoreMenuType.entries.firstOrNull { it.menuId == menuItem.itemId }?.let { type ->
            navigator.onMoreMenuClick(type)
            true
        } ?: false

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_main_toolbar, menu)
        // Resetting the flag on each creation makes the prepare that follows inflation go
        // unlogged.
        toolbar.firstPrepare = true
        if (!TestUtils.isTestMode()) {
            menu.removeItem(R.id.test_settings)
        }
    }

    override fun onPrepareMenu(menu: Menu) {
        // Only the prepares after the first one are logged.
        if (!toolbar.firstPrepare) {
            navigator.fragment.mainMenuLogger.logMoreMenu()
        }
        toolbar.firstPrepare = false

        // updateMenu suspends, so it runs in the toolbar's scope; the visibility changes land
        // after this method has returned.
        toolbar.scope.launch { toolbar.updateMenu(menu) }
    }
}
