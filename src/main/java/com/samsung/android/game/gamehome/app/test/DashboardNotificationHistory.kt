/*
 * Reads the saved dashboard notification history string a single time and either shows a
 * no-history toast or opens a titled dialog with one row per stored line.
 */
package com.samsung.android.game.gamehome.app.test

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import kotlinx.coroutines.flow.first
import app.util8.TestUtils.showToast

suspend fun TestServerFragment.showDashboardNotificationHistory() {
    // The history is read through the concrete repository's preferenceSource, so any other
    // repository type makes this cast throw. first() returns the current value and cancels the
    // observation.
    val dashboardNotificationHistory = (settingRepository as GameLauncherSettingRepositoryImpl)
        .preferenceSource
        .observeString("pref_key_dashboard_notification_history", "")
        .first()
    // Blank text, including the empty default for a missing key, is treated as having no history.
    if (dashboardNotificationHistory.isBlank()) {
        showToast(
            requireActivity(),
            R.string.test_no_history_toast,
            12
        )
    } else {
        // Newest entries first
        val historyArray =
            dashboardNotificationHistory.split("\n").asReversed().toTypedArray()
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.test_dashboard_notification_history)
            .setItems(historyArray, null)
            .create()
        // The dividers are applied between create() and show(). Rows have no click listener.
        val listView = dialog.listView
        listView.divider = ColorDrawable(Color.GRAY)
        listView.dividerHeight = 2
        dialog.show()
    }
}
