/*
 * Scrolls the list to its last row only when exactly one notification is selected and it is the
 * final entry in the view model's notification list. In every other case the function returns
 * without scrolling.
 */
package com.samsung.android.game.gamehome.app.notification

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import com.samsung.android.game.gamehome.app.notification.model.NotiItemInfo
import app.notification.list.NotificationListUiState

internal suspend fun scrollToSelectedNotification(
    viewModel: NotificationViewModel,
    listState: LazyListState,
    uiState: State<NotificationListUiState>,
) {
    if (uiState.value.selectedCount <= 0) {
        return
    }

    val selectedIds = viewModel.selectedIds
    if (selectedIds.size != 1) {
        return
    }

    val selectedId = selectedIds.first()
    // Reached only with a single selection; last() throws NoSuchElementException if the
    // notification list is empty.
    val lastNotiItem = viewModel.notifications.value.last()
    // The final entry must be a NotiItemInfo whose id matches the single selected id.
    if (lastNotiItem !is NotiItemInfo || lastNotiItem.id != selectedId) {
        return
    }

    // The index comes from the UI state's items, not the view model's list. For example, 5 items
    // give index 4, and an empty list gives -1, so no scroll happens.
    val targetIndex = uiState.value.items.lastIndex
    if (targetIndex >= 0) {
        listState.scrollToItem(targetIndex)
    }
}
