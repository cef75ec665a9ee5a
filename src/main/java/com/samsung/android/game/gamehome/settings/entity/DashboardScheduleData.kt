/*
 * Holds nullable scheduling values; only lastNotificationDate can be reassigned after
 * construction.
 */
package com.samsung.android.game.gamehome.settings.entity

import java.util.Date

data class DashboardScheduleData(
    val nextTargetDate: Date?,
    val nextServerCallTime: Long?,
    val nextNotificationTime: Long?,
    var lastNotificationDate: Date?,
)
