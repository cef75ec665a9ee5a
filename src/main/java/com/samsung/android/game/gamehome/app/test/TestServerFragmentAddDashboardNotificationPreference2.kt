/*
 * Builds a dashboard schedule offset by the given minutes through the fragment's use case, then
 * shows a toast.
 */
package com.samsung.android.game.gamehome.app.test

import com.samsung.android.game.gamehome.utility.ToastHelper

suspend fun scheduleDashboardNotification(
    fragment: TestServerFragment,
    offsetMinutes: Int
) {
    fragment.dashboardUseCase.makeScheduleWithMinutesOffset(offsetMinutes)
    ToastHelper.showTextToast(fragment.requireActivity(), "Done~!")
}
