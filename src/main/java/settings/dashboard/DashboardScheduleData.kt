/*
 * Next target, server call and notification times; only lastNotificationDate can be reassigned.
 */
package settings.dashboard

import java.util.Date

data class DashboardScheduleData(
    val nextTargetDate: Date?,
    val nextServerCallTime: Long?,
    val nextNotificationTime: Long?,
    var lastNotificationDate: Date?,
)
