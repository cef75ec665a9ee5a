package settings.dashboard

import com.samsung.android.game.gamehome.settings.entity.DashboardNotificationType

/**
 * 대시보드 알림 조건 데이터
 * @param period 기간
 * @param totalWeeklyPlayTime 주간 총 플레이 시간
 * @param nextNotificationType 다음 알림 유형
 */
data class DashboardNotificationConditionData(
    val period: String,
    val totalWeeklyPlayTime: Long,
    val nextNotificationType: DashboardNotificationType,
)
