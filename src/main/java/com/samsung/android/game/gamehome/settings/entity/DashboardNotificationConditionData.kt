/*
 * Holds a period string, total weekly play time and the next notification type.
 */
package com.samsung.android.game.gamehome.settings.entity

data class DashboardNotificationConditionData(
    val period: String,
    val totalWeeklyPlayTime: Long,
    val nextNotificationType: DashboardNotificationType,
)
