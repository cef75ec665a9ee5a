/*
 * Renders one events tab from its UI state. Loading and the two failure statuses go to the
 * fragment's own show methods, while a loaded list toggles the compose list, progress, empty and
 * error views directly.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions

import android.view.View

import androidx.lifecycle.lifecycleScope

import coroutines.Builders

import eventtabs.EventsLoadStatus
import eventtabs.EventsLoaded
import com.samsung.android.game.gamehome.gmp.ui.promotions.EventsTabFragmentBase
import eventtabs.EventsUiState

import androidx.lifecycle.Observer as StateObserver

class UiStateObserver(private val tabFragment: EventsTabFragmentBase) : StateObserver<EventsUiState> {
    override fun onChanged(uiState: EventsUiState) {
        val fragment = tabFragment
        when (uiState) {
            EventsLoadStatus.LOADING -> {
                // viewLifecycleOwner throws when the fragment has no view, so the scroll reset is
                // only queued while the view exists, and showLoading runs either way.
                if (fragment.view != null) {
                    Builders.launch(
                        fragment.viewLifecycleOwner.lifecycleScope, null, null,
                        `EventsTabFragmentBase$resetScrollPositionForReload$1`(fragment, null), 3
                    )
                }
                fragment.showLoading()
            }
            EventsLoadStatus.FAILED -> fragment.showError(false)
            EventsLoadStatus.DISCONNECTED -> fragment.showError(true)
            is EventsLoaded -> {
                val promotions = uiState.items

                // An empty result shows only the empty view and leaves promotionItems holding the
                // previous list.
                if (promotions.isEmpty()) {
                    fragment.binding.gmpCompose.visibility = View.GONE
                    fragment.binding.gmpProgress.visibility = View.GONE
                    fragment.binding.emptyView.root.visibility = View.VISIBLE
                    fragment.binding.errorView.root.visibility = View.GONE
                } else {
                    // The new list is set before the compose view is made visible.
                    fragment.promotionItems.value = promotions

                    fragment.binding.gmpCompose.visibility = View.VISIBLE
                    fragment.binding.gmpProgress.visibility = View.GONE
                    fragment.binding.emptyView.root.visibility = View.GONE
                    fragment.binding.errorView.root.visibility = View.GONE
                }
            }
        }
    }
}
