/*
 * Keeps the promotions screen's tab strip in step with its view model. Selecting a tab enables
 * that tab's filter state, disables the other one and logs the switch. Reselecting a tab scrolls
 * its already created page back to the top.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions

import app.analytics.events.PromotionsEvents as PromotionsLogEvent
import com.google.android.material.tabs.TabLayout

class EventsTabListener(private val fragment: EventsFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab) {
        // Only a tab page that has already been created can be scrolled (ViewPager2 tags its
        // pages "f" + position).
        val tabFragment = fragment.childFragmentManager.findFragmentByTag("f${tab.position}") as? EventsTabFragmentBase ?: return
        // A page fragment can still be attached after its view is gone, and scrolling needs the
        // view.
        if (tabFragment.view != null) {
            tabFragment.scrollToTop()
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        when (tab.position) {
            0 -> {
                // Logged only when switching over from the other tab
                if (fragment.viewModel.notificationsVisibility.isEnabled()) {
                    fragment.bigData.logEventWithoutDetail(PromotionsLogEvent.subtabPromotions)
                }
                fragment.viewModel.apply {
                    benefitsVisibility.setEnabled(true)
                    notificationsVisibility.setEnabled(false)
                }
            }
            // Mirrors the position 0 branch with the flags swapped, and any other position is
            // ignored.
            1 -> {
                if (fragment.viewModel.benefitsVisibility.isEnabled()) {
                    fragment.bigData.logEventWithoutDetail(PromotionsLogEvent.subtabNotifications)
                }
                fragment.viewModel.apply {
                    benefitsVisibility.setEnabled(false)
                    notificationsVisibility.setEnabled(true)
                }
            }
        }
    }

    /**
     * Nothing happens here, because the enabled flags are swapped in onTabSelected.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
    }
}
