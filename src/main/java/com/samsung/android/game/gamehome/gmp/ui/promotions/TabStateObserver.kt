package com.samsung.android.game.gamehome.gmp.ui.promotions

import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout

/**
 * Shows a badge on the tab at [index] while its list holds new items the user has not seen
 * (PromotionsFilterState.hasVisibleItems), and removes it otherwise.
 */
class TabStateObserver(private val tabLayout: TabLayout, private val index: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        val tab = tabLayout.getTabAt(index) ?: return
        if (value) tab.orCreateBadge else tab.removeBadge()
    }
}

/** The tab row's mode: scrollable tabs, or tabs sharing the width. */
fun TabLayout.setUpTabLayout(scrollable: Boolean) {
    tabMode = if (scrollable) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED
}
