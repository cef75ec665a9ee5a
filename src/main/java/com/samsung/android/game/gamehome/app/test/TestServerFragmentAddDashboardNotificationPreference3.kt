/*
 * Lists the stored dashboard notification history in a dialog with gray two-pixel dividers, or
 * shows a toast when the history is empty.
 */
package com.samsung.android.game.gamehome.app.test

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.samsung.android.game.gamehome.utility.ToastHelper
import kotlinx.coroutines.flow.first

private suspend fun showDashboardNotificationHistory(fragment: TestServerFragment) {
    // Blank history ends the function after the toast; otherwise each line becomes an item, with
    // the last line shown first.
    val items = fragment.settingRepository.getDashboardNotificationHistory()
        .first().takeIf { it.isNotBlank() }?.split("\n")?.reversed() ?: run {
        ToastHelper.showTextToast(fragment.requireActivity(), "There is no history")
        return
    }
    val dialog = AlertDialog.Builder(fragment.requireContext())
        .setTitle("Dashboard Notification History")
        .setItems(items.toTypedArray(), null).create()
    dialog.listView.divider = ColorDrawable(Color.GRAY)
    dialog.listView.dividerHeight = 2
    dialog.show()
}
