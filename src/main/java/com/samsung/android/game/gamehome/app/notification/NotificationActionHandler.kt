/*
 * Turns a click into one of two actions, picked by kind, and casts its three constructor slots and
 * the click argument to different types in each branch. For kind 0, a tap on a notification item
 * toggles the item while selection mode is on. Otherwise it launches the item's game if that game
 * is installed, and it logs the click in every case. Any other kind registers the smart tip once
 * on the clicked view, guarded by a shared MutableState flag. A slot whose type does not match
 * kind makes the as casts throw ClassCastException.
 */
package com.samsung.android.game.gamehome.app.notification

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import com.samsung.android.game.gamehome.R
import app.analytics.events.GameNotificationsEvents
import com.samsung.android.game.gamehome.app.notification.model.NotiItemInfo
import app.bigdata.logger.LoggerHolder
import app.util8.TestUtils
import com.samsung.android.game.gamehome.utility.AppInfoUtil

/**
 * Click callbacks:
 *   0. a click on a notification item
 *   otherwise, a click that registers the smart tip once
 */
class NotificationActionHandler(
    private val owner: Any,
    private val slot0: Any,
    private val slot1: Any,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val viewModel = owner as NotificationViewModel
                val view = slot0 as View
                val bigData = (slot1 as LoggerHolder).bigData
                val data = p1 as NotiItemInfo

                val packageName = data.packageName

                // Selection mode takes precedence, so a tap there only toggles the item and never
                // launches a game.
                if (viewModel.isSelectionMode.value) {
                    viewModel.toggleSelection(data.id)
                } else if (packageName != view.context.packageName) {
                    if (AppInfoUtil.isPackageInstalled(view.context, packageName)) {
                        viewModel.runGame(packageName, view)
                    } else {
                        TestUtils.showToast(view.context, R.string.notificationlist_cannot_find_game)
                    }
                }
                // Sent on every path, including selection mode and a missing game.
                bigData.newEventBuilder(GameNotificationsEvents.notiClicked).setPackageName(packageName).send()
            }

            else -> {
                val smartTipController = owner as NotificationSmartTipController
                val proprietor = slot0 as LifecycleOwner
                val smartTipExecuted = slot1 as MutableState<Boolean>
                val view = p1 as View

                // The flag is set before register runs, so later clicks that share the same
                // MutableState skip registration.
                if (!smartTipExecuted.value) {
                    smartTipExecuted.value = true
                    smartTipController.register(view, proprietor)
                }
            }
        }
    }
}
