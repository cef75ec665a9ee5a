package com.samsung.android.game.gamehome.app.test

import com.samsung.android.game.gamehome.utility.ToastHelper

private suspend fun scheduleDashboardNotification(
    fragment: TestServerFragment,
    offsetMinutes: Int
) {
    // The toast shows only after this suspending call returns.
    fragment.dashboardWorkManager.makeScheduleWithMinutesOffset(offsetMinutes)
    ToastHelper.showTextToast(fragment.requireActivity(), "Done~!")
}
