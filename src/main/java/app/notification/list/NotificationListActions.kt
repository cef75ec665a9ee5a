/*
 * Handles two list gestures for the notification view model, chosen by type. Type 0 takes a
 * NotiItemInfo and enters delete mode with that item selected. Any other type takes a Boolean that
 * either selects every item or clears the selection. Both paths change view model state directly,
 * and entering delete mode or selecting all also logs an event through bigData.
 */
package app.notification.list

import com.samsung.android.game.gamehome.app.notification.NotificationViewModel
import app.analytics.events.GameNotificationsEvents
import app.bigdata.logger.LoggerHolder
import com.samsung.android.game.gamehome.app.notification.model.NotiItemInfo

class NotificationListActions(
    private val viewModel: NotificationViewModel,
    private val dependencies: LoggerHolder,
    private val type: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                val item = p1 as NotiItemInfo
                // Outside delete mode, the clicked item starts delete mode as the only selection
                if (!viewModel.deleteModeState.value) {
                    viewModel.clearSelection()
                    viewModel.deleteModeState.value = true
                    // clearSelection runs first, so the toggled id is the only selection. If
                    // delete mode is already on, this click does nothing here.
                    viewModel.toggleSelection(item.id)
                    val packageName = item.packageName
                    dependencies.bigData.newEventBuilder(GameNotificationsEvents.billingFailDialogOkClick).apply {
                        setPackageName(packageName)
                    }.send()
                }
            }
            else -> {
                val flag = p1 as Boolean
                if (flag) {
                    // Only NotiItemInfo entries are selected, and other entries in items are
                    // skipped.
                    val list = viewModel.items.value.filterIsInstance<NotiItemInfo>()
                    for (item in list) {
                        viewModel.selectedIds.add(item.id)
                    }
                    // The count is read from selectedIds after the adds, so ids that were already
                    // selected are counted too.
                    viewModel.selectedCountState.value = viewModel.selectedIds.size
                    viewModel.updateAllSelected()
                    val orderingType = viewModel.orderingType
                    dependencies.bigData.logEvent(GameNotificationsEvents.selectAllClick, orderingType, false)
                } else {
                    // false clears the selection and logs nothing.
                    viewModel.clearSelection()
                }
            }
        }
        return Unit
    }
}
