/*
 * Registers a dashboard notification id with the fragment's dashboard work manager, then confirms
 * with a toast once the suspending register call returns.
 */
package com.samsung.android.game.gamehome.app.test

import com.samsung.android.game.gamehome.R
import app.util8.TestUtils.showToast

private suspend fun TestServerFragment.registerDashboardNotification(notificationId: Int) {
    val workMgr = dashboardWorkManager

    workMgr.register(notificationId)
    showToast(
        requireActivity(),
        R.string.test_dashboard_register_done_toast,
        12
    )
}
