package com.samsung.android.game.gamehome.app.home

import android.app.Application
import android.view.Menu
import kotlinx.coroutines.CoroutineScope

/**
 * Shows and badges the toolbar's overflow items from the provider's current list, then may hide
 * every item at once.
 */
internal class HomeFragmentOnPrepareOptionsMenu1(
    private val fragment: HomeFragment,
    private val menu: Menu
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val model = fragment.toolbarViewModel
        val application = model.getApplication<Application>()
        val moreItems = model.moreItemsProvider.getItems(application)
        for (moreItem in moreItems) {
            // Branches follow the ordinals of HomeToolbarMoreType
            when (moreItem.type.ordinal) {
                1 -> {
                    val item = menu.findItem(2131362428)
                    item.isVisible = true
                    // A badge flag that has not been set yet counts as no badge.
                    HomeFragment.updateMenuItemBadge(fragment, item, fragment.toolbarViewModel.hasNoticeBadge.value ?: false)
                }
                2 -> menu.findItem(2131362483).isVisible = true
                3 -> menu.findItem(2131362484).isVisible = true
                4 -> {
                    val item = menu.findItem(2131362864)
                    HomeFragment.updateMenuItemBadge(fragment, item, fragment.toolbarViewModel.hasEventBadge.value ?: false)
                }
                5 -> menu.findItem(2131362247).isVisible = true
                6 -> {
                    val item = menu.findItem(2131363161)
                    HomeFragment.updateMenuItemBadge(fragment, item, fragment.toolbarViewModel.hasSettingsBadge.value ?: false)
                }
                else -> {}
            }
        }
        // This runs after the loop, so hiding overrides any visibility set above.
        val hideMenu = fragment.mainViewModel.hideOptionsMenu.value
        // A null value is treated as "do not hide".
        if (hideMenu != null && hideMenu && fragment.isOptionsMenuHideable) {
            for (i in 0 until menu.size()) {
                menu.getItem(i).isVisible = false
            }
        }
    }
}
