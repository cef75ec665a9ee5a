package com.samsung.android.game.gamehome.gmp.ui.promotions

import androidx.lifecycle.lifecycleScope

import analytics.PromotionsLogEvent

import coroutines.Builders

import eventtabs.EventsPagerAdapter
import com.samsung.android.game.gamehome.gmp.ui.promotions.EventsTabFragmentBase

import tablayout.TabEntry
import tablayout.TabSelectionListener

/**
 * Position 0 and 1 are the only sub-tabs handled; any other position is ignored on selection.
 */
class EventsTabListener(private val fragment: EventsFragment) : TabSelectionListener {
    override fun onTabReselected(tab: TabEntry) {
        val adapter = (fragment.binding.viewPager.adapter as? EventsPagerAdapter) ?: return
        // Only a tab page that has already been created can be scrolled
        val tabFragment = adapter.fragments.getOrNull(tab.position)
            ?.takeIf { it.isInitialized() }?.value as? EventsTabFragmentBase ?: return
        // The view lifecycle scope is taken only once the page has a view, so the scroll coroutine
        // ends together with that view.
        if (tabFragment.view != null) {
            Builders.launch(
                tabFragment.viewLifecycleOwner.lifecycleScope, null, null,
                `EventsTabFragmentBase$scrollToTop$1`(tabFragment, null), 3
            )
        }
    }

    override fun onTabSelected(tab: TabEntry) {
        // Each branch sets the flag of the chosen tab and clears the other, so exactly one of the
        // pair is left true.
        when (tab.position) {
            0 -> {
                // Logged only when switching over from the other tab
                if (fragment.viewModel.notificationsVisibility.a) {
                    fragment.bigData.logEvent(PromotionsLogEvent.subtabPromotions)
                }
                fragment.viewModel.apply {
                    benefitsVisibility.b(true)
                    notificationsVisibility.b(false)
                }
            }
            1 -> {
                if (fragment.viewModel.benefitsVisibility.a) {
                    fragment.bigData.logEvent(PromotionsLogEvent.subtabNotifications)
                }
                fragment.viewModel.apply {
                    benefitsVisibility.b(false)
                    notificationsVisibility.b(true)
                }
            }
        }
    }

    /**
     * Nothing to do, because the handler for the newly selected tab already sets both flags.
     */
    override fun onTabUnselected(tab: TabEntry) {
    }
}
