/*
 * Shows the latest dashboard schedule state as the summary text of an editable preference. Each
 * value emitted into this collector goes straight to updateSummary, which rewrites the whole
 * summary every time.
 */
package com.samsung.android.game.gamehome.app.test

import androidx.preference.EditTextPreference
import com.samsung.android.game.gamehome.settings.entity.DashboardScheduleData
import com.samsung.android.game.gamehome.utility.DisplayUtils
import kotlinx.coroutines.flow.FlowCollector

private class NotificationStateCollector(private val preference: EditTextPreference) :
    FlowCollector<DashboardScheduleData?> {
    override suspend fun emit(value: DashboardScheduleData?) {
        updateSummary(value)
    }

    suspend fun updateSummary(data: DashboardScheduleData?) {
        val lastNotificationDate = data?.lastNotificationDate
        val nextTargetDate = data?.nextTargetDate
        // A null record or a null time becomes 0 before formatting, so both time lines still get a
        // formatted value.
        val nextServerCallTime = DisplayUtils.formatDateTime(data?.nextServerCallTime ?: 0)
        val nextNotificationTime = DisplayUtils.formatDateTime(data?.nextNotificationTime ?: 0)
        // trimIndent removes the shared leading indent, leaving four name: value lines.
        preference.summary = """
                    lastNotificationDate: $lastNotificationDate
                    nextTargetDate: $nextTargetDate
                    nextServerCallTime: $nextServerCallTime
                    nextNotificationTime: $nextNotificationTime
                """.trimIndent()
    }
}
