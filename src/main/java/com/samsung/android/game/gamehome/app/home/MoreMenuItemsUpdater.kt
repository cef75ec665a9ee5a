/*
 * Coroutine body that shows and badges the toolbar overflow menu items for the entries the
 * more-items provider returns, then hides the whole menu if the main view model asks for it and
 * the fragment allows it. Each entry is matched by its type to a fixed menu item id. Items for
 * types that are not listed keep whatever visibility they already had.
 */
package com.samsung.android.game.gamehome.app.home

import android.app.Application
import android.view.Menu
import com.samsung.android.game.gamehome.app.home.toolbar.HomeToolbarMoreType
import kotlinx.coroutines.CoroutineScope

internal class MoreMenuItemsUpdater(
    private val fragment: HomeFragment,
    private val menu: Menu
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val model = fragment.toolbarViewModel
        val application = model.getApplication<Application>()
        val moreItems = model.moreItemsProvider.get(application)
        for (moreItem in moreItems) {
            when (moreItem.type) {
                HomeToolbarMoreType.Notices -> {
                    val item = menu.findItem(2131362428)
                    item.isVisible = true
                    // A null notice badge value counts as no badge.
                    HomeFragment.updateMenuItemBadge(fragment, item, fragment.toolbarViewModel.hasNoticeBadge.value ?: false)
                }
                HomeToolbarMoreType.GameBooster -> menu.findItem(2131362483).isVisible = true
                HomeToolbarMoreType.GamePlugins -> menu.findItem(2131362484).isVisible = true
                // Events and Settings items only get a badge update here, and their visibility is
                // left as it was.
                HomeToolbarMoreType.Events -> {
                    val item = menu.findItem(2131362864)
                    HomeFragment.updateMenuItemBadge(fragment, item, fragment.toolbarViewModel.hasEventBadge.value ?: false)
                }
                HomeToolbarMoreType.Community -> menu.findItem(2131362247).isVisible = true
                HomeToolbarMoreType.Settings -> {
                    val item = menu.findItem(2131363161)
                    HomeFragment.updateMenuItemBadge(fragment, item, fragment.toolbarViewModel.hasNewUpdate.value)
                }
                else -> {}
            }
        }
        // This runs after the loop, so hiding overrides every item made visible above, while a
        // null value leaves the menu as set.
        val hideMenu = fragment.mainViewModel.hideOptionsMenu.value
        if (hideMenu != null && hideMenu && fragment.isOptionsMenuHideable) {
            for (i in 0 until menu.size()) {
                menu.getItem(i).isVisible = false
            }
        }
    }
}
