/*
 * Holds the promotion items behind the events screen and publishes them through two LiveData
 * fields, one for the UI state and one for whether pending items are hidden. New items are merged
 * into allItems, re-sorted and posted as a copied list. visibleItems is a snapshot of allItems
 * that is only refreshed while expanded.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions

import androidx.lifecycle.MutableLiveData
import com.samsung.android.game.gamehome.gmp.ui.promotions.list.PromotionListItem
import com.samsung.android.game.gamehome.log.logger.AppLogger

class EventsDataHolder {
    private var expanded = false
    val pendingLiveData = MutableLiveData<Boolean>()
    val stateLiveData = MutableLiveData<EventsUiState>()

    private val allItems = mutableListOf<PromotionListItem>()
    val visibleItems = mutableListOf<PromotionListItem>()

    val isExpanded: Boolean
        get() = expanded

    fun addToList(list: List<PromotionListItem>) {
        AppLogger.debug("${list.size}")
        allItems.addAll(list)
        allItems.sortWith { x, y -> x.compareWith(y) }
        postItems()
        updatePendingState()
    }

    fun setExpanded(expanded: Boolean) {
        if (this.expanded == expanded) return

        this.expanded = expanded
        updatePendingState()
    }

    /**
     * Only allItems is cleared; visibleItems and both LiveData values keep their last contents.
     */
    fun clearList() {
        allItems.clear()
    }

    fun resetState() {
        clearList()
        stateLiveData.value = EventsUiState.Idle
    }

    fun updatePendingState() {
        // While expanded, every item is copied into the snapshot, so nothing counts as hidden.
        // While collapsed, one pending item added after the last sync makes this true.
        val hasPendingHidden = if (expanded) {
            syncVisibleItems()
            false
        } else {
            allItems.any { item ->
                item.isPending() && visibleItems.none { it.isSameAs(item) }
            }
        }
        pendingLiveData.postValue(hasPendingHidden)
    }

    fun postItems() {
        stateLiveData.postValue(EventsUiState.Items(allItems.toList()))
    }

    fun postLoading() {
        stateLiveData.postValue(EventsUiState.Loading)
    }

    fun postEmpty() {
        // Unlike the other post methods, this sets the value directly, so it must be called on the
        // main thread.
        stateLiveData.value = EventsUiState.Empty
    }

    fun removeItemsIf(predicate: (PromotionListItem) -> Boolean) {
        allItems.removeIf(predicate)
    }

    fun syncVisibleItems() {
        visibleItems.clear()
        visibleItems.addAll(allItems)
    }
}
