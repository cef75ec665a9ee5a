/*
 * Immutable screen state adding all-selected, no-data and network-error flags to the list fields.
 */
package app.notification.list

data class NotificationListUiState(
    val items: List<Any>,
    val isDeleteMode: Boolean,
    val orderingType: Int,
    val selectedCount: Int,
    val isAllSelected: Boolean,
    val isNoData: Boolean,
    val isNetworkError: Boolean,
)
