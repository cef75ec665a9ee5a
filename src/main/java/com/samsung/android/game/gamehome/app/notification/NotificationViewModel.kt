/*
 * Builds the notification list from the ordered use case, grouping items by the stored type and
 * exposing them as NotificationListUiState. Selection lives in a plain mutable set of ids.
 * selectedCount mirrors the set's size, and each NotiItemInfo's isSelectedObservable shows whether
 * that item is selected. Every selection change must update both, which clearSelection,
 * toggleSelection and selectAllNotifications do before calling updateCheckedStates. Reads, deletes
 * and grouping changes go to use cases or the preference store, and the list updates when the use
 * case emits again.
 */
package com.samsung.android.game.gamehome.app.notification

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.app.notification.model.NotiItem
import com.samsung.android.game.gamehome.app.notification.model.NotiItemInfo
import com.samsung.android.game.gamehome.app.notification.model.toPlaytimeItems
import com.samsung.android.game.gamehome.app.notification.model.toTitledItems
import com.samsung.android.game.gamehome.app_domain.usecase.LaunchGameTask
import com.samsung.android.game.gamehome.app_domain.usecase.noti.GetOrderedNotiItemListWithOrderTypeUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.noti.RemoveNotiItemUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.noti.SetReadNotiItemUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.notification.list.NotificationListUiState
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl

class NotificationViewModel(
    application: Application,
    val settingRepository: SettingsRepositoryOps,
    orderedNotiItemsUseCase: GetOrderedNotiItemListWithOrderTypeUseCase,
    val readNotificationUseCase: SetReadNotiItemUseCase,
    val deleteNotificationUseCase: RemoveNotiItemUseCase,
    val launchGameTask: LaunchGameTask,
) : AndroidViewModel(application) {
    /**
     * Written by the list screen whenever the selection count changes.
     */
    var scrollIndex = 0

    val isLoading by lazy { MutableStateFlow(true) }
    val isRefreshing by lazy { MutableStateFlow(false) }
    /**
     * Not observable itself; selectedCount is what drives UI updates.
     */
    val selectedIds: MutableSet<Long> by lazy { mutableSetOf() }
    val selectedCount: MutableStateFlow<Int> by lazy { MutableStateFlow(0) }

    val isEditMode = MutableStateFlow(false)
    val isAllSelected = MutableStateFlow(false)

    /** The grouping the stored notification page tab asks for: 0 by date, 1 by game. */
    val orderingType = MutableStateFlow(0)

    /** The stored notifications of the last list, the ones the screen shows. */
    private var shownItems: List<com.samsung.android.game.gamehome.data.db.app.entity.NotiItem> = emptyList()

    /** True while the delete dialog is up, so a new view shows it again. */
    var hasLoaded = false

    /**
     * Each emission clears isLoading, records the stored type and keeps the flattened raw items
     * for marking read. Type 1 maps to titled items and anything else to playtime items. Items are
     * then copied with isSelected as of that moment. Because init collects this flow for the view
     * model's lifetime, the 5-second WhileSubscribed timeout never stops it while the view model
     * lives.
     */
    val notifications: StateFlow<List<NotiItem>> = orderedNotiItemsUseCase.getOrderedNotiItems()
        .onEach { (groups, type) -> isLoading.value = false; orderingType.value = type; shownItems = groups.flatMap { it.second } }
        .map { (groups, type) ->
            groups.flatMap { if (type == 1) it.toTitledItems() else it.toPlaytimeItems(application) }
        }
        .map { items -> items.map { if (it is NotiItemInfo) it.copy(isSelected = selectedIds.contains(it.id)) else it } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * Until all five flows have produced a value, collectors see the default
     * NotificationListUiState().
     */
    val notificationListState: StateFlow<NotificationListUiState> by lazy {
        // isAllSelected needs a nonzero count equal to the NotiItemInfo count: 3 of 3 gives true,
        // and 0 of 0 gives false. isNoData holds only once loading has finished.
        combine(notifications, isEditMode, selectedCount, orderingType, isLoading) { items, editMode, count, type, loading ->
            val itemCount = items.count { it is NotiItemInfo }
            NotificationListUiState(
                items, editMode, type, count, count > 0 && count == itemCount,
                isNoData = !loading && itemCount == 0, isNetworkError = false,
            )
        }.stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(5_000),
            NotificationListUiState(emptyList(), false, 0, 0, false, false, false),
        )
    }

    init {
        viewModelScope.launch {
            // Every emission builds fresh item objects, so their observable flags are reapplied
            // from selectedIds.
            notifications.collect { updateCheckedStates() }
        }
    }

    fun clearSelection() {
        selectedIds.clear()
        selectedCount.value = selectedIds.size
        updateCheckedStates()
    }

    fun toggleSelection(id: Long) {
        if (selectedIds.contains(id)) selectedIds.remove(id) else selectedIds.add(id)
        selectedCount.value = selectedIds.size
        updateCheckedStates()
    }

    fun updateCheckedStates() {
        // Before the first emission, value is empty and nothing is updated.
        for (item in notifications.value) {
            if (item is NotiItemInfo) {
                item.isSelectedObservable.value = selectedIds.contains(item.id)
            }
        }
    }

    /** Marks every shown notification read. */
    fun setAllNotificationToRead() {
        // Captured before launching, so a list emission during the call cannot change which items
        // are marked read.
        val items = shownItems
        viewModelScope.launch { readNotificationUseCase.markNotiItemsRead(items) }
    }

    /** Selects the one notification when the list holds only one. */
    fun autoSelectSingleItem() {
        val items = notifications.value.filterIsInstance<NotiItemInfo>()
        // The check on selectedIds matters because toggleSelection would deselect an item that is
        // already selected; one unselected item becomes selected, and an already selected one
        // stays selected.
        if (items.size == 1 && !selectedIds.contains(items[0].id)) toggleSelection(items[0].id)
    }

    fun selectAllNotifications() {
        // Adds to the set without clearing it first, so repeated ids collapse and ids selected
        // earlier stay selected.
        notifications.value.filterIsInstance<NotiItemInfo>().forEach { selectedIds.add(it.id) }
        selectedCount.value = selectedIds.size
        updateCheckedStates()
    }

    /** Removes the selected notifications and clears the selection. */
    fun deleteSelectedItems() {
        // The ids are copied before clearSelection empties the set.
        val ids = selectedIds.toList()
        clearSelection()
        viewModelScope.launch { deleteNotificationUseCase.removeNotiItems(ids) }
    }

    /** Stores the list's grouping (0 by date, 1 by game), the page tab the list is read with. */
    fun changeType(type: Int) {
        // Requires settingRepository to be GameLauncherSettingRepositoryImpl; any other
        // implementation throws ClassCastException inside the coroutine.
        viewModelScope.launch {
            (settingRepository as GameLauncherSettingRepositoryImpl).preferenceSource
                .putInt("pref_key_notification_page_tab_index", type)
        }
    }

    /** True when the one selected notification is the last of the list. */
    fun isOnlyItemSelected(): Boolean =
        selectedIds.size == 1 && notifications.value.lastOrNull { it is NotiItemInfo }?.let { (it as NotiItemInfo).id in selectedIds } == true
}
