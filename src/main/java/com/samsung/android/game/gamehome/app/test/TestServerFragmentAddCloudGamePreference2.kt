/*
 * Shows the stored cloud restore history in a list dialog, or a toast when there is none.
 */
package com.samsung.android.game.gamehome.app.test

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.samsung.android.game.gamehome.utility.ToastHelper
import kotlinx.coroutines.flow.first

private suspend fun showCloudRestoreHistory(fragment: TestServerFragment) {
    // Only the first emitted value is read; blank text goes to the toast, and other text becomes
    // one item per line, with the last line listed first.
    val items = fragment.settingRepository.getCloudRestoreHistory()
        .first().takeIf { it.isNotBlank() }?.split("\n")?.reversed() ?: run {
        ToastHelper.showTextToast(fragment.requireActivity(), "There is no history")
        return
    }
    val dialog = AlertDialog.Builder(fragment.requireContext()).setTitle("Cloud Restore History")
        .setItems(items.toTypedArray(), null).create()
    dialog.listView.divider = ColorDrawable(Color.GRAY)
    dialog.listView.dividerHeight = 2
    dialog.show()
}
