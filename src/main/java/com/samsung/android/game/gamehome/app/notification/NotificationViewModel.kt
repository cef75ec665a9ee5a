package com.samsung.android.game.gamehome.app.notification

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.app_domain.usecase.SettingsUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.noti.AddNotiItemUseCase
import com.samsung.android.game.gamehome.app_domain.usecase.noti.SetReadAndRemoveNotiItemUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import notificationitem.NotificationItem
import notificationitem.NotificationListItem
import notificationitem.toNotificationItem
import notificationitem.withDateHeaders
import app.notification.list.NotificationListUiState
import app.flow.switching.SettingsRepositoryOps

class NotificationViewModel(
    application: Application,
    val settingRepository: SettingsRepositoryOps,
    addNotiItemUseCase: AddNotiItemUseCase,
    val readNotificationUseCase: SetReadAndRemoveNotiItemUseCase,
    val deleteNotificationUseCase: SetReadAndRemoveNotiItemUseCase,
    val settingsUseCase: SettingsUseCase,
) : AndroidViewModel(application) {
    var scrollIndex = 0

    val isLoading by lazy { MutableStateFlow(true) }
    val isRefreshing by lazy { MutableStateFlow(false) }
    val selectedIds: MutableSet<Long> by lazy { mutableSetOf() }
    val selectedCount: MutableStateFlow<Int> by lazy { MutableStateFlow(0) }

    val isEditMode = MutableStateFlow(false)
    val isAllSelected = MutableStateFlow(false)

    /**
     * The selected flag is taken from selectedIds at mapping time. isLoading turns false on the
     * first upstream emission, even if that emission is an empty list.
     */
    val notifications: StateFlow<List<NotificationListItem>> = addNotiItemUseCase.observeOrderedNotiItems()
        .onEach { isLoading.value = false }
        .map { items -> items.map { it.toNotificationItem(selectedIds.contains(it.id)) } }
        .map { items -> items.withDateHeaders() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * Until all three flows have produced a value, collectors see the default
     * NotificationListUiState().
     */
    val notificationListState: StateFlow<NotificationListUiState> by lazy {
        combine(notifications, isEditMode, selectedCount) { items, editMode, count ->
            NotificationListUiState(items, editMode, count)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), NotificationListUiState())
    }

    /**
     * This collector keeps notifications subscribed for as long as the ViewModel lives, so the 5 s
     * WhileSubscribed timeout never stops the upstream. It also re-applies the selection to the
     * items of each new list.
     */
    init {
        viewModelScope.launch {
            notifications.collect { updateCheckedStates() }
        }
    }

    /**
     * selectedCount is always taken from the set size, so the count and the set cannot drift
     * apart.
     */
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

    /**
     * Only NotificationItem entries carry a selection flag; other list entries are skipped.
     */
    fun updateCheckedStates() {
        for (item in notifications.value) {
            if (item is NotificationItem) {
                item.isSelectedObservable.value = selectedIds.contains(item.id)
            }
        }
    }
}
