/*
 * Immutable snapshot of list items, delete mode, ordering and selected count.
 */
package app.notification.list

data class NotificationListPartialState(
    val items: List<Any>,
    val isDeleteMode: Boolean,
    val orderingType: Int,
    val selectedCount: Int
)
